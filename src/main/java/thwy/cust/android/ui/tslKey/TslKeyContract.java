/*
 * Contract between the key list screen and its presenter: start on the Presenter drives View2's
 * three init calls and then setList, while Module declares nothing.
 */
package thwy.cust.android.ui.tslKey;

import com.dorsario.lock.sdk.key.bean.KeyBean;

import java.util.List;

import thwy.cust.android.ui.Base.UiHost;

public interface TslKeyContract {

    interface Module {
    }

    interface Presenter {

        void start();
    }

    interface View2 extends UiHost
    {
        void setList(List<KeyBean> keys);

        void initRecyclerView();

        void initTitleBar();

        void initListener();
    }
}
