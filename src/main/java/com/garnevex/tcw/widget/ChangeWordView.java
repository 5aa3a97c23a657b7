/*
 * A FrameLayout holding a full-size RecyclerView whose adapter shares the words list. setWords and
 * refreshData refill that list in place, and selection is passed to the adapter by script id, not
 * by position. A click maps the view back to its row, then updates the adapter, ScreenInfoHelper,
 * this view's visibility and the listener, in that order.
 */
package com.garnevex.tcw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevex.tcw.bean.HomeWordBean;
import com.garnevex.tcw.bean.HomeWordRetBean;
import com.garnevex.tcw.http.ApiException;
import com.garnevex.tcw.mvp.adapter.ChangeWordAdapter;

import java.util.ArrayList;
import java.util.List;

import app.api.UserApi;
import app.network.ApiSubscriber;
import app.util.ScreenInfoHelper;

import toast.ToastUtils;

/**
 * The reader's list of one's scripts: the one in use is marked, and choosing another marks it,
 * makes it the current script (ScreenInfoHelper), closes the list and tells the listener.
 */
public class ChangeWordView extends FrameLayout {
    public RecyclerView recyclerView;
    public ChangeWordAdapter adapter;
    /**
     * The adapter was given this very list, so it is only ever cleared and refilled; assigning a
     * new list would cut it off from the adapter.
     */
    public List<HomeWordBean> words = new ArrayList<>();
    public OnWordItemChooseListener onWordItemChooseListener;

    public ChangeWordView(Context context) {
        this(context, null);
    }

    public ChangeWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChangeWordAdapter(context, words);
        adapter.setItemClickListener(new ChangeWordAdapter.ChangeItemClickListener() {
            @Override
            public void onItemClick(View view, String action) {
                // The row comes from the clicked view; NO_POSITION means the view no longer maps
                // to a row, so the click is dropped.
                int position = recyclerView.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                HomeWordBean bean = words.get(position);
                adapter.setSelectedId(bean.getId());
                // Both the static current id and the singleton's content are set, so the reader
                // takes up the chosen script.
                ScreenInfoHelper.setCurrentId(bean.getId());
                ScreenInfoHelper.getInstance().setContent(bean.getContent());
                // The view hides itself before the callback, so the listener already finds it
                // closed.
                setVisibility(View.GONE);
                if (onWordItemChooseListener != null) {
                    onWordItemChooseListener.onItemChoose(bean);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBackGroundRes(int resId) {
        setBackgroundResource(resId);
    }

    public void setOnWordItemChooseListener(OnWordItemChooseListener listener) {
        this.onWordItemChooseListener = listener;
    }

    /**
     * Shows the given scripts with current marked in use.
     */
    public void setWords(List<HomeWordBean> list, HomeWordBean current) {
        words.clear();
        words.addAll(list);
        // A null current passes id 0 to the adapter.
        adapter.setSelectedId(current == null ? 0 : current.getId());
    }

    /**
     * Loads one's scripts from the server and marks bookId in use (pageId is the same script's id
     * as ScreenInfoHelper keeps it).
     */
    public void refreshData(final long bookId, long pageId) {
        // Tag 0: all of one's scripts in one answer.
        new UserApi().fetchHomeWordsByTag(0, new ApiSubscriber<HomeWordRetBean>() {
            @Override
            public void onSuccess(HomeWordRetBean data) {
                // A null answer or a null list leaves the shown list as it was.
                if (data != null && data.getData() != null) {
                    words.clear();
                    words.addAll(data.getData());
                    adapter.setSelectedId(bookId);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // A failure only shows the server's message; the list keeps its old rows.
                ToastUtils.show(e.getMsg());
            }
        });
    }

    public interface OnWordItemChooseListener {
        void onItemChoose(HomeWordBean bean);
    }
}
