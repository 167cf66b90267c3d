/*
 * Splits the parcel screen into two roles. The view handles setup, network calls and list display.
 * The presenter holds paging state and decides what to request. Each calls the other only through
 * these interfaces, and results of the view's request methods come back through the presenter's
 * Loaded methods. ParcelModule implements the empty marker interface.
 */
package thwy.cust.android.ui.Parcel;

import java.util.List;

import thwy.cust.android.bean.Parcel.ParcelBean;
import thwy.cust.android.ui.Base.UiHost;

public interface ParcelContract {
    interface ParcelModuleMarker {
    }

    interface View2 extends UiHost {
        // initialize
        void initTitleBar();
        void initRecycleView();
        void initListener();
        void initMaterRefresh();
        void exit();

        //request
        void getExpressList(String _community_id, String _user_id, int _page, int _pageSize);
        void getReceiveExpress(String _community_id, String _ems_id, String _user_id);

        // function
        void setList(List<ParcelBean> _list);
        void addList(List<ParcelBean> _list);
    }

    interface Presenter {
        //initialize
        void init();

        //load
        void onExpressListLoaded(String _data);
        void onReceiveExpressLoaded(String _data);

        void onItemClick(ParcelBean _parcel, int _position);

        void onRefresh();
        void onLoadMore();
    }
}
