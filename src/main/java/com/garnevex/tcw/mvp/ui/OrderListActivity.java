/*
 * Shows the user's orders in two tabs, each with its own page counter, backing list and
 * RecyclerView. Pages are fetched through the presenter and handled in onOrdersLoaded.
 * Pull-to-refresh and tab clicks set refreshMode to 1 and reset the active tab's page to 1.
 * Load-more sets refreshMode to 0 and advances that page. All of them then call loadOrders. When
 * the response arrives, onOrdersLoaded reads orderType and refreshMode as they are at that moment
 * to pick the list, to choose between replacing and appending, and to decide which RecyclerView is
 * visible. initView must build both adapters before the first request is sent.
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
import com.garnevex.tcw.bean.NoteRetBean;
import com.garnevex.tcw.bean.OrderBean;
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

import java.util.ArrayList;
import java.util.List;

import app.recycler.ItemAdapter;
import app.recycler.ItemViewHolder;
import app.recycler.DividerItemDecoration;

import app.util.DateUtils;

import app.view.NoteView;

public class OrderListActivity extends CommonMvpActivity<UserCenterPresenter> implements NoteView {
    @BindView(R.id.tv_title)
    public TextView textViewTitle;
    @BindView(R.id.fl_top_layout)
    public View frameLayoutTop;
    @BindView(R.id.tvOrderIng)
    public TextView tvOrderIng;
    @BindView(R.id.tvOrderEnd)
    public TextView tvOrderEnd;
    @BindView(R.id.vOrderIng)
    public View vOrderIng;
    @BindView(R.id.vOrderEnd)
    public View vOrderEnd;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvIng)
    public RecyclerView rvIng;
    @BindView(R.id.rvEnd)
    public RecyclerView rvEnd;


    /**
     * Active tab: 1 selects the Ing list and any other value (a tab click sets 2) selects the End
     * list. It is sent as the "type" parameter and read again when the response arrives.
     */
    public int orderType = 1;
    /**
     * Each tab keeps its own page number, starting at 1. It goes back to 1 on refresh or when its
     * tab is clicked, and goes up by one on each load-more.
     */
    public int ingPage = 1;
    public int endPage = 1;
    /**
     * Sent as "listRows" with every request, so page 3 asks for the third page at 10 rows per
     * page.
     */
    public int pageSize = 10;
    // 1: 刷新（替换列表），0: 加载更多（追加）
    public int refreshMode = 1;


    /**
     * The adapter renders ingOrders in place, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    public ItemAdapter<OrderBean> ingAdapter;
    /**
     * Final so the adapter's reference never goes stale; contents are cleared and refilled rather
     * than the list being replaced.
     */
    public final List<OrderBean> ingOrders = new ArrayList<>();
    /**
     * Kept in a field so a repeated initRecyclerViews call reuses one decoration instead of
     * creating another.
     */
    public DividerItemDecoration ingDecoration = null;

    public ItemAdapter<OrderBean> endAdapter;
    public final List<OrderBean> endOrders = new ArrayList<>();
    public DividerItemDecoration endDecoration = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order ;
    }
    @Override
    public UserCenterPresenter getPresenter() {
        return new UserCenterPresenter() ;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        textViewTitle.setText("个人订单");
        // Applies the colours for the initial orderType of 1 before any data arrives.
        updateTabStyle() ;

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() { //下拉刷新事件
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Must be set before loadOrders, because onOrdersLoaded reads refreshMode to decide
                // between replacing and appending.
                refreshMode = 1 ;
                // Only the active tab's counter resets; the other tab's counter is left as it was.
                if (orderType == 1) {
                    ingPage = 1;
                } else {
                    endPage = 1;
                }
                loadOrders() ;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() { //上拉加载更多事件
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Append mode. For example, with ingPage at 2 it becomes 3, page 3 is requested,
                // and its rows are added after the 20 already shown.
                refreshMode = 0 ;
                if (orderType == 1) {
                    ingPage ++;
                } else {
                    endPage ++ ;
                }
                loadOrders() ;
            }
        });
        // The adapters must exist before any response reaches onOrdersLoaded, which calls
        // notifyDataSetChanged on them.
        initRecyclerViews();
        loadOrders() ;
    }
    /**
     * Builds the request only from current state (pageSize, orderType and the active tab's page)
     * and returns nothing; the rows are handled later in onOrdersLoaded.
     */
    public final void loadOrders(){
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("listRows", pageSize);
        params.put("type", orderType);
        if ( orderType == 1 ){
            params.put("page", ingPage);
        }else{
            params.put("page", endPage);
        }
        presenter.loadOrders(params);
    }

    public final void initRecyclerViews() {
        // Each RecyclerView gets its own LinearLayoutManager, because one manager can be attached
        // to only one RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvIng.setLayoutManager(layoutManager);
        // The binder fills item_order views from an OrderBean and is rebound for each visible
        // position.
        ingAdapter = new ItemAdapter<>(ingOrders, new ItemAdapter.ItemBinder<OrderBean>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void bind(OrderBean item, ItemViewHolder itemHolder, int position, int viewType) {
                TextView tvOrderNo = itemHolder.findView(R.id.tvOrderNo) ;
                TextView tvGoodName = itemHolder.findView(R.id.tvGoodName) ;
                TextView tvOrderTime = itemHolder.findView(R.id.tvOrderTime) ;
                tvOrderNo.setText(item.getOrder_no());
                //商品标题：商品金额/单位
                tvGoodName.setText(item.getTitle()+"："+item.getPrice()+ "/"+ item.getUnit());
                // Both timestamps go through DateUtils.toSlashDateTime and are joined with " - ".
                tvOrderTime.setText("会员起止时间："+ DateUtils.toSlashDateTime(item.getStart_time()) + " - "+ DateUtils.toSlashDateTime(item.getEnd_time()));
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_order ;
            }
        });
        rvIng.setAdapter(ingAdapter);
        // Nested scrolling is turned off so the list does not scroll separately from the refresh
        // layout around it.
        rvIng.setNestedScrollingEnabled(false);
        if ( ingDecoration == null ){
            ingDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL) ;
        }
        ingDecoration.setDivider(getResources().getColor(R.color.transparent), 0) ;
        // addItemDecoration adds another decoration on every call, so the null check above is what
        // keeps one shared instance per list.
        rvIng.addItemDecoration(ingDecoration);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvEnd.setLayoutManager(linearLayoutManager);
        // The End list uses the same binding and item layout as the Ing list, but its own backing
        // list endOrders.
        endAdapter = new ItemAdapter<>(endOrders, new ItemAdapter.ItemBinder<OrderBean>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void bind(OrderBean item, ItemViewHolder itemHolder, int position, int viewType) {
                TextView tvOrderNo = itemHolder.findView(R.id.tvOrderNo) ;
                TextView tvGoodName = itemHolder.findView(R.id.tvGoodName) ;
                TextView tvOrderTime = itemHolder.findView(R.id.tvOrderTime) ;
                tvOrderNo.setText(item.getOrder_no());
                //商品标题：商品金额/单位
                tvGoodName.setText(item.getTitle()+"："+item.getPrice()+ "/"+ item.getUnit());
                tvOrderTime.setText("会员起止时间："+DateUtils.toSlashDateTime(item.getStart_time()) + " - "+DateUtils.toSlashDateTime(item.getEnd_time()));
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_order ;
            }
        });
        rvEnd.setAdapter(endAdapter);
        rvEnd.setNestedScrollingEnabled(false);
        if ( endDecoration == null ){
            endDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL) ;
        }
        endDecoration.setDivider(getResources().getColor(R.color.transparent), 0) ;
        rvEnd.addItemDecoration(endDecoration);
    }

    @OnClick({R.id.iv_back, R.id.llOrderIng, R.id.llOrderEnd})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:{
                onBackPressed() ;
            }
            break;
            // Switching tabs sets replace mode and resets that tab's page, then recolours the tabs
            // and reloads. The previous tab's rows stay in memory but are hidden when the response
            // arrives.
            case R.id.llOrderIng:{
                refreshMode = 1 ;
                orderType = 1 ;
                ingPage = 1 ;
                updateTabStyle() ;
                loadOrders() ;
            }
            break;
            case R.id.llOrderEnd:{
                refreshMode = 1 ;
                orderType = 2 ;
                endPage = 1 ;
                updateTabStyle() ;
                loadOrders() ;
            }
            break;
        }
    }
    @Override
    public void onOrdersLoaded(OrderRetBean orderRetBean) {
        if (refreshMode == 0) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishRefresh(true);
        }
        if ( orderType == 1 ){
            rvIng.setVisibility(View.VISIBLE);
            rvEnd.setVisibility(View.GONE);
            if (orderRetBean != null) {
                // A non-empty page either replaces the list (refresh) or is appended to it
                // (load-more).
                if (orderRetBean.getStart() != null && orderRetBean.getStart().size() > 0) {
                    if (refreshMode == 1) {
                        ingOrders.clear();
                    }
                    ingOrders.addAll(orderRetBean.getStart());
                    ingAdapter.notifyDataSetChanged();
                    // On the first page the list is shown only when the page returned rows.
                    if (ingPage == 1) {
                        if (orderRetBean.getStart() == null || orderRetBean.getStart().size() == 0) {
                            rvIng.setVisibility(View.GONE);
                        } else {
                            rvIng.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // An empty page in refresh mode clears and hides the list. In load-more mode
                    // it turns off further loading instead, so requesting page 4 and getting no
                    // rows leaves ingPage at 4 and stops the footer from loading again.
                    if (refreshMode == 1) {
                        ingOrders.clear();
                        ingAdapter.notifyDataSetChanged();
                        rvIng.setVisibility(View.GONE);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }else{
                // A null response hides the list but leaves its current rows in ingOrders.
                rvIng.setVisibility(View.GONE);
            }
        }else{
            // Same handling as the first tab, using getEnd, endOrders, endAdapter and endPage.
            rvIng.setVisibility(View.GONE);
            rvEnd.setVisibility(View.VISIBLE);
            if (orderRetBean != null) {
                if (orderRetBean.getEnd() != null && orderRetBean.getEnd().size() > 0) {
                    if (refreshMode == 1) {
                        endOrders.clear();
                    }
                    endOrders.addAll(orderRetBean.getEnd());
                    endAdapter.notifyDataSetChanged();
                    if (endPage == 1) {
                        if (orderRetBean.getEnd() == null || orderRetBean.getEnd().size() == 0) {
                            rvEnd.setVisibility(View.GONE);
                        } else {
                            rvEnd.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (refreshMode == 1) {
                        endOrders.clear();
                        endAdapter.notifyDataSetChanged();
                        rvEnd.setVisibility(View.GONE);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }else{
                rvEnd.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The active tab gets yellow text and a yellow indicator view; the other tab gets grey text
     * and a transparent indicator.
     */
    public final void updateTabStyle() {
        if ( orderType == 1 ){
            tvOrderIng.setTextColor(getColor(R.color.yellow_FC9D00));
            vOrderIng.setBackgroundResource(R.color.yellow_FC9D00);
            tvOrderEnd.setTextColor(getColor(R.color.grey_999999));
            vOrderEnd.setBackgroundResource(R.color.transparent);
        }else{
            tvOrderEnd.setTextColor(getColor(R.color.yellow_FC9D00));
            vOrderEnd.setBackgroundResource(R.color.yellow_FC9D00);
            tvOrderIng.setTextColor(getColor(R.color.grey_999999));
            vOrderIng.setBackgroundResource(R.color.transparent);
        }
    }
    /**
     * NoteView requires these callbacks. This screen only acts on onOrdersLoaded.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onVipMessageLoaded(VIPMsgRetBean msgRetBean) {

    }

    @Override
    public void onPackagesLoaded(PackageRetBean packageOuterBean) {

    }

    @Override
    public void onPayParamLoaded(PayParam wxBean) {

    }

    @Override
    public void onUserAgreementLoaded(ContentRetBean contentOuterBean) {

    }

    @Override
    public void onPrivacyPolicyLoaded(ContentRetBean contentOuterBean) {

    }

    @Override
    public void onAppInfoLoaded(AppInfo appInfo) {

    }

    @Override
    public void onFeedbackAdded() {

    }

    @Override
    public void onNotesLoaded(NoteRetBean noteOuterBean) {

    }

    @Override
    public void onAboutContentLoaded(ContentRetBean contentOuterBean) {

    }

    @Override
    public void onUserUpdated(UpdateUserBean updateRetBean) {

    }

    @Override
    public void onAccountClosed(Object codeInfo) {

    }

    @Override
    public void onFileUploaded(FileRetBean fileRetBean) {

    }

    @Override
    public void onUserInfoLoaded(UserBean userBean) {

    }

    @Override
    public void onDocumentsLoaded(DocumentRetBean documentOut) {

    }
}
