/*
 * Holds two string values, file_id and file_path, with direct getters and setters and no checks;
 * either stays null until set.
 */
package com.garnevex.tcw.bean;

public class FileRetBean {

    private String file_id;
    private String file_path;

    public String getFile_id() {
        return file_id;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }
}
