package contract;

import com.garnevex.tcw.bean.ContentRetBean;
import com.garnevex.tcw.bean.User;

import view.BaseView;

/**
 * Callbacks of LoginPresenter, shared by the phone, email and password logins and the password
 * reset.
 */
public interface LoginView extends BaseView {

    /**
     * Every login answers the logged-in User, whichever wrapper reached the server.
     */
    void onLoginSuccess(User user);

    void onSendCodeSuccess();

    void onUserProtocolContent(ContentRetBean bean);

    void onPrivacyProtocolContent(ContentRetBean bean);

    void onPwdUpdateSuccess();
}
