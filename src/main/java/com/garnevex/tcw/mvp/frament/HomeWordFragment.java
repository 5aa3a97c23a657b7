/*
 * Lists the logged-in user's scripts under a banner, pages through them while no tag filter is
 * set, and lets the user filter by tag, pick scripts to delete and open one for reading. initData
 * wires the list, pull-to-refresh, scroll paging and three RxBus events that all lead to refresh.
 * loadWords asks MainPresenter, and the answers come back through the MainView callbacks at the
 * end. page, lastPage, tag and loading are the state these steps share; select mode lives in the
 * adapter and each row's flag in its HomeWordBean.
 */
package com.garnevex.tcw.mvp.frament;

import app.center.MainPresenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.RxBus;
import app.ui.MvpFragment;
import app.util.DialogUtils;
import app.util.ScreenInfoHelper;
import app.util.ScreenUtils;
import app.widget.LinearVerticalSpacingDecoration;

import com.bumptech.glide.Glide;
import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.AppInfo;
import com.garnevex.tcw.bean.HomeBannerBean;
import com.garnevex.tcw.bean.HomeWordBean;
import com.garnevex.tcw.bean.HomeWordRetBean;
import com.garnevex.tcw.bean.UserBean;
import com.garnevex.tcw.event.AddWordEvent;
import com.garnevex.tcw.event.ExitLoginEvent;
import com.garnevex.tcw.event.FloatingViewChangeEvent;
import com.garnevex.tcw.event.HomeAddImageEvent;
import com.garnevex.tcw.event.LoginSuccessEvent;
import com.garnevex.tcw.event.WordNumEvent;
import com.garnevex.tcw.mvp.adapter.HomeWordAdapter;
import com.garnevex.tcw.mvp.ui.AddWordActivity;
import com.garnevex.tcw.mvp.ui.CameraWordActivity;
import com.garnevex.tcw.mvp.ui.FullScreenWordActivity;
import com.garnevex.tcw.mvp.ui.LoginPhoneActivity;
import com.garnevex.tcw.mvp.ui.SearchWordActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import contract.MainView;

/**
 * 首页提词稿列表
 */
public class HomeWordFragment extends MvpFragment<MainPresenter> implements MainView {
    public View iv_back;
    public TextView tv_title;
    public Banner banner;
    public TextView et_search;
    public RecyclerView rv_view;
    public TextView tv_select;
    public TextView tv_select_all;
    public TextView tv_tip;
    /**
     * The tag filter panel: iv_select_tag toggles it, and iv_back_tag hides it and returns to tag
     * 0.
     */
    public View cl_tag2;
    public ImageView iv_select_tag;
    public SwipeRefreshLayout srf_refresh;
    public TextView tv_nodata;

    public HomeWordAdapter adapter;
    /**
     * The list handed to the adapter in initData; each change here is followed by a notify call so
     * the rows match it.
     */
    public List<HomeWordBean> words = new ArrayList<>();
    /**
     * The page last asked for; page 1 replaces the list, later pages are appended.
     */
    public int page = 1;
    /**
     * The last page number from the latest answer; the scroll listener pages only while page is
     * below it. Because it starts at 1, no paging happens before the first answer.
     */
    public int lastPage = 1;
    /**
     * 0 shows every script page by page; 1, 2 or 3 shows all scripts with that tag.
     */
    public int tag = 0;
    /**
     * Set when a request goes out and cleared by onWordList or onError, so a burst of scroll
     * events asks for one page only.
     */
    public boolean loading;
    /**
     * The state the select-all button last set; the next tap inverts it, and cancelDelete resets
     * it.
     */
    public boolean allSelected;

