/*
 * Puts a small image view in an overlay window above other apps for as long as the service runs.
 * onStartCommand adds it once through the window manager, a tap on its image shows a toast, and
 * onDestroy removes it.
 */
package com.garnevex.tcw.mvp.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.garnevex.tcw.R;

import toast.ToastUtils;

public class BackService extends Service {

    public WindowManager windowManager ;
    public View floatingView;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final void showFloatingView(){
        // Kept in a field so that onDestroy can remove the view from the same window manager it
        // was added to.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params=new WindowManager.LayoutParams();
        params.type=WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.alpha=1f;//设置透明度

        // With right and top gravity, x and y are offsets from the right and top edges of the
        // screen.
        params.gravity=Gravity.RIGHT | Gravity.TOP;
        params.x=20;
        params.y=20;

        params.format = PixelFormat.RGBA_8888;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        // NOT_TOUCH_MODAL passes touches outside the view to the windows behind it, and
        // NOT_FOCUSABLE keeps key input with other windows.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        floatingView= View.inflate(getApplicationContext(),R.layout.layout_word_floating,null);
        ImageView imageView=floatingView.findViewById(R.id.iv_change_word);
        imageView.setOnClickListener(BackService::onFloatingViewClick);
        windowManager.addView(floatingView, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields stay null if the service is destroyed before onStartCommand ever showed the
        // view, so nothing is removed then.
        if(windowManager!=null&&floatingView!=null){
            windowManager.removeView(floatingView);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start keeps the overlay already shown.
        if (floatingView == null) {
            showFloatingView();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public static void onFloatingViewClick(View view) {
        ToastUtils.show("点击了");
    }

}
