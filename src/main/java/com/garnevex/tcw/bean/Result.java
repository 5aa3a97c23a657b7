/*
 * Generic response wrapper; msg defaults to an App string resource, so App.instance must be set
 * before any Result is created.
 */
package com.garnevex.tcw.bean;

import com.garnevex.tcw.App;
import com.garnevex.tcw.R;

public class Result<T> {
    public boolean success;
    public int code;
    public T data;
    public String msg = App.instance.getString(R.string.text_internet_wrong);
}
