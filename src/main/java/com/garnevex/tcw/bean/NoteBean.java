/*
 * A note's name, content and creation time as strings, parcelable so it can travel in a Parcel
 * such as an Intent extra.
 */
package com.garnevex.tcw.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NoteBean implements Parcelable {

    private String name;
    private String content;
    private String create_time;

    /**
     * Reads the strings in the order writeToParcel writes them; changing one without the other
     * puts values into the wrong fields.
     */
    public NoteBean(Parcel in) {
        name = in.readString();
        content = in.readString();
        create_time = in.readString();
    }

    /**
     * Parcel uses CREATOR to rebuild notes and arrays of notes.
     */
    public static final Creator<NoteBean> CREATOR = new Creator<NoteBean>() {
        @Override
        public NoteBean createFromParcel(Parcel in) {
            return new NoteBean(in);
        }

        @Override
        public NoteBean[] newArray(int size) {
            return new NoteBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(content);
        dest.writeString(create_time);
    }
}
