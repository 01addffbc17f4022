package com.sk.trade.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the "Data" of the server's replies: AES-256-CBC in OpenSSL's salted format (base64 of
 * "Salted__", an 8-byte salt and the cipher text), key and IV derived from the passphrase and
 * the salt by EVP_BytesToKey with MD5.
 */
public class Aes256 {

    public static String decrypt(String cipherText, String passphrase) throws Exception {
        byte[] data = Base64.decode(cipherText, Base64.DEFAULT);
        byte[] salt = Arrays.copyOfRange(data, 8, 16);
        byte[] keyIv = keyAndIv(passphrase.getBytes(StandardCharsets.UTF_8), salt);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyIv, 0, 32, "AES"), new IvParameterSpec(keyIv, 32, 16));
        return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
    }

    private static byte[] keyAndIv(byte[] pass, byte[] salt) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] out = new byte[48];
        byte[] block = new byte[0];
        for (int n = 0; n < 48; n += block.length) {
            md5.update(block);
            md5.update(pass);
            md5.update(salt);
            block = md5.digest();
            System.arraycopy(block, 0, out, n, Math.min(block.length, 48 - n));
        }
        return out;
    }
}
