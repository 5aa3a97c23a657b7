/*
 * Opens a preview of a media list at a given position, passing through paging, bucket, mute text,
 * camera and external-preview values.
 */
package app.pictureselect;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public interface PreviewLauncher {
    void openPreview(Context context, int position, int totalNum, int pageSize, long bucketId,
                     String muteAllText, boolean camera, ArrayList<LocalMedia> medias, boolean fromExternalPreview);
}
