/*
 * Shows a horizontal strip of filter titles with a loading spinner. Construction inflates the
 * layout into this view, tints the spinner and schedules it to hide after three seconds. It then
 * sets up a RecyclerView whose adapter is given the titles list. setData refills that same list,
 * hides the spinner, hides the strip when the list is empty and refreshes the adapter. Item clicks
 * coming from the adapter are passed on to the listener set through
 * setOnFilterListItemClickListener.
 */
package com.garnevex.tcw.mvp.ui.alivideo.dialog.filter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevex.tcw.R;

import java.util.ArrayList;
import java.util.List;

import filters.FilterAdapter;
import filters.FilterItem;
import filters.OnFilterItemClickListener;

public class AUIFilterLoadingView extends FrameLayout {
    public RecyclerView recyclerView;
    public ContentLoadingProgressBar loadingBar;
    public List<String> titles;
    public OnFilterItemClickListener listener;
    public FilterAdapter adapter;

    public AUIFilterLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public AUIFilterLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AUIFilterLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the layout's children join this FrameLayout, so the findViewById
        // lookups that follow find them.
        View view = inflater.inflate(R.layout.ugsv_recorder_chooser_filter, this, true);
        initLoadingBar(view);
        initRecyclerView(view);
    }

    public final void initLoadingBar(View itemView) {
        loadingBar = itemView.findViewById(R.id.content_progress);
        Drawable indeterminateDrawable = loadingBar.getIndeterminateDrawable();
        indeterminateDrawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.alivc_common_bg_cyan_light), PorterDuff.Mode.MULTIPLY);
        scheduleHideLoading();
    }

    public final void scheduleHideLoading() {
        // The spinner hides after 3000 ms even if setData never arrives, and setData hides it
        // sooner; the delayed call runs on the UI thread.
        loadingBar.postDelayed(this::hideLoading, 3000);
    }

    private void hideLoading() {
        loadingBar.hide();
    }

    public final void initRecyclerView(View itemView) {
        recyclerView = itemView.findViewById(R.id.ugsv_recorder_filter_container);
        titles = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new FilterAdapter(getContext(), titles);
        recyclerView.setAdapter(adapter);
        // The listener field is read at click time, so a listener set after construction still
        // receives clicks.
        adapter.setOnItemClickListener(this::dispatchItemClick);
    }

    private void dispatchItemClick(FilterItem item, int position) {
        // Clicks that arrive before any listener is set are dropped.
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }

    public void setData(List<String> list) {
        // The list is cleared and refilled in place, never reassigned, so it stays the object
        // handed to the adapter's constructor; passing a null list makes addAll throw.
        titles.clear();
        titles.addAll(list);
        if (loadingBar != null) {
            loadingBar.hide();
        }
        // An empty list sets the RecyclerView to GONE, so no empty strip takes up space.
        updateListVisibility();
        adapter.notifyDataSetChanged();
    }

    public final void updateListVisibility() {
        if (titles == null || titles.size() == 0) {
            recyclerView.setVisibility(GONE);
        } else {
            recyclerView.setVisibility(VISIBLE);
        }
    }

    public void setFilterSelectedPosition(int position) {
        // No range check happens here; the position goes straight to the adapter.
        adapter.setSelectedPosition(position);
    }

    public void setOnFilterListItemClickListener(OnFilterItemClickListener listener) {
        this.listener = listener;
    }
}
