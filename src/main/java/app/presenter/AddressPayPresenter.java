/*
 * Backs an order-confirmation screen. handleIntent reads goods, amount, subject, business id,
 * balance and flags from the Intent, and exits on missing data. One selected ShopAddressBean is
 * kept and drawn by refreshAddressView. That address comes from selectAddress, from an Activity
 * result with request code 7 in handleResult, or from a default-address lookup the view runs for
 * the logged-in user. selectLocation checks the address and the remark, then passes everything to
 * view.toPay.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;

import app.contract.AddressSelectView;
import app.contract.OrderConfirmView;
import thwy.cust.android.R;
import thwy.cust.android.bean.ShopAddressBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class AddressPayPresenter implements AddressSelectView {
    private OrderConfirmView view;
    private double amount, balance;
    private String subject, bussId, goodsName;
    private ShopAddressBean address;
    private UserModel userModel;
    private boolean isTag;
    private boolean isBussNature;
    private int corpId;

    public AddressPayPresenter(OrderConfirmView view) {
        this.view = view;
        userModel = new UserModel();
    }

    @Override
    public void handleIntent(Intent intent) {
        // initListener and initTv run before the checks, so the view is set up even when it then
        // exits.
        view.initListener();
        goodsName = intent.getStringExtra("Goods");
        amount = intent.getDoubleExtra("Amount", 0);
        subject = intent.getStringExtra("Subject");
        bussId = intent.getStringExtra("BussId");
        balance = intent.getDoubleExtra("Balance", 0);
        isTag = intent.getBooleanExtra("IsTag", false);
        isBussNature = intent.getBooleanExtra("IsBussNature", false);
        corpId = intent.getIntExtra("CorpId", 0);
        view.initTv(amount, balance, isTag);
        if (CommonUtils.isBlank(bussId) || CommonUtils.isBlank(subject)) {
            view.showMsg("数据异常");
            view.exit();
            return;
        }
        if (CommonUtils.isBlank(goodsName)) {
            view.showMsg("请选择商品");
            view.exit();
            return;
        }
        // Without a logged-in user the address area goes straight to its empty state.
        UserBean userBean = userModel.loadUserBean();
        if (userBean != null) {
            view.getDefaultShopAddress(userBean.getId());
        } else {
            refreshAddressView();
        }
    }

    @Override
    public void openAddressManager() {
        view.toAddressManager();
    }

    private void refreshAddressView() {
        if (address == null) {
            view.setTvUserNameText("");
            view.setTvShopAddressText("请选择收货地址");
            view.setBtnAddressManagerText("新增收货地址");
            view.setTvPhoneText("");
        } else {
            view.setBtnAddressManagerText("选择收货地址");
            if (CommonUtils.isBlank(address.getAddress())) {
                view.setTvUserNameText("");
                view.setTvShopAddressText("请选择收货地址");
            } else {
                // The address string holds the name and the address split by a comma: "Li,Room 3"
                // shows "Li" and "Room 3". A third part is dropped, and with no comma the whole
                // string fills both fields.
                String[] ar = address.getAddress().split(",");
                if (ar.length >= 2) {
                    view.setTvUserNameText(ar[0]);
                    view.setTvShopAddressText(ar[1]);
                } else {
                    view.setTvUserNameText(address.getAddress());
                    view.setTvShopAddressText(address.getAddress());
                }
            }
            view.setTvPhoneText(address.getMobile());
        }
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Only request code 7 is handled. An OK result without a ShopAddressBean leaves the
        // current address as it is. Any other result code reloads the default address or, with no
        // user, clears it.
        if (requestCode == 7) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    ShopAddressBean addressBean = (ShopAddressBean) data.getSerializableExtra("ShopAddressBean");
                    if (addressBean != null) {
                        address = addressBean;
                        refreshAddressView();
                    }
                }
            } else {
                UserBean userBean = userModel.loadUserBean();
                if (userBean != null) {
                    view.getDefaultShopAddress(userBean.getId());
                } else {
                    address = null;
                    refreshAddressView();
                }
            }
        }
    }

    @Override
    public void selectLocation(String remark, double money, int yunoption, int isFree) {
        if (address == null) {
            view.showMsg("请选择收货地址");
            return;
        }
        if (remark.length() > 30) {
            view.showMsg("备注不能超过30个字符");
            return;
        }
        // ar[0] and ar[1] go to toPay as receiver name and address, so an address with no comma is
        // refused here even though it can be shown.
        String[] ar = address.getAddress().split(",");
        if (ar.length < 2) {
            view.showMsg("收货信息异常");
            return;
        }
        // Self-pickup is set only when yunoption is 0 and isFree is 1; every other yunoption sends
        // false whatever isFree is.
        boolean isSelfGetting = false;
        if (yunoption == 0) {
            isSelfGetting = (isFree == 1);
        }
        view.toPay(goodsName, money, subject, bussId, remark, ar[0], ar[1], address.getMobile(), balance, isSelfGetting,corpId,isBussNature);
    }

    @Override
    public void selectAddress(ShopAddressBean shopAddressBean) {
        address = shopAddressBean;
        refreshAddressView();
    }

    @Override
    public void onTabSelected(int position) {
        // Position 1 gets one image and every other position the second; the amount text is then
        // redrawn.
        if (position == 1) {
            view.setImselet(R.mipmap.select_shop, 0);
        } else {
            view.setImselet(R.mipmap.selects_shop, 1);
        }
        view.setTvAmout(amount, balance);
    }
}
