/*
 * Holds one account's identity strings, a token, profile fields, VIP state and usage numbers, and
 * implements Parcelable so it can be passed between Android components. The only constructor reads
 * from a Parcel, in the same order in which writeToParcel writes the twelve fields, so changing
 * the order or type of one write without the matching read corrupts every field after it. The
 * first six fields are private with accessors, while the other six, from is_vip to desc, are
 * public and can also be set directly.
 */
package com.garnevex.tcw.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {
    private String user_id;
    private String phone;
    private String token;
    private String nickName;
    private String platform_id;
    private String face_url;
    public boolean is_vip;
    /**
     * Stored as an int and sent with writeInt; nothing here converts it to a date.
     */
    public int vip_expiration_date;
    public int available_space;
    /**
     * space_used is a double while available_space is an int; writeToParcel uses writeDouble for
     * it, so the constructor must use readDouble, or the following reads go out of step.
     */
    public double space_used;
    public int use_day;

    public String desc;

    public User(Parcel in) {
        user_id = in.readString();
        phone = in.readString();
        token = in.readString();
        nickName = in.readString();
        platform_id = in.readString();
        face_url = in.readString();
        // is_vip travels as one byte, 1 for true and 0 for false, and any non-zero byte reads back
        // as true.
        is_vip = in.readByte() != 0;
        vip_expiration_date = in.readInt();
        available_space = in.readInt();
        space_used = in.readDouble();
        use_day = in.readInt();
        desc = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public int getAvailable_space() {
        return available_space;
    }

    public String getDesc() {
        return desc;
    }

    public String getFace_url() {
        return face_url;
    }

    public boolean getIs_vip() {
        return is_vip;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public double getSpace_used() {
        return space_used;
    }

    public String getToken() {
        return token;
    }

    public int getUse_day() {
        return use_day;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getVip_expiration_date() {
        return vip_expiration_date;
    }

    public void setAvailable_space(int available_space) {
        this.available_space = available_space;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public void setSpace_used(double space_used) {
        this.space_used = space_used;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUse_day(int use_day) {
        this.use_day = use_day;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVip_expiration_date(int vip_expiration_date) {
        this.vip_expiration_date = vip_expiration_date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(phone);
        dest.writeString(token);
        dest.writeString(nickName);
        dest.writeString(platform_id);
        dest.writeString(face_url);
        dest.writeByte((byte) (is_vip ? 1 : 0));
        dest.writeInt(vip_expiration_date);
        dest.writeInt(available_space);
        dest.writeDouble(space_used);
        dest.writeInt(use_day);
        dest.writeString(desc);
    }
}
