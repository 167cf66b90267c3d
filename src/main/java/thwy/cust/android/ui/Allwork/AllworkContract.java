/*
 * Two-way contract between the work-list screen and its presenter. The presenter drives setup,
 * navigation and loading through View2, and the view reports clicks, pulls and results back
 * through Presenter. View2 extends UiHost, which supplies the showMsg the presenter calls.
 */
package thwy.cust.android.ui.Allwork;

import java.util.List;

import thwy.cust.android.bean.Allwork.AllWorkBean;
import thwy.cust.android.ui.Base.UiHost;

public interface AllworkContract {

    interface Presenter {

        void init();

        void onItemClick(AllWorkBean workBean);

        void onAddClick();

        void refresh();

        /**
         * true requests the page after the current one and appends it; false reloads page 1.
         */
        void loadData(boolean b);

        /**
         * str is the response data as JSON text; pages is the value reported with it and bounds
         * load-more.
         */
        void onLoaded(String str, int pages);
    }

    interface View2 extends UiHost {

        void initListener();

        void initRecycleView();

        void initRefreshView();

        void toRepairDetailActivity(AllWorkBean workBean);

        void getAllWorkList(String cpid, String ownerId, int page, int pageSize);

        void setCanLoadMore(boolean canLoadMore);

        void addAllWorkList(List<AllWorkBean> list);

        void showDialog();

        void toRepairActivity(String title);

        void exit();

        void setAllWorkList(List<AllWorkBean> list);
    }

    interface ModuleContract {

    }
}
