/*
 * Records video with the recorder view and keeps a floating word view over the camera preview.
 * onCreate first asks for permissions or calls initRecorder. initRecorder configures the recorder
 * from RecordConfig and, after a delay, starts RecordLoadTask, which prepares and composes clips
 * in the background and then calls onLoadFinished on the view. RxBus events move or re-anchor the
 * floating view, and an orientation listener rotates it while the activity itself stays portrait.
 * A call monitor mutes recording during phone calls. When recording completes, the activity either
 * opens the preview screen or saves the file to the album and finishes.
 */
package com.garnevex.tcw.mvp.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;
import com.aliyun.svideosdk.recorder.AliyunIRecorder;
import com.aliyun.svideosdk.recorder.impl.AliyunRecorderCreator;
import com.garnevex.tcw.R;
import com.garnevex.tcw.event.FloatingWordRecordViewMarginEvent;
import com.garnevex.tcw.event.FloatingWordViewEvent;
import com.garnevex.tcw.event.FloatingWordViewMoveEvent;
import com.garnevex.tcw.mvp.base.BaseActivity;
import com.garnevex.tcw.mvp.ui.alivideo.AUIRecorderView;
import com.garnevex.tcw.mvp.ui.alivideo.AlivcTaskRunner;
import com.garnevex.tcw.mvp.ui.alivideo.CallStateMonitor;
import com.garnevex.tcw.mvp.ui.alivideo.LoadingDialog;
import com.garnevex.tcw.mvp.ui.alivideo.MediaSaver;
import com.garnevex.tcw.mvp.ui.alivideo.OnMusicSelectListener;
import com.garnevex.tcw.mvp.ui.alivideo.PermissionHelper;
import com.garnevex.tcw.mvp.ui.alivideo.RecordConfig;
import com.garnevex.tcw.mvp.ui.alivideo.VideoComposer;
import com.garnevex.tcw.mvp.ui.alivideo.VideoItem2;
import com.garnevex.tcw.widget.FloatingWordRecordView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.lang.ref.WeakReference;

import toast.ToastUtils;

import app.network.RxBus;

import app.util.ScreenInfoHelper;
import app.util.ScreenUtils;
import app.util.LogUtils;

public class AUIVideoRecorderActivity extends BaseActivity {

    public AUIRecorderView recorderView;
    /**
     * Set by the call listener. onRestart reads it to tell the user that recording is muted.
     */
    public boolean muteDuringCall = false;
    /**
     * Checked in onCreate and onRestart. initRecorder checks PermissionHelper.requiredPermission
     * instead.
     */
    public String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * PERMISSION_REQUEST_CODE is matched in onRequestPermissionsResult and RECORD_REQUEST_CODE in
     * onActivityResult.
     */
    public static final int PERMISSION_REQUEST_CODE = 1000;
    public static final int RECORD_REQUEST_CODE = 2002;
    /**
     * Built on the first denial and then reused, so later denials show the same dialog again
     * instead of stacking new ones.
     */
    public AlertDialog permissionDialog = null;

    /**
     * True only when the selected music has a non-empty path to a file that exists.
     */
    public boolean hasMusic;

    public Toast mToast;

    public CallStateMonitor callStateMonitor;

    public OrientationEventListener orientationListener;

    public FloatingWordRecordView floatingRecordView;

