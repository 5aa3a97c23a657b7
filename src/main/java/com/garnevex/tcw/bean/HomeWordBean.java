/*
 * Holds one record with ids, a creation time string, title, content, two int counters and a
 * selection flag, and implements Parcelable so it can travel between Android components. The
 * Parcel constructor reads the eight fields in exactly the order writeToParcel writes them, and
 * adding or reordering a field on one side only shifts every later read. The fields are public, so
 * they can be changed directly without the setters.
 */
package com.garnevex.tcw.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeWordBean implements Parcelable {


    public long id;
    public String create_time;
    public long user_id;
    public String title;
    public String content;
    public int all_count;
    public int tag_type;
    public boolean select;

    public HomeWordBean(Parcel in) {
        id = in.readLong();
        create_time = in.readString();
        user_id = in.readLong();
        title = in.readString();
        content = in.readString();
        all_count = in.readInt();
        tag_type = in.readInt();
        // The boolean travels as a byte: writeToParcel stores 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        select = in.readByte() != 0;
    }

    /**
     * No-argument constructor for building an instance in code; every field keeps its default,
     * such as 0 for id and null for title.
     */
    public HomeWordBean() {
    }

    public static final Creator<HomeWordBean> CREATOR = new Creator<HomeWordBean>() {
        @Override
        public HomeWordBean createFromParcel(Parcel in) {
            return new HomeWordBean(in);
        }

        @Override
        public HomeWordBean[] newArray(int size) {
            return new HomeWordBean[size];
        }
    };

    public int getAll_count() {
        return all_count;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public long getId() {
        return id;
    }

    public int getTag_type() {
        return tag_type;
    }

    public String getTitle() {
        return title;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setAll_count(int all_count) {
        this.all_count = all_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTag_type(int tag_type) {
        this.tag_type = tag_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }


    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(id);
        dest.writeString(create_time);
        dest.writeLong(user_id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(all_count);
        dest.writeInt(tag_type);
        dest.writeByte((byte) (select ? 1 : 0));
    }
}
