/*
 * Search screen that filters a locally held list of words by a typed keyword and keeps a
 * recent-search history in preferences. The presenter's loadWords fills allWords through
 * onWordList, and filterResults copies the matching entries into searchResults, which the result
 * adapter shows. Submitting a search or tapping a history entry runs filterResults and then
 * saveSearchHistory. saveSearchHistory writes a semicolon-joined string that loadSearchHistory
 * splits back into searchHistory. Keyboard visibility switches the panels: while the keyboard is
 * shown the history is visible, and while it is hidden the results are.
 */
package com.garnevex.tcw.mvp.ui;

import app.center.MainPresenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garnevex.tcw.App;
import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.AppInfo;
import com.garnevex.tcw.bean.HomeBannerBean;
import com.garnevex.tcw.bean.HomeWordBean;
import com.garnevex.tcw.bean.HomeWordRetBean;
import com.garnevex.tcw.bean.UserBean;
import com.garnevex.tcw.event.AddWordEvent;
import com.garnevex.tcw.mvp.adapter.HomeWordAdapter;
import com.garnevex.tcw.mvp.adapter.SearchHistoryAdapter;
import com.garnevex.tcw.mvp.base.CommonMvpActivity;
import com.garnevex.tcw.mvp.frament.HomeWordFragment;

import java.util.ArrayList;
import java.util.List;

import contract.MainView;

import app.network.RxBus;

import toast.ToastUtils;

import app.util.KeyboardHeightWatcher;
import app.util.PrefsHelper;
import app.util.ScreenUtils;

import app.widget.LinearVerticalSpacingDecoration;

