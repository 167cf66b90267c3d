/*
 * Defines the roles of the notice screen. View2 extends UiHost and covers screen setup,
 * navigation, requesting one page, and replacing or extending the list. Presenter receives the
 * start call, gestures, item taps and raw response text. ModuleContract declares nothing and is
 * implemented by HintModule.
 */
package thwy.cust.android.ui.Hint;

import java.util.List;

import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.ui.Base.UiHost;

public interface HintContract {
    interface View2 extends UiHost {

        void initTitleBar();

        void initRecycleView();

        void initRefresh();

        void initListener();

        void toMyWebViewActivity(String heading,String url);

        /**
         * In HintPresenter, pageIndex starts at 1 and pageSize is 10.
         */
        void getCommunityQQTSList(String pK,int pageIndex,int pageSize);

        void setList(List<NotifyInfoBean> list);

        void addList(List<NotifyInfoBean> list);
    }

    interface ModuleContract {

    }

    interface Presenter {
        void start();

        /**
         * response is the body of a successful reply: a JSON array of notices.
         */
        void handleResponse(String response);
        void onItemClick(NotifyInfoBean bean);

        void refresh();

        void loadMore();

    }
}
