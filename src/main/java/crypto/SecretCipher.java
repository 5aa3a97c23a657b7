/*
 * encrypt draws a new random 12-byte IV on each call, seals the UTF-8 text with the key that
 * cipher derives, and puts the IV in front. decrypt takes that layout apart again, so both sides
 * need the same key text. GCM adds a 128-bit tag, so a wrong key or altered text makes doFinal
 * throw AEADBadTagException, a GeneralSecurityException.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/GCM with a 256-bit key taken from the SHA-256 of the given key text; the text is
 * Base64(iv + ciphertext).
 */
public final class SecretCipher {
    private static final String KEY = "securestore";
    private static final int IV_LENGTH = 12;

    public static String getKey() {
        return KEY;
    }

    public static String encrypt(String key, String plain) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // copyOf grows the IV into an array sized for IV plus sealed bytes, and arraycopy fills
        // the rest. For example, 5 plain bytes seal to 21, giving 33 bytes and 44 Base64
        // characters.
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String cipherText) throws GeneralSecurityException {
        byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
        // The first 12 bytes are the IV; everything after them is the ciphertext followed by its
        // tag.
        byte[] plain = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, IV_LENGTH))
                .doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        // A key text of any length hashes to 32 bytes, which selects AES-256.
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
