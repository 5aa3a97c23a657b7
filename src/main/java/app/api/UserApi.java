/*
 * Wraps document ("word") and user calls: adding, updating, moving, tagging and deleting
 * documents, listing them by tag, banners, the update check and user info. Each method turns its
 * arguments into a HashMap of request keys and hands it to one ApiService endpoint from getApi().
 * It then subscribes the caller's ApiSubscriber after RxUtils' main-thread transformer and returns
 * that subscriber as the Disposable. Ids and tag types are sent as strings, except in deleteWords,
 * where the ids become an int array.
 */
package app.api;

import com.garnevex.tcw.bean.AppInfo;
import com.garnevex.tcw.bean.HomeBannerBean;
import com.garnevex.tcw.bean.HomeWordRetBean;
import com.garnevex.tcw.bean.User;
import com.garnevex.tcw.bean.UserBean;

import app.network.ApiSubscriber;
import app.network.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserApi extends BaseApi {

    /**
     * Sends the same request as BaseApi.getUser: getProfile, delivered as a User.
     */
    @Override
    public Disposable getUser(ApiSubscriber<User> subscriber) {
        return getApi().getProfile().compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    public Disposable addWord(String title, String content, ApiSubscriber<Object> subscriber) {
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("content", content);
        return getApi().addDocument(params)
                .compose(RxUtils.<Object>flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    public Disposable getAppInfo(ApiSubscriber<AppInfo> subscriber) {
        return getApi().checkAppUpdate()
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    /**
     * Unboxes the ids into an int[] before sending, so a null element in the list throws
     * NullPointerException during the copy, before any request is made. An empty list yields an
     * empty array, which is still sent. For example, ids [4, 9] with type "1" give params {ids:
     * [4, 9], type: "1"}.
     */
    public Disposable deleteWords(List<Integer> ids, String type, ApiSubscriber<Object> subscriber) {
        int[] arr = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            arr[i] = ids.get(i);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ids", arr);
        params.put("type", type);
        return getApi().deleteDocument(params)
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    public Disposable getBanners(ApiSubscriber<List<HomeBannerBean>> subscriber) {
        return getApi().getHomeBanners()
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    /**
     * The tag arrives as an int and is sent as a string, with type fixed at "1"; for example, tag
     * 3 becomes tag_type "3". Passing a raw Map makes the call unchecked, which erases the result
     * type, hence the cast to Disposable.
     */
    public Disposable fetchHomeWordsByTag(int tag, ApiSubscriber<HomeWordRetBean> subscriber) {
        Map map = new HashMap();
        map.put("type", "1");
        map.put("tag_type", "" + tag);
        return (Disposable) getApi().getDocumentList(map)
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    /**
     * Makes the same getUserInfo call as AppApi.getUserProfile.
     */
    public Disposable getUserInfo(ApiSubscriber<UserBean> subscriber) {
        return getApi().getUserInfo()
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    /**
     * Sends the same keys as addWord, plus id.
     */
    public Disposable updateWord(String id, String title, String content, ApiSubscriber<Object> subscriber) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("title", title);
        params.put("content", content);
        return getApi().updateDocument(params)
                .compose(RxUtils.<Object>flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    public Disposable moveWord(String id, String type, ApiSubscriber<Object> subscriber) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        return getApi().moveDocument(params).compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    /**
     * Writes tag_type exactly as given; fetchHomeWordsByTag sends the same key when listing
     * documents.
     */
    public Disposable updateTagType(String id, String tagType, ApiSubscriber<Object> subscriber) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("tag_type", tagType);
        return getApi().tagDocument(params).compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    public Disposable removeFeedback(String id, ApiSubscriber<Object> subscriber) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return getApi().getDocumentInfo(params).compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

}
