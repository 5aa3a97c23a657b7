/*
 * Holds three string values with plain getters and setters, and a toString that prints all three.
 */
package com.garnevex.tcw.bean;

public class ContentRetBean {

    private String image_id;
    private String phone;
    private String content;

    public String getContent() {
        return content;
    }

    public String getImage_id() {
        return image_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Concatenation turns a null field into the text null, so an unset phone prints as
     * phone='null', which looks the same as the literal string null.
     */
    @Override
    public String toString() {
        return "ContentRetBean{" +
                "image_id='" + image_id + '\'' +
                ", phone='" + phone + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
