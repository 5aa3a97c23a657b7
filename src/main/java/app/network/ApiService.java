/*
 * ApiClient has Retrofit build this interface on a base URL ending in a slash, so each relative
 * path here resolves under that server and every call carries the token header. Calls return cold
 * Flowables, so a request is sent only when subscribed, and RxUtils.flowableSchedulerTransformer
 * turns the Result into its data or an ApiException.
 */
package app.network;

import com.garnevex.tcw.bean.AppInfo;
import com.garnevex.tcw.bean.ContentRetBean;
import com.garnevex.tcw.bean.DocumentRetBean;
import com.garnevex.tcw.bean.FileRetBean;
import com.garnevex.tcw.bean.HomeBannerBean;
import com.garnevex.tcw.bean.HomeWordRetBean;
import com.garnevex.tcw.bean.LoginRetBean;
import com.garnevex.tcw.bean.NoteRetBean;
import com.garnevex.tcw.bean.OrderRetBean;
import com.garnevex.tcw.bean.PackageRetBean;
import com.garnevex.tcw.bean.PayParam;
import com.garnevex.tcw.bean.Result;
import com.garnevex.tcw.bean.UpdateUserBean;
import com.garnevex.tcw.bean.User;
import com.garnevex.tcw.bean.UserBean;
import com.garnevex.tcw.bean.VIPMsgRetBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The server's endpoints; parameter maps go as JSON bodies, answers come in the Result envelope.
 */
public interface ApiService {
    @GET("api/user/profile")
    Flowable<Result<User>> getProfile();

    /**
     * There are two user reads: getProfile answers a User, while this one answers a UserBean,
     * which MainPresenter.getUserInfo hands to the view.
     */
    @GET("api/user/info")
    Flowable<Result<UserBean>> getUserInfo();

    @POST("api/user/update")
    Flowable<Result<UpdateUserBean>> updateUserInfo(@Body Map<String, Object> params);

    @POST("api/user/password")
    Flowable<Result<Object>> updatePassword(@Body Map<String, Object> params);

    @POST("api/user/logout")
    Flowable<Result<Object>> closeAccount();

    /**
     * Answers a LoginRetBean wrapping the User, which LoginPresenter's LoginSubscriber unwraps;
     * loginByPassword answers the User directly.
     */
    @POST("api/login/code")
    Flowable<Result<LoginRetBean>> loginByCode(@Body Map<String, Object> params);

    @POST("api/login/password")
    Flowable<Result<User>> loginByPassword(@Body Map<String, Object> params);

    @POST("api/code/send")
    Flowable<Result<Object>> sendCode(@Body Map<String, Object> params);

    /**
     * Multipart: the caller builds the part with its form name, file name and content type, and no
     * JSON body is sent.
     */
    @Multipart
    @POST("api/upload/image")
    Flowable<Result<FileRetBean>> uploadImage(@Part MultipartBody.Part file);

    @GET("api/setting/member")
    Flowable<Result<ContentRetBean>> getMemberSettings();

    @GET("api/setting/privacy")
    Flowable<Result<ContentRetBean>> getPrivacySettings();

    @GET("api/setting/about")
    Flowable<Result<ContentRetBean>> getAboutSettings();

    @GET("api/app/version")
    Flowable<Result<AppInfo>> checkAppUpdate();

    @GET("api/banner/list")
    Flowable<Result<List<HomeBannerBean>>> getHomeBanners();

    @POST("api/message/list")
    Flowable<Result<NoteRetBean>> getMessages(@Body Map<String, Object> params);

    @POST("api/feedback/add")
    Flowable<Result<Object>> addFeedback(@Body Map<String, Object> params);

    @GET("api/package/list")
    Flowable<Result<PackageRetBean>> getPackages();

    @POST("api/pay/create")
    Flowable<Result<PayParam>> createAppPay(@Body Map<String, Object> params);

    /**
     * The request carries only the token header and no order id.
     */
    @GET("api/pay/query")
    Flowable<Result<Object>> queryAppPay();

    @GET("api/order/latest")
    Flowable<Result<VIPMsgRetBean>> getLatestOrder();

    @POST("api/order/list")
    Flowable<Result<OrderRetBean>> getOrders(@Body Map<String, Object> params);

    /**
     * MainPresenter.loadWordList sends type 1, page and listRows 10, so with first page 1, page 3
     * covers scripts 21 to 30; AshBinPresenter sends type 2 for the bin.
     */
    @POST("api/document/list")
    Flowable<Result<HomeWordRetBean>> getDocumentList(@Body Map<String, Object> params);

    @GET("api/document/count")
    Flowable<Result<DocumentRetBean>> getDocumentCount();

    @POST("api/document/info")
    Flowable<Result<Object>> getDocumentInfo(@Body Map<String, Object> params);

    @POST("api/document/add")
    Flowable<Result<Object>> addDocument(@Body Map<String, Object> params);

    @POST("api/document/update")
    Flowable<Result<Object>> updateDocument(@Body Map<String, Object> params);

    /**
     * MainPresenter.tagWord passes both id and tag to the model as strings, with tag from 0 to 3.
     */
    @POST("api/document/tag")
    Flowable<Result<Object>> tagDocument(@Body Map<String, Object> params);

    /** id, type 1 = to the top of the list, 2 = to the bottom. */
    @POST("api/document/move")
    Flowable<Result<Object>> moveDocument(@Body Map<String, Object> params);

    /** ids, type 1 = to the recycle bin, 2 = for good. */
    @POST("api/document/delete")
    Flowable<Result<Object>> deleteDocument(@Body Map<String, Object> params);

    /**
     * Undoes a deleteDocument with type 1; AshBinPresenter calls it through WordApi with the map
     * the bin screen builds.
     */
    @POST("api/document/restore")
    Flowable<Result<Object>> restoreDocuments(@Body Map<String, Object> params);
}