    @Override
    public int getLayoutId() {
        return R.layout.frament_home_word;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void initData() {
        rv_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_view.addItemDecoration(new LinearVerticalSpacingDecoration(ScreenUtils.dpToPx(12.0F)));
        adapter = new HomeWordAdapter(getActivity(), words);
        rv_view.setAdapter(adapter);
        adapter.setItemClickListener((view, action) -> {
            int pos = rv_view.getChildAdapterPosition(view);
            // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a view whose
            // position is not known, for example while the list is being laid out again; such
            // clicks are dropped.
            if (pos < 0) {
                return;
            }
            // Outside select mode every action goes to onWordAction; in select mode only the row
            // itself ("item") toggles its flag, and other actions are ignored.
            if (!adapter.isSelectMode()) {
                onWordAction(getActivity(), presenter, words.get(pos), action, pos);
            } else if ("item".equals(action)) {
                words.get(pos).setSelect(!words.get(pos).isSelect());
                adapter.notifyItemChanged(pos);
                showSelectedCount();
            }
        });
        srf_refresh.setOnRefreshListener(this::refresh);
        // The next page is asked for once the list cannot scroll further down.
        rv_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 means a downward scroll, and canScrollVertically(1) being false means the
                // bottom is reached; tag lists are never paged. With page 2 and lastPage 3,
                // reaching the bottom loads page 3; with page 3, nothing more is asked.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !loading && tag == 0 && page < lastPage) {
                    page++;
                    loadWords();
                }
            }
        });
        // Each of the three events (a script added, login, logout) reloads page 1; observeOn runs
        // refresh on the main thread, since it touches views.
        addDisposable(RxBus.getInstance().observeType(AddWordEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> refresh()));
        addDisposable(RxBus.getInstance().observeType(LoginSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> refresh()));
        addDisposable(RxBus.getInstance().observeType(ExitLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> refresh()));
        presenter.getBanners();
        refresh();
    }

    public void refresh() {
        page = 1;
        loadWords();
    }

    /**
     * Logged out, the list is emptied and nothing is asked for.
     */
    public void loadWords() {
        // The spinner is stopped here because no answer will come; loading is left untouched.
        if (!isLoggedIn()) {
            srf_refresh.setRefreshing(false);
            words.clear();
            adapter.notifyDataSetChanged();
            tv_nodata.setVisibility(View.VISIBLE);
            return;
        }
        loading = true;
        // With a tag set, page is 1 from refresh, since the scroll listener pages only for tag 0.
        if (tag == 0) {
            presenter.loadWordList(page);
        } else {
            presenter.loadWords(tag);
        }
    }

    /**
     * Logged out, asks for login (the agreement first when not agreed) and answers false.
     */
    public boolean checkLogin() {
        if (isLoggedIn()) {
            return true;
        }
        if (isAgreementAccepted()) {
            openPage(LoginPhoneActivity.class, null);
        } else {
            showAgreementDialog();
        }
        return false;
    }

    public void onClick(View v) {
        // Every button here, including search and the tag filters, needs a login; when logged out,
        // a tap only leads to login or the agreement.
        if (!checkLogin()) {
            return;
        }
        switch (v.getId()) {
            case R.id.et_search:
                openPage(SearchWordActivity.class, null);
                break;
            case R.id.tv_select:
            case R.id.iv_more:
                // tv_select and iv_more both toggle select mode. Entering it redraws all rows,
                // shows select-all and the count, and posts HomeAddImageEvent(false) so the main
                // screen swaps its add button for the delete bar.
                if (adapter.isSelectMode()) {
                    cancelDelete();
                } else {
                    adapter.setSelectMode(true);
                    adapter.notifyDataSetChanged();
                    tv_select_all.setVisibility(View.VISIBLE);
                    tv_tip.setVisibility(View.VISIBLE);
                    showSelectedCount();
                    RxBus.getInstance().post(new HomeAddImageEvent(false));
                }
                break;
            case R.id.tv_select_all:
                // The first tap selects every row and the next clears them all; with 10 rows the
                // count then shows 10, then 0.
                allSelected = !allSelected;
                for (HomeWordBean word : words) {
                    word.setSelect(allSelected);
                }
                adapter.notifyDataSetChanged();
                showSelectedCount();
                break;
            case R.id.tv_tip:
                cancelDelete();
                break;
            case R.id.iv_select_tag:
                cl_tag2.setVisibility(cl_tag2.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            // The three tag buttons map to tags 1, 2 and 3, the same numbers onWordAction sends
            // with tagWord for jinji, wait and done.
            case R.id.tv_tag_jinji1:
                showTag(1);
                break;
            case R.id.tv_tag_wait1:
                showTag(2);
                break;
            case R.id.tv_tag_done1:
                showTag(3);
                break;
            case R.id.iv_back_tag:
                cl_tag2.setVisibility(View.GONE);
                showTag(0);
                break;
        }
    }

    public void showTag(int tag) {
        // The tag is set before refresh so loadWords picks the right request.
        this.tag = tag;
        refresh();
    }

    public void showSelectedCount() {
        int count = 0;
        for (HomeWordBean word : words) {
            if (word.isSelect()) {
                count++;
            }
        }
        // With 3 of 10 rows selected, this reads 已选择3条.
        tv_tip.setText("已选择" + count + "条");
    }

    /**
     * Leaves select mode (MainActivity's delete bar gives way to the add button again).
     */
    public void cancelDelete() {
        // Redraws every row without select mode and hides select-all and the count.
        adapter.setSelectMode(false);
        adapter.notifyDataSetChanged();
        allSelected = false;
        tv_select_all.setVisibility(View.GONE);
        tv_tip.setVisibility(View.GONE);
        RxBus.getInstance().post(new HomeAddImageEvent(true));
    }

    /**
     * Moves the selected scripts to the recycle bin; with none selected nothing is sent.
     */
    public void deleteWords() {
        List<Integer> ids = new ArrayList<>();
        for (HomeWordBean word : words) {
            if (word.isSelect()) {
                ids.add((int) word.getId());
            }
        }
        if (!ids.isEmpty()) {
            // Position -1 stands for several rows; onItemResult ignores the position and reloads
            // the list anyway.
            presenter.deleteWords(ids, -1);
        }
    }

    /**
     * What a script's controls do, on the home list and in the search results: "tag" opens the
     * edit dialog (top, bottom, delete, edit, the three tags), "open" the reading mode dialog
     * (camera, floating window, full screen). The script opened is remembered in ScreenInfoHelper.
     */
    public static void onWordAction(Activity activity, MainPresenter presenter, HomeWordBean word, String action, int position) {
        if ("tag".equals(action)) {
            // The tapped view's tag string names the choice; the script's tag_type is handed to
            // the dialog.
            DialogUtils.showWordItemEditDialog(activity, word.getTag_type(), v -> {
                String status = (String) v.getTag();
                switch (status) {
                    case "top":
                    case "bottom":
                        presenter.moveWord(word.getId(), status, position);
                        break;
                    case "delete":
                        List<Integer> ids = new ArrayList<>();
                        ids.add((int) word.getId());
                        presenter.deleteWords(ids, position);
                        break;
                    case "edit":
                        activity.startActivity(new Intent(activity, AddWordActivity.class).putExtra("word", word));
                        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                        break;
                    case "jinji":
                        presenter.tagWord(word.getId(), 1, status, position);
                        break;
                    case "wait":
                        presenter.tagWord(word.getId(), 2, status, position);
                        break;
                    case "done":
                        presenter.tagWord(word.getId(), 3, status, position);
                        break;
                }
            });
        } else if ("open".equals(action)) {
            DialogUtils.showTiciTypeDialog(activity, v -> {
                // Set before the choice is acted on, so whichever reading mode starts finds this
                // script's id and content in ScreenInfoHelper.
                ScreenInfoHelper.setCurrentId(word.getId());
                ScreenInfoHelper.getInstance().setContent(word.getContent());
                switch ((String) v.getTag()) {
                    case "one":
                        activity.startActivity(new Intent(activity, CameraWordActivity.class).putExtra("word", word));
                        break;
                    case "two":
                        // The floating window starts no activity; it is asked for by an RxBus
                        // event carrying the content.
                        RxBus.getInstance().post(new FloatingViewChangeEvent(word.getContent(), 0, "Service"));
                        break;
                    case "three":
                        activity.startActivity(new Intent(activity, FullScreenWordActivity.class).putExtra("word", word));
                        break;
                }
            });
        }
    }

    @Override
    public void onWordList(HomeWordRetBean bean) {
        // The spinner stops and loading clears before the data is checked, so a null answer still
        // ends the request.
        loading = false;
        srf_refresh.setRefreshing(false);
        if (page == 1) {
            words.clear();
        }
        // An answer without data leaves lastPage as it was and, on page 1, leaves the list empty.
        if (bean != null && bean.getData() != null) {
            words.addAll(bean.getData());
            lastPage = bean.getLast_page();
            // The add button's limit counts all of one's scripts, known from the unfiltered list.
            if (tag == 0) {
                RxBus.getInstance().post(new WordNumEvent(bean.getTotal()));
            }
        }
        adapter.notifyDataSetChanged();
        tv_nodata.setVisibility(words.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A script was moved, tagged or deleted: the list reloads in the server's order; a delete
     * also ends select mode.
     */
    @Override
    public void onItemResult(String status, int position) {
        if ("delete".equals(status) && adapter.isSelectMode()) {
            cancelDelete();
        }
        // The position is not used: refresh goes back to page 1, so later pages loaded before are
        // dropped until they are scrolled to again.
        refresh();
    }

    @Override
    public void onBannerList(List<HomeBannerBean> list) {
        // A new adapter is set on each call; Glide loads each banner's image file_url into its
        // holder, and addBannerLifecycleObserver ties the banner to this fragment's lifecycle.
        banner.setAdapter(new BannerImageAdapter<HomeBannerBean>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, HomeBannerBean data, int position, int size) {
                Glide.with(holder.itemView).load(data.getImage().getFile_url()).into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this);
    }

    @Override
    public void onError(int code, String message) {
        // Clearing loading and the spinner lets a pull or a scroll try again.
        super.onError(code, message);
        loading = false;
        srf_refresh.setRefreshing(false);
    }

    /**
     * MainView callbacks this list has no use for.
     */
    @Override
    public void onUpdateInfo(AppInfo appInfo) {
    }

    @Override
    public void onUserInfo(UserBean bean) {
    }

    @Override
    public void onSaveSuccess(Object o) {
    }
}
