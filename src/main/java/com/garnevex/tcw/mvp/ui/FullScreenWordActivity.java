/*
 * Shows one script on the whole screen and moves a highlighted read position through it. The
 * position moves either by a 20 ms timer on the main thread or, when speech follow is on, by
 * matching recognised speech against the script. initView reads the "word" extra, restores speed,
 * size, colour and follow settings from ReaderSettings, and wires up the seek bars and the script
 * switcher. play and pause start and stop the ticker and the recognition dialog together.
 * Recognition uses its own HandlerThread: initSdk builds the AudioRecord and NativeNui, startAsr
 * and stopAsr post dialog calls to that thread, and the SDK callbacks feed it microphone audio and
 * hand recognised text back to the UI thread through showText. Each change of position ends in
 * refreshText, which recolours and scrolls the text.
 */
package com.garnevex.tcw.mvp.ui;

import app.center.BasePresenter;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;
import com.garnevex.tcw.App;
import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.HomeWordBean;
import com.garnevex.tcw.bean.NuiResultBean;
import com.garnevex.tcw.mvp.base.CommonMvpActivity;
import com.garnevex.tcw.mvp.service.FloatingViewService;
import com.garnevex.tcw.mvp.ui.alivideo.PermissionHelper;
import com.garnevex.tcw.widget.ChangeWordFullView;
import com.garnevex.tcw.widget.ChangeWordView;
import com.garnevex.tcw.widget.NoClickMaxAndMinSeekBar;
import com.google.gson.Gson;

import toast.ToastUtils;

import app.ui.ReaderSettings;
import app.util.SpeechUtils;
import app.util.LogUtils;
import app.util.ScreenInfoHelper;
import app.util.SpanUtils;

/**
 * The full-screen reader of the script passed as "word": the floating window's play and pause,
 * speed, size, colours, speech follow and script switch on a whole screen.
 */
public class FullScreenWordActivity extends CommonMvpActivity implements INativeNuiCallback {
    /**
     * Sent with the microphone and storage permission request; onRequestPermissionsResult acts
     * only on results that carry this code.
     */
    public static final int PERMISSION_REQUEST_CODE = 1001;
    /**
     * Colours in swatch order: index i matches COLOR_NOR[i], COLOR_SEL[i] and the i-th swatch in
     * updateColorSelection, so the three arrays must keep the same length and order.
     */
    public static final String[] COLORS = {"#FF8103", "#FF8683", "#FFF300", "#08DF70", "#84CDEE"};
    public static final int[] COLOR_NOR = {R.drawable.ic_color_0_nor, R.drawable.ic_color_1_nor,
            R.drawable.ic_color_2_nor, R.drawable.ic_color_3_nor, R.drawable.ic_color_4_nor};
    public static final int[] COLOR_SEL = {R.drawable.ic_color_0_sel, R.drawable.ic_color_1_sel,
            R.drawable.ic_color_2_sel, R.drawable.ic_color_3_sel, R.drawable.ic_color_4_sel};

