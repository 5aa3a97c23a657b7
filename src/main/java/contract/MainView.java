package contract;

import com.garnevex.tcw.bean.AppInfo;
import com.garnevex.tcw.bean.HomeBannerBean;
import com.garnevex.tcw.bean.HomeWordRetBean;
import com.garnevex.tcw.bean.UserBean;

import java.util.List;

/**
 * The callbacks of MainPresenter (main screen, script list, add, search, camera set-up).
 */
public interface MainView {
    void onError(int code, String message);

    void onUpdateInfo(AppInfo appInfo);

    void onUserInfo(UserBean bean);

    void onBannerList(List<HomeBannerBean> list);

    void onWordList(HomeWordRetBean bean);

    /** An action on one script is done: "top", "bottom", "delete", or the tag set, at position. */
    void onItemResult(String status, int position);

    void onSaveSuccess(Object o);
}
