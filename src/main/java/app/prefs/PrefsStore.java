/*
 * Stores string values in a private SharedPreferences file named by appName. Writes and removals
 * are staged on a single editor that is created on first use and kept for later calls. Nothing
 * reaches the file until commit, which also records the current time in milliseconds under the key
 * "t" unless noTimestamp is set. If the context is null, prefs stays null, reads return an empty
 * string and writes are dropped.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnevex.tcw.mvp.ui.alivideo.StringUtils;

/**
 * 基于 SharedPreferences 的字符串键值存储。
 */
public class PrefsStore {
    public boolean noTimestamp = false;
    public String prefsName = null;
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor editor = null;
    public Context context = null;

    public PrefsStore(Context context, String installId, String appName, boolean inAssets, boolean noTimestamp) {
        this.noTimestamp = noTimestamp;
        this.prefsName = appName;
        this.context = context;
        if(null != context){
            this.prefs = context.getSharedPreferences(appName, Context.MODE_PRIVATE);
        }
    }

    public String getString(String key){
        if(null != prefs){
            // Missing and empty values both come back as an empty string, never null.
            String text = prefs.getString(key, "");
            if(!StringUtils.isEmpty(text)){
                return text;
            }
        }
        return "";
    }

    /**
     * 保存文本到本地。key 为空或为"t"时忽略。
     * @param key 键
     * @param value 值
     */
    public void putString(String key, String value){
        // "t" is refused here because commit writes its timestamp under that key.
        if(StringUtils.isEmpty(key) || key.equals("t")){
            return;
        }

        ensureEditor();
        if (null != editor) {
            editor.putString(key, value);
        }
    }

    /**
     * Returns true when no editor was ever created, since there was nothing to write.
     */
    public boolean commit(){
        boolean res = true;
        long time = System.currentTimeMillis();
        if(null != editor) {
            if(!noTimestamp && null != prefs){
                // 保存最新的时间戳
                editor.putLong("t", time);
            }
            res = editor.commit();
        }

        if(null != prefs && null != context){
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return res;
    }

    public final void ensureEditor() {
        if (editor == null) {
            if (null != prefs) {
                editor = prefs.edit();
            }
        }
    }

    public void remove(String key) {
        if(StringUtils.isEmpty(key) || key.equals("t")){
            return;
        }

        ensureEditor();
        if(null != editor) {
            editor.remove(key);
        }
    }
}
