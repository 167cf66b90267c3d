/*
 * Defines the two-way contract between the my-post screen and its presenter. The presenter calls
 * View2 to set up widgets, start requests and show lists, and the view reports refreshes, results
 * and deletions back through Presenter.
 */
package thwy.cust.android.ui.MyPost;

import java.util.List;

import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.ui.Base.UiHost;

public interface MyPostContract {

    /**
     * showMsg, which the presenter calls, comes from UiHost, since this interface does not declare
     * it.
     */
    interface View2 extends UiHost{
        void initTitleBar();

        void initListener();

        void initRecyclerView();

        void initRefresh();

        void aoutRefresh();

        void initMyPost(String userId, int pageIndex, int pageSize);

        void setList(List<NeighbourBean> list);

        void addList(List<NeighbourBean> list);

        void delete(String infoId, String userId);
    }

    interface Presenter {
        void initView();

        void deletePost(NeighbourBean bean);

        void loadFirstPage();

        void onDataLoaded(String result);

        boolean hasMoreData();

        void refreshDelayed(int seconds);

        void onDeleteSuccess(String result);

        void loadNextPage();
    }


    interface ContractMarker {
    }
}
