/*
 * Runs a foreground service that shows a draggable overlay window on top of other apps, holding a
 * text the user reads out. The window colors the text up to a read position and scrolls to keep
 * that position in view. The position moves in one of two ways. In manual mode a CountDownTimer
 * adds a speed-based step every 20 ms. In AI mode the NUI speech SDK transcribes the microphone,
 * and showText moves the position to where the recognized words match the text. onStartCommand
 * delivers content and start, pause or stop commands; onCreate and changeOrientation build the
 * window and bind the view fields and listeners that every other method then works through.
 */
package com.garnevex.tcw.mvp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;
import com.google.gson.Gson;
import com.garnevex.tcw.App;
import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.HomeWordBean;
import com.garnevex.tcw.bean.NuiResultBean;
import com.garnevex.tcw.mvp.ui.MainActivity;
import com.garnevex.tcw.mvp.ui.alivideo.PermissionHelper;
import com.garnevex.tcw.widget.ChangeWordView;
import com.garnevex.tcw.widget.NoClickMaxAndMinSeekBar;

import toast.ToastUtils;

import app.util.SpeechUtils;
import app.util.LogUtils;
import app.util.ScreenInfoHelper;
import app.util.ScreenUtils;
import app.util.SpanUtils;

import app.ui.ReaderSettings;

import app.util.PrefsHelper;

/**
 * Implements INativeNuiCallback so that the NativeNui built in initSdk can call back into this
 * service. It asks for microphone data, reports audio state changes and delivers recognition
 * events.
 */
public class FloatingViewService extends Service implements INativeNuiCallback {
    /**
     * The recording and storage permissions that the AI switch in onCreate and in the portrait
     * branch of changeOrientation checks before calling initSdk. When any permission is missing,
     * the user gets a toast instead and the SDK is not set up.
     */
    public String[] permissions = new String[]{
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * The window manager holding the overlay. floatingView is the view currently added to it, and
     * changeOrientation swaps that view for a freshly inflated one.
     */
    public WindowManager windowManager;
    public View floatingView;
    public TextView contentText;
    public ChangeWordView changeWordView;
    public View settingLayout;
    public View floatingLayout;
    public NoClickMaxAndMinSeekBar fontSizeBar;
    public NoClickMaxAndMinSeekBar speedBar;
    public ImageView aiSwitch;
    public ImageView color1;
    public ImageView color2;
    public ImageView color3;
    public ImageView color4;
    public ImageView color5;
    public ImageView playButton;
    public ImageView rotateButton;
    public ImageView resetButton;
    public ImageView stopButton;
    public NestedScrollView scrollView;
    /**
     * The full text being read. refreshText colors it, showText searches it and
     * scrollToReadPosition measures progress through it. It stays null until an intent or a
     * word-list choice supplies content.
     */
    public String wordContent;
    /**
     * Character offset into wordContent where the colored, already-read part ends. It is a float
     * so that manual mode can add a fraction of a character on each tick; refreshText truncates it
     * to an int.
     */
    public float readPosition = 0.0F;
    /**
     * Selects the mode. When true, timer ticks leave readPosition alone and recognition results
     * move it. The value is loaded from ReaderSettings each time a layout is built.
     */
    public boolean aiEnabled = false;
    /**
     * True while reading is running. The play and stop handlers check it, and the word-list and
     * settings buttons ignore taps while it is set.
     */
    public boolean playing;
    public CountDownTimer countDownTimer;
    public String tag = "FloatingViewService";
    /**
     * Characters per minute in manual mode, read on every tick. With the default 200 the step is
     * 200 / 60 / 50 ≈ 0.067 characters per 20 ms tick, which is about 3.3 characters per second.
     */
    public int speed = 200;
    // 录音采样率
    public static final int SAMPLE_RATE = 16000;
    public static final int ONE_SECOND_MILLIS = 1000;
    public static final int FRAME_SIZE = 640;
    // 录音对象
    public AudioRecord audioRecorder;
    // 录音线程
    public HandlerThread handlerThread;
    public Handler handler;
    /**
     * Set by startAsr and cleared by stopAsr, so a run of stop calls posts only one stopDialog to
     * the recording thread.
     */
    public boolean dialogStarted;
    // NUI SDK
    public NativeNui nativeNui;
    public boolean sdkInitialized = false;
    /**
     * The sentence index and the cumulative text last received from recognition. showText uses
     * them to pull out only the newly added words of each partial result.
     */
    public int lastIndex;
    public String lastResult = "";

    /**
     * 显示转录内容
     *
     * @param text asr回调数据
     */
    public final void showText(String text) {
        // Recognition repeats the whole sentence recognized so far with every partial result. This
        // method removes the part already handled and looks for the remainder in wordContent,
        // starting at the current position.
        LogUtils.d(tag, "showText text=" + text);
        if (TextUtils.isEmpty(text)) {
            Log.w(tag, "asr text is empty");
            return;
        }

        NuiResultBean bean = null;
        // A JSON parse failure or a missing payload throws inside this block, and the empty catch
        // drops the result, so readPosition stays where it was.
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(text, NuiResultBean.class);
            String finalResult = bean.getPayload().getResult();
            int index = bean.getPayload().getIndex();
            // A new sentence index means the earlier cumulative text no longer prefixes the
            // result, so lastResult is cleared and the whole result counts as new.
            if (lastIndex != index) {
                lastResult = "";
                lastIndex = index;
            }
            if (!TextUtils.isEmpty(wordContent)) {
                // Example: with lastResult "今天" and a result of "今天天气", newResult is "天气".
                // lastResult is only updated when wordContent is non-empty.
                String newResult = finalResult.replace(lastResult, "");
                lastResult = finalResult;
                // The search starts at the truncated read position, so a word that appears again
                // earlier in the text cannot pull the position backwards.
                int newReadPostion = wordContent.indexOf(newResult, (int) readPosition);
                LogUtils.d("aaaaaa","newResult:"+newResult+" newReadPostion:"+newReadPostion+" App.readPostion:"+App.screenScale);
                // On a match, the position moves to the end of the matched words; on no match it
                // stays -1, which the check below rejects because it is less than any
                // readPosition.
                if (newReadPostion > -1) {
                    newReadPostion = newReadPostion + newResult.length();
                }
                //上一次读的末尾必须小于此次开始，并且不能超过25个字符范围
                if (newReadPostion >= readPosition && Math.abs(newReadPostion-readPosition) < 25) {
                    // Example: readPosition 10 and "天气" found at 12 gives 14, which is 4 ahead and
                    // under 25, so it is accepted. A match at 40 would be 32 ahead and would be
                    // ignored.
                    readPosition = newReadPostion;
                    refreshText();
                    scrollToReadPosition();
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * 类似onResume，开始转录
     */
    public final void startAsr() {
        // startDialog runs on the recording thread. dialogStarted is set at once on the calling
        // thread, so a stopAsr that comes right after still posts its stop. That stop is queued
        // behind the start on the same looper, so the two run in order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                int ret = nativeNui.startDialog(Constants.VadMode.TYPE_P2T,
                        genDialogParams());
                LogUtils.d(tag, "start done with " + ret);
            }
        });
        dialogStarted = true;
    }

