/*
 * Paints a white canvas covered with a grey checkerboard of 10 dp squares. On every onDraw it
 * collects all the grey squares into one Path and fills that Path with a single draw call.
 */
package com.garnevex.tcw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class BackgroundView extends View {

    public BackgroundView(Context context) {
        super(context);
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int backgroundColor = Color.WHITE;
        canvas.drawColor(backgroundColor);

        // 格子颜色为不透明的灰色
        int boxColor = Color.argb(255, 204, 204, 204);
        int boxSize = 10;
        int canvasWidth = getWidth();
        int canvasHeight = getHeight();

        // 将dp单位的盒子大小转换为像素
        float density = getContext().getResources().getDisplayMetrics().density;
        // The cast truncates: density 3.0 gives 30 px squares, density 1.5 gives 15, and density
        // 0.75 gives 7.
        int pixelBoxSize = (int) (boxSize * density);

        // 创建一个 Path 对象来保存盒子的路径
        Path path = new Path();
        for (int y = 0; y < canvasHeight; y += pixelBoxSize) {
            // Even rows start with a white cell and odd rows with a grey one, so the grey cells
            // are those where row plus column is odd.
            boolean offset = (y / pixelBoxSize) % 2 == 1;
            for (int x = 0; x < canvasWidth; x += pixelBoxSize) {
                if (offset) {
                    // Cells in the last row or column may extend past the view's edge and are
                    // clipped there.
                    path.addRect(x, y, x + pixelBoxSize, y + pixelBoxSize, Path.Direction.CCW);
                }
                offset = !offset;
            }
        }

        // 绘制路径
        Paint paint = new Paint();
        paint.setColor(boxColor);
        canvas.drawPath(path, paint);
    }
}
