/*
 * Notified with a media folder and its list position when that folder is selected.
 */
package app.pictureselect;

import com.luck.picture.lib.entity.LocalMediaFolder;

/**
 * 文件夹选中监听
 */
public interface FolderSelectListener {
    void onFolderSelected(int selectPosition, LocalMediaFolder folder);
}
