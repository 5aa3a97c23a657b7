/*
 * Adds a rubber-band stretch to a HorizontalScrollView. dispatchTouchEvent tracks the step between
 * events; once a drag turns horizontal, it hands each event to handleTouch before normal
 * scrolling. While the scroll sits at either end, each move shifts the first child by half the
 * finger's travel through layout(), after first recording the child's original bounds. On release
 * or cancel, the child slides back to those bounds and the drag state is cleared. A non-empty
 * originalRect marks a stretched child.
 */
package com.garnevex.tcw.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

//横向滚动回弹效果

public class BounceHorizontalScrollView extends HorizontalScrollView {

    public static final String TAG = "BounceScrollView";
    public View contentView;
    public Rect originalRect = new Rect(); //矩形：原始位置
    /**
     * When false, the next move is the first since the reset, and its distance is forced to 0
     * because lastTouchX still holds the previous gesture's last position.
     */
    public boolean hasMoved = false; //判断移动状态

    /**
     * 反弹回原处的动画
     */
    public void animateReset() {
        //变换的动画
        TranslateAnimation translateAnimation = new TranslateAnimation(contentView.getLeft(), originalRect.left, 0.0f, 0.0f);
        // The animation's values are offsets from the position set by the layout call below. With
        // originalRect.left 0 and a current left of -40, the child first appears 40 px to the
        // left, then slides back over 200 ms.
        translateAnimation.setDuration(200);
        // 设置动画
        contentView.startAnimation(translateAnimation);

        // 设置回到正常的布局位置
        contentView.layout(originalRect.left, originalRect.top, originalRect.right,
                originalRect.bottom);

        // 将标志位设回false
        originalRect.setEmpty();
    }

    // 上一次移动事件的X坐标
    public float lastTouchX;

    /**
     * 状态恢复
     */
    public final void resetDragState() {
        prevX = 0 ;
        prevY = 0 ;
        deltaX  = 0 ;
        deltaY  =0;
        isHorizontalDrag = false;
        hasMoved = false;
    }

    /**
     * 当前的触屏事件的处理，判断是否需要执行左右拉伸
     */
    public void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            // 在松开（或被父View取消）时，判断content是否有移动，如果移动了，进行移动的动画
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 判断是否有移动
                if (isContentMoved()) {
                    animateReset(); //正常的位置
                    hasMoved = false;
                }
                //状态恢复
                resetDragState();
                break;
            case MotionEvent.ACTION_MOVE: //手机滑动的过程中
                // 手指滑动的距离
                final float curX = event.getX();
                // A finger moving right gives a negative distance and moves the child right:
                // lastTouchX 200 and curX 221 give -21, and -21/2 truncates to -10 px.
                int distance = (int) (lastTouchX - curX);
                if (!hasMoved) {
                    distance = 0;
                }
                lastTouchX = curX;
                //判断已经在临界点
                if (isAtEdge()) {
                    //判断是否需要去初始化
                    if(originalRect.isEmpty()){
                        //初始化矩形区域
                        originalRect.set(contentView.getLeft(),contentView.getTop(),contentView.getRight(),contentView.getBottom());
                    }
                    //开始位移
                    contentView.layout(contentView.getLeft() - distance/2,contentView.getTop(),contentView.getRight() - distance/2,contentView.getBottom());
                }

                //设置成已经移动的状态
                hasMoved = true;
                break;
        }
    }

    public float prevX = 0;
    public float prevY = 0;
    public float currX = 0;
    public float currY = 0;
    public float deltaX = 0;
    public float deltaY = 0;
    //判断是否是水平拖动状态
    public boolean isHorizontalDrag = false;
    /**
     * Description:dispatchTouchEvent：点击事件传递给子View，该方法的返回值为True，
     * 该事件不会传递到当前View的OnToucheEvent方法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        currX = ev.getX();
        currY = ev.getY();

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            deltaX = currX - prevX;
            deltaY = currY - prevY;
            if (Math.abs(deltaY) < Math.abs(deltaX)) {
                // A drag counts as horizontal once one move step exceeds 12 px horizontally and is
                // larger than its vertical part. It stays set until ACTION_UP or ACTION_CANCEL reaches
                // handleTouch.
                if (Math.abs(deltaX) > 12.0F) {
                    isHorizontalDrag = true;
                }
            }
        }
        prevX = currX;
        prevY = currY;
        // A null contentView, as when the layout had no child at inflate time, stops handleTouch
        // from ever running; a horizontal drag must also be detected first.
        if(isHorizontalDrag && contentView != null)
        {
            handleTouch(ev);
        }

        // The event always continues to the normal scroll handling, whether or not a stretch
        // happened.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断content有没有移动
     */
    public boolean isContentMoved() {
        return !originalRect.isEmpty();
    }


    public BounceHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onFinishInflate() {
        // Only the first child present at inflate time is tracked; children added later with
        // addView are not picked up.
        if (getChildCount() > 0) {
            //第一个子View
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * @Description: 判断是否滑倒临界点
     */
    public boolean isAtEdge() {
        //拉伸的临界点 右侧的临界点 = contentView的宽度 - ScrollView的宽度
        int right = contentView.getMeasuredWidth() - getWidth();
        //ScrollX：当前的滚动距离位置
        int scrollX = getScrollX();
        // Equality must be exact. Content 1000 px wide in a 400 px view gives right 600, so only
        // scrollX 0 or 600 allows stretching; content narrower than the view gives a negative
        // right, leaving only 0.
        return scrollX == 0 || scrollX == right; //假如是当在最左侧时候：scrollX =0
        // 假如是当在最右侧时候：right
    }
}
