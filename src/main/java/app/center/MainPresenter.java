package app.center;

import androidx.collection.ArrayMap;

import app.api.UserApi;
import app.api.WordApi;
import app.network.ApiSubscriber;

import com.garnevex.tcw.bean.AppInfo;
import com.garnevex.tcw.bean.HomeBannerBean;
import com.garnevex.tcw.bean.HomeWordRetBean;
import com.garnevex.tcw.bean.UserBean;
import com.garnevex.tcw.http.ApiException;

import java.util.List;
import java.util.Map;

import contract.MainView;

/**
 * Presenter of the main screen and the scripts: version check, user, banners, the script list
 * (paged, or by tag), and adding, editing, tagging, moving and deleting scripts. Requests go
 * through UserApi, the paged list through WordApi.
 */
public class MainPresenter extends BasePresenter<UserApi, MainView> {
    public static final int PAGE_SIZE = 10;
    public WordApi wordApi = new WordApi();

    @Override
    public UserApi createModel() {
        return new UserApi();
    }

    /**
     * Answers every request the same way on failure: loading closed, then the server's message.
     */
    public abstract class Subscriber<T> extends ApiSubscriber<T> {
        @Override
        public void onFailure(ApiException e) {
            dismissLoading();
            view.onError(e.getCode(), e.getMsg());
        }
    }

    public void checkUpdate() {
        addRequest(model.getAppInfo(new Subscriber<AppInfo>() {
            @Override
            public void onSuccess(AppInfo appInfo) {
                view.onUpdateInfo(appInfo);
            }
        }));
    }

    public void getUserInfo() {
        addRequest(model.getUserInfo(new Subscriber<UserBean>() {
            @Override
            public void onSuccess(UserBean bean) {
                view.onUserInfo(bean);
            }
        }));
    }

    public void getBanners() {
        addRequest(model.getBanners(new Subscriber<List<HomeBannerBean>>() {
            @Override
            public void onSuccess(List<HomeBannerBean> list) {
                view.onBannerList(list);
            }
        }));
    }

    /**
     * One page (PAGE_SIZE scripts, first page 1) of one's scripts in list order.
     */
    public void loadWordList(int page) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", 1);
        params.put("page", page);
        params.put("listRows", PAGE_SIZE);
        addRequest(wordApi.fetchHomeWords(params, new Subscriber<HomeWordRetBean>() {
            @Override
            public void onSuccess(HomeWordRetBean bean) {
                view.onWordList(bean);
            }
        }));
    }

    /**
     * All of one's scripts with the given tag (1..3), or all of them for 0, in one answer.
     */
    public void loadWords(int tag) {
        addRequest(model.fetchHomeWordsByTag(tag, new Subscriber<HomeWordRetBean>() {
            @Override
            public void onSuccess(HomeWordRetBean bean) {
                view.onWordList(bean);
            }
        }));
    }

    public void addWord(String title, String content) {
        addRequest(model.addWord(title, content, new Subscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.onSaveSuccess(o);
            }
        }));
    }

    public void updateWord(String id, String title, String content) {
        addRequest(model.updateWord(id, title, content, new Subscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.onSaveSuccess(o);
            }
        }));
    }

    /**
     * Sets a script's tag (0..3); status is what onItemResult reports.
     */
    public void tagWord(long id, int tag, String status, int position) {
        addRequest(model.updateTagType("" + id, "" + tag, new Subscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.onItemResult(status, position);
            }
        }));
    }

    /**
     * Moves a script to the top ("top") or the bottom ("bottom") of the list.
     */
    public void moveWord(long id, String status, int position) {
        addRequest(model.moveWord("" + id, "top".equals(status) ? "1" : "2", new Subscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.onItemResult(status, position);
            }
        }));
    }

    /**
     * Moves the scripts to the recycle bin.
     */
    public void deleteWords(List<Integer> ids, int position) {
        addRequest(model.deleteWords(ids, "1", new Subscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.onItemResult("delete", position);
            }
        }));
    }
}
