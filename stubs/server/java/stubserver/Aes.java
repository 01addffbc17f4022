package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server's half of the reply envelope: AES-256-CBC in OpenSSL's salted format
 * (base64 of "Salted__", an 8-byte salt and the cipher text; key and IV from the passphrase and
 * salt by EVP_BytesToKey with MD5), which utils.Aes256 in the app decrypts.
 */
final class Aes {
    private Aes() {
    }

    static String encrypt(String plain, String passphrase) throws Exception {
        byte[] salt = new byte[8];
        new SecureRandom().nextBytes(salt);
        byte[] keyIv = keyAndIv(passphrase.getBytes(StandardCharsets.UTF_8), salt);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyIv, 0, 32, "AES"), new IvParameterSpec(keyIv, 32, 16));
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[16 + body.length];
        System.arraycopy("Salted__".getBytes(StandardCharsets.US_ASCII), 0, out, 0, 8);
        System.arraycopy(salt, 0, out, 8, 8);
        System.arraycopy(body, 0, out, 16, body.length);
        return Base64.getEncoder().encodeToString(out);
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