public class SearchWordActivity extends CommonMvpActivity<MainPresenter> implements MainView {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_titile_right)
    public TextView tv_titile_right;
    @BindView(R.id.et_search)
    public EditText et_search;
    @BindView(R.id.tv_history_text)
    public TextView tv_history_text;
    @BindView(R.id.iv_clear)
    public View iv_clear;
    @BindView(R.id.rv_history)
    public RecyclerView rv_history;
    @BindView(R.id.rv_view)
    public RecyclerView rv_view;
    @BindView(R.id.tv_nodata)
    public TextView tv_nodata;
    public SearchHistoryAdapter historyAdapter;
    public HomeWordAdapter resultAdapter;
    /**
     * Shared with resultAdapter by reference, so it is cleared and refilled in place rather than
     * replaced; adapter positions index straight into it.
     */
    public List<HomeWordBean> searchResults=new ArrayList<>();//数据源
    /**
     * Every word delivered by onWordList. It is only appended to there and is cleared by
     * onItemResult before a reload.
     */
    public List<HomeWordBean> allWords=new ArrayList<>();//数据源
    /**
     * Shared with historyAdapter. loadSearchHistory refills it from the stored string and the
     * clear button empties it.
     */
    public List<String> searchHistory=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_word;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_titile_right.setText("取消");
        tv_titile_right.setVisibility(View.VISIBLE);
        rv_view.setLayoutManager(new LinearLayoutManager(this));
        rv_view.addItemDecoration(new LinearVerticalSpacingDecoration(ScreenUtils.dpToPx(12.0F)));
        resultAdapter = new HomeWordAdapter(this, searchResults);
        rv_history.setLayoutManager(new LinearLayoutManager(this));
        rv_history.addItemDecoration(new LinearVerticalSpacingDecoration(ScreenUtils.dpToPx(12.0F)));
        historyAdapter = new SearchHistoryAdapter(this, searchHistory);
        rv_view.setAdapter(resultAdapter);
        rv_history.setAdapter(historyAdapter);
        resultAdapter.setItemClickListener(new HomeWordAdapter.HomeItemClickListener() {

            @Override
            public void onItemClick(View view, String action) {
                // getChildAdapterPosition gives a negative value when the view is not bound to a
                // position, so such clicks are ignored.
                int pos = rv_view.getChildAdapterPosition(view);
                if (pos>=0){
                    // pos indexes searchResults because resultAdapter was built on that list; the
                    // word, the action string and the position are handed on together with this
                    // activity and the presenter.
                    HomeWordFragment.onWordAction(SearchWordActivity.this, presenter, searchResults.get(pos), action, pos);
                }
            }
        });
        historyAdapter.setItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String title) {
                int pos = rv_history.getChildAdapterPosition(view);
                if (pos>=0&&pos<searchHistory.size()){
                    // The text must be set first, because filterResults and saveSearchHistory both
                    // read the keyword from et_search.
                    et_search.setText(searchHistory.get(pos));
                    filterResults();
                    saveSearchHistory();
                    // Switches to the results panel directly, making the same visibility changes
                    // as onKeyboardHide.
                    tv_history_text.setVisibility(View.GONE);
                    iv_clear.setVisibility(View.GONE);
                    rv_history.setVisibility(View.GONE);
                    rv_view.setVisibility(View.VISIBLE);
                }

            }
        });
        et_search.setOnEditorActionListener((v, actionId, event)-> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key=et_search.getText().toString().trim();
                // Blank input neither filters nor saves, but the keyboard call below still runs.
                if (!TextUtils.isEmpty(key)){
                    filterResults();
                    saveSearchHistory();
                }
                ((InputMethodManager) App.instance.getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Returning true consumes the search action; any other action returns false and
                // gets the default handling.
                return true;
            }
            return false;
        });
        KeyboardHeightWatcher.observe(this,new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardHide(int pxHeight) {
                tv_history_text.setVisibility(View.GONE);
                iv_clear.setVisibility(View.GONE);
                rv_history.setVisibility(View.GONE);
                rv_view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardShow(int pxHeight) {
                // While the keyboard is up the history panel replaces the results, and the no-data
                // notice is hidden so it does not sit over the history.
                tv_history_text.setVisibility(View.VISIBLE);
                iv_clear.setVisibility(View.VISIBLE);
                rv_history.setVisibility(View.VISIBLE);
                rv_view.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.GONE);
                // Reloads from preferences so that terms saved by earlier searches appear.
                loadSearchHistory();
            }
        });
        // A search run before onWordList has filled allWords matches nothing.
        presenter.loadWords(0);
        loadSearchHistory();
    }

    @Override
    public MainPresenter getPresenter() {
        return new MainPresenter();
    }

    @Override
    public void onItemResult(String status, int position) {
        // A result changed through its controls: the home list and this screen's words reload.
        RxBus.getInstance().post(new AddWordEvent());
        // Cleared first because onWordList appends; without this the reload would add every word a
        // second time.
        allWords.clear();
        presenter.loadWords(0);
    }

    @Override
    public void onBannerList(List<HomeBannerBean> banners) {

    }

    @Override
    public void onUserInfo(UserBean user) {

    }

    @Override
    public void onUpdateInfo(AppInfo appInfo) {

    }


    @Override
    public void onWordList(HomeWordRetBean bean) {
        // A null bean or a null data list adds nothing, and the words already held stay.
        if (bean!=null&&bean.getData()!=null) {
            allWords.addAll(bean.getData());
        }
        // Re-filters only when results are already on screen, so a reload after an item change
        // refreshes the visible matches; an empty result list is left alone.
        if (!searchResults.isEmpty()) {
            filterResults();
        }
    }


    public final void loadSearchHistory() {
        // The stored form is terms joined by ';', newest first. For example, "tea;cat" gives [tea,
        // cat].
        String history = (String) PrefsHelper.getAlbumPref(App.instance, "key_search_history", "");
        try {
            // With nothing stored the method returns before clearing, so the list keeps whatever
            // it held.
            if (TextUtils.isEmpty(history)) {
                return;
            }
            searchHistory.clear();
            String[] historyArray = history.split(";");
            for (int i = 0; i < historyArray.length; i++) {
                searchHistory.add(historyArray[i]);
            }
            historyAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
    public final void filterResults() {
        searchResults.clear();
        // Leading and trailing spaces are ignored. String.contains with an empty keyword is true,
        // so an empty keyword matches every word.
        String keyword=et_search.getText().toString().trim();
        for (HomeWordBean word:allWords){
            // Case-sensitive substring match on the title or the content. For example, "ab"
            // matches the title "cab" but not "AB".
            if (word.getTitle().contains(keyword)||word.getContent().contains(keyword)) {
                searchResults.add(word);
            }
        }
        resultAdapter.notifyDataSetChanged();
        // The no-data notice shows whenever nothing matches, including while allWords is still
        // empty.
        if (searchResults.size()==0){
            tv_nodata.setVisibility(View.VISIBLE);
        }else {
            tv_nodata.setVisibility(View.GONE);
        }
    }

    public final void saveSearchHistory() {
        String newHistory = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(newHistory)) {
            return;
        }
        String history = (String) PrefsHelper.getAlbumPref(App.instance, "key_search_history", "");
        try {
            if (TextUtils.isEmpty(history)) {
                PrefsHelper.putAlbumPref(App.instance, "key_search_history", newHistory);
                return;
            }
            // Earlier copies of the same term are dropped, so a repeated search moves to the front
            // instead of appearing twice. For example, stored "a;b;c" with new "b" gives
            // historyList [a, c] and saves "b;a;c".
            String[] histories = history.split(";");
            List<String> historyList = new ArrayList<>();
            for (int i = 0; i < histories.length; i++) {
                if (!newHistory.equals(histories[i])) {
                    historyList.add(histories[i]);
                }
            }
            // At most ten older terms follow the new one, so the stored string holds up to eleven
            // entries.
            if (historyList.size() >= 10) {
                for (int i = 0; i < 10; i++) {
                    newHistory = newHistory + ";" + historyList.get(i);
                }
                PrefsHelper.putAlbumPref(App.instance, "key_search_history", newHistory);
            } else {
                for (int i = 0; i < historyList.size(); i++) {
                    newHistory = newHistory + ";" + historyList.get(i);
                }
                PrefsHelper.putAlbumPref(App.instance, "key_search_history", newHistory);
            }
            // Only the stored string changes here; searchHistory itself is refilled by the next
            // loadSearchHistory.
            historyAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_clear,R.id.tv_titile_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
            break;
            case R.id.tv_titile_right:
                // The title-bar text clears the box and the results, but the stored history stays.
                et_search.setText("");
                searchResults.clear();
                resultAdapter.notifyDataSetChanged();
            break;
            case R.id.iv_clear:
                searchHistory.clear();
                historyAdapter.notifyDataSetChanged();
                // Storing an empty string makes the next loadSearchHistory return early.
                PrefsHelper.putAlbumPref(App.instance, "key_search_history", "");
            break;
        }
    }


    @Override
    public void onSaveSuccess(Object result) {
        ToastUtils.show("创建成功");
        finish();
    }
}
