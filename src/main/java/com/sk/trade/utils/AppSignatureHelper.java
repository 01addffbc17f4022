package com.sk.trade.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The SMS Retriever app hash: the first 11 base64 characters of the SHA-256 of
 * "<package name> <signing certificate>", the 9 leading bytes encoded. The server puts it at the end
 * of the OTP message, so the retriever hands the message to this app.
 */
public class AppSignatureHelper extends ContextWrapper {
    private static final String TAG = AppSignatureHelper.class.getSimpleName();
    private static final int NUM_HASHED_BYTES = 9;
    private static final int NUM_BASE64_CHAR = 11;

    public AppSignatureHelper(Context context) {
        super(context);
    }

    /**
     * One hash per signing certificate, each also logged. A build without a certificate (as under
     * a test runner) gets a single empty hash, so callers reading the first entry send none.
     */
    public ArrayList<String> getAppSignatures() {
        ArrayList<String> appCodes = new ArrayList<>();
        try {
            String packageName = getPackageName();
            Signature[] signatures = getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null) {
                for (Signature signature : signatures) {
                    String hash = hash(packageName, signature.toCharsString());
                    Log.d(TAG, "pkg: " + packageName + " -- hash: " + hash);
                    appCodes.add(hash);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to find package to obtain hash.", e);
        }
        if (appCodes.isEmpty()) {
            appCodes.add("");
        }
        return appCodes;
    }

    private static String hash(String packageName, String signature) throws Exception {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        messageDigest.update((packageName + " " + signature).getBytes(StandardCharsets.UTF_8));
        byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES);
        String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
        return base64Hash.substring(0, NUM_BASE64_CHAR);
    }
}
