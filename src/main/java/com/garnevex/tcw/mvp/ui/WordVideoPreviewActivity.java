/*
 * Previews a video whose path or http URL arrives in the bundle under "path". Once the player is
 * prepared, the activity sets its orientation from the video's shape, shows the total length and
 * sets the seek bar's maximum. Pressing play starts playback and a once-a-second ticker that
 * updates the elapsed time and seek bar until onDestroy clears the handler. Redo deletes the file
 * and opens the recorder. Save copies the video into the directory from FileUtils.getIdPhotoDir
 * and closes on success. Orientation changes resize the VideoView to fit the new axis.
 */
package com.garnevex.tcw.mvp.ui;

import app.center.UserCenterPresenter;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garnevex.tcw.R;
import com.garnevex.tcw.mvp.base.CommonMvpActivity;
import com.garnevex.tcw.widget.NoClickSeekBar;

import java.io.File;

import toast.ToastUtils;

import app.util.FileUtils;
import app.util.LogUtils;

/**
 * **************************************************
 * 视频预览
 * **************************************************
 */
public class WordVideoPreviewActivity extends CommonMvpActivity<UserCenterPresenter> {

    @BindView(R.id.fl_top_layout)
    public View fl_top_layout;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_play)
    public ImageView iv_play;
    @BindView(R.id.videoView)
    public VideoView videoView;
    @BindView(R.id.tv_video_time)
    public TextView tv_video_time;
    @BindView(R.id.tv_now_time)
    public TextView tv_now_time;
    @BindView(R.id.pb_progress)
    public NoClickSeekBar pb_progress;
    /**
     * Source passed in by the caller. It is used for playback and is also the file that redo
     * deletes and save copies.
     */
    public String videoPath;
    /**
     * Set only in onPrepared. Play taps are ignored until it is true, so pressing play before the
     * player is ready does nothing.
     */
    public boolean prepared;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_video_preview;
    }

    @Override
    public UserCenterPresenter getPresenter() {
        return new UserCenterPresenter();
    }

    @Override
    public void initView(Bundle bundle) {
        fl_top_layout.setBackground(null);
        iv_back.setImageResource(R.drawable.ic_back_white);
        // The bundle and its "path" value must be non-null, because startsWith is called on the
        // result straight away.
        videoPath = bundle.getString("path");
        videoView.setVisibility(View.VISIBLE);
        LogUtils.log("aaaaaa", "beigin1111:" + System.currentTimeMillis());
        // Anything starting with "http", which includes https, is loaded as a URI. Everything else
        // is treated as a local file path.
        if (videoPath.startsWith("http")) {
            Uri uri = Uri.parse(videoPath);
            videoView.setVideoURI(uri);
        } else {
            videoView.setVideoPath(videoPath);
        }
        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                if (null != mp) {
                    int width = mp.getVideoWidth();
                    int height = mp.getVideoHeight();
                    // A square video (width equal to height) takes the portrait branch.
                    if (width > height) {
                        // 视频width > height 说明是横屏的
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        // width <= height 说明是竖屏的
                    }
                    // Moves the player to 100 ms without starting playback.
                    videoView.seekTo(100);
                }
                prepared = true;
                //设置进度条相关
                int duration = mp.getDuration();
                // The duration is in milliseconds, so the seek bar's range and the ticker's
                // progress values share one unit.
                tv_video_time.setText(formatTime(duration));
                pb_progress.setMax(duration);
                LogUtils.log("TAG", "videoView play onPrepared");
                LogUtils.log("aaaaaa", "start:" + System.currentTimeMillis());
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Returning false leaves info events to default handling.
                return false;
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtils.log("TAG", "videoView play error" + extra);
                // Returning true marks the error as handled, so VideoView shows no error dialog
                // and no completion callback follows.
                return true;
            }
        });
    }

    /**
     * Created on the thread that constructs the activity, so the ticker runs on the UI thread
     * where it may update views.
     */
    public Handler handler = new Handler();
    /**
     * Once started, this reposts itself every 1000 ms. It keeps running through pauses until
     * onDestroy removes all of the handler's callbacks.
     */
    public Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            int videoProgress = videoView.getCurrentPosition();
            tv_now_time.setText(formatTime(videoProgress));
            pb_progress.setProgress(videoProgress);
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Converts milliseconds to mm:ss and drops any fraction of a second. For example, 125000 gives
     * 125 s, which is minute 2 and second 5, so "02:05". 59999 gives "00:59". Minutes are not
     * capped, so 6000000 gives "100:00".
     */
    public final String formatTime(int time) {
        time = time / 1000;
        int minute = time / 60;
        int second = time % 60;
        StringBuilder timeStr = new StringBuilder();
        if (minute < 10) {
            timeStr.append("0");
        }
        timeStr.append(minute).append(":");
        if (second < 10) {
            timeStr.append("0");
        }
        timeStr.append(second);

        return timeStr.toString();
    }

    @OnClick({R.id.iv_back, R.id.iv_play, R.id.tv_redo, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_play:
                // Pause is checked first. Playback starts only once prepared is true, and each
                // start schedules the ticker one second later.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    iv_play.setImageResource(R.drawable.ic_video_play);
                } else if (prepared) {
                    videoView.start();
                    iv_play.setImageResource(R.drawable.ic_video_pause);
                    handler.postDelayed(progressTicker, 1000);
                }
                break;
            case R.id.tv_redo:
                try {
                    // delete reports failure by returning false, which is ignored, so the recorder
                    // opens whether or not the file was removed.
                    new File(videoPath).delete();
                } catch (Exception e) {
                }
                openActivityWithAnim(AUIVideoRecorderActivity.class, null, R.anim.slide_left_in, R.anim.slide_right_out);
                finish();
                break;
            case R.id.tv_save:
                File file = new File(videoPath);
                // Strips every ".mp4" in the name and appends one. For example, "clip.mp4" and
                // "clip" both become "clip.mp4" under the target directory.
                String path = FileUtils.getIdPhotoDir() + file.getName().replace(".mp4", "") + ".mp4";
                path = FileUtils.copyUriToFile(videoPath, path);
                // A null or empty result from copyUriToFile counts as a failed copy, and the
                // activity stays open.
                if (!TextUtils.isEmpty(path)) {
                    ToastUtils.show("保存成功");
                    finish();
                } else {
                    ToastUtils.show("保存失败");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            FrameLayout.LayoutParams lp = null;
            // Landscape fills the height and wraps the width, while portrait fills the width and
            // wraps the height. Any other orientation leaves the layout untouched. The view is
            // centered in both cases, and any exception here is swallowed.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 切换为横屏
                lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 切换为竖屏
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (lp != null) {
                lp.gravity = Gravity.CENTER;
                videoView.setLayoutParams(lp);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onDestroy() {
        // Removes the pending ticker before the views go away, which also ends its self-reposting
        // loop.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
