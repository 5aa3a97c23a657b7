/*
 * Shows a pull-to-refresh, paged list of notices. initView installs the refresh and load-more
 * listeners, builds the adapter and requests page 1. loadNotes sends pageNo and pageSize to the
 * presenter, which answers through onNotesLoaded. pageNo and refreshType are set by whichever
 * listener fired and are read back in onNotesLoaded to decide whether the page replaces or extends
 * notes. Tapping a row opens NoteDetailActivity with that row's NoteBean. The other NoteView
 * callbacks are empty because loadNotes is the only presenter request this screen makes.
 */
package com.garnevex.tcw.mvp.ui;

import app.center.UserCenterPresenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.AppInfo;
import com.garnevex.tcw.bean.ContentRetBean;
import com.garnevex.tcw.bean.DocumentRetBean;
import com.garnevex.tcw.bean.FileRetBean;
import com.garnevex.tcw.bean.NoteBean;
import com.garnevex.tcw.bean.NoteRetBean;
import com.garnevex.tcw.bean.OrderRetBean;
import com.garnevex.tcw.bean.PackageRetBean;
import com.garnevex.tcw.bean.PayParam;
import com.garnevex.tcw.bean.UpdateUserBean;
import com.garnevex.tcw.bean.UserBean;
import com.garnevex.tcw.bean.VIPMsgRetBean;
import com.garnevex.tcw.mvp.base.CommonMvpActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.view.NoteView;

import app.recycler.DividerItemDecoration;
import app.recycler.ItemAdapter;
import app.recycler.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告栏
 */

public class NoteActivity extends CommonMvpActivity<UserCenterPresenter> implements NoteView {

    @BindView(R.id.tv_title)
    public TextView textViewTitle;
    @BindView(R.id.fl_top_layout)
    public View frameLayoutTop;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    public RecyclerView rv;

    //记录第几页
    public int pageNo = 1;
    //记录每页多少条
    public int pageSize = 10;
    //1 刷新    0 加载
    public int refreshType = 1;

    /**
     * Handed to the adapter at creation and only changed in place (clear, addAll), never
     * reassigned. Row positions from the click listener index straight into it.
     */
    public final List<NoteBean> notes = new ArrayList<>();
    public ItemAdapter<NoteBean> adapter;
    /**
     * Created lazily in initRecyclerView and kept in a field so it is built only once.
     */
    public DividerItemDecoration itemDecoration = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_note;
    }

    @Override
    public UserCenterPresenter getPresenter() {
        return new UserCenterPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        textViewTitle.setText("公告栏");

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 in replace mode, so onNotesLoaded clears the old
                // rows before adding the new page.
                refreshType = 1;
                pageNo = 1;
                loadNotes(); //刷新
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is advanced before the request, so after page 1 a pull-up asks for page
                // 2, and onNotesLoaded appends the result.
                refreshType = 0;
                pageNo++;
                loadNotes(); //加载更多
            }
        });
        // Must run before loadNotes because onNotesLoaded calls adapter.notifyDataSetChanged, and
        // the adapter exists only after this call.
        initRecyclerView();
        loadNotes();
    }

    @Override
    public void onAccountClosed(Object obj) {

    }

    /**
     * Sends the paging parameters as a map. With pageNo 3 and pageSize 10 the request carries
     * page=3 and listRows=10.
     */
    public final void loadNotes() {
        //加载公告列表
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("listRows", pageSize);
        map.put("page", pageNo);
        this.presenter.loadNotes(map);
    }

    @Override
    public void onNotesLoaded(NoteRetBean result) {
        // The mode picks which indicator to stop. The first load from initView runs with
        // refreshType 1, so it calls finishRefresh even though no pull happened.
        if (refreshType == 0) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishRefresh(true);
        }
        if (result != null) {
            // A non-empty page is appended, after the old rows are cleared in refresh mode. For
            // example, a refresh that returns 10 notes leaves exactly 10 rows, and a load-more
            // that returns 4 more leaves 14.
            if (result.getData() != null && result.getData().size() > 0) {
                if (refreshType == 1) {
                    notes.clear();
                }
                notes.addAll(result.getData());
                adapter.notifyDataSetChanged();
                // On page 1 the list is shown again, in case an earlier empty or null result hid
                // it.
                if (pageNo == 1) {
                    if (result.getData() == null || result.getData().size() == 0) {
                        rv.setVisibility(View.GONE);
                    } else {
                        rv.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Empty page: a refresh empties the list and hides it, while a load-more turns off
                // the footer so no further pages are requested.
                if (refreshType == 1) {
                    notes.clear();
                    adapter.notifyDataSetChanged();
                    rv.setVisibility(View.GONE);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            // A null result hides the list in either mode and leaves notes as they were.
            rv.setVisibility(View.GONE);
        }
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        // Each row is built from item_note and filled from its NoteBean. The publish time gets a
        // fixed label in front of it.
        adapter = new ItemAdapter<>(notes, new ItemAdapter.ItemBinder<NoteBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void bind(NoteBean item, ItemViewHolder holder, int position, int viewType) {
                TextView tvNoteName = holder.findView(R.id.tvName);
                TextView tvContent = holder.findView(R.id.tvContent);
                TextView tvPublishTime = holder.findView(R.id.tvPublishTime);
                tvNoteName.setText(item.getName());
                tvContent.setText(item.getContent());
                tvPublishTime.setText("发布时间：" + item.getCreate_time());
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_note;
            }
        });
        rv.setAdapter(adapter);
        // The bundle key "note" is the one NoteDetailActivity reads back in its initView.
        adapter.setClickListener(new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                NoteBean noteBean = notes.get(position);
                // 公告详情
                Bundle bundle = new Bundle();
                bundle.putParcelable("note", noteBean);
                openActivity(NoteDetailActivity.class, bundle);
            }
        });
        // With nested scrolling off, scroll gestures go to the RecyclerView alone rather than
        // being shared with the SmartRefreshLayout around it.
        rv.setNestedScrollingEnabled(false);
        if (itemDecoration == null) {
            itemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        }
        // The divider is a transparent colour with size 0.
        itemDecoration.setDivider(NoteActivity.this.getResources().getColor(R.color.transparent), 0);
        rv.addItemDecoration(itemDecoration);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onUserInfoLoaded(UserBean result) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFeedbackAdded() {

    }

    @Override
    public void onAppInfoLoaded(AppInfo appInfo) {

    }

    @Override
    public void onFileUploaded(FileRetBean result) {

    }

    @Override
    public void onVipMessageLoaded(VIPMsgRetBean result) {

    }

    @Override
    public void onAboutContentLoaded(ContentRetBean result) {

    }

    @Override
    public void onUserAgreementLoaded(ContentRetBean result) {

    }

    @Override
    public void onUserUpdated(UpdateUserBean result) {

    }

    @Override
    public void onOrdersLoaded(OrderRetBean result) {

    }

    @Override
    public void onPayParamLoaded(PayParam payParam) {

    }

    @Override
    public void onPrivacyPolicyLoaded(ContentRetBean result) {

    }

    @Override
    public void onDocumentsLoaded(DocumentRetBean result) {

    }

    @Override
    public void onPackagesLoaded(PackageRetBean result) {

    }
}
