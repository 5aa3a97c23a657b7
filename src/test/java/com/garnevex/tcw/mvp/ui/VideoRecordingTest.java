/*
 * Tests reading over the camera from set-up through recording to preview, granting the four
 * permissions in PERMISSIONS on the Robolectric application. CameraWordActivity's choices end up
 * in the shared RecordConfig singleton that the recorder screen is started with. reset therefore
 * clears RecordConfig.instance before each test so that one test's settings never reach the next.
 * The recorder loads while the main looper is idled. WordVideoPreviewActivity is driven with a
 * file written to FileUtils' video directory.
 */
package com.garnevex.tcw.mvp.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;

import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.HomeWordBean;
import com.garnevex.tcw.mvp.ui.alivideo.RecordConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.util.FileUtils;
import app.util.ScreenInfoHelper;

/**
 * Reading over the camera: set-up, recording with the stand-in recorder, preview. Clicks go to the
 * screens' onClick, as ButterKnife's debounce would drop a second click in a row.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordingTest {
    /**
     * Camera, audio, storage read and storage write, in this order. The denial test's grant
     * results line up with it, with the first result for the camera.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void reset() {
        RecordConfig.instance = null;
    }

    void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    @Test
    public void setUpPassesTheChosenSettingsToTheRecorder() {
        grant();
        HomeWordBean word = new HomeWordBean();
        word.setContent("稿子");
        CameraWordActivity activity = Robolectric.buildActivity(CameraWordActivity.class,
                new Intent().putExtra("word", word)).setup().get();
        // Each choice goes straight to onClick. Tapping iv_play then starts the recorder screen,
        // and the config read afterwards holds all three choices.
        activity.onClick(activity.findViewById(R.id.tv_scale_1_1));
        activity.onClick(activity.findViewById(R.id.tv_resolution));
        activity.onClick(activity.findViewById(R.id.tv_split));
        activity.onClick(activity.findViewById(R.id.iv_play));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AUIVideoRecorderActivity.class.getName(), next.getComponent().getClassName());
        RecordConfig config = RecordConfig.getInstance();
        assertEquals(1f, config.aspectRatio, 0);
        assertEquals(1080, config.videoWidth);
        assertEquals(RecordConfig.MODE_PARTS, config.recordMode);
    }

    @Test
    public void aRecordingIsWrittenAndOpenedInThePreview() throws Exception {
        grant();
        // The script set on ScreenInfoHelper is the text the floating reader moves through while
        // recording. A readPosition above 5 after three seconds of looper time shows that it
        // advanced.
        ScreenInfoHelper.getInstance().setContent("今天天气很好我们一起去公园散步");
        AUIVideoRecorderActivity activity = Robolectric.buildActivity(AUIVideoRecorderActivity.class).setup().get();
        // Loading needs real time as well as looper time. Each of up to 300 rounds advances the
        // main looper by 100 ms and sleeps 10 ms before loaded is required to be true.
        for (int i = 0; i < 300 && !activity.recorderView.loaded; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(activity.recorderView.loaded);
        // The first click starts recording and the second stops it. Stopping opens the preview
        // with the path of a non-empty file and finishes the recorder.
        activity.recorderView.recordView.performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(activity.floatingRecordView.readPosition > 5);
        activity.recorderView.recordView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordVideoPreviewActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("path");
        assertTrue(new File(path).length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedPermissionsLeadToTheSettingsPromptAndAreCheckedAgainOnReturn() {
        // An accelerometer is registered so the screen has a sensor to listen to. After destroy,
        // no listeners may remain.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<AUIVideoRecorderActivity> controller = Robolectric.buildActivity(AUIVideoRecorderActivity.class).setup();
        AUIVideoRecorderActivity activity = controller.get();
        // Only the first permission, the camera, is denied; the others report 0, which is
        // PERMISSION_GRANTED. That is enough to show permissionDialog.
        activity.onRequestPermissionsResult(AUIVideoRecorderActivity.PERMISSION_REQUEST_CODE, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, 0, 0, 0});
        assertNotNull(activity.permissionDialog);
        assertTrue(activity.permissionDialog.isShowing());

        // Granted in the settings page the prompt opens, then back.
        controller.pause().stop();
        // The permissions are granted while the screen is stopped, and the restart must check them
        // again and create the recorder.
        grant();
        controller.restart().start().resume();
        assertNotNull(activity.recorderView.recorder);

        controller.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void previewSavesACopyAndRedoDeletesAndRecordsAgain() throws Exception {
        // The preview takes any file path. Saving copies the file byte for byte into DCIM under
        // the same name, shows the saved toast and finishes the screen.
        File video = new File(FileUtils.getVideoDir(), "clip.mp4");
        try (FileWriter writer = new FileWriter(video)) {
            writer.write("video");
        }
        Intent intent = new Intent().putExtra("path", video.getAbsolutePath());
        WordVideoPreviewActivity preview = Robolectric.buildActivity(WordVideoPreviewActivity.class, intent).setup().get();
        preview.onClick(preview.findViewById(R.id.tv_save));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "clip.mp4");
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());

        // A new preview is built on the same path. Redo deletes the file and starts the recorder
        // screen again, and the looper is idled before both are checked.
        preview = Robolectric.buildActivity(WordVideoPreviewActivity.class, intent).setup().get();
        preview.onClick(preview.findViewById(R.id.tv_redo));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        assertEquals(AUIVideoRecorderActivity.class.getName(),
                shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }
}