    /**
     * Moves the floating view by a relative top-margin delta. A move is ignored if it would push
     * the view's bottom past the screen height or its top above 96dp. For example, at 3x density
     * 96dp is 288px: a topMargin of 300 with a delta of -250 gives 50, which is under 288, so
     * nothing moves.
     */
    private void onFloatingViewMove(FloatingWordViewMoveEvent event) throws Exception {
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) floatingRecordView.getLayoutParams();
        if ((layoutParams.topMargin + event.getMarginTop() + floatingRecordView.getHeight()) >
                ScreenUtils.getAppScreenHeight()) {
            return;
        }
        if ((layoutParams.topMargin + event.getMarginTop()) < ScreenUtils.dpToPx(96f)) {
            return;
        }
        // The delta adds to the current margin. The other margins are zeroed so that only the top
        // margin positions the view.
        layoutParams.topMargin += event.getMarginTop();
        layoutParams.bottomMargin = 0;
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        floatingRecordView.setLayoutParams(layoutParams);
    }

    private void onFloatingWordEvent(FloatingWordViewEvent event) throws Exception {
        floatingRecordView.handleIntent(event.getIntent());
    }

    /**
     * Unlike the move handler, this sets an absolute top margin of 96dp plus the event value. For
     * example, at 3x density with marginTop 40 it sets 288 + 40 = 328.
     */
    private void applyRecordViewMargin(FloatingWordRecordViewMarginEvent event) throws Exception {
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) floatingRecordView.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.dpToPx(96f) + event.getMarginTop();
        layoutParams.bottomMargin = 0;
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        floatingRecordView.setLayoutParams(layoutParams);
    }

    public final void startCallStateMonitor() {
        // The monitor is created at most once per start. onStop stops it and nulls the field, so
        // the next onStart builds a fresh one.
        if (callStateMonitor == null) {
            callStateMonitor = new CallStateMonitor(this);
            callStateMonitor.start();
            callStateMonitor.setListener(new CallStateMonitor.CallStateListener() {
                @Override
                public void onCallStarted() {
                    // Both a starting call and an active call mute the recording. Only onCallEnded
                    // unmutes it.
                    recorderView.setRecordMute(true);
                    muteDuringCall = true;
                }

                @Override
                public void onCallActive() {
                    recorderView.setRecordMute(true);
                    muteDuringCall = true;
                }

                @Override
                public void onCallEnded() {
                    recorderView.setRecordMute(false);
                    muteDuringCall = false;
                }
            });
        }
    }

    /**
     * Copies RecordConfig into the recorder view, then builds the SDK recorder and its MediaInfo
     * and hands the recorder to the view. This runs from onCreate, after a permission grant, or
     * from onRestart.
     */
    public final void initRecorder() {
        recorderView.setActivity(this);
        recorderView.setRecordMode(RecordConfig.getInstance().recordMode);
        recorderView.setMaxRecordTime(RecordConfig.getInstance().maxRecordTime);
        recorderView.setMinRecordTime(RecordConfig.getInstance().minRecordTime);
        recorderView.setBeautyType(RecordConfig.getInstance().beautyType);

        AliyunIRecorder recorder = AliyunRecorderCreator.getRecorderInstance(this);

        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setFps(RecordConfig.getInstance().fps);
        mediaInfo.setGop(RecordConfig.getInstance().gop);
        mediaInfo.setVideoCodec(RecordConfig.getInstance().videoCodec);
        mediaInfo.setVideoQuality(RecordConfig.getInstance().videoQuality);
        // 设置视频分辨率
        int videoWidth = RecordConfig.getInstance().videoWidth;
        // Height is derived from width and the aspect ratio and truncated to an int. For example,
        // a width of 720 with a ratio of 0.5625 gives 1280.
        int height = (int) (videoWidth / RecordConfig.getInstance().aspectRatio);
        mediaInfo.setVideoWidth(videoWidth);
        mediaInfo.setVideoHeight(height);
        // A configured bitrate of -1 leaves the bitrate unset on MediaInfo.
        if (RecordConfig.getInstance().videoBitrate != -1) {
            mediaInfo.setVideoBitrate(RecordConfig.getInstance().videoBitrate);
        }
        // The media info and the auto-clear flag are set on the recorder before it is passed to
        // the view in the next step.
        recorder.setMediaInfo(mediaInfo);
        recorder.setIsAutoClearClipVideos(RecordConfig.getInstance().autoClearClipVideos);

        recorderView.setRecorder(recorder);

        // The load task starts only when these permissions are held. Otherwise onRestart calls
        // this method again once permissions exist.
        if (PermissionHelper.hasPermissions(this, PermissionHelper.requiredPermission)) {
            startLoadTask();
        }
    }

    /**
     * Explains why the permissions are needed. The positive button opens this app's system
     * settings page, and the negative button only closes the dialog.
     */
    public final void showPermissionSettingsDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getString(R.string.app_name) + getResources().getString(R.string.ugsv_recorder_permission_remind));
        dialog.setPositiveButton(getResources().getString(R.string.alivc_record_request_permission_positive_btn_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The "package:" URI makes the settings screen open this app's details page.
                intent.setData(Uri.parse("package:" + getPackageName()));
                // The settings page runs in a new task and is kept out of history and recents, so
                // returning lands back on this activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // Not cancelable, so only one of the two buttons can close the dialog.
        dialog.setCancelable(false);
        dialog.setNegativeButton(getResources().getString(R.string.ugsv_recorder_permission_not_set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        if (permissionDialog == null) {
            permissionDialog = dialog.create();
        }
        // Shows the dialog only if it is not already on screen, so repeated denials do not show it
        // twice.
        if (permissionDialog != null && !permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
     * 重置悬浮窗位置
     */
    public void resetFloatingViewTop() {
        // Resets the top margin to 96dp only for rotations 0, 90 and 270. Any other rotation, such
        // as 180, leaves the layout unchanged.
        float rotation = floatingRecordView.getRotation();

        if (rotation == 0f) {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) floatingRecordView.getLayoutParams();
            layoutParams.topMargin = ScreenUtils.dpToPx(96f);
            layoutParams.bottomMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            floatingRecordView.setLayoutParams(layoutParams);
        } else if (rotation == 90f) {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) floatingRecordView.getLayoutParams();
            layoutParams.topMargin = ScreenUtils.dpToPx(96f);
            layoutParams.bottomMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            floatingRecordView.setLayoutParams(layoutParams);
        } else if (rotation == 270f) {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) floatingRecordView.getLayoutParams();
            layoutParams.topMargin = ScreenUtils.dpToPx(96f);
            layoutParams.bottomMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            floatingRecordView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for RECORD_REQUEST_CODE is handled. The view processes it and then the
        // activity finishes.
        if (requestCode == RECORD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            recorderView.handleActivityResult();
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        LogUtils.d("aaaaaa", "Configuration:" + newConfig.orientation);
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity stays portrait. Device turns are handled by the orientation listener, which
        // rotates only the floating view.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 设置常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.ugsv_recorder_activity_layout);

        recorderView = findViewById(R.id.ugsv_recorder_recordview);
        floatingRecordView = findViewById(R.id.floatingRecord);
        // Without the permissions, setup continues in onRequestPermissionsResult instead of here.
        if (!PermissionHelper.hasPermissions(this, requiredPermissions)) {
            PermissionHelper.requestPermissions(this, requiredPermissions, PERMISSION_REQUEST_CODE);
        } else {
            initRecorder();
        }
        // 设置视频内容
        Intent intent = new Intent();
        // Seeds the floating view with the current content from ScreenInfoHelper.
        intent.putExtra("content", ScreenInfoHelper.getInstance().getContent());
        floatingRecordView.handleIntent(intent);
        floatingRecordView.setOnWordRecordListener(new FloatingWordRecordView.WordRecordListener() {
            @Override
            public void onClose() {
                // On close, recording is cancelled at once and the recorder is reset 100 ms later.
                // The floating view then gets a "reset" option.
                recorderView.cancelRecording();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recorderView.resetRecorder();
                    }
                }, 100);
                Intent intent = new Intent();
                intent.putExtra("option", "reset");
                floatingRecordView.handleIntent(intent);
            }
        });
        // 开启视频录制方向监听
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The sensor reports ORIENTATION_UNKNOWN when the device lies flat, and that case
                // is ignored.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                //判断当前是横屏还是竖屏
                // 0-->竖屏   90-->右横屏    180-->竖屏   270-->左横屏
                int orientationRotation = 1;
                // Each angle counts only within about 10 degrees of 0, 90, 180 or 270, and angles
                // between these bands return early. For example, 85 maps to 90, while 45 changes
                // nothing.
                if (orientation > 350 || orientation < 10) {
                    orientationRotation = 0;
                } else if ((orientation > 80) && (orientation < 100)) {
                    orientationRotation = 90;
                } else if ((orientation > 170) && (orientation < 190)) {
                    orientationRotation = 180;
                } else if ((orientation > 260) && (orientation < 280)) {
                    orientationRotation = 270;
                } else {
                    return;
                }

                // The landscape angles are mirrored before use: 90 rotates the view to 270, and
                // 270 rotates it to 90.
                if (orientationRotation == 90 || orientationRotation == 270) {
                    int viewRotation = floatingRecordView.getViewRotation();
                    int rotation = 360 - orientationRotation;
                    // The early return and the getRotation check both avoid re-rotating and
                    // re-positioning a view that is already at the target angle.
                    if (viewRotation == rotation) return;
                    if (floatingRecordView.getRotation() != rotation) {
                        floatingRecordView.setViewRotate(rotation);
                        resetFloatingViewTop();
                    }
                } else {
                    // Portrait angles 0 and 180 are applied to the view unchanged.
                    int viewRotation = floatingRecordView.getViewRotation();
                    if (viewRotation == orientationRotation) return;
                    if (floatingRecordView.getRotation() != orientationRotation) {
                        floatingRecordView.setViewRotate(orientationRotation);
                        resetFloatingViewTop();
                    }
                }
                LogUtils.d("aaaaaa", "orientation = " + orientationRotation);
            }
        };

        // The listener is enabled only when the device can report orientation.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }

        // These handlers change layout params, so events are observed on the main thread. The
        // subscriptions are registered through addDisposable.
        addDisposable(RxBus.getInstance()
                .observeType(FloatingWordViewEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFloatingWordEvent));
        addDisposable(RxBus.getInstance()
                .observeType(FloatingWordViewMoveEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFloatingViewMove));
        addDisposable(RxBus.getInstance()
                .observeType(FloatingWordRecordViewMarginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyRecordViewMargin));
    }

    @Override
    public void onDestroy() {
        // The recorder is released before super.onDestroy. cancel(true) interrupts the background
        // work, and AsyncTask skips onPostExecute once it is cancelled, so the loading dialog is
        // dismissed here.
        recorderView.release();
        // Stops sensor callbacks once the activity is going away.
        orientationListener.disable();
        super.onDestroy();
        // 停止加载
        if (loadTask != null) {
            loadTask.cancel(true);
            // The cast holds because startLoadTask only ever stores a RecordLoadTask in loadTask.
            LoadingDialog loadingDialog = ((RecordLoadTask) loadTask).loadingDialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadTask = null;
        }

    }

    @Override
    public void onPause() {
        // Pauses the recorder before the activity pauses.
        recorderView.pause();
        super.onPause();
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults array means the request was cancelled, so nothing is granted.
            boolean hasPermissionGrant = grantResults.length > 0;
            // A single denied permission makes the whole request count as denied.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasPermissionGrant = false;
                    break;
                }
            }

            if (hasPermissionGrant) {
                initRecorder();
            } else {
                // After a denial, the user is sent to the settings dialog instead of being asked
                // again.
                showPermissionSettingsDialog();
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Permissions granted in the settings page while away set up the recorder on return.
        if (recorderView.recorder == null && PermissionHelper.hasPermissions(this, requiredPermissions)) {
            initRecorder();
        }
        // Reminds the user on return that a call is still muting the recording.
        if (muteDuringCall) {
            ToastUtils.show(this, "通话中, 录制时静音");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        recorderView.resume();
        // The listeners are set again on every resume and replace the previous ones.
        recorderView.setBackClickListener(new AUIRecorderView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                // Back finishes the activity and sends the floating view a "stop" option.
                finish();
                Intent intent = new Intent();
                intent.putExtra("option", "stop");
                floatingRecordView.handleIntent(intent);
            }
        });

        recorderView.setOnMusicSelectListener(new OnMusicSelectListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onMusicSelected(VideoItem2 item, long startTime) {

                // 配乐地址
                String musicPath = item.getUrl();

                // 是否有配乐的标记
                if (TextUtils.isEmpty(musicPath) || !new File(musicPath).exists()) {
                    hasMusic = false;
                } else {
                    hasMusic = true;
                }
            }
        });

        recorderView.setCompleteListener(new AUIRecorderView.OnCompleteListener() {
            @Override
            public void onComplete(final String path, int outputDuration) {
                LogUtils.i("onComplete:" + path);
                // 判断是否跳转到预览页面
                if (RecordConfig.getInstance().openPreview) {
                    // 通知悬浮窗停止
                    Intent intent = new Intent();
                    intent.putExtra("option", "stop");
                    floatingRecordView.handleIntent(intent);
                    Bundle bundle = new Bundle();
                    bundle.putString("path", path);
                    Intent videoPreviewIntent = new Intent(AUIVideoRecorderActivity.this, WordVideoPreviewActivity.class);
                    videoPreviewIntent.putExtras(bundle);
                    startActivity(videoPreviewIntent);
                    finish();
                } else {
                    // On Android Q and later, MediaSaver copies the file in the background, and
                    // the toast and finish are posted through runOnMainThread. On earlier versions
                    // the file is only scanned into the media store and the activity finishes at
                    // once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        AlivcTaskRunner.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                MediaSaver.saveToAlbum(AUIVideoRecorderActivity.this, path);
                                AlivcTaskRunner.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(AUIVideoRecorderActivity.this, "已保存到相册");
                                        finish();
                                    }
                                });
                            }
                        });
                    } else {
                        // The file is scanned as video/mp4 with no completion callback, so the
                        // toast does not wait for the scan.
                        MediaScannerConnection.scanFile(AUIVideoRecorderActivity.this.getApplicationContext(),
                                new String[]{path}, new String[]{"video/mp4"}, null);
                        ToastUtils.show(AUIVideoRecorderActivity.this, "已保存到相册");
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // This pairs with the teardown in onStop, so calls are monitored only while the activity
        // is visible.
        startCallStateMonitor();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (callStateMonitor != null) {
            // The listener is cleared before stopping, so no mute callback reaches the view after
            // onStop.
            callStateMonitor.setListener(null);
            callStateMonitor.stop();
            callStateMonitor = null;
        }

        if (null != recorderView) {
            recorderView.stopPreview();
        }
    }

    /**
     * Holds the activity through a weak reference, so the background work does not keep a finished
     * activity alive. The loading flag is volatile because doInBackground clears it on a worker
     * thread and the delayed runnable reads it.
     */
    public static class RecordLoadTask extends AsyncTask<Void, Void, Void> {
        public WeakReference<AUIVideoRecorderActivity> activityRef;
        public volatile boolean loading;
        public LoadingDialog loadingDialog;

        public RecordLoadTask(AUIVideoRecorderActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public Void doInBackground(Void... v) {
            AUIVideoRecorderActivity activity = activityRef.get();
            if (activity != null) {
                // 准备数据
                VideoComposer.prepareClips(activity);
                VideoComposer.composeClips(activity);
            }

            // The flag is cleared even when the activity is gone, so the delayed runnable will not
            // show a dialog.
            loading = false;
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            AUIVideoRecorderActivity activity = activityRef.get();
            // Skips all UI updates if the activity was collected or is finishing.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // 更新界面
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }

            // Tells the recorder view that loading is complete.
            activity.recorderView.onLoadFinished();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loading = true;
            // The loading dialog appears only if work is still running after 500 ms. For example,
            // a 300 ms load finishes first, so the runnable sees loading as false and shows
            // nothing.
            AlivcTaskRunner.runDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!loading) {
                        return;
                    }
                    Activity currentActivity = activityRef == null ? null : activityRef.get();
                    if (currentActivity == null || currentActivity.isFinishing()) {
                        return;
                    }
                    String tip = currentActivity.getString(R.string.text_loading);

                    loadingDialog = new LoadingDialog(currentActivity).setTip(tip);
                    loadingDialog.show();
                }
            }, 500);

        }
    }

    /**
     * Kept so that onDestroy can cancel the task and close its dialog. It stays null until the
     * delayed runnable in startLoadTask runs.
     */
    public AsyncTask<Void, Void, Void> loadTask;

    public final void startLoadTask() {
        // The task is created only after a 700 ms delay, not immediately.
        AlivcTaskRunner.runDelayed(new Runnable() {
            @Override
            public void run() {
                // THREAD_POOL_EXECUTOR lets the task run in parallel instead of queuing behind
                // other AsyncTasks on the default serial executor.
                loadTask = new RecordLoadTask(AUIVideoRecorderActivity.this)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }, 700);
    }
}
