/*
 * Runs a screen that shows a chosen word beside the recording controls. initView needs a word
 * bean; with one, it asks the presenter for the word list and starts a floating view service with
 * the word's content. Taps on the bound controls land in onClick, which switches between one-take
 * and parts mode, picks the ratio and resolution, and toggles the settings panels. The play button
 * copies those choices into the RecordConfig instance and, once the permission request emits true,
 * opens the recorder activity. Of the MainView callbacks only onWordList and onSaveSuccess act,
 * while startRecording and stopRecording drive a MediaRecorder held in a field.
 */
package com.garnevex.tcw.mvp.ui;

import app.center.MainPresenter;

import android.Manifest;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.AppInfo;
import com.garnevex.tcw.bean.HomeBannerBean;
import com.garnevex.tcw.bean.HomeWordBean;
import com.garnevex.tcw.bean.HomeWordRetBean;
import com.garnevex.tcw.bean.UserBean;
import com.garnevex.tcw.mvp.base.CommonMvpActivity;
import com.garnevex.tcw.mvp.service.FloatingViewService;
import com.garnevex.tcw.mvp.ui.alivideo.RecordConfig;
import com.garnevex.tcw.widget.ChangeWordView;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import permission.RxPermissions;

import contract.MainView;

import toast.ToastUtils;

import app.util.ScreenUtils;
import app.util.FileUtils;

