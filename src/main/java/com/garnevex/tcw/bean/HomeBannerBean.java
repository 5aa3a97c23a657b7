/*
 * Describes one banner entry as an id, a URL string, an image id and a nested ImageBean with the
 * image's file details. The outer image_id and the nested image are stored independently, so
 * nothing here keeps image_id equal to image.file_id. All numeric fields are primitive long, so
 * absent values read as 0 rather than null, while image stays null until set.
 */
package com.garnevex.tcw.bean;

public class HomeBannerBean {

    private long id;
    /**
     * May be null when no nested object was supplied; calling image.getFile_url() then throws
     * NullPointerException, so check it before dereferencing.
     */
    private ImageBean image;
    private long image_id;
    private String url;

    public long getId() {
        return id;
    }

    public ImageBean getImage() {
        return image;
    }

    public long getImage_id() {
        return image_id;
    }

    public String getUrl() {
        return url;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setImage_id(long image_id) {
        this.image_id = image_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Static nested class, so it can be created without an outer HomeBannerBean. The is_ prefixed
     * values are stored as long, not boolean, so code has to compare them to numbers rather than
     * test them as flags.
     */
    public static class ImageBean {

        private long file_id;
        /**
         * file_path and file_url are separate strings; nothing here derives one from the other.
         */
        private String file_path;
        private String file_url;
        private long is_recycle;
        private String file_name;
        /**
         * A long, so sizes above the int limit of 2147483647 fit without overflow.
         */
        private long file_size;
        private long wxapp_id;
        private String extension;
        private String file_type;
        private long is_user;
        private String storage;
        private long group_id;
        private long is_delete;
        private String name;

        public long getFile_id() {
            return file_id;
        }

        public String getFile_path() {
            return file_path;
        }

        public String getFile_url() {
            return file_url;
        }

        public long getIs_recycle() {
            return is_recycle;
        }

        public String getFile_name() {
            return file_name;
        }

        public long getFile_size() {
            return file_size;
        }

        public long getWxapp_id() {
            return wxapp_id;
        }

        public String getExtension() {
            return extension;
        }

        public String getFile_type() {
            return file_type;
        }

        public long getIs_user() {
            return is_user;
        }

        public String getStorage() {
            return storage;
        }

        public long getGroup_id() {
            return group_id;
        }

        public long getIs_delete() {
            return is_delete;
        }

        public String getName() {
            return name;
        }

        public void setFile_id(long file_id) {
            this.file_id = file_id;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public void setIs_recycle(long is_recycle) {
            this.is_recycle = is_recycle;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public void setFile_size(long file_size) {
            this.file_size = file_size;
        }

        public void setWxapp_id(long wxapp_id) {
            this.wxapp_id = wxapp_id;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public void setFile_type(String file_type) {
            this.file_type = file_type;
        }

        public void setIs_user(long is_user) {
            this.is_user = is_user;
        }

        public void setStorage(String storage) {
            this.storage = storage;
        }

        public void setGroup_id(long group_id) {
            this.group_id = group_id;
        }

        public void setIs_delete(long is_delete) {
            this.is_delete = is_delete;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
