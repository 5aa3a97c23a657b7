/*
 * Records video in clips under the recorder's control. startClip starts the recorder and a 200 ms
 * ticker, and stopClip stops both. The recorder's onComplete adds each clip's length to
 * recordedDuration, and onFinish passes the output path and total length to completeListener. In
 * one-take mode a second press of the record button finishes the video; in parts mode it ends the
 * clip, and the finish button ends the video. The record button does nothing until setRecorder has
 * been called and onLoadFinished has run.
 */
package com.garnevex.tcw.mvp.ui.alivideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.svideosdk.recorder.AliyunIRecorder;
import com.garnevex.tcw.R;
import com.garnevex.tcw.event.FloatingWordViewEvent;

import java.util.Locale;

import app.network.RxBus;
import app.util.FileUtils;
import toast.ToastUtils;

/**
 * The recording screen's controls over the recorder: back, the time recorded, the record button
 * and, when recording in parts, the finish button. Recording starts and pauses the floating script
 * (FloatingWordViewEvent); on finishing, the video's path goes to the OnCompleteListener.
 */
public class AUIRecorderView extends FrameLayout implements AliyunIRecorder.RecordCallback {
    public Activity activity;
    /**
     * Compared with RecordConfig.MODE_ONE_TAKE in the record click and with MODE_PARTS in
     * setRecordMode.
     */
    public int recordMode;
    /**
     * Both limits are in ms, compared with durations measured by SystemClock.elapsedRealtime.
     */
    public int maxRecordTime;
    public int minRecordTime;
    public int beautyType;
    public AliyunIRecorder recorder;
    /**
     * Set by onLoadFinished; record presses are ignored until then.
     */
    public boolean loaded;
    public boolean recording;
    /**
     * Length of the clips already ended, in ms; the clip being recorded began at clipStart.
     */
    public long recordedDuration;
    public long clipStart;
    public TextView timeView;
    public TextView recordView;
    public TextView finishView;
    public OnBackClickListener backClickListener;
    public OnMusicSelectListener onMusicSelectListener;
    public OnCompleteListener completeListener;
    /**
     * Shows the time while recording and finishes the video at the longest time allowed.
     */
    public Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // For example, 3000 ms of ended clips plus a clip begun 1500 ms ago gives 4500, which
            // shows as 00:04.
            long duration = recordedDuration + SystemClock.elapsedRealtime() - clipStart;
            showTime(duration);
            if (duration >= maxRecordTime) {
                // finishRecording calls stopClip, which removes this ticker, so no repost is
                // needed here.
                finishRecording();
            } else {
                postDelayed(this, 200);
            }
        }
    };

    public AUIRecorderView(Context context) {
        this(context, null);
    }

    public AUIRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_aui_recorder, this);
        timeView = findViewById(R.id.tv_recorder_time);
        recordView = findViewById(R.id.tv_recorder_record);
        finishView = findViewById(R.id.tv_recorder_finish);
        findViewById(R.id.tv_recorder_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onBackClick();
                }
            }
        });
        recordView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loaded || recorder == null) {
                    return;
                }
                if (!recording) {
                    startClip();
                } else if (recordMode == RecordConfig.MODE_ONE_TAKE) {
                    finishRecording();
                } else {
                    stopClip();
                }
            }
        });
        finishView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishRecording();
            }
        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
        // The finish button appears only in parts mode; in one-take mode the record button
        // finishes instead.
        finishView.setVisibility(recordMode == RecordConfig.MODE_PARTS ? View.VISIBLE : View.GONE);
    }

    public void setMaxRecordTime(int maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
    }

    public void setMinRecordTime(int minRecordTime) {
        this.minRecordTime = minRecordTime;
    }

    public void setBeautyType(int beautyType) {
        this.beautyType = beautyType;
    }

    public void setRecorder(AliyunIRecorder recorder) {
        this.recorder = recorder;
        // Registers this view for the recorder's callbacks before the preview starts.
        recorder.setRecordCallback(this);
        recorder.startPreview();
    }

    public void setRecordMute(boolean mute) {
        if (recorder != null) {
            recorder.setMute(mute);
        }
    }

    public void onLoadFinished() {
        loaded = true;
    }

    public final void startClip() {
        // A nonzero return means the recorder did not start, so the state and the button stay as
        // they were.
        if (recorder.startRecording() != 0) {
            return;
        }
        recording = true;
        clipStart = SystemClock.elapsedRealtime();
        recordView.setText(R.string.reading_pause);
        // The floating script starts and pauses together with each clip.
        postFloatingOption("start");
        postDelayed(ticker, 200);
    }

    public final void stopClip() {
        if (!recording) {
            return;
        }
        recording = false;
        removeCallbacks(ticker);
        recordView.setText(R.string.reading_record);
        recorder.stopRecording();
        postFloatingOption("pause");
    }

    /**
     * Ends the recording into a new video in FileUtils.getVideoDir(), unless it is shorter than
     * the shortest time allowed.
     */
    public final void finishRecording() {
        if (recorder == null) {
            return;
        }
        stopClip();
        // recordedDuration holds only the clips already reported through onComplete.
        if (recordedDuration < minRecordTime) {
            ToastUtils.show("录制时间太短");
            return;
        }
        // The file is named by the current time in ms; the directory string is joined with no
        // separator added.
        recorder.setOutputPath(FileUtils.getVideoDir() + System.currentTimeMillis() + ".mp4");
        recorder.finishRecording();
    }

    @Override
    public void onComplete(boolean validClip, long clipDuration) {
        // validClip is not checked, so the length of every reported clip is counted.
        recordedDuration += clipDuration;
        showTime(recordedDuration);
    }

    @Override
    public void onFinish(String outputPath) {
        int duration = (int) recordedDuration;
        // Reset so that the next video starts from zero; the total is passed on as int ms.
        recordedDuration = 0;
        if (completeListener != null) {
            completeListener.onComplete(outputPath, duration);
        }
    }

    @Override
    public void onError(int errorCode) {
        ToastUtils.show("录制失败: " + errorCode);
    }

    public final void showTime(long duration) {
        long seconds = duration / 1000;
        // For example, 125000 ms gives 125 s and shows "02:05"; minutes are not capped, so 3725 s
        // shows "62:05".
        timeView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    public final void postFloatingOption(String option) {
        Intent intent = new Intent();
        intent.putExtra("option", option);
        // The option travels as an Intent extra inside a FloatingWordViewEvent on RxBus.
        RxBus.getInstance().post(new FloatingWordViewEvent(intent));
    }

    /**
     * Drops what has been recorded.
     */
    public void cancelRecording() {
        // Unlike stopClip, this posts no pause to the floating script.
        removeCallbacks(ticker);
        recording = false;
        recordView.setText(R.string.reading_record);
        if (recorder != null) {
            recorder.cancelRecording();
        }
        recordedDuration = 0;
        showTime(0);
    }

    public void resetRecorder() {
        if (recorder != null) {
            // Stopping and then starting restarts the camera preview.
            recorder.stopPreview();
            recorder.startPreview();
        }
    }

    public void handleActivityResult() {
        cancelRecording();
    }

    public void pause() {
        if (recorder != null) {
            stopClip();
        }
        stopPreview();
    }

    public void resume() {
        if (recorder != null) {
            recorder.startPreview();
        }
    }

    public void stopPreview() {
        if (recorder != null) {
            recorder.stopPreview();
        }
    }

    public void release() {
        removeCallbacks(ticker);
        if (recorder != null) {
            recorder.release();
            // Set to null so later calls skip the recorder.
            recorder = null;
        }
    }

    public void setBackClickListener(OnBackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    public void setOnMusicSelectListener(OnMusicSelectListener onMusicSelectListener) {
        this.onMusicSelectListener = onMusicSelectListener;
    }

    public void setCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnCompleteListener {
        void onComplete(String path, int outputDuration);
    }
}
