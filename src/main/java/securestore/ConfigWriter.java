/*
 * Encrypts a value with the key from SecretCipher and writes it under the given key into the named
 * PrefsStore file. It does nothing when the filename or key is empty, the context is null, or any
 * step throws.
 */
package securestore;

import android.content.Context;

import crypto.SecretCipher;

import java.util.HashMap;
import java.util.Map;

import com.garnevex.tcw.mvp.ui.alivideo.StringUtils;

public final class ConfigWriter {

    /**
     * Synchronized on ConfigWriter's class object, so it does not exclude concurrent calls into
     * SecureStore, which locks its own class.
     */
    public static synchronized void writeValue(Context context, String filename, String key, String value) {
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
}
