/*
 * Runs a paged list of invoice records. init sets up the view and triggers its refresh, refresh
 * resets to page 1, and loadMore asks for the page after pageNo. onReceiptsLoaded then replaces or
 * appends the rows. The loadMore flag set by the latest request decides how the next result is
 * handled, so results are expected to arrive in request order. loadData closes the screen when no
 * user or community is stored, and skips the request without a message when no house is stored.
 */
package receipt.presenter;

import java.util.ArrayList;
import java.util.List;

import receipt.contract.InvoiceHistoryContract;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Receipt.ReceiptHistoryBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class InvoiceHistoryPresenter implements InvoiceHistoryContract.Presenter{

    private InvoiceHistoryContract.View2 view;
    private UserModel userModel;
    private int pageSize;
    /**
     * The last page shown; it is 0 until the first refresh sets it to 1.
     */
    private int pageNo;
    private boolean loadMore;

    public InvoiceHistoryPresenter(InvoiceHistoryContract.View2 view){
        this.view = view;
        userModel = new UserModel();
        pageSize = 10;
    }


    @Override
    public void init() {
        view.initRecycleView();
        view.initListener();
        view.initFresh();
        view.onFresh();
    }

    @Override
    public void refresh() {
        loadMore = false;
        pageNo = 1;
        loadData();
    }

    @Override
    public void loadMore() {
        loadMore = true;
        // pageNo advances once the next page arrives; after page 1 the next call asks for page 2.
        loadData();
    }

    @Override
    public void loadData() {
        UserBean bean = userModel.loadUserBean();
        CommunityBean bean1 = userModel.loadCommunity();
        if (bean == null){
            view.showMsg("登录失效请从新登录");
            view.exit();
            return;
        }
        if (bean1 == null){
            view.showMsg("请选择小区");
            view.exit();
            return;
        }
        HousesBean bean2 = userModel.loadHousesBean();
        if (bean2 != null){
            // The empty string fills the filter slot that ReceiptRecordPresenter sets to "0".
            view.getReceiptHistory(bean1.getCommID(),bean2.getCustID(),loadMore ? pageNo + 1 : pageNo,pageSize,"",bean2.getRoomID());
        }
    }

    @Override
    public void openReceiptRecord() {
        view.toReceiptRecordActivity();
    }

    @Override
    public void onReceiptsLoaded(List<ReceiptHistoryBean> list) {
        // A null or empty result becomes an empty list, so a refresh clears the old rows instead
        // of keeping them.
        if (CommonUtils.isListEmpty(list)){
            list = new ArrayList<>();
        }
        if (!loadMore){
            view.setList(list);
        }else {
            // An empty page still advances the counter. For example, after page 3 arrives with no
            // rows, pageNo becomes 3 and the next loadMore asks for page 4.
            pageNo++;
            view.addList(list);
        }
    }

    @Override
    public void onReceiptClicked(ReceiptHistoryBean bean) {
        view.toReceiptDetailActivity(bean);
    }
}
