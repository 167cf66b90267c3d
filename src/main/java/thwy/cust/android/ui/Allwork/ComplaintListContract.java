/*
 * Contract between the complaint-list screen and its presenter. The presenter drives title bar,
 * list and refresh setup, navigation and paging through View2. The view forwards clicks, pulls and
 * loaded JSON back through Presenter. Unlike the work-list contract, View2 declares showMsg
 * itself.
 */
package thwy.cust.android.ui.Allwork;

import java.util.List;

import thwy.cust.android.bean.Allwork.AllWorkBean;

public interface ComplaintListContract {

    interface ModuleContract {
        
    }
    
    interface View2 {
        void initTitleBar();

        void setComplaintList(List<AllWorkBean> list);
        
        void initRecycleView();
        
        void initListener();

        void toRepairDetailActivity(AllWorkBean workBean);

        void initRefreshView();

        void getComplaintList(String cpid, String ownerId, int page, int pageSize);

        void setCanLoadMore(boolean canLoadMore);

        void addComplaintList(List<AllWorkBean> list);

        void toRepairActivity();

        void showMsg(String msg);

        void exit();
    }
    
    interface Presenter {

        void init();

        void onItemClick(AllWorkBean workBean);

        void onAddClick();

        void refresh();

        /**
         * true appends the next page; false reloads page 1.
         */
        void loadData(boolean b);
        
        void onLoaded(String data, int pages);
    }
}
