/*
 * A picture and whether it is chosen, parcelable as a string followed by one byte.
 */
package com.garnevex.tcw.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {

    private String data;//图片路径或content地址
    private boolean choose;

    /**
     * Must read in writeToParcel's order: data first, then the flag.
     */
    public Photo(Parcel in) {
        data = in.readString();
        // The flag travels as a byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        choose = in.readByte() != 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    public String getData() {
        return data;
    }

    public boolean isChoose() {
        return choose;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
        dest.writeByte((byte) (choose ? 1 : 0));
    }
}
