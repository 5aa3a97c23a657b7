/*
 * Decides per media item whether it passes, given a context, the selector config and a choose
 * mode; the media may be null.
 */
package app.pictureselect;

import android.content.Context;

import androidx.annotation.Nullable;

import com.luck.picture.lib.entity.LocalMedia;

import com.luck.picture.lib.config.SelectorConfig;

public interface MediaFilter {
    boolean accept(Context packageContext, @Nullable LocalMedia media, SelectorConfig config, int chooseMode);
}
