package contract;

import com.garnevex.tcw.bean.HomeWordRetBean;

import view.BaseView;

/**
 * Callbacks of AshBinPresenter for the recycle bin and its search.
 */
public interface AshBinView extends BaseView {

    void onWordLoaded(HomeWordRetBean result);

    void onRestoreSuccess();

    void onDeleteSuccess();
}
