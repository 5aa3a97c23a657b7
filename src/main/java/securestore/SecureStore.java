/*
 * Saves and loads string values encrypted with SecretCipher in PrefsStore files. saveSecureValue
 * encrypts the value and writes a one-entry map; loadSecureValue reads the stored text and
 * decrypts it with the key from SecretCipher. Both methods are synchronized on the class and
 * swallow every Throwable.
 */
package securestore;

import android.content.Context;

import crypto.SecretCipher;

import java.util.HashMap;
import java.util.Map;

import com.garnevex.tcw.mvp.ui.alivideo.StringUtils;

public class SecureStore {

    /**
     * Returns without writing when the filename or key is empty or the context is null. A failure
     * during encryption or writing is dropped silently.
     */
    public static synchronized void saveSecureValue(Context context, String filename, String key, String value) {
        if (StringUtils.isEmpty(filename) || StringUtils.isEmpty(key) || context == null) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<String, String>();
            String cipherKey = SecretCipher.getKey();
            String encryptedText = SecretCipher.encrypt(cipherKey, value);
            map.put(key, encryptedText);
            PrefsStore.write(context, filename, map);
        } catch (Throwable t) {
        }
    }

    /**
     * Returns null for invalid arguments, for a missing or empty entry (the read defaults to an
     * empty string), and for any failure while decrypting.
     */
    public static synchronized String loadSecureValue(Context context, String filename, String key) {
        if (context == null || StringUtils.isEmpty(filename) || StringUtils.isEmpty(key)) {
            return null;
        }
        try {
            String encrypted = PrefsStore.read(context, filename, key, "");
            if (StringUtils.isEmpty(encrypted)) {
                return null;
            }
            String cipherKey = SecretCipher.getKey();
            return SecretCipher.decrypt(cipherKey, encrypted);
        } catch (Throwable e) {
        }
        return null;
    }

}