    @BindView(R.id.llRoot)
    public LinearLayout llRoot;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_right_nav)
    public ImageView iv_right_nav;
    @BindView(R.id.iv_ai_switch)
    public ImageView iv_ai_switch;
    @BindView(R.id.view_color_origin)
    public ImageView view_color_origin;
    @BindView(R.id.view_color_2)
    public ImageView view_color_2;
    @BindView(R.id.view_color_3)
    public ImageView view_color_3;
    @BindView(R.id.view_color_4)
    public ImageView view_color_4;
    @BindView(R.id.view_color_5)
    public ImageView view_color_5;
    @BindView(R.id.changeView)
    public ChangeWordFullView changeView;
    @BindView(R.id.cl_setting)
    public LinearLayout cl_setting;
    @BindView(R.id.tv_floating_content)
    public TextView tv_floating_content;
    @BindView(R.id.iv_floting_play)
    public ImageView iv_floting_play;
    @BindView(R.id.pb_speed)
    public NoClickMaxAndMinSeekBar pb_speed;
    @BindView(R.id.pb_fontsize)
    public NoClickMaxAndMinSeekBar pb_fontsize;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    @BindView(R.id.scroll_text)
    public NestedScrollView scroll_text;

    /**
     * May be null when the bean has no content; the ticker then does nothing and the count shows
     * 0.
     */
    public String wordContent;
    /**
     * In characters of wordContent, as in the floating window.
     */
    public float readPosition;
    /**
     * True between play and pause; while it is true, the script switcher and the settings panel
     * cannot be opened.
     */
    public boolean playing;
    /**
     * Speech follow, saved in ReaderSettings; while it is true the ticker keeps running but leaves
     * the position to showText.
     */
    public boolean aiEnabled;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every 20 ms the position moves by speed / 60 / 50 characters, except in speech follow; past
     * the end the reader goes back to the start.
     */
    public Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!aiEnabled && !TextUtils.isEmpty(wordContent)) {
                // For example, a speed of 300 adds 300 / 60 / 50 = 0.1 per 20 ms tick, which is 5
                // characters a second, so the speed works out as characters per minute.
                readPosition += ReaderSettings.getTextSpeed() / 60.0F / 50.0F;
                // The test is strictly greater, so the position can rest exactly at the length for
                // one tick before replay resets it.
                if (readPosition > wordContent.length()) {
                    // replay calls pause, which removes the ticker; returning here skips the
                    // repost, so the loop ends until play is pressed again.
                    replay();
                    return;
                }
                refreshText();
            }
            // The ticker reposts itself even during speech follow, so the timer takes over again
            // if follow is switched off while playing.
            handler.postDelayed(this, 20);
        }
    };
    public NativeNui nativeNui;
    public AudioRecord audioRecorder;
    public HandlerThread handlerThread;
    public Handler asrHandler;
    /**
     * Set only when initialize returns 0; initSdk returns at once while it is true.
     */
    public boolean sdkInitialized;
    /**
     * Set by startAsr and cleared by stopAsr, so stopDialog is posted only for a dialog that was
     * started.
     */
    public boolean dialogStarted;
    /**
     * Sentence index of the last recognition result; showText uses it with lastResult to keep only
     * the text that is new in a partial result.
     */
    public int lastIndex;
    public String lastResult = "";

    @Override
    public BasePresenter getPresenter() {
        // The activity has no presenter and drives the reader itself.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_screen_word;
    }

    @Override
    public void initView(Bundle extras) {
        // Without a "word" bean there is nothing to show, so the activity closes.
        HomeWordBean word = extras == null ? null : (HomeWordBean) extras.getParcelable("word");
        if (word == null) {
            finish();
            return;
        }
        // Hides the status bar and keeps the screen on while this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContent(word.getContent());
        tv_floating_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, ReaderSettings.getTextSize());
        pb_speed.setRange(ReaderSettings.maxSpeed, ReaderSettings.minSpeed);
        pb_speed.setProgress(ReaderSettings.getTextSpeed());
        pb_fontsize.setRange(ReaderSettings.maxTextSize, ReaderSettings.minTextSize);
        pb_fontsize.setShowProgress(ReaderSettings.getTextSize());
        // Each change is written to ReaderSettings, and the ticker reads it on every tick, so a
        // new speed takes effect without restarting playback.
        pb_speed.setOnProgressChangeListener(new NoClickMaxAndMinSeekBar.OnProgressChangeListener() {
            @Override
            public void onShowProgress(int progress) {
                ReaderSettings.setTextSpeed(progress);
            }
        });
        pb_fontsize.setOnProgressChangeListener(new NoClickMaxAndMinSeekBar.OnProgressChangeListener() {
            @Override
            public void onShowProgress(int progress) {
                tv_floating_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
                ReaderSettings.setTextSize(progress);
            }
        });
        // Restores the follow switch but does not start the SDK; that waits for play or a tap on
        // the switch.
        aiEnabled = ReaderSettings.isAiEnabled();
        iv_ai_switch.setImageResource(aiEnabled ? R.drawable.icon_switch_open : R.drawable.icon_switch_close);
        updateColorSelection();
        changeView.setOnWordItemChooseListener(new ChangeWordView.OnWordItemChooseListener() {
            @Override
            public void onItemChoose(HomeWordBean bean) {
                // Pausing first stops the ticker and recognition before setContent resets the
                // position to 0.
                pause();
                setContent(bean.getContent());
            }
        });
        // Fills the switcher with the scripts of the current book and page.
        changeView.refreshData(ScreenInfoHelper.getCurrentBookId(), ScreenInfoHelper.getCurrentPageId());
        // Copies the speech SDK's asset data for the app before initSdk reads the model path from
        // it.
        CommonUtils.copyAssetsData(App.instance);
    }

    /**
     * Starts the script from position 0.
     */
    public final void setContent(String content) {
        wordContent = content;
        readPosition = 0;
        // The label shows the content length followed by a suffix, or 0 when the content is null.
        tvCount.setText((content == null ? 0 : content.length()) + "字");
        refreshText();
        // Jumps to the top at once, while replay scrolls there smoothly.
        scroll_text.scrollTo(0, 0);
    }

    @OnClick({R.id.iv_back, R.id.iv_right_nav, R.id.iv_ai_switch, R.id.view_color_origin, R.id.view_color_2,
            R.id.view_color_3, R.id.view_color_4, R.id.view_color_5, R.id.tv_floating_content, R.id.iv_floting_play,
            R.id.iv_change_word, R.id.iv_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_floting_play:
                if (playing) {
                    pause();
                } else {
                    play();
                }
                break;
            case R.id.tv_floating_content:
                // A touch on the text pauses, as in the floating window.
                if (playing) {
                    pause();
                }
                break;
            case R.id.iv_change_word:
                // Panels open only while paused, and opening one closes the other, so at most one
                // is visible.
                if (!playing) {
                    changeView.setVisibility(changeView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    cl_setting.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_right_nav:
            case R.id.iv_setting:
                if (!playing) {
                    cl_setting.setVisibility(cl_setting.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    changeView.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_ai_switch:
                // The switch works while playing too; turning follow on mid-play only initialises
                // the SDK, and the dialog starts on the next play.
                aiEnabled = !aiEnabled;
                iv_ai_switch.setImageResource(aiEnabled ? R.drawable.icon_switch_open : R.drawable.icon_switch_close);
                ReaderSettings.setAiEnabled(aiEnabled);
                if (aiEnabled) {
                    // Without permission, the request goes out and initSdk runs later from
                    // onRequestPermissionsResult if every permission is granted.
                    if (PermissionHelper.hasPermissions(this, PermissionHelper.permissions)) {
                        initSdk();
                    } else {
                        PermissionHelper.requestPermissions(this, PermissionHelper.permissions, PERMISSION_REQUEST_CODE);
                    }
                }
                break;
            case R.id.view_color_origin:
                chooseColor(0);
                break;
            case R.id.view_color_2:
                chooseColor(1);
                break;
            case R.id.view_color_3:
                chooseColor(2);
                break;
            case R.id.view_color_4:
                chooseColor(3);
                break;
            case R.id.view_color_5:
                chooseColor(4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // A single denied permission shows a toast and leaves the SDK uninitialised, while
            // aiEnabled stays true.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show("请先开启录音和存储权限");
                    return;
                }
            }
            initSdk();
        }
    }

    public final void chooseColor(int index) {
        // The colour is stored as its hex string; updateColorSelection compares against it
        // ignoring case.
        ReaderSettings.setTextColor(COLORS[index]);
        updateColorSelection();
        refreshText();
    }

    public final void updateColorSelection() {
        ImageView[] swatches = {view_color_origin, view_color_2, view_color_3, view_color_4, view_color_5};
        for (int i = 0; i < swatches.length; i++) {
            // A swatch shows as selected when its colour equals the saved one; a saved colour
            // outside the five leaves every swatch unselected.
            swatches[i].setImageResource(COLORS[i].equalsIgnoreCase(ReaderSettings.getTextColor()) ? COLOR_SEL[i] : COLOR_NOR[i]);
        }
    }

    public final void play() {
        playing = true;
        iv_floting_play.setImageResource(R.drawable.ic_video_pause);
        changeView.setVisibility(View.GONE);
        cl_setting.setVisibility(View.GONE);
        // Removing the ticker first keeps a single ticker queued even if play runs while one is
        // already pending.
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, 20);
        if (aiEnabled) {
            // initSdk does nothing after its first success; startAsr then posts a dialog start to
            // the recognition thread.
            initSdk();
            startAsr();
        }
    }

    public final void pause() {
        playing = false;
        iv_floting_play.setImageResource(R.drawable.ic_video_play);
        handler.removeCallbacks(ticker);
        // Does nothing when no dialog was started.
        stopAsr();
        refreshText();
    }

    public final void replay() {
        pause();
        readPosition = 0;
        refreshText();
        scroll_text.smoothScrollTo(0, 0);
    }

    /**
     * Colours the read part and keeps its line in the upper third of the screen.
     */
    public final void refreshText() {
        // colorSpanRange gets the whole-character part of readPosition, so a position of 12.7
        // colours the first 12 characters.
        tv_floating_content.setText(SpanUtils.colorSpanRange(wordContent, 0, (int) readPosition,
                Color.parseColor(ReaderSettings.getTextColor())));
        // The layout is null before the first layout pass, so scrolling is skipped until the text
        // has been measured.
        Layout layout = tv_floating_content.getLayout();
        if (layout != null) {
            int top = layout.getLineTop(layout.getLineForOffset((int) readPosition));
            // For example, a line top of 900 px in a 600 px high scroll view scrolls to 900 - 200
            // = 700, putting the line a third of the way down; lines within the first 200 px keep
            // the scroll at 0.
            scroll_text.smoothScrollTo(0, Math.max(0, top - scroll_text.getHeight() / 3));
        }
    }

    /**
     * Moves the position to the end of the newly spoken words when they are found at most 25
     * characters ahead, as the floating window does.
     */
    public final void showText(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(wordContent)) {
            return;
        }
        try {
            NuiResultBean.PayloadBean payload = new Gson().fromJson(text, NuiResultBean.class).getPayload();
            // A new sentence index starts a new sentence, so the old text is cleared and the whole
            // result counts as new.
            if (lastIndex != payload.getIndex()) {
                lastResult = "";
                lastIndex = payload.getIndex();
            }
            // Partial results repeat the sentence so far, so removing the earlier text leaves what
            // was added; "ab" followed by "abcd" gives "cd".
            String newResult = payload.getResult().replace(lastResult, "");
            lastResult = payload.getResult();
            // The search starts at the whole-character position, so matches behind the reader are
            // never used.
            int found = wordContent.indexOf(newResult, (int) readPosition);
            if (found > -1) {
                // For example, with readPosition 40 and "cd" found at 50, the end is 52, which is
                // 12 ahead and accepted; a match at 70 ends at 72, which is 32 ahead and ignored.
                found += newResult.length();
                if (found >= readPosition && found - readPosition < 25) {
                    readPosition = found;
                    refreshText();
                }
            }
        } catch (Exception e) {
            LogUtils.d("FullScreenWordActivity", "asr result not read: " + e);
        }
    }

    public final void initSdk() {
        if (sdkInitialized) {
            return;
        }
        // Every later SDK dialog call goes through asrHandler on this thread.
        handlerThread = new HandlerThread("process_thread");
        handlerThread.start();
        asrHandler = new Handler(handlerThread.getLooper());
        // Each initialisation gets its own debug folder under the external cache, named with the
        // current time in ms.
        String debugPath = getExternalCacheDir().getAbsolutePath() + "/debug_" + System.currentTimeMillis();
        SpeechUtils.createDir(debugPath);
        // 16 kHz mono 16-bit PCM; 2560 bytes is 1280 samples, which is 80 ms of audio.
        // onNuiNeedAudioData reads from this recorder.
        audioRecorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 16000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 2560);
        nativeNui = new NativeNui();
        String params = FloatingViewService.genInitParams(CommonUtils.getModelPath(App.instance), debugPath);
        // Registers this activity for the SDK callbacks; 0 means success, and any other code is
        // shown as a message.
        int ret = nativeNui.initialize(this, params, Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        if (ret == 0) {
            sdkInitialized = true;
        } else {
            ToastUtils.show(SpeechUtils.getErrorMessage(ret, "init"));
        }
        // Uses the same parameter builders as the floating window, so both readers recognise
        // speech with the same settings.
        nativeNui.setParams(FloatingViewService.genParams());
    }

    public final void startAsr() {
        // startDialog runs on the recognition thread; dialogStarted is set at once, before that
        // post has run.
        asrHandler.post(new Runnable() {
            @Override
            public void run() {
                nativeNui.startDialog(Constants.VadMode.TYPE_P2T, "{}");
            }
        });
        dialogStarted = true;
    }

    public final void stopAsr() {
        if (asrHandler == null || nativeNui == null || !dialogStarted) {
            return;
        }
        // Cleared before posting, so a second call posts nothing.
        dialogStarted = false;
        asrHandler.post(new Runnable() {
            @Override
            public void run() {
                nativeNui.stopDialog();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the ticker and recognition, and the reader stays paused on
        // return.
        if (playing) {
            pause();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(ticker);
        stopAsr();
        if (nativeNui != null) {
            nativeNui.release();
        }
        if (handlerThread != null) {
            // quitSafely still runs messages already due, such as the stopDialog just posted,
            // before the looper ends.
            handlerThread.quitSafely();
        }
        super.onDestroy();
    }

    @Override
    public void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int errorCode, KwsResult kwsResult, final AsrResult asrResult) {
        // Partial and end-of-sentence results both go to showText, on the UI thread because it
        // touches views.
        if (event == Constants.NuiEvent.EVENT_SENTENCE_END || event == Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showText(asrResult.asrResult);
                }
            });
        } else if (event == Constants.NuiEvent.EVENT_ASR_ERROR) {
            ToastUtils.show("ERROR with " + resultCode + SpeechUtils.getErrorMessage(resultCode, "start"));
        }
    }

    @Override
    public int onNuiNeedAudioData(byte[] buffer, int len) {
        // Returns -1 when the recorder is not initialised; otherwise it returns the byte count
        // from AudioRecord.read, or its negative error code.
        if (audioRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
            return -1;
        }
        return audioRecorder.read(buffer, 0, len);
    }

    @Override
    public void onNuiAudioStateChanged(Constants.AudioState state) {
        // The recorder follows the SDK's audio state: open starts recording, pause stops it and
        // close releases it.
        if (state == Constants.AudioState.STATE_OPEN) {
            audioRecorder.startRecording();
        } else if (state == Constants.AudioState.STATE_CLOSE) {
            audioRecorder.release();
        } else if (state == Constants.AudioState.STATE_PAUSE) {
            audioRecorder.stop();
        }
    }

    @Override
    public void onNuiAudioRMSChanged(float val) {
    }

    @Override
    public void onNuiVprEventCallback(Constants.NuiVprEvent event) {
    }
}
