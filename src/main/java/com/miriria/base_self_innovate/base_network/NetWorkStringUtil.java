/*
 * Encrypts outgoing request JSON and decrypts responses with AES-CBC under a fixed key. Each
 * message is framed as a 16-byte random IV followed by the ciphertext, all Base64-encoded.
 * Decryption is lenient: text that looks like plain JSON, is not valid Base64, has the wrong
 * length or fails to decrypt comes back unchanged.
 */
package com.miriria.base_self_innovate.base_network;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class NetWorkStringUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte[] KEY = "mR7c2Qx9Lw4Tz8Np".getBytes(StandardCharsets.UTF_8);
    private static final int IV_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String requestString(String json) {
        if (json == null) {
            return null;
        }
        try {
            // A fresh IV per call means identical JSON encrypts differently each time; the
            // receiver reads the IV back from the first 16 bytes.
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
            // Example: 20 bytes of JSON pad to 32 ciphertext bytes, giving 48 bytes with the IV,
            // which Base64 turns into 64 characters.
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            // A cipher setup failure is rethrown unchecked, so non-null input never yields null.
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    public static String responseString(String body) {
        if (body == null) {
            return null;
        }
        String text = body.trim();
        // Trimmed text starting with { or [ is taken as plain JSON and returned untouched. The
        // original body comes back, not the trimmed copy.
        if (text.isEmpty() || text.startsWith("{") || text.startsWith("[")) {
            return body;
        }
        try {
            byte[] all = Base64.getDecoder().decode(text);
            // After the IV there must be at least one whole 16-byte block: 48 decoded bytes pass,
            // while 16 or 40 are returned as-is.
            if (all.length <= IV_LENGTH || (all.length - IV_LENGTH) % 16 != 0) {
                return body;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(all, 0, IV_LENGTH)));
            byte[] plain = cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return body;
        }
    }
}
