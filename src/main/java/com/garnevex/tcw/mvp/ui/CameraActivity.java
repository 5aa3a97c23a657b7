/*
 * Supplies the camera layout to the shared MVP activity base with a null presenter and an empty
 * initView, so this screen adds no behaviour of its own.
 */
package com.garnevex.tcw.mvp.ui;

import app.center.BasePresenter;

import android.os.Bundle;

import com.garnevex.tcw.R;
import com.garnevex.tcw.mvp.base.CommonMvpActivity;

public class CameraActivity extends CommonMvpActivity {

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
