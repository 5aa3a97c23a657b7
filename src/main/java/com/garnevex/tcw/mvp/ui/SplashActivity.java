/*
 * Shows a launch screen with the version text. It opens MainActivity after a timer once the user
 * has agreed to the terms or chosen basic mode. initView picks between jumping and showing the
 * agreement dialog using isUserAgreed and isEnterBasic. The dialog's listener records the choice
 * in preferences and then schedules the same jump. openMainActivity finishes this screen after
 * starting the main one, so it leaves the back stack. appendLine is a separate helper that appends
 * a UTF-8 line to a file.
 */
package com.garnevex.tcw.mvp.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garnevex.tcw.App;
import com.garnevex.tcw.R;
import com.garnevex.tcw.mvp.base.CommonActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import toast.ToastUtils;

import app.util.DialogUtils;
import app.util.LogUtils;
import app.util.PrefsHelper;
import app.util.ScreenUtils;

public class SplashActivity extends CommonActivity {
    @BindView(R.id.mSplashContainer)
    public FrameLayout mSplashContainer;
    @BindView(R.id.version)
    public TextView textViewVersion;
    public final int splashDelayMillis=3000;
    /**
     * When true, each onResume schedules the jump to the main screen again.
     */
    public boolean jumpOnResume;

    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * The Long is the timer's tick and is ignored; declaring Exception fits the RxJava Consumer
     * lambda that calls this.
     */
    private void openMainActivity(Long aLong) throws Exception {
        startActivity(new Intent(this, MainActivity.class));
        finish();
        // Called right after startActivity and finish so the fade replaces the default animation
        // for this switch.
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // When this activity is not the root of its task, it finishes at once and skips both the
        // timer and the dialog.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        enableCutoutMode();
        // Fills the placeholder in text_version_copy with the fixed string "1.0.2".
        textViewVersion.setText(String.format(getString(R.string.text_version_copy),"1.0.2"));
        // A user who agreed earlier, or chose basic mode earlier, goes straight to the timed jump;
        // only a user with neither flag sees the agreement dialog.
        if(isUserAgreed()){
            Build.BRAND.toUpperCase();
            scheduleJump();
        }else{
            if(isEnterBasic()){
                scheduleJump();
            }else{
                showAgreementDialog();
            }

        }
        LogUtils.log("aaaaaa","dp:"+ScreenUtils.getAppScreenWidthDp());
    }
    /**
     * The timer fires after 1000 ms and is observed on the main thread, where starting an activity
     * is allowed; the subscription is handed to addDisposable.
     */
    public final void scheduleJump(){
        // Opens the main screen after a short delay
        addDisposable(Observable.timer(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> openMainActivity(aLong)));
    }
    // Appends the line to the file, creating the file first if needed
    public void appendLine(String fn, String line) {
        // fn is a file path; new File does not touch the disk, so the existence check below is
        // what reports whether the file was new.
        File file=new File(fn);

        FileOutputStream fos=null;
        try {
            if(!file.exists()){
                file.createNewFile();
                System.out.println("文件创建成功");
            }else{
                System.out.println("文件已存在！写入"+line);
            }
            // true opens in append mode, so each call adds at the end instead of overwriting
            // earlier lines.
            fos=new FileOutputStream(file,true);
            // Writes the line as UTF-8 followed by a newline, so repeated calls give one entry per
            // line.
            fos.write(line.getBytes("utf-8"));
            fos.write("\n".getBytes());
            ToastUtils.show("chenggong");

        } catch (IOException e) {
            // Any IOException from creating, opening or writing ends up here and shows a failure
            // toast instead of the success toast.
            e.printStackTrace();
            ToastUtils.show("失败");
        }finally{
            // fos stays null when opening failed, so only an opened stream is flushed and closed;
            // an error while closing is only printed.
            if(fos!=null){
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
    }


    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()){

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        // When jumpOnResume is set, every resume schedules the jump, in addition to the one
        // initView may already have scheduled.
        if(jumpOnResume){
            scheduleJump();
        }
        super.onResume();
    }

    @Override
    public void showAgreementDialog(){
        DialogUtils.showAgreementDialog(this, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tag of "agree" records user_agreement and calls initSdk before the jump; any
                // other tag, or none, records enter_basic and jumps without initSdk.
                if(v.getTag()!=null&&v.getTag().equals("agree")){
                    PrefsHelper.putAlbumPref(App.instance,"user_agreement",true);
                    App.instance.initSdk();
                    scheduleJump();
                }else{
                    PrefsHelper.putAlbumPref(App.instance,"enter_basic",true);
                    scheduleJump();
                }
            }
        });

    }

}