    /**
     * 类似onPause，取消转录
     */
    public final void stopAsr() {
        // handler and nativeNui are null until initSdk has run once, so stopping before AI mode
        // was ever used does nothing.
        if (handler == null || nativeNui == null) {
            return;
        }
        if (dialogStarted == false) {
            return;
        }
        dialogStarted = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                long ret = nativeNui.stopDialog();
                LogUtils.d(tag, "cancel dialog " + ret + " end");
            }
        });
    }

    /**
     * Marks the swatch whose hex color equals the stored text color, ignoring case. A stored color
     * outside these five leaves the swatch images as they are.
     */
    public final void updateColorSelection() {
        //当前页更新颜色
        if ("#FF8103".equalsIgnoreCase(ReaderSettings.getTextColor())) {
            color1.setImageResource(R.drawable.ic_color_0_sel);
            color2.setImageResource(R.drawable.ic_color_1_nor);
            color3.setImageResource(R.drawable.ic_color_2_nor);
            color4.setImageResource(R.drawable.ic_color_3_nor);
            color5.setImageResource(R.drawable.ic_color_4_nor);
        } else if ("#FF8683".equalsIgnoreCase(ReaderSettings.getTextColor())) {
            color1.setImageResource(R.drawable.ic_color_0_nor);
            color2.setImageResource(R.drawable.ic_color_1_sel);
            color3.setImageResource(R.drawable.ic_color_2_nor);
            color4.setImageResource(R.drawable.ic_color_3_nor);
            color5.setImageResource(R.drawable.ic_color_4_nor);
        } else if ("#FFF300".equalsIgnoreCase(ReaderSettings.getTextColor())) {
            color1.setImageResource(R.drawable.ic_color_0_nor);
            color2.setImageResource(R.drawable.ic_color_1_nor);
            color3.setImageResource(R.drawable.ic_color_2_sel);
            color4.setImageResource(R.drawable.ic_color_3_nor);
            color5.setImageResource(R.drawable.ic_color_4_nor);
        } else if ("#08DF70".equalsIgnoreCase(ReaderSettings.getTextColor())) {
            color1.setImageResource(R.drawable.ic_color_0_nor);
            color2.setImageResource(R.drawable.ic_color_1_nor);
            color3.setImageResource(R.drawable.ic_color_2_nor);
            color4.setImageResource(R.drawable.ic_color_3_sel);
            color5.setImageResource(R.drawable.ic_color_4_nor);
        } else if ("#84CDEE".equalsIgnoreCase(ReaderSettings.getTextColor())) {
            color1.setImageResource(R.drawable.ic_color_0_nor);
            color2.setImageResource(R.drawable.ic_color_1_nor);
            color3.setImageResource(R.drawable.ic_color_2_nor);
            color4.setImageResource(R.drawable.ic_color_3_nor);
            color5.setImageResource(R.drawable.ic_color_4_sel);
        }
    }

    // 将悬浮窗根视图旋转90度
    public final void rotateRootView() {
        // Rotates the root of the overlay's view tree by 90 degrees and asks for a new layout so
        // that the rotation is measured again.
        View rootView = floatingView.getRootView();
        rootView.setRotation(90.0F);
        rootView.requestLayout();
    }

    /**
     * Sets up the portrait overlay. createNotification comes first so that the service is in the
     * foreground before the window is added. Every view reference is then bound to fields and all
     * listeners are attached, and the SDK's asset data is copied last.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //创建通知栏
        createNotification();
        // Inflated with no parent, because the overlay window that addView creates becomes its
        // parent.
        floatingView = LayoutInflater.from(this).inflate(R.layout.layout_word_floating, null);
        //设置Window flag
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // An application overlay sits above other apps and needs the draw-over-other-apps
        // permission. FLAG_NOT_FOCUSABLE keeps key focus with the app underneath and lets touches
        // outside the window pass through.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The initial x of 10 is in pixels, and y is 80 dp converted to pixels, measured from the
        // top-left corner because of the gravity set above.
        layoutParams.x = 10;
        layoutParams.y = ScreenUtils.dpToPx(80);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(floatingView, layoutParams);
        ImageView closeButton = floatingView.findViewById(R.id.iv_floting_close);
        ImageView scaleButton = floatingView.findViewById(R.id.iv_floting_scale);
        contentText = floatingView.findViewById(R.id.tv_floating_content);
        View contentLayout = floatingView.findViewById(R.id.cl_content);
        playButton = floatingView.findViewById(R.id.iv_floting_play);
        stopButton = floatingView.findViewById(R.id.iv_floting_stop);
        View changeWordButton = floatingView.findViewById(R.id.iv_change_word);
        View settingButton = floatingView.findViewById(R.id.iv_setting);
        changeWordView = floatingView.findViewById(R.id.changeView);
        settingLayout = floatingView.findViewById(R.id.cl_floating_setting);
        fontSizeBar = floatingView.findViewById(R.id.pb_fontsize);
        speedBar = floatingView.findViewById(R.id.pb_speed);
        color1 = floatingView.findViewById(R.id.view_color_1);
        color2 = floatingView.findViewById(R.id.view_color_2);
        color3 = floatingView.findViewById(R.id.view_color_3);
        color4 = floatingView.findViewById(R.id.view_color_4);
        color5 = floatingView.findViewById(R.id.view_color_5);
        aiSwitch = floatingView.findViewById(R.id.iv_ai_switch);
        rotateButton = floatingView.findViewById(R.id.iv_rotate);
        resetButton = floatingView.findViewById(R.id.iv_reset);
        floatingLayout = floatingView.findViewById(R.id.cl_floating);
        scrollView = floatingView.findViewById(R.id.scroll_text);
        // The text size and speed saved in ReaderSettings are restored, so the overlay opens with
        // the user's last choices.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ReaderSettings.getTextSize());
        speed = ReaderSettings.getTextSpeed();
        // setRange takes the maximum first and the minimum second here; the font-size bar below
        // follows the same order.
        speedBar.setRange(ReaderSettings.maxSpeed, ReaderSettings.minSpeed);
        speedBar.setProgress(ReaderSettings.getTextSpeed());
        changeWordView.setBackGroundRes(R.drawable.ic_fram_bg_top_left_left);
        // The switch image mirrors the stored AI flag. SDK setup is deferred until the switch is
        // turned on or a timer starts.
        aiEnabled = ReaderSettings.isAiEnabled();
        if (aiEnabled) {
            aiSwitch.setImageResource(R.drawable.icon_switch_open);
        } else {
            aiSwitch.setImageResource(R.drawable.icon_switch_close);
        }
        //当前页更新颜色
        if ("#FF8103".equalsIgnoreCase(ReaderSettings.getTextColor())) {
            color1.setImageResource(R.drawable.ic_color_0_sel);
            color2.setImageResource(R.drawable.ic_color_1_nor);
            color3.setImageResource(R.drawable.ic_color_2_nor);
            color4.setImageResource(R.drawable.ic_color_3_nor);
            color5.setImageResource(R.drawable.ic_color_4_nor);
        } else if ("#FF8683".equalsIgnoreCase(ReaderSettings.getTextColor())) {
            color1.setImageResource(R.drawable.ic_color_0_nor);
            color2.setImageResource(R.drawable.ic_color_1_sel);
            color3.setImageResource(R.drawable.ic_color_2_nor);
            color4.setImageResource(R.drawable.ic_color_3_nor);
            color5.setImageResource(R.drawable.ic_color_4_nor);
        } else if ("#FFF300".equalsIgnoreCase(ReaderSettings.getTextColor())) {
            color1.setImageResource(R.drawable.ic_color_0_nor);
            color2.setImageResource(R.drawable.ic_color_1_nor);
            color3.setImageResource(R.drawable.ic_color_2_sel);
            color4.setImageResource(R.drawable.ic_color_3_nor);
            color5.setImageResource(R.drawable.ic_color_4_nor);
        } else if ("#08DF70".equalsIgnoreCase(ReaderSettings.getTextColor())) {
            color1.setImageResource(R.drawable.ic_color_0_nor);
            color2.setImageResource(R.drawable.ic_color_1_nor);
            color3.setImageResource(R.drawable.ic_color_2_nor);
            color4.setImageResource(R.drawable.ic_color_3_sel);
            color5.setImageResource(R.drawable.ic_color_4_nor);
        } else if ("#84CDEE".equalsIgnoreCase(ReaderSettings.getTextColor())) {
            color1.setImageResource(R.drawable.ic_color_0_nor);
            color2.setImageResource(R.drawable.ic_color_1_nor);
            color3.setImageResource(R.drawable.ic_color_2_nor);
            color4.setImageResource(R.drawable.ic_color_3_nor);
            color5.setImageResource(R.drawable.ic_color_4_sel);
        }
        fontSizeBar.setRange(ReaderSettings.maxTextSize, ReaderSettings.minTextSize);
        fontSizeBar.setShowProgress(ReaderSettings.getTextSize());
        // Moving the bar changes the speed of the running timer on its next tick, because onTick
        // reads speed each time. The value is also saved for the next session.
        speedBar.setOnProgressChangeListener(new NoClickMaxAndMinSeekBar.OnProgressChangeListener() {
            @Override
            public void onShowProgress(int progress) {
                speed = progress;
                ReaderSettings.setTextSpeed(progress);
                LogUtils.d("aaaaaa", "pb_speed progress:" + progress);
            }
        });
        // Changing the size reflows the text. scrollToReadPosition works from the text view's
        // height and line count, so later scroll targets follow the new size.
        fontSizeBar.setOnProgressChangeListener(new NoClickMaxAndMinSeekBar.OnProgressChangeListener() {
            @Override
            public void onShowProgress(int progress) {
                contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
                ReaderSettings.setTextSize(progress);
            }
        });
        // Brings MainActivity forward with action "home". A service context has no task of its
        // own, so FLAG_ACTIVITY_NEW_TASK is needed; REORDER_TO_FRONT reuses an existing instance
        // instead of stacking another one.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(getApplicationContext(),MainActivity.class);
                intent.putExtra("action","home");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        // Collapses or expands the content area. The grey background on the button marks the
        // collapsed state.
        scaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contentLayout.getVisibility() == View.VISIBLE) {
                    contentLayout.setVisibility(View.GONE);
                    scaleButton.setBackgroundResource(R.drawable.shape_8_rect_floating_grey_bg);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    scaleButton.setBackground(null);
                }
            }
        });
        // Flips and saves the AI flag. Turning it on also sets up the SDK when the permissions are
        // granted, but recognition only starts later, from startTimer. Turning it off does not
        // stop a dialog already running.
        aiSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (aiEnabled) {
                    aiEnabled = false;
                    aiSwitch.setImageResource(R.drawable.icon_switch_close);
                } else {
                    aiEnabled = true;
                    aiSwitch.setImageResource(R.drawable.icon_switch_open);
                }
                ReaderSettings.setAiEnabled(aiEnabled);
                if (aiEnabled) {
                    if (!PermissionHelper.hasPermissions(getApplicationContext(), permissions)) {
                        ToastUtils.show("请先到APP开启录音和存储权限");
                    } else {
                        initSdk();
                    }
                }
            }
        });
        // Resets the read position to the start and stops playback and recognition; see replay.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replay();
            }
        });
        // Rebuilds the overlay in the landscape layout; the landscape layout's rotate button
        // switches back.
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeOrientation("landscape");
            }
        });
        // startTimer(60) runs for up to an hour. In AI mode it also starts recognition. Both
        // panels are hidden because taps on them are ignored while playing.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!playing) {
                    playButton.setVisibility(View.GONE);
                    stopButton.setVisibility(View.VISIBLE);
                    changeWordView.setVisibility(View.GONE);
                    settingLayout.setVisibility(View.GONE);
                    startTimer(60);
                    playing = true;
                    changeWordView.setVisibility(View.GONE);
                    settingLayout.setVisibility(View.GONE);
                }
            }
        });
        // Stops the timer and redraws the colored text at the current position, so playback can
        // resume from there. stopAsr is only called when AI mode is on.
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playing) {
                    stopButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                    changeWordView.setVisibility(View.GONE);
                    settingLayout.setVisibility(View.GONE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    refreshText();
                    if (aiEnabled) {
                        stopAsr();
                    }
                    playing = false;
                }
            }
        });
        // A new text from the word list starts at position 0. Any running timer is cancelled and
        // the play button is shown, so the user must press play again.
        changeWordView.setOnWordItemChooseListener(new ChangeWordView.OnWordItemChooseListener() {
            @Override
            public void onItemChoose(HomeWordBean bean) {
                readPosition = 0;
                playButton.setVisibility(View.VISIBLE);
                wordContent = bean.getContent();
                contentText.setText(bean.getContent());
                ScreenInfoHelper.setCurrentId(bean.getId());
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                playing = false;
                stopButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
            }
        });
        // Toggles the word list and always hides settings, so at most one of the two panels is
        // open at a time.
        changeWordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playing) {
                    return;
                }
                if (changeWordView.getVisibility() == View.GONE) {
                    changeWordView.setVisibility(View.VISIBLE);
                } else {
                    changeWordView.setVisibility(View.GONE);
                }
                settingLayout.setVisibility(View.GONE);
            }
        });
        // Toggles settings and always hides the word list, keeping the panels mutually exclusive.
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playing) {
                    return;
                }
                changeWordView.setVisibility(View.GONE);
                if (settingLayout.getVisibility() == View.GONE) {
                    settingLayout.setVisibility(View.VISIBLE);
                } else {
                    settingLayout.setVisibility(View.GONE);
                }
            }
        });
        // Each swatch stores its color, re-marks the swatches and recolors the read part of the
        // text at once. The other four listeners below differ only in the hex value.
        color1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReaderSettings.setTextColor("#FF8103");
                updateColorSelection();
                refreshText();
            }
        });
        color2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReaderSettings.setTextColor("#FF8683");
                updateColorSelection();
                refreshText();
            }
        });
        color3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReaderSettings.setTextColor("#FFF300");
                updateColorSelection();
                refreshText();
            }
        });
        color4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReaderSettings.setTextColor("#08DF70");
                updateColorSelection();
                refreshText();
            }
        });
        color5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReaderSettings.setTextColor("#84CDEE");
                updateColorSelection();
                refreshText();
            }
        });
        // Dragging the handle moves the whole window. The finger's raw screen offset since
        // ACTION_DOWN is added to the window position recorded then. Example: window x 10, finger
        // down at raw x 300 and moved to 350 gives x = 60.
        floatingView.findViewById(R.id.iv_floting_move).setOnTouchListener(new View.OnTouchListener() {
            private int startX;
            private int startY;
            private float touchX;
            private float touchY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = layoutParams.x;
                        startY = layoutParams.y;
                        touchX = event.getRawX();
                        touchY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = event.getRawX();
                        float moveY = event.getRawY();
                        layoutParams.x = startX + (int) (moveX - touchX);
                        layoutParams.y = startY + (int) (moveY - touchY);
                        windowManager.updateViewLayout(floatingView, layoutParams); // 刷新显示
                        return true;

                }
                return false;
            }
        });
        // Any touch on the text pauses reading and recognition, so the user can scroll freely.
        // Returning false leaves the touch to the scroll view, so it still scrolls.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                stopButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                refreshText();
                stopAsr();
                playing = false;
                return false;
            }
        });

        // 拷贝assets目录下的相关文件
        boolean ret = CommonUtils.copyAssetsData(App.instance);
        // Copies the speech SDK's asset files into storage for initSdk's workspace path. Only the
        // result is logged; a failure does not stop the service.
        if (ret) {
            LogUtils.d(tag, "copy assets data done");
        } else {
            LogUtils.d(tag, "copy assets failed");
        }
    }

    /**
     * 重播
     */
    public final void replay() {
        // Stops playback and moves the position and the scroll offset back to the top of the text.
        // Manual mode calls this when the position passes the end, and onStartCommand calls it
        // when a saved position is already at or past the end.
        stopButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        readPosition = 0;
        refreshText();
        scrollView.smoothScrollTo(0, 0);
        stopAsr();
        playing = false;
    }

    /**
     * Swaps the overlay between the landscape layout, for the value "landscape", and the portrait
     * layout, for any other string. The old view is removed first, then every view field is bound
     * again to the new layout, so the timer and callbacks that use those fields update the new
     * views. playing, readPosition and the timer are kept.
     */
    public final void changeOrientation(String orientation) {
        windowManager.removeView(floatingView); // 先删除之前屏幕状态的view
        if ("landscape".equals(orientation)) {
            //横屏
            floatingView = LayoutInflater.from(this).inflate(R.layout.layout_word_floating_90, null);
            // Unlike the portrait window, this one wraps its content in width as well as height.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.x = 10;
            layoutParams.y = ScreenUtils.dpToPx(80);
            // The window is placed at the same start point as in onCreate, so any earlier drag
            // position is lost.
            windowManager.addView(floatingView, layoutParams);
            ImageView closeButton = floatingView.findViewById(R.id.iv_floting_close);
            ImageView scaleButton = floatingView.findViewById(R.id.iv_floting_scale);
            contentText = floatingView.findViewById(R.id.tv_floating_content);
            View contentLayout = floatingView.findViewById(R.id.cl_content);
            playButton = floatingView.findViewById(R.id.iv_floting_play);
            stopButton = floatingView.findViewById(R.id.iv_floting_stop);
            View changeWordButton = floatingView.findViewById(R.id.iv_change_word);
            View settingButton = floatingView.findViewById(R.id.iv_setting);
            changeWordView = floatingView.findViewById(R.id.changeView);
            settingLayout = floatingView.findViewById(R.id.cl_floating_setting);
            fontSizeBar = floatingView.findViewById(R.id.pb_fontsize);
            speedBar = floatingView.findViewById(R.id.pb_speed);
            color1 = floatingView.findViewById(R.id.view_color_1);
            color2 = floatingView.findViewById(R.id.view_color_2);
            color3 = floatingView.findViewById(R.id.view_color_3);
            color4 = floatingView.findViewById(R.id.view_color_4);
            color5 = floatingView.findViewById(R.id.view_color_5);
            aiSwitch = floatingView.findViewById(R.id.iv_ai_switch);
            rotateButton = floatingView.findViewById(R.id.iv_rotate);
            resetButton = floatingView.findViewById(R.id.iv_reset);
            floatingLayout = floatingView.findViewById(R.id.cl_floating);
            scrollView = floatingView.findViewById(R.id.scroll_text);
            // From here the landscape branch repeats onCreate's setup on the new views, restoring
            // size, speed, AI switch and color marks from ReaderSettings.
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ReaderSettings.getTextSize());
            speed = ReaderSettings.getTextSpeed();
            speedBar.setRange(ReaderSettings.maxSpeed, ReaderSettings.minSpeed);
            speedBar.setProgress(ReaderSettings.getTextSpeed());
            aiEnabled = ReaderSettings.isAiEnabled();
            if (aiEnabled) {
                aiSwitch.setImageResource(R.drawable.icon_switch_open);
            } else {
                aiSwitch.setImageResource(R.drawable.icon_switch_close);
            }
            //当前页更新颜色
            if ("#FF8103".equalsIgnoreCase(ReaderSettings.getTextColor())) {
                color1.setImageResource(R.drawable.ic_color_0_sel);
                color2.setImageResource(R.drawable.ic_color_1_nor);
                color3.setImageResource(R.drawable.ic_color_2_nor);
                color4.setImageResource(R.drawable.ic_color_3_nor);
                color5.setImageResource(R.drawable.ic_color_4_nor);
            } else if ("#FF8683".equalsIgnoreCase(ReaderSettings.getTextColor())) {
                color1.setImageResource(R.drawable.ic_color_0_nor);
                color2.setImageResource(R.drawable.ic_color_1_sel);
                color3.setImageResource(R.drawable.ic_color_2_nor);
                color4.setImageResource(R.drawable.ic_color_3_nor);
                color5.setImageResource(R.drawable.ic_color_4_nor);
            } else if ("#FFF300".equalsIgnoreCase(ReaderSettings.getTextColor())) {
                color1.setImageResource(R.drawable.ic_color_0_nor);
                color2.setImageResource(R.drawable.ic_color_1_nor);
                color3.setImageResource(R.drawable.ic_color_2_sel);
                color4.setImageResource(R.drawable.ic_color_3_nor);
                color5.setImageResource(R.drawable.ic_color_4_nor);
            } else if ("#08DF70".equalsIgnoreCase(ReaderSettings.getTextColor())) {
                color1.setImageResource(R.drawable.ic_color_0_nor);
                color2.setImageResource(R.drawable.ic_color_1_nor);
                color3.setImageResource(R.drawable.ic_color_2_nor);
                color4.setImageResource(R.drawable.ic_color_3_sel);
                color5.setImageResource(R.drawable.ic_color_4_nor);
            } else if ("#84CDEE".equalsIgnoreCase(ReaderSettings.getTextColor())) {
                color1.setImageResource(R.drawable.ic_color_0_nor);
                color2.setImageResource(R.drawable.ic_color_1_nor);
                color3.setImageResource(R.drawable.ic_color_2_nor);
                color4.setImageResource(R.drawable.ic_color_3_nor);
                color5.setImageResource(R.drawable.ic_color_4_sel);
            }
            fontSizeBar.setRange(ReaderSettings.maxTextSize, ReaderSettings.minTextSize);
            fontSizeBar.setShowProgress(ReaderSettings.getTextSize());
            // The handlers below match onCreate's unless noted.
            speedBar.setOnProgressChangeListener(new NoClickMaxAndMinSeekBar.OnProgressChangeListener() {
                @Override
                public void onShowProgress(int progress) {
                    speed = progress;
                    ReaderSettings.setTextSpeed(progress);
                }
            });
            fontSizeBar.setOnProgressChangeListener(new NoClickMaxAndMinSeekBar.OnProgressChangeListener() {
                @Override
                public void onShowProgress(int progress) {
                    contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
                    ReaderSettings.setTextSize(progress);
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent= new Intent(getApplicationContext(),MainActivity.class);
                    intent.putExtra("action","home");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            });
            scaleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (contentLayout.getVisibility() == View.VISIBLE) {
                        contentLayout.setVisibility(View.GONE);
                        scaleButton.setBackgroundResource(R.drawable.shape_8_rect_floating_grey_bg);
                    } else {
                        contentLayout.setVisibility(View.VISIBLE);
                        scaleButton.setBackground(null);
                    }
                }
            });
            // Same toggle as in onCreate, but the permission check uses the list held by
            // PermissionHelper.
            aiSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (aiEnabled) {
                        aiEnabled = false;
                        aiSwitch.setImageResource(R.drawable.icon_switch_close);
                    } else {
                        aiEnabled = true;
                        aiSwitch.setImageResource(R.drawable.icon_switch_open);
                    }
                    ReaderSettings.setAiEnabled(aiEnabled);
                    if (aiEnabled) {
                        if (!PermissionHelper.hasPermissions(getApplicationContext(), PermissionHelper.permissions)) {
                            ToastUtils.show("请先到APP开启录音和存储权限");
                        } else {
                            initSdk();
                        }
                    }
                }
            });
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    replay();
                }
            });
            // In landscape, rotating leads back to the portrait layout.
            rotateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeOrientation("portrait");
                }
            });
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!playing) {
                        playButton.setVisibility(View.GONE);
                        stopButton.setVisibility(View.VISIBLE);
                        changeWordView.setVisibility(View.GONE);
                        settingLayout.setVisibility(View.GONE);
                        startTimer(60);
                        playing = true;
                        changeWordView.setVisibility(View.GONE);
                        settingLayout.setVisibility(View.GONE);
                    }
                }
            });
            stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (playing) {
                        stopButton.setVisibility(View.GONE);
                        playButton.setVisibility(View.VISIBLE);
                        changeWordView.setVisibility(View.GONE);
                        settingLayout.setVisibility(View.GONE);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        refreshText();
                        if (aiEnabled) {
                            stopAsr();
                        }
                        playing = false;
                    }
                }
            });
            changeWordView.setOnWordItemChooseListener(new ChangeWordView.OnWordItemChooseListener() {
                @Override
                public void onItemChoose(HomeWordBean bean) {
                    readPosition = 0;
                    playButton.setVisibility(View.VISIBLE);
                    wordContent = bean.getContent();
                    contentText.setText(bean.getContent());
                    ScreenInfoHelper.setCurrentId(bean.getId());
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    playing = false;
                    stopButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                }
            });
            changeWordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            settingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            color1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReaderSettings.setTextColor("#FF8103");
                    updateColorSelection();
                    refreshText();
                }
            });
            color2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReaderSettings.setTextColor("#FF8683");
                    updateColorSelection();
                    refreshText();
                }
            });
            color3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReaderSettings.setTextColor("#FFF300");
                    updateColorSelection();
                    refreshText();
                }
            });
            color4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReaderSettings.setTextColor("#08DF70");
                    updateColorSelection();
                    refreshText();
                }
            });
            color5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReaderSettings.setTextColor("#84CDEE");
                    updateColorSelection();
                    refreshText();
                }
            });
            floatingView.findViewById(R.id.iv_floting_move).setOnTouchListener(new View.OnTouchListener() {
                private int startX;
                private int startY;
                private float touchX;
                private float touchY;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // This drag listener reads and writes layoutParams, the params this
                            // window was added with; updateViewLayout must get the params of the
                            // same view.
                            startX = layoutParams.x;
                            startY = layoutParams.y;
                            touchX = event.getRawX();
                            touchY = event.getRawY();
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            float moveX = event.getRawX();
                            float moveY = event.getRawY();
                            layoutParams.x = startX + (int) (moveX - touchX);
                            layoutParams.y = startY + (int) (moveY - touchY);
                            windowManager.updateViewLayout(floatingView, layoutParams); // 刷新显示
                            return true;
                    }
                    return false;
                }
            });
            // Pauses reading on any touch, as in onCreate, while still letting the scroll view
            // handle the touch.
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    stopButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    refreshText();
                    stopAsr();
                    playing = false;
                    return false;
                }
            });
        } else {
            //竖屏
            floatingView = LayoutInflater.from(this).inflate(R.layout.layout_word_floating, null);
            //设置Window flag
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            // The portrait branch rebuilds the same window and bindings as onCreate.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.x = 10;
            layoutParams.y = ScreenUtils.dpToPx(80);
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(floatingView, layoutParams);
            ImageView closeButton = floatingView.findViewById(R.id.iv_floting_close);
            ImageView scaleButton = floatingView.findViewById(R.id.iv_floting_scale);
            contentText = floatingView.findViewById(R.id.tv_floating_content);
            View contentLayout = floatingView.findViewById(R.id.cl_content);
            playButton = floatingView.findViewById(R.id.iv_floting_play);
            stopButton = floatingView.findViewById(R.id.iv_floting_stop);
            View changeWordButton = floatingView.findViewById(R.id.iv_change_word);
            View settingButton = floatingView.findViewById(R.id.iv_setting);
            changeWordView = floatingView.findViewById(R.id.changeView);
            settingLayout = floatingView.findViewById(R.id.cl_floating_setting);
            fontSizeBar = floatingView.findViewById(R.id.pb_fontsize);
            speedBar = floatingView.findViewById(R.id.pb_speed);
            color1 = floatingView.findViewById(R.id.view_color_1);
            color2 = floatingView.findViewById(R.id.view_color_2);
            color3 = floatingView.findViewById(R.id.view_color_3);
            color4 = floatingView.findViewById(R.id.view_color_4);
            color5 = floatingView.findViewById(R.id.view_color_5);
            aiSwitch = floatingView.findViewById(R.id.iv_ai_switch);
            rotateButton = floatingView.findViewById(R.id.iv_rotate);
            resetButton = floatingView.findViewById(R.id.iv_reset);
            floatingLayout = floatingView.findViewById(R.id.cl_floating);
            scrollView = floatingView.findViewById(R.id.scroll_text);
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ReaderSettings.getTextSize());
            speed = ReaderSettings.getTextSpeed();
            speedBar.setRange(ReaderSettings.maxSpeed, ReaderSettings.minSpeed);
            speedBar.setProgress(ReaderSettings.getTextSpeed());
            changeWordView.setBackGroundRes(R.drawable.ic_fram_bg_top_left_left);
            aiEnabled = ReaderSettings.isAiEnabled();
            if (aiEnabled) {
                aiSwitch.setImageResource(R.drawable.icon_switch_open);
            } else {
                aiSwitch.setImageResource(R.drawable.icon_switch_close);
            }
            //当前页更新颜色
            if ("#FF8103".equalsIgnoreCase(ReaderSettings.getTextColor())) {
                color1.setImageResource(R.drawable.ic_color_0_sel);
                color2.setImageResource(R.drawable.ic_color_1_nor);
                color3.setImageResource(R.drawable.ic_color_2_nor);
                color4.setImageResource(R.drawable.ic_color_3_nor);
                color5.setImageResource(R.drawable.ic_color_4_nor);
            } else if ("#FF8683".equalsIgnoreCase(ReaderSettings.getTextColor())) {
                color1.setImageResource(R.drawable.ic_color_0_nor);
                color2.setImageResource(R.drawable.ic_color_1_sel);
                color3.setImageResource(R.drawable.ic_color_2_nor);
                color4.setImageResource(R.drawable.ic_color_3_nor);
                color5.setImageResource(R.drawable.ic_color_4_nor);
            } else if ("#FFF300".equalsIgnoreCase(ReaderSettings.getTextColor())) {
                color1.setImageResource(R.drawable.ic_color_0_nor);
                color2.setImageResource(R.drawable.ic_color_1_nor);
                color3.setImageResource(R.drawable.ic_color_2_sel);
                color4.setImageResource(R.drawable.ic_color_3_nor);
                color5.setImageResource(R.drawable.ic_color_4_nor);
            } else if ("#08DF70".equalsIgnoreCase(ReaderSettings.getTextColor())) {
                color1.setImageResource(R.drawable.ic_color_0_nor);
                color2.setImageResource(R.drawable.ic_color_1_nor);
                color3.setImageResource(R.drawable.ic_color_2_nor);
                color4.setImageResource(R.drawable.ic_color_3_sel);
                color5.setImageResource(R.drawable.ic_color_4_nor);
            } else if ("#84CDEE".equalsIgnoreCase(ReaderSettings.getTextColor())) {
                color1.setImageResource(R.drawable.ic_color_0_nor);
                color2.setImageResource(R.drawable.ic_color_1_nor);
                color3.setImageResource(R.drawable.ic_color_2_nor);
                color4.setImageResource(R.drawable.ic_color_3_nor);
                color5.setImageResource(R.drawable.ic_color_4_sel);
            }
            fontSizeBar.setRange(ReaderSettings.maxTextSize, ReaderSettings.minTextSize);
            fontSizeBar.setShowProgress(ReaderSettings.getTextSize());
            speedBar.setOnProgressChangeListener(new NoClickMaxAndMinSeekBar.OnProgressChangeListener() {
                @Override
                public void onShowProgress(int progress) {
                    speed = progress;
                    ReaderSettings.setTextSpeed(progress);
                    LogUtils.d("aaaaaa", "pb_speed progress:" + progress);
                }
            });
            fontSizeBar.setOnProgressChangeListener(new NoClickMaxAndMinSeekBar.OnProgressChangeListener() {
                @Override
                public void onShowProgress(int progress) {
                    contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
                    ReaderSettings.setTextSize(progress);
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent= new Intent(getApplicationContext(),MainActivity.class);
                    intent.putExtra("action","home");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            });
            scaleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (contentLayout.getVisibility() == View.VISIBLE) {
                        contentLayout.setVisibility(View.GONE);
                        scaleButton.setBackgroundResource(R.drawable.shape_8_rect_floating_grey_bg);
                    } else {
                        contentLayout.setVisibility(View.VISIBLE);
                        scaleButton.setBackground(null);
                    }
                }
            });
            aiSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (aiEnabled) {
                        aiEnabled = false;
                        aiSwitch.setImageResource(R.drawable.icon_switch_close);
                    } else {
                        aiEnabled = true;
                        aiSwitch.setImageResource(R.drawable.icon_switch_open);
                    }
                    ReaderSettings.setAiEnabled(aiEnabled);
                    if (aiEnabled) {
                        if (!PermissionHelper.hasPermissions(getApplicationContext(), permissions)) {
                            ToastUtils.show("请先到APP开启录音和存储权限");
                        } else {
                            initSdk();
                        }
                    }
                }
            });
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    replay();
                }
            });
            // In portrait, rotating leads to the landscape layout, so the two branches alternate.
            rotateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeOrientation("landscape");
                }
            });
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!playing) {
                        playButton.setVisibility(View.GONE);
                        stopButton.setVisibility(View.VISIBLE);
                        changeWordView.setVisibility(View.GONE);
                        settingLayout.setVisibility(View.GONE);
                        startTimer(60);
                        playing = true;
                        changeWordView.setVisibility(View.GONE);
                        settingLayout.setVisibility(View.GONE);
                    }
                }
            });
            stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (playing) {
                        stopButton.setVisibility(View.GONE);
                        playButton.setVisibility(View.VISIBLE);
                        changeWordView.setVisibility(View.GONE);
                        settingLayout.setVisibility(View.GONE);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        refreshText();
                        if (aiEnabled) {
                            stopAsr();
                        }
                        playing = false;
                    }
                }
            });
            changeWordView.setOnWordItemChooseListener(new ChangeWordView.OnWordItemChooseListener() {
                @Override
                public void onItemChoose(HomeWordBean bean) {
                    readPosition = 0;
                    playButton.setVisibility(View.VISIBLE);
                    wordContent = bean.getContent();
                    contentText.setText(bean.getContent());
                    ScreenInfoHelper.setCurrentId(bean.getId());
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    playing = false;
                    stopButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                }
            });
            changeWordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (playing) {
                        return;
                    }
                    if (changeWordView.getVisibility() == View.GONE) {
                        changeWordView.setVisibility(View.VISIBLE);
                    } else {
                        changeWordView.setVisibility(View.GONE);
                    }
                    settingLayout.setVisibility(View.GONE);
                }
            });
            settingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (playing) {
                        return;
                    }
                    changeWordView.setVisibility(View.GONE);
                    if (settingLayout.getVisibility() == View.GONE) {
                        settingLayout.setVisibility(View.VISIBLE);
                    } else {
                        settingLayout.setVisibility(View.GONE);
                    }
                }
            });
            color1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReaderSettings.setTextColor("#FF8103");
                    updateColorSelection();
                    refreshText();
                }
            });
            color2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReaderSettings.setTextColor("#FF8683");
                    updateColorSelection();
                    refreshText();
                }
            });
            color3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReaderSettings.setTextColor("#FFF300");
                    updateColorSelection();
                    refreshText();
                }
            });
            color4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReaderSettings.setTextColor("#08DF70");
                    updateColorSelection();
                    refreshText();
                }
            });
            color5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReaderSettings.setTextColor("#84CDEE");
                    updateColorSelection();
                    refreshText();
                }
            });
            floatingView.findViewById(R.id.iv_floting_move).setOnTouchListener(new View.OnTouchListener() {
                private int startX;
                private int startY;
                private float touchX;
                private float touchY;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startX = layoutParams.x;
                            startY = layoutParams.y;
                            touchX = event.getRawX();
                            touchY = event.getRawY();
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            float moveX = event.getRawX();
                            float moveY = event.getRawY();
                            layoutParams.x = startX + (int) (moveX - touchX);
                            layoutParams.y = startY + (int) (moveY - touchY);
                            windowManager.updateViewLayout(floatingView, layoutParams); // 刷新显示
                            return true;
                    }
                    return false;
                }
            });
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    stopButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    refreshText();
                    stopAsr();
                    playing = false;
                    return false;
                }
            });
        }

        // The new view has no measured height or line count until it is laid out. Waiting one
        // second on the main looper lets scrollToReadPosition work from the new layout's sizes.
        try {
            //重新计算参数
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshText();
                    scrollToReadPosition();
                }
            }, ONE_SECOND_MILLIS);
        } catch (Exception e) {
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        // Removes the overlay and then shuts down recognition, the timer and the recording thread.
        super.onDestroy();
        //移除创建的悬浮视图
        if (floatingView != null) {
            windowManager.removeView(floatingView);
        }
        // Posts the stop to the recording thread, while the release just below runs at once on
        // this thread.
        stopAsr();
        try {
            // If AI mode was never used, nativeNui is null, and the exception this throws is
            // swallowed.
            nativeNui.release();
        } catch (Exception ignored) {
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The recording thread ends once the stop posted above has run.
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
    }

    /**
     * NUI 录音状态回调
     *
     * @param state 录音状态
     */
    @Override
    public void onNuiAudioStateChanged(Constants.AudioState state) {
        // The SDK drives the AudioRecord built in initSdk: open starts capture, pause stops it,
        // and close releases it.
        LogUtils.d(tag, "onNuiAudioStateChanged");
        // 录音打开/关闭事件, 在这里开启/关闭录音
        if (state == Constants.AudioState.STATE_OPEN) {
            LogUtils.d(tag, "audio recorder start");
            audioRecorder.startRecording();
            LogUtils.d(tag, "audio recorder start done");
        } else if (state == Constants.AudioState.STATE_CLOSE) {
            LogUtils.d(tag, "audio recorder close");
            // After release this recorder cannot record again; initSdk creates a new one when a
            // new setup is needed.
            audioRecorder.release();
        } else if (state == Constants.AudioState.STATE_PAUSE) {
            LogUtils.d(tag, "audio recorder pause");
            audioRecorder.stop();
        }
    }

    /**
     * SDK 识别结果回调
     *
     * @param event      当前回调的事件类型
     * @param result     结果码
     * @param asrResult  语音识别结果
     */
    @Override
    public void onNuiEventCallback(Constants.NuiEvent event, int result,
                                   int errorCode, KwsResult wuw, AsrResult asrResult) {
        // Runs on an SDK thread, not the main thread; showText updates views from here.
        LogUtils.d(tag, "event=" + event);
        if (event == Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE) { // 识别结束
        } else if (event == Constants.NuiEvent.EVENT_SENTENCE_END
                || event == Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT) {
            // Partial results and sentence ends both carry the cumulative sentence text that
            // showText works with.
            showText(asrResult.asrResult);
        } else if (event == Constants.NuiEvent.EVENT_ASR_ERROR) {
            showText(asrResult.asrResult);
            // The error toast adds SpeechUtils' message for the result code to the code itself.
            ToastUtils.show("ERROR with " + result + SpeechUtils.getErrorMessage(result, "start"));
            showText("");
        } else if (event == Constants.NuiEvent.EVENT_DIALOG_EX) {
            LogUtils.d(tag, "dialog extra message = " + asrResult.asrResult);
        }
    }

    /**
     * NUI 请求音频数据回调
     *
     * @param buffer            音频数据缓存
     * @param len               缓存的最大长度
     * @return 返回的是向buffer填充数据的长度
     */
    @Override
    public int onNuiNeedAudioData(byte[] buffer, int len) {
        // 返回的是向buffer填充数据的长度
        if (audioRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
            // Returning -1 tells the SDK that no audio could be read.
            Log.e(tag, "audio recorder not init");
            return -1;
        }
        // Fills the SDK's buffer straight from the microphone, returning up to len bytes read or
        // AudioRecord's negative error code.
        return audioRecorder.read(buffer, 0, len);
    }

    @Override
    public void onNuiVprEventCallback(Constants.NuiVprEvent event) {
        LogUtils.d(tag, "onNuiVprEventCallback event " + event);
    }

    // 实时音量变化回调
    @Override
    public void onNuiAudioRMSChanged(float val) {
    }

    /**
     * Reads the extras "content", "readPostion" and "option" from the starting intent. It then
     * refreshes the text, the word list and the color marks, and carries out the command.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent) {
            //获取传过来的上一页阅读位置
            String content = intent.getStringExtra("content");
            // The read position carried over from the previous page; it falls back to 0 when the
            // extra is absent.
            readPosition = intent.getIntExtra("readPostion", 0);
            if (!TextUtils.isEmpty(content)) {
                wordContent = content;
            }
            String operation = intent.getStringExtra("option");
            //操作
            if (contentText != null) {
                // contentText exists once onCreate has run. The text is shown plain here, and the
                // delayed task below adds the coloring.
                contentText.setText(wordContent);
            }
            // Reloads the word list for the book and page that ScreenInfoHelper holds.
            changeWordView.refreshData(ScreenInfoHelper.getCurrentBookId(), ScreenInfoHelper.getCurrentPageId());
            updateColorSelection();
            // For anything but "stop", colors and scrolls after 200 ms so that the text view has
            // laid out the new text. A position already at or past the end starts over instead.
            if (!"stop".equals(operation)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // When wordContent is null, length() throws and the catch below drops
                            // the task.
                            if (readPosition >= wordContent.length()) {
                                //回到首页
                                replay();
                            } else {
                                refreshText();
                                scrollToReadPosition();
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 200);
            }
            // "start" begins from position 0 when new content came in; otherwise it keeps the
            // position from the extra. It then runs the same steps as the play button.
            if ("start".equals(operation)) {
                if (!TextUtils.isEmpty(content)) {
                    wordContent = content;
                    readPosition = 0;
                }
                playButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.VISIBLE);
                playing = true;
                changeWordView.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                startTimer(60);
            } else if ("pause".equals(operation)) {
                stopButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                refreshText();
                stopAsr();
                playing = false;
            } else if ("stop".equals(operation)) {
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                }
                stopAsr();
                playing = false;
                stopSelf();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    //计算开始滚动距离
    public final void scrollToReadPosition() {
        // Estimates the scroll offset from the share of characters read, not from the text
        // layout's line positions.
        if (TextUtils.isEmpty(wordContent))
            return;
        // 140 dp is taken off the text view's height before the share is applied.
        int textAreaHeight = contentText.getHeight() - ScreenUtils.dpToPx(140);
        int viewLine = contentText.getLineCount();

        // A height of exactly zero means no layout has happened yet, so the method leaves the
        // scroll offset alone.
        if (textAreaHeight == 0) return;
        // Maps the share read onto the height, then moves up by one and a half lines so that the
        // current line is not at the top. Example: height 2000, 40 lines, 300 of 1000 characters
        // read gives 600 - 75 = 525. The line height uses integer division: 2000 / 40 = 50.
        int mScrollPostion = (int) (1f * readPosition / wordContent.length() * textAreaHeight) - (int) (textAreaHeight / viewLine * 1.5f);
        // Near the start the line margin exceeds the mapped offset, so the result is clamped to
        // the top.
        if (mScrollPostion < 0) {
            mScrollPostion = 0;
        }
        LogUtils.d("aaaaaa", "tv_floating_content.getHeight():" + textAreaHeight);
        scrollView.smoothScrollTo(0, mScrollPostion);
    }

    public final void startTimer(int time) {
        // time is in minutes: 60 gives 60 * 60 * 1000 = 3,600,000 ms, one hour. The tick interval
        // is 200 / 10 = 20 ms, or 50 ticks per second, which is the 50 in the step below. A timer
        // still running is cancelled first, so only one moves the position.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The time limit is 60 × 60 × 1000 = 3,600,000 ms when time is 60.
        countDownTimer = new CountDownTimer(time * 60 * ONE_SECOND_MILLIS, 200 / 10) {
            @Override
            public void onTick(long l) {
                // In AI mode the ticks still fire but change nothing; showText moves the position
                // instead.
                if (!aiEnabled) {
                    readPosition += speed * 1.0F / 60.0F / 50.0F;
                    if (!TextUtils.isEmpty(wordContent)) {
                        // Passing the end clamps the position to the text length and then starts
                        // over from the top through replay.
                        if (readPosition > wordContent.length()) {
                            readPosition = wordContent.length();
                            countDownTimer.onFinish();
                            replay();
                        } else {
                            refreshText();
                            scrollToReadPosition();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();

        // initSdk returns at once when the SDK is already set up. startAsr then posts the dialog
        // start to the recording thread, and refreshText shows the current position.
        if (aiEnabled) {
            initSdk();
            // 类似activity的start
            startAsr();
            refreshText();
        }
    }

    public final void createNotification() {
        // Builds the notification that startForeground needs to keep the service and its overlay
        // running.
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        Intent intent = new Intent();
        // From API 31 a PendingIntent must declare whether it is mutable, so FLAG_IMMUTABLE is
        // used there and FLAG_ONE_SHOT on older versions.
        builder.setContentIntent(Build.VERSION.SDK_INT >= 31
                        ? PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                        : PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT))
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("recording......")
                .setWhen(System.currentTimeMillis());
        // The channel id set on the builder must match the channel created just below, or the
        // notification has no channel to post to.
        builder.setChannelId("notification_id");
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                .createNotificationChannel(new NotificationChannel("notification_id", "notification_name",
                        NotificationManager.IMPORTANCE_LOW));
        // Moves the service to the foreground with notification id 110.
        startForeground(110, builder.build());
    }

    public final boolean isPortrait() {
        // Returns true only for portrait; landscape and undefined orientations give false.
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        return ori == Configuration.ORIENTATION_PORTRAIT;
    }

    public final boolean checkInitialized() {
        // Shows a toast and returns false until initSdk has seen a successful initialize.
        if (!sdkInitialized) {
            ToastUtils.show("SDK未成功初始化.");
            return false;
        }
        return true;
    }

    public final void showToast(String text) {
        ToastUtils.show(text);
    }

    public final void refreshText() {
        // Colors the characters from 0 to the truncated read position with the stored color, and
        // leaves the rest of wordContent as it is.
        contentText.setText(SpanUtils.colorSpanRange(wordContent, 0, (int) (readPosition), Color.parseColor(ReaderSettings.getTextColor())));
    }

    public final void initSdk() {
        // The flag is set only when initialize returns 0. After a failure, the next call builds a
        // new thread, recorder and NativeNui again, first letting go of the old thread and recorder.
        if (sdkInitialized) {
            return;
        }
        // Quits the old thread and frees the old recorder before new ones are made, so a failed
        // setup does not leave them behind.
        if (handlerThread != null) {
            handlerThread.quitSafely();
            audioRecorder.release();
        }
        // 创建录音线程
        handlerThread = new HandlerThread("process_thread");
        // The thread must be started before getLooper can return the looper the handler posts to.
        handlerThread.start();
        // 创建录音线程handler
        handler = new Handler(handlerThread.getLooper());
        // The model workspace lies inside the assets that onCreate copied.
        String assets_path = CommonUtils.getModelPath(App.instance);
        LogUtils.d(tag, "use workspace " + assets_path);
        // Each setup gets its own debug directory under the external cache, named with the current
        // time in milliseconds.
        String debug_path = App.instance.getExternalCacheDir().getAbsolutePath()
                + "/debug_" + System.currentTimeMillis();
        SpeechUtils.createDir(debug_path);
        // 创建录音
        audioRecorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
                SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 2560);
        // Recorder: 16 kHz mono 16-bit PCM with a 2560-byte buffer, which is 1280 samples or 80 ms
        // of audio.
        nativeNui = new NativeNui();
        String params = genInitParams(assets_path, debug_path);

        // Passes this service as the callback, so the INativeNui methods above receive its events.
        int ret = nativeNui.initialize(this, params,
                Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        LogUtils.d(tag, "result = " + ret);
        // Only a return code of 0 marks the SDK as ready; any other code is turned into a toast
        // message by SpeechUtils.
        if (ret == 0) {
            sdkInitialized = true;
        } else {
            showToast(SpeechUtils.getErrorMessage(ret, "init"));
        }
        // Sets the recognition options from genParams on the new instance after initialize.
        nativeNui.setParams(genParams());
    }

    public final String genDialogParams() {
        // Returns the text of an empty JSON object, so startDialog gets no extra dialog options.
        String str = "";
        try {
            JSONObject vad = new JSONObject();
            str = vad.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d(tag, "dialog params: " + str);
        return str;
    }

    public static String genInitParams(String workspace, String debug_path) {
        // Builds the SDK's start-up JSON from the app key, the token saved in preferences (empty
        // when none is stored), the device id, the service endpoint, the workspace and the debug
        // path. On a JSON error the empty string is returned.
        String str = "";
        try {
            org.json.JSONObject v = new org.json.JSONObject();
            v.put("app_key", "YOUR_APP_KEY");
            v.put("token", PrefsHelper.getString(App.instance, "token", ""));
            v.put("device_id", SpeechUtils.getDeviceId());
            v.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            v.put("workspace", workspace);
            v.put("debug_path", debug_path);
            v.put("service_mode", "1");
            str = v.toString();
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String genParams() {
        String str = "";
        try {
            // Turns on intermediate results, which reach onNuiEventCallback as partial-result
            // events and give showText something to match while a sentence is still being spoken.
            org.json.JSONObject nlsConfig = new org.json.JSONObject();
            nlsConfig.put("enable_intermediate_result", true);

            org.json.JSONObject ret = new org.json.JSONObject();
            ret.put("nls_config", nlsConfig);
            ret.put("service_type", 4);
            str = ret.toString();
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return str;
    }
}
