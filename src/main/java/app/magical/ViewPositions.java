/*
 * Records the on-screen bounds of every item in a RecyclerView or ListView into a shared static
 * list indexed by adapter position. collectViewParams gathers the attached child views and pads
 * them with nulls for the items before and after the visible range. It then turns each entry into
 * ViewParams, giving off-screen items zero bounds. getViewParams looks entries up by position, so
 * it reflects only the most recent collection; clearCachedParams empties it.
 */
package app.magical;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.magical.ViewParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录RecyclerView、ListView内各条目在屏幕上的位置与宽高
 */
public class ViewPositions {

    /**
     * Holds one entry per adapter position after a completed collection and is rebuilt by each
     * collectViewParams call.
     */
    public static final List<ViewParams> cachedParams = new ArrayList<>();

    public static void clearCachedParams() {
        if (cachedParams.size() > 0) {
            cachedParams.clear();
        }
    }

    /**
     * ignoreTopHeight is subtracted from each item's screen y. An item drawn at y=300 with
     * ignoreTopHeight 60 is stored with top 240.
     */
    public static void collectViewParams(ViewGroup viewGroup, final int ignoreTopHeight) {
        List<View> positions = new ArrayList<>();
        int childCount;
        if (viewGroup instanceof RecyclerView) {
            childCount = ((RecyclerView) viewGroup).getChildCount();
        } else if (viewGroup instanceof ListView) {
            childCount = ((ListView) viewGroup).getChildCount();
        } else {
            // Any other container type is rejected before the cache is touched.
            throw new IllegalArgumentException(viewGroup.getClass().getCanonicalName() + " Must be " + RecyclerView.class + " or " + ListView.class);
        }
        for (int i = 0; i < childCount; i++) {
            View itemView = viewGroup.getChildAt(i);
            if (itemView != null) {
                positions.add(itemView);
            }
        }

        //获取条目总数及当前屏幕可见范围
        int itemCount = 0;
        int firstVisibleItemPosition;
        int lastVisibleItemPosition;

        if (viewGroup instanceof RecyclerView) {
            // The cast requires a GridLayoutManager or a subclass; any other layout manager throws
            // ClassCastException. With no layout manager, or a ListView without an adapter, the
            // method returns early and the previous cache stays in place.
            GridLayoutManager layoutManager = (GridLayoutManager) ((RecyclerView) viewGroup).getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            itemCount = layoutManager.getItemCount();
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        } else {
            ListView listView = ((ListView) viewGroup);
            ListAdapter adapter = listView.getAdapter();
            if (adapter == null) {
                return;
            }
            itemCount = adapter.getCount();
            firstVisibleItemPosition = listView.getFirstVisiblePosition();
            lastVisibleItemPosition = listView.getLastVisiblePosition();
        }
        if (lastVisibleItemPosition > itemCount) {
            lastVisibleItemPosition = itemCount - 1;
        }

        //补齐未显示在屏幕内的list数据
        padPositions(positions, itemCount, firstVisibleItemPosition, lastVisibleItemPosition);

        //获取可见的itemView的坐标+宽高
        cachedParams.clear();
        // Each position becomes one ViewParams. Null padding entries get zero bounds, so a lookup
        // for an off-screen item returns an empty rectangle rather than null.
        for (int index = 0; index < positions.size(); index++) {
            View view = positions.get(index);
            ViewParams params = new ViewParams();
            if (view == null) {
                params.setLeft(0);
                params.setTop(0);
                params.setWidth(0);
                params.setHeight(0);
            } else {
                final int[] screenPosition = new int[2];
                view.getLocationOnScreen(screenPosition);
                params.setLeft(screenPosition[0]);
                params.setTop(screenPosition[1] - ignoreTopHeight);
                params.setWidth(view.getWidth());
                params.setHeight(view.getHeight());
            }
            cachedParams.add(params);
        }
    }

    /**
     * Inserts one null at the front for each item before the first visible one and appends one for
     * each item after the last visible one. For example, with 20 items, visible positions 5..9 and
     * 5 children, this adds 5 leading and 20-1-9=10 trailing nulls, giving 20 entries aligned with
     * adapter positions.
     */
    public static void padPositions(List<View> viewPositions, int itemCount, int firstVisibleItemPosition, int lastVisibleItemPosition) {
        if (firstVisibleItemPosition > 0) {//头部填充视图
            for (int i = firstVisibleItemPosition; i >= 1; i--) {
                viewPositions.add(0, null);
            }
        }
        if (lastVisibleItemPosition < itemCount) {//尾部填充视图
            for (int i = itemCount - 1 - lastVisibleItemPosition; i >= 1; i--) {
                viewPositions.add(null);
            }
        }
    }

    /**
     * Returns null for an index at or past the cached size, including before any collection. A
     * negative index throws from List.get.
     */
    public static ViewParams getViewParams(int index) {
        return cachedParams.size() > index ? cachedParams.get(index) : null;
    }
}
