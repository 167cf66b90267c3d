/*
 * Shows the detail of one shop order passed in the launching intent under "ShopOrderBean".
 * onCreate reads the order, asks the server for its detail by id, and the request callback hands
 * the parsed result or null to showOrderDetail, which fills the address, contact and express
 * fields and the two lists. A null result swaps the scroll view for the empty-content view. The
 * detail adapter reports phone taps back through onPhoneClick, which opens the dialer when the
 * CALL_PHONE permission is granted and otherwise copies the number to the clipboard.
 */
package thwy.cust.android.ui.business;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;

import adapter.OrderDetailAdapter;
import adapter.OrderStateAdapter;

import app.databinding2.OrderDetailBinding;

import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import thwy.cust.android.R;
import thwy.cust.android.bean.shop.OrderDetailBean;
import thwy.cust.android.bean.shop.ShopOrderBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.CommonUtils;

/**
 * 商城订单详情
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailAdapter.OnPhoneClickListener {
  private OrderDetailBinding binding;
  private OrderDetailAdapter detailAdapter;
  private OrderStateAdapter stateAdapter;
  /**
   * Set once in onCreate from the intent; only its id is used, as the key of the detail request.
   */
  private ShopOrderBean order;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initStatusBar(true);
    binding = DataBindingUtil.setContentView(this, R.layout.layout_order_detail);
    // Null when the extra is absent, which leads to the delayed close below.
    order = (ShopOrderBean) getIntent().getSerializableExtra("ShopOrderBean");
    if (order == null) {
      // The 1000 ms delay lets the error toast show before the screen closes; onCreate keeps
      // running meanwhile, so the listeners and adapters are still set up.
      postDelayed(new Runnable() {
        @Override
        public void run() {
          showMsg("数据错误");
          finish();
        }
      }, 1000);
    }
    requestOrderDetail();
    initListeners();
    initViews();
  }

  private void initViews() {
    // showOrderDetail writes into both adapters, so they must exist before a request result is
    // shown.
    detailAdapter = new OrderDetailAdapter(this, this);
    binding.orderList.setAdapter(detailAdapter);

    stateAdapter = new OrderStateAdapter(this);
    binding.statesList.setLayoutManager(new LinearLayoutManager(this));
    binding.statesList.setAdapter(stateAdapter);
  }

  private void initListeners() {
    binding.titleLeftText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  private void requestOrderDetail() {
    // 订单为空时已安排提示并关闭界面
    if (order == null) {
      return;
    }
    loadOrderDetail(order.getId());
  }

  private void loadOrderDetail(String orderId) {
    addRequest(ServiceRequests.getOrderDetail(orderId), new BaseObserver() {
      @Override
      protected void onSuccess(boolean isRequestSuccess, Object data) {
        if (isRequestSuccess) {
          Gson gson = new Gson();
          TypeToken<OrderDetailBean> typeToken = new TypeToken<OrderDetailBean>() {};
          // The response body is turned back into a JSON string and read as a single
          // OrderDetailBean object, not as a list.
          OrderDetailBean bean = gson.fromJson(data.toString(), typeToken.getType());
          showOrderDetail(bean);
        } else {
          showMsg(data.toString());
          // A rejected request is treated like a failure: the server text is shown and null
          // switches the screen to the empty view.
          showOrderDetail(null);
        }
      }

      @Override
      protected void onFailure(Throwable error, boolean isNetwork, String message) {
        showMsg(message);
        showOrderDetail(null);
      }

      @Override
      protected void onStart() {
        setProgressVisible(true);
      }

      @Override
      protected void onFinish() {
        setProgressVisible(false);
      }
    });
  }

  @SuppressLint("SetTextI18n")
  private void showOrderDetail(OrderDetailBean bean) {
    // Null covers every failure path, so the scroll view and the empty view are never both
    // visible.
    if (bean == null) {
      binding.scrollView.setVisibility(View.GONE);
      binding.noContent.setVisibility(View.VISIBLE);
    } else {
      binding.scrollView.setVisibility(View.VISIBLE);
      binding.noContent.setVisibility(View.GONE);
      binding.addressText.setText(CommonUtils.isBlank(bean.getDeliverAddress()) ? "暂无" : bean.getDeliverAddress());
      // Name and mobile are joined by one space, each blank part becoming empty; a name "A" with a
      // blank mobile shows "A ".
      binding.phoneText.setText((CommonUtils.isBlank(bean.getName()) ? "" : bean.getName()) + " " + (CommonUtils.isBlank(bean.getMobile()) ? "" : bean.getMobile()));
      binding.expressDeliveryText.setText(CommonUtils.isBlank(bean.getExpress()) ? "暂无" : bean.getExpress());
      binding.expressNumText.setText(CommonUtils.isBlank(bean.getExpressNum()) ? "暂无" : bean.getExpressNum());

      // Details and states go to separate lists: the goods in orderList and the order's state
      // history in statesList.
      detailAdapter.setDetails(bean.getDetails());
      stateAdapter.setStates(bean.getStates());
    }
  }

  @Override
  public void onPhoneClick(final String phone) {
    // The permission result decides between dialing and the clipboard fallback; the number is
    // captured as a final parameter for the callback.
    requestPermission(android.Manifest.permission.CALL_PHONE, new Consumer<Boolean>() {
      @Override
      public void accept(Boolean granted) throws Exception {
        if (granted) {
          // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
          // call.
          Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
          startActivity(intent);
        } else {
          // Without the permission the number goes to the clipboard under the label "联系电话", so the
          // user can still dial it by hand.
          ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
          //创建粘贴剪切板
          ClipData mClipData = ClipData.newPlainText("联系电话", phone);
          //传递剪切板对象到系统
          cmb.setPrimaryClip(mClipData);
          showMsg("未授予拨打电话权限,已将电话号码复制到剪切板,请自行拨打");
        }
      }
    });

  }
}
