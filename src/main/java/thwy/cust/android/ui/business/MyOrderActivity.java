/*
 * Lists the user's shop orders under four status tabs and acts on them. OrderListPresenter
 * receives the intent and tab changes, and it calls back into this view to style tabs, set up the
 * list and load pages through getOrderData. Each page response is parsed and returned to the
 * presenter, which fills the list through setOrderList or addOrderList. ShopOrderAdapter reports
 * row actions here. Pay, confirm and delete go through the presenter and return as
 * onContinuePayOrder, confirmGoods or delOrder, while evaluation, detail and courier taps open
 * other screens directly. onResume triggers a refresh, so the list reloads each time the screen
 * returns to the foreground.
 */
package thwy.cust.android.ui.business;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;

import adapter.ShopOrderAdapter;

import app.contract.OrderListView;
import app.contract.ShopOrderListPresenter;
import app.databinding2.MyOrderBinding;
import app.presenter.OrderListPresenter;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopOrderBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.utils.ToastUtils;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener, ShopOrderAdapter.OrderActionListener, OrderListView {


    private MyOrderBinding binding;
    private ShopOrderAdapter adapter;
    /**
     * Created in initPresenter during onCreate. Every listener and request callback assumes it is
     * already set.
     */
    private ShopOrderListPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_my_order);
        binding.titleLeftText.setOnClickListener(this);
        binding.allTab.setOnClickListener(this);
        binding.waitPayTab.setOnClickListener(this);
        binding.waitGoodsTab.setOnClickListener(this);
        binding.waitEvaluationTab.setOnClickListener(this);
        initPresenter();
    }

    /**
     * The presenter is created after all click listeners are attached. handleIntent can then call
     * back into the view, including initLvShop and initMaterialRefresh, before any data arrives.
     */
    private void initPresenter() {
        presenter = new OrderListPresenter(this);
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws using the drawable's own bounds, so the icon is sized to 20dp
        // square here.
        drawable.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20.0F), (int) DensityUtils.dpToPx(this, 20.0F));
        binding.titleLeftText.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onClick(View v) {
        // Tabs map to status codes 1 to 4, in the order all, wait pay, wait goods and wait
        // evaluation. The presenter turns each code into query filters and tab colors.
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.rl_all:
                presenter.onStatusChanged(1);
                break;
            case R.id.rl_wait_pay:
                presenter.onStatusChanged(2);
                break;
            case R.id.rl_wait_goods:
                presenter.onStatusChanged(3);
                break;
            case R.id.rl_wait_evaluation:
                presenter.onStatusChanged(4);
                break;
        }
    }

    @Override
    public void setTvAllTextColor(int id) {
        binding.allText.setTextColor(ContextCompat.getColor(this, id));
    }

    @Override
    public void setLineAllBackground(int id) {
        binding.lineAll.setBackgroundColor(ContextCompat.getColor(this, id));
    }

    @Override
    public void setTvWaitGoodsTextColor(int id) {
        binding.waitGoodsText.setTextColor(ContextCompat.getColor(this, id));
    }

    @Override
    public void setLineWaitGoodsBackground(int id) {
        binding.lineWaitGoods.setBackgroundColor(ContextCompat.getColor(this, id));
    }

    @Override
    public void setTvWaitEvaluationTextColor(int id) {
        binding.waitEvaluationText.setTextColor(ContextCompat.getColor(this, id));
    }

    @Override
    public void setLineWaitEvaluationBackground(int id) {
        binding.lineWaitEvaluation.setBackgroundColor(ContextCompat.getColor(this, id));
    }

    @Override
    public void initLvShop() {
        adapter = new ShopOrderAdapter(this);
        adapter.setOrderActionListener(this);
        binding.orderList.setAdapter(adapter);
    }

    @Override
    public void initMaterialRefresh() {
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setMaterialRefreshListener(refreshListener);
    }

    /**
     * Created as a field initializer, so it exists before onCreate and can be attached whenever
     * initMaterialRefresh runs.
     */
    MaterialRefreshListener refreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Pull-to-refresh calls init, which reloads from the start. Pulling up calls refresh,
            // which loads the next page.
            presenter.init();
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }

        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            super.onRefreshLoadMore(materialRefreshLayout);
            presenter.refresh();
        }
    };

    @Override
    public void getOrderData(String userId, int page, int rows, String isDeliver, String isPay, String handleState, String isReceive) {
        addRequest(ServiceRequests
                .getOrdersAll(userId, page, rows, isDeliver, isPay, handleState, isReceive), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object msg) {
                // On success, the payload is a JSON array of orders. When success is false,
                // nothing reaches the presenter and no message is shown.
                if (success) {
                    Gson gson = new Gson();
                    List<ShopOrderBean> myOrder = gson.fromJson(msg.toString(), new TypeToken<List<ShopOrderBean>>() {
                    }.getType());
                    presenter.showOrders(myOrder);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String errorMsg) {
                showMsg(errorMsg);
                // The cast picks the List overload of showOrders for the null argument.
                presenter.showOrders((List<ShopOrderBean>) null);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                // Both refresh and load-more animations are stopped whichever gesture started the
                // request.
                setProgressVisible(false);
                if (binding.refreshLayout != null) {
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void setOrderList(List<ShopOrderBean> list) {
        // A null or empty list shows the empty placeholder, but it is still passed to the adapter
        // so stale rows are replaced.
        if (list == null || list.size() == 0) {
            binding.noContent.setVisibility(View.VISIBLE);
        } else {
            binding.noContent.setVisibility(View.GONE);
        }
        adapter.setOrders(list);
    }

    @Override
    public void setTvWaitPayTextColor(int id) {
        binding.waitPayText.setTextColor(ContextCompat.getColor(this, id));
    }

    @Override
    public void setLineWaitPayBackground(int id) {
        binding.lineWaitPay.setBackgroundColor(ContextCompat.getColor(this, id));
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void addOrderList(List<ShopOrderBean> list) {
        // Appends a later page, unlike setOrderList, which replaces the rows.
        adapter.addOrders(list);
    }

    @Override
    public void enableLoadMore(boolean b) {
        if (binding.refreshLayout != null) {
            // The presenter turns load-more off once a page comes back short, so pulling up stops
            // requesting.
            binding.refreshLayout.setLoadMore(b);
        }
    }

    @Override
    public void onContinuePayOrder(String orderId, String orderName, String total, double totalPrice, double quota, boolean isCoupon) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The PayActivity in this package, as MakeOrderActivity opens. IsMyOrder and OrderId mark
        // an existing order being paid.
        intent.setClass(this, PayActivity.class);
        intent.putExtra("IsShop", true);
        intent.putExtra("IsMyOrder", true);
        // totalPrice goes under Amount and the total string under Subject. orderName is sent as
        // BussId, quota as a String under Balance, and isCoupon under IsVisible.
        intent.putExtra("Amount", totalPrice);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("BussId", orderName);
        intent.putExtra("Subject", total);
        intent.putExtra("Balance", String.valueOf(quota));
        intent.putExtra("IsVisible", isCoupon);
        startActivity(intent);
    }

    @Override
    public void confirmGoods(String orderId) {
        // A success reply reloads the list whatever its success flag is. A failure shows the error
        // and also reloads, so row states match the server.
        addRequest(ServiceRequests.updateChargeHandleState(orderId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object msg) {
                presenter.init();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String errorMsg) {
                showMsg(errorMsg);
                presenter.init();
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

    @Override
    public void delOrder(String orderId, int position) {
        // Unlike confirmGoods, a success reply reloads only when its success flag is true. A
        // failure shows the error and reloads.
        addRequest(ServiceRequests.delChargeReceipt(orderId, position), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object msg) {
                if (success) {
                    presenter.init();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String errorMsg) {
                showMsg(errorMsg);
                presenter.init();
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

    @Override
    public void onCourierClick(View v, String company, String number) {
        // Both the courier company and the tracking number must be non-blank, even though only the
        // number goes into the tracking page URL.
        if (CommonUtils.isBlank(company) || CommonUtils.isBlank(number)) {
            return;
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MyWebViewActivity.class);
        // The callback parameter runs a JavaScript exit hook once the tracking page finishes.
        intent.putExtra(MyWebViewActivity.Url, "https://m.kuaidi100.com/index_all.html?type=&postid="
                + number + "&callbackurl=javascript:window.MobileSoft.exit();");
        startActivity(intent);
    }

    @Override
    public void onContinuePayOrderClick(ShopOrderBean b) {
        presenter.payOrder(b);
    }

    @Override
    public void onConfirmGoodsClick(ShopOrderBean b) {
        presenter.confirmReceipt(b);
    }

    @Override
    public void onDelOrderClick(final ShopOrderBean b, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确认删除订单?");
        // The confirm label sits on the negative button slot and cancel on the positive slot. Only
        // the confirm action deletes, through the presenter.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.deleteOrder(b, position);
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onEvalClick(ShopOrderBean b) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, EvalActivity.class);
        intent.putExtra("ShopOrderBean", b);
        startActivity(intent);
    }

    @Override
    public void onOrderDetailClick(ShopOrderBean b) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, OrderDetailActivity.class);
        intent.putExtra("ShopOrderBean", b);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding.refreshLayout != null) {
            // autoRefresh fires onRefresh and so presenter.init. Orders changed on the pay,
            // evaluation or detail screens therefore reload when the user comes back.
            binding.refreshLayout.autoRefresh();
        }
    }
}
