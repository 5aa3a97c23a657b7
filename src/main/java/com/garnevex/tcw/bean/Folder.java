/*
 * Groups a name, a path string, a list of Photo items and a selection flag, and implements
 * Parcelable so a Folder can be passed between Android components. writeToParcel and the Parcel
 * constructor must handle the four fields in the same order, because a Parcel is read back
 * sequentially. CREATOR is the hook Android calls to rebuild single instances and arrays.
 */
package com.garnevex.tcw.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Folder implements Parcelable {

    private String name;//文件夹名称
    private String dirPath;//文件夹路径+名字
    private List<Photo> photoList;//存储文件夹中图片、视频集合
    private boolean selected;

    public Folder() {
    }

    public Folder(Parcel in) {
        name = in.readString();
        dirPath = in.readString();
        // Rebuilds each element with Photo.CREATOR; this pairs with writeTypedList, which marks a
        // null list so that it comes back as null rather than empty.
        photoList = in.createTypedArrayList(Photo.CREATOR);
        selected = in.readByte() != 0;
    }

    public static final Creator<Folder> CREATOR = new Creator<Folder>() {
        @Override
        public Folder createFromParcel(Parcel in) {
            return new Folder(in);
        }

        @Override
        public Folder[] newArray(int size) {
            return new Folder[size];
        }
    };

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Photo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<Photo> photoList) {
        this.photoList = photoList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(dirPath);
        dest.writeTypedList(photoList);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
