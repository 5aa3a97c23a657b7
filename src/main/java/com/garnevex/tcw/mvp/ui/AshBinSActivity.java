/*
 * Shows a paged, searchable list of words that can be selected and then restored or permanently
 * deleted. The search text, page and loadType feed requestPage, which hands the parameters to the
 * presenter. The presenter answers through onWordLoaded, onDeleteSuccess and onRestoreSuccess;
 * both success callbacks clear the selection and reload page 1. Batch mode, selectedCount and
 * allSelected are shared by the click handlers and the row binder. Search terms persist as one
 * ';'-separated preference string that saveHistory writes and loadHistory reads, and keyboard
 * visibility switches the screen between the history panel and the results list.
 */
package com.garnevex.tcw.mvp.ui;

import app.center.AshBinPresenter;

import contract.AshBinView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garnevex.tcw.App;
import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.HomeWordBean;
import com.garnevex.tcw.bean.HomeWordRetBean;
import com.garnevex.tcw.mvp.adapter.SearchHistoryAdapter;
import com.garnevex.tcw.mvp.base.CommonMvpActivity;
import com.garnevex.tcw.widget.RoundRectBgTextView;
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

import app.util.DialogUtils;
import app.util.KeyboardHeightWatcher;
import app.util.PrefsHelper;
import app.util.ScreenUtils;

import toast.ToastUtils;

import app.widget.LinearVerticalSpacingDecoration;

/**
 * Implements AshBinView so the presenter can deliver loaded pages and report when a delete or
 * restore request succeeds.
 */
public class AshBinSActivity extends CommonMvpActivity<AshBinPresenter> implements AshBinView{

    @BindView(R.id.iv_clear)
    public View iv_clear;

    @BindView(R.id.tv_history_text)
    public TextView tv_history_text;

    @BindView(R.id.tv_select_all)
    public TextView tv_select_all;

    @BindView(R.id.et_search)
    public EditText et_search;
    @BindView(R.id.tv_select)
    public TextView tv_select;

    @BindView(R.id.rlBatch)
    public RelativeLayout rlBatch;

    @BindView(R.id.rlBatchBottom)
    public RelativeLayout rlBatchBottom;

