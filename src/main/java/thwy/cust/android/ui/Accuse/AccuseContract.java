/*
 * Contract for the report type screen: the presenter drives the view's setup and loading calls,
 * the view fetches the list by community id, and the presenter parses the reply and returns it
 * through setList.
 */
package thwy.cust.android.ui.Accuse;

import java.util.List;

import thwy.cust.android.bean.Accuse.AccuseBean;

public interface AccuseContract {
    interface Presenter{

        void start();

        void handleAccuseList(String jsonData);

        void loadAccuseList();
    }

    interface View2{
        void initTitleBar();

        void initListener();

        void initRecyclerView();

        void initRefresh();

        void aoutRefresh();

        void showToast(String msg);

        void getAccuseList(String communityId);

        void setList(List<AccuseBean> accuses);
    }

}
