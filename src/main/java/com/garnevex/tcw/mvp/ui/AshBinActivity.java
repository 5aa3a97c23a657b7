/*
 * Shows the words in the recycle bin as a paged list with pull-to-refresh and load-more, and lets
 * the user enter a batch mode to select rows and restore them or delete them for good through
 * AshBinPresenter. The page, refreshType and wordList fields are shared between the request built
 * in loadWords and the result handling in onWordLoaded, so callers set page and refreshType before
 * loading. Selection lives in each row's select flag plus the selectedCount and allSelected
 * counters, which the click handlers keep in step. After a successful restore or delete, the
 * selection is reset and page 1 is reloaded so the affected rows disappear.
 */
package com.garnevex.tcw.mvp.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.center.AshBinPresenter;
import app.recycler.DividerItemDecoration;
import app.recycler.ItemAdapter;
import app.recycler.ItemViewHolder;
import app.util.DialogUtils;

import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.HomeWordBean;
import com.garnevex.tcw.bean.HomeWordRetBean;
import com.garnevex.tcw.mvp.base.CommonMvpActivity;
import com.garnevex.tcw.widget.RoundRectBgTextView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import contract.AshBinView;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @name 回收站
 */
public class AshBinActivity extends CommonMvpActivity<AshBinPresenter> implements AshBinView {