    @BindView(R.id.tv_title)
    public TextView textViewTitle;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv)
    public RecyclerView rv;

    @BindView(R.id.rv_history)
    public RecyclerView rv_history;
    /**
     * Page number sent as "page". It is reset to 1 by a refresh, a search, a history pick or a
     * successful delete or restore, and goes up by one on each load-more.
     */
    public int page = 1;
    /**
     * Sent as "listRows", so each request asks for at most 50 rows.
     */
    public int pageSize = 50;
    // 1 = refresh, 0 = load more
    public int loadType = 1;

    @BindView(R.id.rlHistory)
    public RelativeLayout rlHistory;

    @BindView(R.id.rlMore)
    public RelativeLayout rlMore;

    @BindView(R.id.fl_top_layout)
    public View frameLayoutTop;

    public ItemAdapter<HomeWordBean> itemAdapter;

    /**
     * Rows shown by itemAdapter. onWordLoaded replaces or appends them in place, and the select
     * flags on these beans are the selection state.
     */
    public final List<HomeWordBean> dataList = new ArrayList<>();

    public DividerItemDecoration dividerDecoration = null;

    /**
     * A row whose id equals this value is drawn with the highlighted background and an estimated
     * time instead of its total word count.
     */
    public long selectedId;
    public SearchHistoryAdapter historyAdapter;
    /**
     * Shared with historyAdapter. loadHistory refills it from the stored preference string, and
     * the clear button empties it.
     */
    public List<String> searchHistory = new ArrayList<>();

    /**
     * When true, each row shows its check icon and the batch bars are visible. Switching it either
     * way clears every row's select flag.
     */
    public boolean batchMode = false;
    /**
     * Shown in the selected-count label. Row taps change it by one, select-all sets it to the row
     * count, and clearSelection resets it to 0.
     */
    public int selectedCount = 0;
    /**
     * Decides which way the next select-all tap goes: clear every row, or flag every row.
     */
    public boolean allSelected = false;
    public int unusedCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ashbin_search;
    }

    @Override
    public AshBinPresenter getPresenter() {
        return new AshBinPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        textViewTitle.setText("回收站");
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down restarts from page 1 and replaces the list with unselected rows.
                clearSelection();
                loadType = 1;
                page = 1;
                requestPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadType = 0;
                page = page + 1;
                requestPage();
            }
        });

        // History list setup. Clicking an entry runs the same search path as the keyboard search
        // action.
        LinearLayoutManager wordLayoutManager = new LinearLayoutManager(this);
        rv_history.setLayoutManager(wordLayoutManager);
        rv_history.addItemDecoration(new LinearVerticalSpacingDecoration(ScreenUtils.dpToPx(12f)));
        historyAdapter = new SearchHistoryAdapter(this, searchHistory);
        rv_history.setAdapter(historyAdapter);
        historyAdapter.setItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String text) {
                // The position comes from the clicked view and is checked against the list size,
                // so a view with no matching entry does nothing.
                int pos = rv_history.getChildAdapterPosition(view);
                if (pos >=0 && pos < searchHistory.size()){
                    et_search.setText(searchHistory.get(pos));
                    page = 1;
                    loadType = 1;
                    requestPage();
                    // saveHistory puts this term at the front of the stored string, and
                    // loadHistory then rereads it so the panel shows the new order.
                    saveHistory();
                    loadHistory();
                    rv_history.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);

                    rlMore.setVisibility(View.VISIBLE);
                    rlHistory.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadMore(true);
                }

            }
        });

        // Only the IME search action is handled; see handleEditorAction.
        et_search.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));

        // Showing the keyboard switches to the history view and rereads the stored history.
        // Hiding it switches to the results view.
        KeyboardHeightWatcher.observe(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardHide(int keyboardHeight) {
                rv_history.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                rlMore.setVisibility(View.VISIBLE);
                rlHistory.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }

            @Override
            public void onKeyboardShow(int keyboardHeight) {
                rv_history.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                rlMore.setVisibility(View.GONE);
                rlHistory.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);

                loadHistory();
            }
        });

        setupList();
        loadHistory();

        // The screen opens on the history panel with pull-to-refresh and load-more off. A search,
        // a history pick or the keyboard hiding turns them on.
        rlHistory.setVisibility(View.VISIBLE);
        rlMore.setVisibility(View.GONE);
        rv_history.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }
    @Override
    public void onDeleteSuccess() {
        ToastUtils.show("删除成功！");
        clearSelection();
        loadType = 1;
        page = 1;
        requestPage();
    }

    @Override
    public void onRestoreSuccess() {
        ToastUtils.show("恢复成功！");
        clearSelection();
        loadType = 1;
        page = 1;
        requestPage();
    }

    @Override
    public void onWordLoaded(HomeWordRetBean homeWordRetBean) {
        // Stops whichever indicator started this request; loadType tells a load-more apart from a
        // refresh or new search.
        if (loadType == 0){
            refreshLayout.finishLoadMore(true);
        }else {
            refreshLayout.finishRefresh(true);
        }
        if (homeWordRetBean != null) {
            if (homeWordRetBean.getData() != null && homeWordRetBean.getData().size()>0) {
                // A refresh or new search replaces the rows, while a load-more appends the new
                // page after the existing ones.
                if (loadType == 1){
                    dataList.clear();
                }
                dataList.addAll(homeWordRetBean.getData());
                itemAdapter.notifyDataSetChanged();
                if (page == 1) {
                    if (homeWordRetBean.getData() == null || homeWordRetBean.getData().size() == 0) {

                        rv.setVisibility(View.GONE);
                    } else {

                        rv.setVisibility(View.VISIBLE);
                    }
                }
            }else {
                // An empty first page clears and hides the list. An empty later page is treated as
                // the end of the data.
                if (loadType == 1){
                    dataList.clear();
                    itemAdapter.notifyDataSetChanged();
                    rv.setVisibility(View.GONE);
                }else {
                    // Load-more stays off until a search, a history pick or the keyboard hiding
                    // turns it back on. Pull-to-refresh does not turn it back on.
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        } else {

            // A null response hides the list but leaves dataList and the adapter as they were.
            rv.setVisibility(View.GONE);
        }
    }

    /**
     * The reloaded rows come unselected, so the count and select-all start again from nothing.
     */
    public final void clearSelection() {
        selectedCount = 0;
        allSelected = false;
        tv_select.setText("已选择" + selectedCount + "条");
        tv_select_all.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_home_selectall_nor), null, null, null);
    }

    /**
     * Callers must set page and loadType before calling. onWordLoaded reads loadType to decide between
     * replacing and appending rows. The search text is read here, at request time.
     */
    public final void requestPage() {
        // The search box text is sent as is, so a refresh with an empty box sends an empty
        // "search" value.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("listRows", pageSize);
        params.put("page", page);
        params.put("search", et_search.getText().toString());
        params.put("type", "2");
        params.put("tag_type", "0");

        presenter.fetchWords(params);
    }

    public final void loadHistory(){
        // The value is the ';'-joined string written by saveHistory, newest first. For example,
        // "b;a;c" becomes the entries b, a, c.
        String history = (String) PrefsHelper.getAlbumPref(App.instance, "key_search_ashbin", "");
        // An empty stored value leaves searchHistory as it is. The clear button empties the list
        // itself before it stores the empty string.
        if(!TextUtils.isEmpty(history)){
            try {
                searchHistory.clear();
                String[] words = history.split(";");
                for (int i = 0;i < words.length;i++){
                    searchHistory.add(words[i]);
                }
                historyAdapter.notifyDataSetChanged();
            }catch (Exception ex){

            }
        }
    }

    public final void setupList() {
        // Builds the result list. Each row reads its data from dataList by position and reflects
        // batchMode, selectedId and the row's select flag.
        LinearLayoutManager wordLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(wordLayoutManager);

        itemAdapter = new ItemAdapter<>(dataList, new ItemAdapter.ItemBinder<HomeWordBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void bind(HomeWordBean item, ItemViewHolder holder, int position, int viewType) {
                ImageView iv_collection = holder.findView(R.id.iv_collection);
                ImageView iv_select = holder.findView(R.id.iv_select);
                ConstraintLayout cl_item = holder.findView(R.id.cl_item);

                TextView tv_title = holder.findView(R.id.tv_title);
                TextView tv_content = holder.findView(R.id.tv_content);
                TextView tv_content_num = holder.findView(R.id.tv_content_num);

                RoundRectBgTextView tv_open = holder.findView(R.id.tv_open);
                // Every row's open label gets the same grey fill.
                tv_open.setFillColor(Color.parseColor("#CCCCCC"));

                tv_title.setText(dataList.get(position).getTitle());
                tv_content.setText(dataList.get(position).getContent());
                // tag_type 1, 2 and 3 each get their own tag icon, and any other value falls back
                // to the plain tag icon.
                if (dataList.get(position).getTag_type() == 1){
                    iv_collection.setImageResource(R.drawable.ic_word_tag_jinji);
                }else if (dataList.get(position).getTag_type() == 2){
                    iv_collection.setImageResource(R.drawable.ic_word_tag_wait);
                }else if (dataList.get(position).getTag_type() == 3){
                    iv_collection.setImageResource(R.drawable.ic_word_tag_done);
                }else {
                    iv_collection.setImageResource(R.drawable.ic_word_tag);
                }
                if(selectedId == dataList.get(position).getId()){
                    cl_item.setBackgroundResource(R.drawable.shape_5_home_item_word);
                    // Whole minutes at 200 per minute, then the remainder scaled to seconds with
                    // integer division. all_count 450 gives 2 minutes and 50*60/200 = 15 seconds;
                    // all_count 150 gives 0 minutes, so only 45 seconds is shown.
                    int minutes = dataList.get(position).getAll_count() / 200;
                    int seconds = dataList.get(position).getAll_count() % 200 * 60 / 200;
                    if(minutes > 0){
                        tv_content_num.setText("预计时间：" + minutes + "分" + seconds + "秒");
                    }else {
                        tv_content_num.setText("预计时间：" + seconds + "秒");
                    }
                }else {
                    cl_item.setBackgroundResource(R.drawable.shape_5_rect_white);
                    tv_content_num.setText("总字数：" + dataList.get(position).getAll_count());
                }

                // The check icon shows only in batch mode, but the select flags themselves live on
                // the beans and survive a rebind.
                if(batchMode){
                    iv_select.setVisibility(View.VISIBLE);

                    if (dataList.get(position).isSelect()) {
                        iv_select.setImageResource(R.drawable.ic_worditem_select_sel);
                    }else{
                        iv_select.setImageResource(R.drawable.ic_worditem_select_nor);
                    }
                }else {
                    iv_select.setVisibility(View.GONE);
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_rv_home_word;
            }
        });
        rv.setAdapter(itemAdapter);

        itemAdapter.setClickListener(new ItemAdapter.ItemClickListener(){

            @Override
            public void onItemClick(int pos) {
                // A tap flips the row's flag and moves selectedCount by one in the same direction.
                // The full rebind then redraws the check icons.
                if (dataList.get(pos).isSelect()) {
                    dataList.get(pos).setSelect(false);
                    selectedCount--;
                }else {
                    dataList.get(pos).setSelect(true);
                    selectedCount++;
                }
                itemAdapter.notifyDataSetChanged();

                tv_select.setText("已选择" + selectedCount + "条");
            }
        });

        rv.setNestedScrollingEnabled(false);

        // The decoration object is reused if it already exists, and here it is given the
        // transparent colour with 0 as its second argument.
        if (dividerDecoration == null) {
            dividerDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        }
        dividerDecoration.setDivider(getResources().getColor(R.color.transparent), 0);
        rv.addItemDecoration(dividerDecoration);
    }

    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.iv_more, R.id.llReset, R.id.tv_select_all, R.id.llDel,R.id.tv_select})
    public void onClick(View v) {
        // One handler for all bound clicks, dispatched on the view id.
        int id = v.getId();
        if (id == R.id.iv_back){
            onBackPressed();
        }else if(id == R.id.iv_more || id == R.id.tv_select){
            // Toggles batch mode. Entering and leaving both clear every flag and reset the counter
            // and the select-all icon, so batch mode always starts with nothing selected.
            if(batchMode){
                batchMode = false;
                rlBatch.setVisibility(View.GONE);
                rlBatchBottom.setVisibility(View.GONE);
            }else {
                batchMode = true;
                rlBatch.setVisibility(View.VISIBLE);
                rlBatchBottom.setVisibility(View.VISIBLE);
            }

            if (dataList != null && dataList.size() > 0) {
                for (HomeWordBean theItem : dataList) {
                    theItem.setSelect(false);
                }
            }

            allSelected = false;
            selectedCount = 0;
            tv_select.setText("已选择" + selectedCount + "条");
            itemAdapter.notifyDataSetChanged();

            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_home_selectall_nor);
            tv_select_all.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }else if(id == R.id.llDel){
            // Delete and restore both send the ids of the rows flagged at the time of the click.
            deleteSelected();
        }else if(id == R.id.llReset){
            restoreSelected();
        }else if(id == R.id.tv_select_all){
            if (allSelected) {
                // allSelected was true, so this tap clears every flag, shows 0 and switches to the
                // unselected icon.
                allSelected = false;
                selectedCount = 0;
                tv_select.setText("已选择" + selectedCount + "条");
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_home_selectall_nor);
                tv_select_all.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                if (dataList != null && dataList.size() > 0) {
                    for (HomeWordBean theItem : dataList) {
                        theItem.setSelect(false);
                    }
                }
                itemAdapter.notifyDataSetChanged();
            } else {
                allSelected = true;
                // The count becomes the number of loaded rows. For example, with two pages of 50
                // loaded, this shows 100.
                selectedCount = 0;
                if (dataList.size() > 0) {
                    selectedCount = dataList.size();
                }

                tv_select.setText("已选择" + selectedCount + "条");
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_home_selectall_sel);
                tv_select_all.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                if (dataList != null && dataList.size() > 0) {
                    for (HomeWordBean theItem : dataList) {
                        theItem.setSelect(true);
                    }
                }
                itemAdapter.notifyDataSetChanged();
            }
        }else if(id == R.id.iv_clear){
            // Clears both the shown list and the stored string, so the next loadHistory finds
            // nothing to read.
            searchHistory.clear();
            historyAdapter.notifyDataSetChanged();
            PrefsHelper.putAlbumPref(App.instance, "key_search_ashbin", "");
        }
    }

    // Stores the current term first, followed by at most 10 earlier terms that differ from it
    public final void saveHistory() {
        // Trimmed before it is stored, so " foo " and "foo" count as the same term when matching
        // earlier entries.
        String newHistory = et_search.getText().toString().trim();
        if(TextUtils.isEmpty(newHistory)){
            return;
        }
        String history = (String) PrefsHelper.getAlbumPref(App.instance, "key_search_ashbin", "");

        try {
            if(TextUtils.isEmpty(history)){
                PrefsHelper.putAlbumPref(App.instance, "key_search_ashbin", newHistory);
            }else {
                // Worked example: stored "a;b;c" and new term "b" give tempList [a, c] and store
                // "b;a;c". With 12 other earlier terms, only the first 10 are kept, so 11 terms
                // are stored.
                String[] words = history.split(";");
                List<String> tempList = new ArrayList<>();
                for (int i = 0;i < words.length;i++){
                    if(!newHistory.equals(words[i])){
                        tempList.add(words[i]);
                    }
                }

                if(tempList.size() >= 10){
                    for (int i = 0;i < 10;i++){
                        newHistory = newHistory + ";" + tempList.get(i);
                    }
                    PrefsHelper.putAlbumPref(App.instance, "key_search_ashbin", newHistory);
                }else {
                    for (int i = 0;i < tempList.size();i++){
                        newHistory = newHistory + ";" + tempList.get(i);
                    }
                    PrefsHelper.putAlbumPref(App.instance, "key_search_ashbin", newHistory);
                }

                // The stored string is written here, and the shown list changes only when
                // loadHistory next runs.
                historyAdapter.notifyDataSetChanged();
            }
        }catch (Exception ex){

        }
    }

    public final void restoreSelected() {
        // Collects the ids of the flagged rows. Unlike delete, restore is sent at once with no
        // confirmation dialog.
        StringBuilder ids = new StringBuilder("");
        if (dataList != null && dataList.size() != 0) {
            for (HomeWordBean theItem : dataList) {
                if (theItem.isSelect())
                    ids.append(theItem.getId()).append(",");
            }
            String idText = ids.toString();
            if (!TextUtils.isEmpty(idText)) {
                // split drops the trailing empty piece left by the final comma. For example, ids 7
                // and 12 give "7,12," then ["7", "12"], then {7, 12}.
                String[] ida = idText.split(",");
                int[] idss = new int[ida.length];
                for (int i = 0;i < ida.length;i++){
                    idss[i] = Integer.valueOf(ida[i]);
                }

                ArrayMap<String, Object> params = new ArrayMap<>();
                params.put("ids", idss);
                // onRestoreSuccess reloads the list when the presenter reports success.
                presenter.restoreWords(params);
            }
        }
    }

    public final void deleteSelected() {
        StringBuilder ids = new StringBuilder("");
        if (dataList != null && dataList.size() != 0) {
            for (HomeWordBean theItem : dataList) {
                if (theItem.isSelect())
                    ids.append(theItem.getId()).append(",");
            }
            String idText = ids.toString();
            // If no row is flagged, idText is empty and nothing is shown or sent.
            if (!TextUtils.isEmpty(idText)) {
                String[] ida = idText.split(",");
                int[] idss = new int[ida.length];
                for (int i = 0;i < ida.length;i++){
                    idss[i] = Integer.valueOf(ida[i]);
                }

                // The delete request goes out only if the user confirms in the dialog. idss is
                // captured by the listener, so it holds the rows flagged at the time of the click.
                DialogUtils.showMessageDialog(this, "您确定彻底删除吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayMap<String, Object> params = new ArrayMap<>();
                        params.put("ids", idss);
                        params.put("type", "2");
                        presenter.deleteWords(params);
                    }
                });
            }
        }
    }

    /**
     * The IME search action runs a page-1 search and saves the term, but only when the trimmed
     * text is non-empty. The keyboard is hidden either way, and true marks the action as handled.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(et_search.getText().toString().trim())) {
                loadType = 1;
                page = 1;
                requestPage();
                saveHistory();
                // The history panel is hidden here directly. The keyboard hiding also triggers
                // onKeyboardHide, which shows the result list.
                rlMore.setVisibility(View.VISIBLE);
                rlHistory.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
            InputMethodManager imm = (InputMethodManager) App.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding the keyboard triggers onKeyboardHide, which switches the screen to the
            // results view.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }
}
