/*
 * Encrypts and decrypts payment request and response bodies with AES/CBC under a per-message key.
 * encrypt picks eight distinct random digits, runs them plus a fixed suffix through md5, and turns
 * the 32 hex characters into a 16-byte key with HexUtil.hexToBytes. The digits go in clear in
 * front of the Base64 ciphertext. decrypt splits that prefix off and rebuilds the same key, so
 * both sides must share the suffix and HexUtil.zeroIv.
 */
package app.pay;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    /**
     * Input shorter than eight characters makes substring throw before the try, so that exception
     * leaves unwrapped; failures inside the try are rethrown as RuntimeException carrying only the
     * message.
     */
    public static String decrypt(String cipherText) {
        // The first 8 characters are the prefix the key was derived from
        byte[] raw = HexUtil.hexToBytes(md5(cipherText.substring(0, 8) + "<PAY_SECURE_KEY>"));
        String payload = cipherText.substring(8);
        try {
            byte[] rawBytes = payload.getBytes("UTF-8");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec key = new SecretKeySpec(raw, "AES");
            byte[] encrypted = Base64.decode(rawBytes, Base64.NO_WRAP);
            cipher.init(Cipher.DECRYPT_MODE, key, HexUtil.zeroIv);
            return new String(cipher.doFinal(encrypted), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public static String md5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes("utf-8"));
            char[] hexDigits = "0123456789ABCDEF".toCharArray();
            StringBuffer buffer = new StringBuffer(digest.length * 2);
            for (int i = 0; i < digest.length; i++) {
                // Each byte gives two uppercase hex digits, high nibble first: byte -91 (0xA5)
                // gives 'A' then '5', and the & 15 drops the sign bits that >> copies in.
                buffer.append(hexDigits[(digest[i] >> 4) & 15]);
                buffer.append(hexDigits[digest[i] & 15]);
            }
            return buffer.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String encrypt(String body, boolean enable) {
        // When enable is true the body is returned unchanged; otherwise the result is the digit
        // prefix followed by Base64, the layout decrypt expects.
        if (enable) {
            return body;
        }
        // Shuffle the ten digits and take the first 8 as a key prefix sent in front of the ciphertext
        int[] digits = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        Random random = new Random();
        int bound = 10;
        // Each pass swaps a random slot below bound into slot bound-1, so the first eight digits
        // taken below are distinct, e.g. "30718452".
        while (bound > 1) {
            int index = random.nextInt(bound);
            int tmp = digits[index];
            digits[index] = digits[bound - 1];
            digits[bound - 1] = tmp;
            bound--;
        }
        String idx = "";
        for (int i = 0; i < 8; i++) {
            idx = idx + digits[i];
        }
        byte[] raw = HexUtil.hexToBytes(md5(idx + "<PAY_SECURE_KEY>"));
        try {
            byte[] str = body.getBytes("UTF-8");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"), HexUtil.zeroIv);
            return idx + new String(Base64.encode(cipher.doFinal(str), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