public class CameraWordActivity extends CommonMvpActivity<MainPresenter> implements MainView {
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_right_nav)
    public ImageView iv_right_nav;
    @BindView(R.id.iv_right_nav2)
    public ImageView iv_right_nav2;
    @BindView(R.id.cl_setting)
    public View cl_setting;
    @BindView(R.id.cl_scale_setting)
    public View cl_scale_setting;
    @BindView(R.id.tv_scale)
    public TextView tv_scale;
    @BindView(R.id.iv_flash)
    public ImageView iv_flash;
    @BindView(R.id.tv_resolution)
    public TextView tv_resolution;

    @BindView(R.id.tv_fast_left)
    public TextView tv_fast_left;
    @BindView(R.id.tv_fast)
    public TextView tv_fast;

    @BindView(R.id.tv_split_center)
    public TextView tv_split_center;
    @BindView(R.id.tv_split)
    public TextView tv_split;
    @BindView(R.id.iv_play)
    public ImageView iv_play;

    @BindView(R.id.changeView)
    public ChangeWordView changeWordView;

    /**
     * The list request and the service start happen only when this is non-null.
     */
    public HomeWordBean wordBean;
    /**
     * Grows with each onWordList call and is never cleared, so the view always gets every word
     * received so far.
     */
    public List<HomeWordBean> wordList = new ArrayList<>();
    /**
     * Created only on the branch where wordBean is present; iv_play uses it to request the three
     * permissions.
     */
    public RxPermissions permissions;
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    /**
     * Non-null only between a successful startRecording and the next stopRecording.
     */
    public MediaRecorder recorder;


    @Override
    public MainPresenter getPresenter() {
        // Returns a fresh presenter on each call; nothing here caches it.
        return new MainPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_word;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title bar icons are set before the wordBean check, so they are in place even when
        // the activity finishes at once.
        iv_right_nav.setVisibility(View.VISIBLE);
        iv_right_nav.setImageResource(R.drawable.ic_setting_white);
        iv_right_nav2.setVisibility(View.VISIBLE);
        iv_right_nav2.setImageResource(R.drawable.ic_camera_white);

        iv_back.setImageResource(R.drawable.ic_close_x_white);
        // wordBean is read only from the launch extras (which initView receives) under "word". When
        // none is found, the activity finishes before the presenter, permission helper or floating
        // service is touched.
        if (savedInstanceState != null) {
            wordBean = savedInstanceState.getParcelable("word");
        }
        if (wordBean == null) {
            finish();
        } else {
            permissions = new RxPermissions(this);
            // The result comes back through onWordList, which appends it to wordList.
            presenter.loadWordList(0);
            // Shows the word content in a floating window
            Intent serviceIntent = new Intent(this, FloatingViewService.class);
            serviceIntent.putExtra("content", wordBean.getContent());
            startService(serviceIntent);
        }

    }

    public final void startRecording() {
        // MediaRecorder needs this order: sources first, then the output format, then the encoders
        // and output file, then the preview surface, prepare and start. Moving a setter before
        // setOutputFormat, or after prepare, makes it throw IllegalStateException.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // The file name is fixed, so the path depends only on getVideoDir(), and repeated
        // recordings aim at the same file.
        recorder.setOutputFile(FileUtils.getVideoDir() + "ssssss.mp4");
        recorder.setPreviewDisplay(surfaceHolder.getSurface());
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // An unprepared recorder cannot start, so it is let go.
            recorder.release();
            recorder = null;
            return;
        }

        // Reached only after prepare succeeded, because the catch returns early.
        recorder.start();
    }

    public final void stopRecording() {
        // Stop, reset, release and then clear the field: release frees the camera and codec, and
        // the null lets the next startRecording build a new recorder.
        recorder.stop();
        recorder.reset();
        recorder.release();
        recorder = null;


    }

    @Override
    public void onBannerList(List<HomeBannerBean> data) {

    }

    @Override
    public void onUserInfo(UserBean data) {

    }

    @Override
    public void onWordList(HomeWordRetBean data) {
        // A null response or a null list leaves wordList and the view as they were.
        if (data != null) {
            if (data.getData() != null) {
                wordList.addAll(data.getData());
                // The whole accumulated list is passed each time, together with the current word.
                changeWordView.setWords(wordList, wordBean);
            }
        }
    }

    @Override
    public void onUpdateInfo(AppInfo data) {

    }

    @Override
    public void onSaveSuccess(Object data) {
        // Shows a fixed confirmation toast, then closes the screen.
        ToastUtils.show("创建成功");
        finish();
    }

    @Override
    public void onItemResult(String status, int position) {

    }

    @OnClick({R.id.iv_right_nav2, R.id.iv_back, R.id.iv_play, R.id.iv_flash, R.id.tv_resolution, R.id.iv_right_nav,
            R.id.tv_fast_left, R.id.tv_fast, R.id.tv_split_center, R.id.tv_split,
            R.id.tv_beauty,
            R.id.tv_scale, R.id.tv_scale_16_9, R.id.tv_scale_1_1, R.id.tv_scale_4_3})
    public void onClick(View view) {
        ConstraintLayout.LayoutParams layoutParams;
        // Each case acts on the id of the tapped view; ids with no case reach default and do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_play:
                // The recorder takes the mode, resolution and ratio shown here.
                RecordConfig config = RecordConfig.getInstance();
                // tv_split_center is visible after the tv_split case and hidden after
                // tv_fast_left, so its visibility stands for the mode: visible gives MODE_PARTS,
                // anything else gives MODE_ONE_TAKE.
                config.recordMode = tv_split_center.getVisibility() == View.VISIBLE ? RecordConfig.MODE_PARTS : RecordConfig.MODE_ONE_TAKE;
                // Only the exact text 1080P gives 1080; 720P or any other text gives 720.
                config.videoWidth = "1080P".equals(tv_resolution.getText().toString()) ? 1080 : 720;
                String scale = tv_scale.getText().toString();
                // The text 1:1 gives 1.0 and 4:3 gives 4/3, about 1.333. Anything else, including
                // the 9:16 written by the tv_scale_16_9 case, falls through to 9/16 = 0.5625.
                config.aspectRatio = "1:1".equals(scale) ? 1f : "4:3".equals(scale) ? 4f / 3f : 9f / 16f;
                // The recorder opens only when the request emits true; false leaves the screen as
                // it is, and the subscription is handed to addDisposable.
                addDisposable(permissions.request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA
                ).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            openActivity(AUIVideoRecorderActivity.class, null);
                        }
                    }
                }));
                break;
            // Switches to one-take: tv_fast and tv_split show, and tv_fast_left and
            // tv_split_center hide. The tv_split case reverses all four, so after either tap two
            // of them are visible and two are gone.
            case R.id.tv_fast_left:
                tv_fast.setVisibility(View.VISIBLE);
                tv_fast_left.setVisibility(View.GONE);
                tv_split.setVisibility(View.VISIBLE);
                tv_split_center.setVisibility(View.GONE);

                iv_play.setImageResource(R.drawable.ic_camera_play_icon);

                break;
            case R.id.tv_split:
                tv_fast.setVisibility(View.GONE);
                tv_fast_left.setVisibility(View.VISIBLE);
                tv_split.setVisibility(View.GONE);
                tv_split_center.setVisibility(View.VISIBLE);

                // The split icon marks parts mode on the play button; the one-take case restores
                // the plain play icon.
                iv_play.setImageResource(R.drawable.ic_camera_split_play_icon);
                break;
            case R.id.tv_beauty:
                // Each tap flips changeWordView between GONE and VISIBLE; a view that is INVISIBLE
                // counts as not GONE and becomes GONE.
                if (changeWordView.getVisibility() == View.GONE) {
                    changeWordView.setVisibility(View.VISIBLE);
                } else {
                    changeWordView.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_right_nav:
                if (cl_setting.getVisibility() == View.GONE) {
                    cl_setting.setVisibility(View.VISIBLE);
                } else {
                    cl_setting.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_scale:

                // Opens or closes the ratio picker; choosing any of the three ratios below also
                // closes it.
                if (cl_scale_setting.getVisibility() == View.GONE) {
                    cl_scale_setting.setVisibility(View.VISIBLE);
                } else {
                    cl_scale_setting.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_scale_16_9:
                cl_scale_setting.setVisibility(View.GONE);
                // Writes 9:16, which iv_play maps through its last branch to 9/16; the label box
                // becomes 36 by 48 dp, taller than wide, against 30 by 30 for 1:1 and 46 by 30 for
                // 4:3.
                tv_scale.setText("9:16");
                // The cast throws ClassCastException unless tv_scale sits in a ConstraintLayout,
                // and the changed sizes apply only once setLayoutParams is called.
                layoutParams = (ConstraintLayout.LayoutParams) tv_scale.getLayoutParams();
                layoutParams.width = ScreenUtils.dpToPx(36.0F);
                layoutParams.height = ScreenUtils.dpToPx(48.0F);
                tv_scale.setLayoutParams(layoutParams);
                break;
            case R.id.tv_scale_1_1:
                cl_scale_setting.setVisibility(View.GONE);
                tv_scale.setText("1:1");
                layoutParams = (ConstraintLayout.LayoutParams) tv_scale.getLayoutParams();
                layoutParams.width = ScreenUtils.dpToPx(30.0F);
                layoutParams.height = ScreenUtils.dpToPx(30.0F);
                tv_scale.setLayoutParams(layoutParams);
                break;
            case R.id.tv_scale_4_3:
                cl_scale_setting.setVisibility(View.GONE);
                tv_scale.setText("4:3");
                layoutParams = (ConstraintLayout.LayoutParams) tv_scale.getLayoutParams();
                layoutParams.width = ScreenUtils.dpToPx(46.0F);
                layoutParams.height = ScreenUtils.dpToPx(30.0F);
                tv_scale.setLayoutParams(layoutParams);
                break;
            case R.id.tv_resolution:
                // Flips between 720P and 1080P; any other text becomes 720P on the first tap.
                if ("720P".equals(tv_resolution.getText().toString())) {
                    tv_resolution.setText("1080P");
                } else {
                    tv_resolution.setText("720P");
                }
                break;
            default:
                break;
        }
    }
}
