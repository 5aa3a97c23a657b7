/*
 * Shows the filter list as a page of a tab host. onCreateView builds an AUIFilterLoadingView and
 * hands it the listener and selected index stored beforehand, so both setters may be called before
 * the view exists. setSelectedIndex also updates a live view. The listener reaches the view only
 * in onCreateView, so setting it later does not change an existing view.
 */
package filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.recorder.ui.TabPageInfo;

import com.garnevex.tcw.mvp.ui.alivideo.dialog.filter.AUIFilterLoadingView;

/**
 * Filter page of the recorder's tab dialog: an AUIFilterLoadingView that passes picks on.
 */
public class FilterChooserFragment extends Fragment implements TabPageInfo {
    /**
     * Returned by getTitle for the tab label; null until setTitle is called.
     */
    public String title;
    public OnFilterItemClickListener listener;
    public int selectedIndex;
    /**
     * Null until onCreateView runs; setSelectedIndex checks this before touching the view.
     */
    public AUIFilterLoadingView filterView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        filterView = new AUIFilterLoadingView(inflater.getContext());
        filterView.setOnFilterListItemClickListener(listener);
        // Applies an index set before the view existed.
        filterView.setFilterSelectedPosition(selectedIndex);
        return filterView;
    }

    /**
     * Kept for a view made later, and shown at once when the view exists.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        if (filterView != null) {
            filterView.setFilterSelectedPosition(index);
        }
    }

    public void setOnFilterItemClickListener(OnFilterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getIconResId() {
        // 0 means this page supplies no icon resource.
        return 0;
    }
}