  @BindView(R.id.tv_title)
  TextView textViewTitle;
  @BindView(R.id.fl_top_layout)
  View frameLayoutTop;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.rv)
  RecyclerView rv;

  @BindView(R.id.rlBatch)
  RelativeLayout rlBatch;
  @BindView(R.id.tv_select)
  TextView tv_select;
  @BindView(R.id.tv_select_all)
  TextView tv_select_all;
  @BindView(R.id.rlBatchBottom)
  RelativeLayout rlBatchBottom;

  private int index;

  //列表相关
  private int page = 1;
  private int pageSize = 10;
  /**
   * onWordLoaded reads this to decide which spinner to stop and whether to clear the list before
   * adding a page.
   */
  private int refreshType = 1; //1:下拉刷新  0:上拉加载更多

  /**
   * The adapter reads this same list by position, so every change here must be followed by a
   * notify call before the rows show it.
   */
  private final List<HomeWordBean> wordList = new ArrayList<>();
  private ItemAdapter<HomeWordBean> adapter;
  private DividerItemDecoration decoration = null;

  /**
   * A row whose id equals this gets the highlighted background and an estimated time instead of a
   * word count.
   */
  private long selectedId ;//选中的id

  private boolean batchMode = false ; //批量模式
  /**
   * Updated step by step by the row click handler and set outright by select-all; it is never
   * recounted from the rows.
   */
  private int selectedCount = 0 ; //已选数量
  private boolean allSelected = false; //全选


  @Override
  public void onDeleteSuccess() {
    ToastUtils.show("删除成功！");
    clearSelection();
    // Forcing replace mode on page 1 makes onWordLoaded clear the list, so the removed rows are
    // not left on screen.
    refreshType = 1;
    page = 1;
    loadWords();
  }

  @Override
  public void onRestoreSuccess() {
    ToastUtils.show("恢复成功！");
    clearSelection();
    refreshType = 1;
    page = 1;
    loadWords();
  }

  @Override
  public void onWordLoaded(HomeWordRetBean result) {
    //停止刷新或加载
    if (refreshType == 0) {
      refreshLayout.finishLoadMore(true);
    } else {
      refreshLayout.finishRefresh(true);
    }

    if (result != null){
      if (result.getData() != null && result.getData().size() >0){
        // Refresh replaces the list while load-more appends, e.g. a second page of 10 makes 20
        // rows.
        if (refreshType == 1) {
          wordList.clear();
        }
        wordList.addAll(result.getData());
        adapter.notifyDataSetChanged();

        // Page 1 may follow an earlier empty load that hid the list, so it is shown again here.
        if (page == 1) {
          if (result.getData() == null || result.getData().size() == 0){
            rv.setVisibility(View.GONE);
          }else{
            rv.setVisibility(View.VISIBLE);
          }
        }
      } else {
        //没有数据
        if (refreshType == 1) {
          wordList.clear();
          adapter.notifyDataSetChanged();

            rv.setVisibility(View.GONE);

        } else {
          // An empty page during load-more means there is nothing further, so the footer stops
          // offering more; the page number stays incremented.
          refreshLayout.setEnableLoadMore(false);
        }
      }
    }else{
      // A null result hides the list but leaves wordList and the adapter as they were.
      rv.setVisibility(View.GONE);

    }

  }

  /**
   * The reloaded rows come unselected, so the count and select-all start again from nothing.
   */
  private void clearSelection() {
    selectedCount = 0;
    allSelected = false;
    tv_select.setText("已选择" + selectedCount + "条");
    tv_select_all.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_home_selectall_nor), null, null, null);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_ashbin;
  }

  @Override
  public AshBinPresenter getPresenter() {
    return new AshBinPresenter();
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    textViewTitle.setText("回收站");

    //设置样式
    refreshLayout.setRefreshHeader(new ClassicsHeader(this));
    refreshLayout.setRefreshFooter(new ClassicsFooter(this));

    //设置刷新回调监听
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down reloads from page 1 and clears the counters first, since the reloaded rows
        // arrive unselected.
        clearSelection();
        refreshType = 1;
        page = 1;
        loadWords();
      }
    });
    //设置加载更多回调监听
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        refreshType = 0;
        // The page is advanced before the request so that loadWords asks for the next one.
        page += 1;
        loadWords();
      }
    });

    // The adapter must exist before the first load, because onWordLoaded calls
    // notifyDataSetChanged on it.
    initRecyclerView();

    loadWords();

  }

  /**
   * Sends the current page and page size, with fixed type and tag_type values, to
   * presenter.fetchWords; the answer arrives in onWordLoaded.
   */
  private void loadWords() {
    ArrayMap<String, Object> map = new ArrayMap<>();
    map.put("listRows", pageSize);
    map.put("page", page);
    map.put("type", "2");
    map.put("tag_type", "0");
    presenter.fetchWords(map);
  }

  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    rv.setLayoutManager(layoutManager);

    adapter = new ItemAdapter<HomeWordBean>(wordList, new ItemAdapter.ItemBinder<HomeWordBean>() {
      @SuppressLint("SetTextI18n")
      @Override
      public void bind(HomeWordBean homeWordBean, ItemViewHolder itemViewHolder, int position, int viewType) {
        ImageView iv_collection = itemViewHolder.findView(R.id.iv_collection);
        ImageView iv_select = itemViewHolder.findView(R.id.iv_select);
        ConstraintLayout cl_item = itemViewHolder.findView(R.id.cl_item);
        TextView tv_title = itemViewHolder.findView(R.id.tv_title);
        TextView tv_content = itemViewHolder.findView(R.id.tv_content);
        TextView tv_content_num = itemViewHolder.findView(R.id.tv_content_num);
        RoundRectBgTextView rrb_open = itemViewHolder.findView(R.id.tv_open);
        rrb_open.setFillColor(Color.parseColor("#CCCCCC"));

        // The row data is read from wordList by position rather than from the bean argument.
        tv_title.setText(wordList.get(position).getTitle());
        tv_content.setText(wordList.get(position).getContent());

        //判断标签，改变图标
        if (wordList.get(position).getTag_type() == 1) {
          iv_collection.setImageResource(R.drawable.ic_word_tag_jinji);
        } else if (wordList.get(position).getTag_type() == 2) {
          iv_collection.setImageResource(R.drawable.ic_word_tag_wait);
        } else if (wordList.get(position).getTag_type() == 3) {
          iv_collection.setImageResource(R.drawable.ic_word_tag_done);
        } else {
          iv_collection.setImageResource(R.drawable.ic_word_tag);
        }

        if (selectedId == wordList.get(position).getId()){
          //判断选中样式
          cl_item.setBackgroundResource(R.drawable.shape_5_home_item_word);
          // The estimate uses 200 characters a minute, with the remainder scaled to seconds, e.g.
          // 530 characters gives 2 minutes and 130*60/200 = 39 seconds; the multiply comes before
          // the divide so that integer division keeps the seconds.
          int m = wordList.get(position).getAll_count()/200;//分钟
          int s = wordList.get(position).getAll_count()%200*60/200;//秒
          if(m > 0){
            tv_content_num.setText("预计时间：" + m + "分" + s + "秒");
          }else{
            tv_content_num.setText("预计时间：" + s + "秒");
          }
        }else{
          cl_item.setBackgroundResource(R.drawable.shape_5_rect_white);
          tv_content_num.setText("总字数：" + wordList.get(position).getAll_count());
        }

        //是否批量模式
        if (!batchMode){
          iv_select.setVisibility(View.GONE);
        }else{
          iv_select.setVisibility(View.VISIBLE);

          if (wordList.get(position).isSelect()){
            iv_select.setImageResource(R.drawable.ic_worditem_select_sel);
          }else{
            iv_select.setImageResource(R.drawable.ic_worditem_select_nor);
          }
        }
      }

      @Override
      public int getLayoutId(int viewType) {
        return R.layout.item_rv_home_word;
      }
    });
    rv.setAdapter(adapter);

    //item点击事件
    adapter.setClickListener(position -> {
      if(wordList.get(position).isSelect()){
        //选中变未选中
        wordList.get(position).setSelect(false);
        selectedCount = selectedCount-1;
      }else{
        //未选中变选中
        wordList.get(position).setSelect(true);
        selectedCount = selectedCount+1;
      }

      //刷新
      adapter.notifyDataSetChanged();
      tv_select.setText("已选择" + selectedCount + "条");



    });


    rv.setNestedScrollingEnabled(false);

    //分割线
    if (decoration == null) {
      decoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
    }
    decoration.setDivider(getResources().getColor(R.color.transparent), 0);
    rv.addItemDecoration(decoration);
  }

  /**
   * One handler serves every bound click view and branches on the view id.
   */
  @OnClick({R.id.iv_back, R.id.iv_more, R.id.et_search,R.id.llDel, R.id.llReset,R.id.tv_select, R.id.tv_select_all})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.et_search:
        //回收站搜索
        startActivity(new Intent(this, AshBinSActivity.class));
        break;

      // Toggling batch mode in either direction clears every row flag, the count, the select-all
      // icon and the select-all state, so each mode starts with nothing selected.
      case R.id.iv_more://批量管理
        if (batchMode){
          batchMode = false;
          rlBatch.setVisibility(View.GONE);
          rlBatchBottom.setVisibility(View.GONE);
        }else{
          batchMode = true;
          rlBatch.setVisibility(View.VISIBLE);
          rlBatchBottom.setVisibility(View.VISIBLE);
        }

        //取消全选
        if (wordList != null && wordList.size() > 0){
          for(HomeWordBean homeWordBean : wordList){
            homeWordBean.setSelect(false);
          }
        }
        allSelected = false;
        //底部数据
        selectedCount = 0;
        tv_select.setText("已选择" + selectedCount + "条");

        adapter.notifyDataSetChanged();

        Drawable drawablea = ContextCompat.getDrawable(this, R.drawable.ic_home_selectall_nor);
        tv_select_all.setCompoundDrawablesWithIntrinsicBounds(drawablea, null, null, null);

        break;

      // Tapping the selection count behaves exactly like the batch-management button.
      case R.id.tv_select:
        if (batchMode){
          batchMode = false;
          rlBatch.setVisibility(View.GONE);
          rlBatchBottom.setVisibility(View.GONE);
        }else{
          batchMode = true;
          rlBatch.setVisibility(View.VISIBLE);
          rlBatchBottom.setVisibility(View.VISIBLE);
        }

        //取消全选
        if (wordList != null && wordList.size() > 0){
          for(HomeWordBean homeWordBean : wordList){
            homeWordBean.setSelect(false);
          }
        }
        allSelected = false;
        //底部数据
        selectedCount = 0;
        tv_select.setText("已选择" + selectedCount + "条");

        adapter.notifyDataSetChanged();

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_home_selectall_nor);
        tv_select_all.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        break;

      case R.id.tv_select_all:
        //全选
        if (allSelected){
          allSelected = false;
          selectedCount = 0;
          tv_select.setText("已选择" + selectedCount + "条");

          Drawable drawablen = ContextCompat.getDrawable(this, R.drawable.ic_home_selectall_nor);
          tv_select_all.setCompoundDrawablesWithIntrinsicBounds(drawablen, null, null, null);

          for(HomeWordBean homeWordBean : wordList){
            homeWordBean.setSelect(false);
          }

          adapter.notifyDataSetChanged();
        }else{
          allSelected = true;
          selectedCount = wordList.size() > 0 ? wordList.size():0;
          tv_select.setText("已选择" + selectedCount + "条");

          Drawable drawables = ContextCompat.getDrawable(this, R.drawable.ic_home_selectall_sel);
          tv_select_all.setCompoundDrawablesWithIntrinsicBounds(drawables, null, null, null);

          for(HomeWordBean homeWordBean : wordList){
            homeWordBean.setSelect(true);
          }

          adapter.notifyDataSetChanged();
        }
        break;
      case R.id.llReset:
        //恢复
        restoreSelectedWords();
        break;
      case R.id.llDel:
        //删除
        deleteSelectedWords();
        break;
      default:
        break;
    }
  }

  /**
   * Collects the ids of selected rows into a comma-joined string, e.g. "7,12,", and splits it
   * back; split drops the trailing empty piece, giving [7, 12]. Nothing is sent when the list is
   * empty or no row is selected, and the restore is sent without confirmation, with the outcome
   * reported through onRestoreSuccess.
   */
  private void restoreSelectedWords() {
    if (wordList==null || wordList.size()==0)return;
    //已选id
    String wordsIds = "";
    for(HomeWordBean homeWordBean : wordList){
      if(homeWordBean.isSelect()){
        wordsIds += homeWordBean.getId() + ",";
      }
    }
    if (TextUtils.isEmpty(wordsIds))return;
    String[] wordIdss = wordsIds.split(",");
    int[] idss = new int[wordIdss.length];
    for(int m=0;m<wordIdss.length;m++){
      idss[m] = Integer.valueOf(wordIdss[m]);
    }
    Map<String,Object> params = new ArrayMap<>();
    params.put("ids",idss);
    presenter.restoreWords(params);
  }

  /**
   * Builds the id array the same way as the restore, but only sends it after the user confirms the
   * dialog; the array is captured by the dialog listener, and success comes back through
   * onDeleteSuccess.
   */
  private void deleteSelectedWords() {
    if (wordList==null || wordList.size()==0)return;
    //已选id
    String wordsIds = "";
    for(HomeWordBean homeWordBean : wordList){
      if(homeWordBean.isSelect()){
        wordsIds += homeWordBean.getId() + ",";
      }
    }

    if (TextUtils.isEmpty(wordsIds))return;

    String[] wordIdss = wordsIds.split(",");
    int[] idss = new int[wordIdss.length];
    for(int m=0;m<wordIdss.length;m++){
      idss[m] = Integer.valueOf(wordIdss[m]);
    }

    DialogUtils.showMessageDialog(this, "您确定彻底删除吗？", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        ArrayMap map = new ArrayMap();
        map.put("ids", idss);
        map.put("type", "2");
        presenter.deleteWords(map);
      }
    });
  }

}
