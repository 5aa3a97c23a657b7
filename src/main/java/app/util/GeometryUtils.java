/*
 * Point tests for polygons and circles in float coordinates. isPointOnBoundary checks every edge,
 * closing the polygon from the last vertex back to the first. isPointInPolygon counts how many
 * edges a rightward ray crosses. isPointInCircleBetween tests the midpoint of two points with
 * isPointInCircle.
 */
package app.util;

import android.graphics.PointF;

import java.util.List;

public class GeometryUtils {

    public static boolean isPointOnBoundary(List<PointF> polygon, PointF p) {
        // 遍历多边形的每条边
        for (int i = 0; i < polygon.size(); i++) {
            PointF p1 = polygon.get(i);
            PointF p2 = polygon.get((i + 1) % polygon.size());

            // 确保点 p 在边 p1p2 的 Y 轴范围内
            if (p.y >= Math.min(p1.y, p2.y) && p.y <= Math.max(p1.y, p2.y)) {
                // 如果边是水平的，直接检查点是否在 X 范围内
                if (p1.y == p2.y) {
                    float minX = Math.min(p1.x, p2.x);
                    float maxX = Math.max(p1.x, p2.x);

                    if (p.y == p1.y && p.x >= minX && p.x <= maxX) {
                        return true;
                    }
                } else {
                    // 非水平边，计算交点
                    float intersectX = (p.y - p1.y) * (p2.x - p1.x) / (p2.y - p1.y) + p1.x;
                    if (intersectX == p.x) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 判断点是否在多边形内
     *
     * @param polygon 多边形顶点
     * @param point   点
     * @return 点在多边形内
     */
    public static boolean isPointInPolygon(List<PointF> polygon, PointF point) {
        boolean isInside = false;// 标记点是否在多边形内
        int j = 0;// 循环索引

        for (int i = 0; i < polygon.size(); i++) {
            PointF p1 = polygon.get(i);
            // j runs one ahead of i and wraps to 0 on the last vertex, so the closing edge is
            // tested.
            PointF p2 = polygon.get(++j % polygon.size());

            if (p1.y == p2.y) {
                continue;
            }

            if (point.y < Math.min(p1.y, p2.y)) {
                continue;
            }

            // The half-open y range keeps a ray through a shared vertex from counting both edges.
            // Horizontal edges were skipped above because a horizontal ray cannot cross them.
            if (point.y >= Math.max(p1.y, p2.y)) {
                continue;
            }

            float x = (point.y - p1.y) * (p2.x - p1.x) / (p2.y - p1.y) + p1.x;
            // The ray runs to the right. For square (0,0),(4,0),(4,4),(0,4) and point (2,2), only
            // the right edge crosses, at x=4, giving one flip, so the point is inside.
            if (x >= point.x) {
                isInside = !isInside; // 每穿过一条边翻转一次
            }
        }

        return isInside;
    }


    public static boolean isPointInCircleBetween(float x1, float y1, float x2, float y2, float centerX, float centerY, float radius) {
        float x = (x1 + x2) / 2;
        float y = (y1 + y2) / 2;
        return isPointInCircle(x, y, centerX, centerY, radius);
    }

    /**
     * 判断点到圆心的距离是否不超过半径的两倍
     *
     * @param x       点的x
     * @param y       点的y
     * @param centerX 圆心x
     * @param centerY 圆心y
     * @param radius  半径
     * @return 点是否在范围内
     */
    public static boolean isPointInCircle(float x, float y, float centerX, float centerY, float radius) {
        float distance = (float) Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2));
        return distance <= radius * 2;
    }

}
