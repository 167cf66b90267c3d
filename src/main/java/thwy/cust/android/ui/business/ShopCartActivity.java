/*
 * Shopping cart screen: an expandable list of cart items grouped by ShopCartAdapter, with
 * buy-count changes, single deletes, clearing the whole cart and checkout. Adapter events (count
 * change, delete, goods click, pay) arrive through ShopCartListener and are passed to the
 * presenter, which works through the ShopCartView methods here to run cart requests or show
 * dialogs. onResume asks the presenter to refresh. getShopCartData parses the reply into
 * ShopCartInfoBean items and hands them back through presenter.showItems. Single deletes and the
 * cart clear both call refresh again when they succeed. The corpId captured at pay time is carried
 * into the order screen by toPay.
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
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import adapter.ShopCartAdapter;

import app.databinding2.ShopCartBinding;

import app.contract.ShopCartPresenter;
import app.contract.ShopCartView;


import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopCartInfoBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.DensityUtils;

public class ShopCartActivity
    extends BaseActivity
    implements ShopCartAdapter.ShopCartListener, ShopCartView
{

    private ShopCartBinding    binding;

    private ShopCartAdapter    adapter;

    private ShopCartPresenter presenter;

    /**
     * Set only in onPayOnClick and read only in toPay, so toPay sends 0 unless a pay click has
     * already happened.
     */
    private int                corpId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initStatusBar(true);

        binding = DataBindingUtil.setContentView(this, R.layout.layout_shop_cart);

        initToolbar();

        initClickListeners();
    }

    private void initToolbar()
    {
        // The presenter is created and started here, before the back icon and the click listeners
        // are set up.
        presenter = new app.presenter.ShopCartPresenter(this);
        presenter.start();

        // The back icon is sized to 20dp square. setCompoundDrawables draws a drawable only within
        // the bounds set on it, so without setBounds the icon would have no size.
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        drawable.setBounds(0, 0, (int)DensityUtils.dpToPx(this, 20), (int)DensityUtils.dpToPx(this, 20));
        binding.titleLeftText.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void initAdapter()
    {
        // Both constructor arguments are this activity. initAdapter must run before initListView,
        // because initListView hands this adapter to the list.
        adapter = new ShopCartAdapter(this, this);
    }

    @Override
    public void initListView()
    {
        // A null group indicator removes the default expand arrow from each group header.
        binding.expandableListView.setGroupIndicator(null);
        binding.expandableListView.setAdapter(adapter);
        binding.expandableListView.setOnGroupClickListener(groupClickListener);
        binding.expandableListView.setOnChildClickListener(childClickListener);
    }

    ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener()
                                                               {
                                                                   @Override
                                                                   public boolean onGroupClick(
                                                                       ExpandableListView parent,
                                                                       View v, int groupPosition, long id)
                                                                   {
                                                                       // Returning true consumes the click, so the default
                                                                       // toggle never runs. A click expands a collapsed
                                                                       // group and leaves an expanded one open.
                                                                       if (!binding.expandableListView.isGroupExpanded(groupPosition))
                                                                           binding.expandableListView.expand(groupPosition);
                                                                       return true;// 返回true表示点击已处理，分组不会收起
                                                                   }
                                                               };

    ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener()
                                                               {
                                                                   @Override
                                                                   public boolean onChildClick(
                                                                       ExpandableListView parent,
                                                                       View v,
                                                                       int groupPosition,
                                                                       int childPosition, long id)
                                                                   {
                                                                       // Selection is toggled in the adapter. Note the
                                                                       // argument order: child position first, then group
                                                                       // position.
                                                                       adapter.toggleChildSelection(
                                                                           childPosition,
                                                                           groupPosition);
                                                                       return true;
                                                                   }
                                                               };

    @Override
    public void onBuyCountChanged(ShopCartInfoBean bean)
    {
        presenter.updateBuyCount(bean);
    }

    @Override
    public void onPayOnClick(View v, List<ShopCartInfoBean> beans, double amount, int corpId)
    {
        // 是否支持优惠券
        boolean cardUsed = false;
        // Coupons are allowed if any item has isSupportCoupon equal to 1. For example, items with
        // flags 0, 1, 0 stop at the second item with cardUsed true.
        for (ShopCartInfoBean b : beans)
        {
            if (1 == b.getIsSupportCoupon())
            {
                cardUsed = true;
                break;
            }
        }

        Log.e("查看corpid", corpId + "");

        // Stored so that toPay, which is called later without a corp id parameter, can put it in
        // the order intent.
        this.corpId = corpId;

        presenter.showItemsWithTotal(beans, amount, cardUsed);
    }

    @Override
    public void onShopDelted(View v, ShopCartInfoBean bean)
    {
        presenter.askRemoveItem(bean);
    }

    @Override
    public void onGoodsClick(ShopCartInfoBean bean)
    {
        // A null bean is ignored. Otherwise the item's ResourcesID opens in ShopWebViewActivity
        // under the key 'GoodsID'.
        if (bean != null)
        {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(this, ShopWebViewActivity.class);
            intent.putExtra("GoodsID", bean.getResourcesID());
            startActivity(intent);
        }
    }

    private void initClickListeners()
    {
        // 返回
        binding.titleLeftText.setOnClickListener(v -> ShopCartActivity.this.finish());

        // Clicking retryText starts the clear-cart flow through the presenter.
        binding.retryText.setOnClickListener(view -> presenter.askClearCart());
    }

    @Override
    public void getShopCartData(String userId)
    {
        addRequest(ServiceRequests.getShoppingCar(userId), new BaseObserver()
        {
            @SuppressWarnings("serial")
            @Override
            protected void onSuccess(boolean isSuccess, Object data, int pageCount)
            {
                super.onSuccess(isSuccess, data, pageCount);

                if (isSuccess)
                {
                    Gson gson = new Gson();
                    // As with the address list, the TypeToken keeps the ShopCartInfoBean element
                    // type for Gson.
                    List<ShopCartInfoBean> beans = gson.fromJson(data.toString(),
                        new TypeToken<List<ShopCartInfoBean>>()
                        {}.getType());

                    // 刷新界面
                    presenter.showItems(beans);
                }
                else
                {
                    // An unsuccessful reply is treated as an empty cart and shows no message. A
                    // request failure also calls showItems(null), but shows strMsg first.
                    presenter.showItems(null);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String strMsg)
            {
                showMsg(strMsg);

                presenter.showItems(null);
            }

            @Override
            protected void onStart()
            {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish()
            {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setShopCartData(List<ShopCartInfoBean> beans)
    {
        // A null or empty list shows noContentLayout, and the adapter receives the list either
        // way.
        if (beans == null || beans.size() == 0)
        {
            binding.noContentLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.noContentLayout.setVisibility(View.GONE);
        }

        adapter.setData(beans);

        // This must come after setData so that getGroupCount counts the new groups. Every group
        // starts expanded, which fits the group click handler that only ever expands.
        for (int i = 0; i < adapter.getGroupCount(); i++)
        {
            binding.expandableListView.expandGroup(i);
        }
    }

    @Override
    public void changeShopCartBuyCount(String userId, String id, int buyCount)
    {
        // Count changes are sent silently: every handler is empty, so no progress, message or
        // reload follows, whatever the result.
        addRequest(ServiceRequests.updateShoppingCarDetailedNum(userId, id, buyCount),
            new BaseObserver()
            {
                @Override
                protected void onSuccess(String strMsg)
                {}

                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String strMsg)
                {}

                @Override
                protected void onStart()
                {}

                @Override
                protected void onFinish()
                {}
            });
    }

    @Override
    public void cleanShopCart(String userId)
    {
        addRequest(ServiceRequests.delShoppingCarAll(userId), new BaseObserver()
        {
            @Override
            protected void onSuccess(String strMsg)
            {
                // On success the cart is fetched again through refresh instead of being emptied
                // locally.
                presenter.refresh();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String strMsg)
            {
                showMsg(strMsg);
            }

            @Override
            protected void onStart()
            {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish()
            {
                setProgressVisible(false);
            }
        });

    }

    @Override
    public void confirmCleanShopCart()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("清空购物车?");
        // As on the address screen, the negative slot holds the confirm label and runs the clear,
        // and the positive slot only dismisses the dialog.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // 清空购物车
                presenter.clearCart();

                dialog.dismiss();
            }
        });

        builder.setPositiveButton("取消", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void toPay(String Goods, double Amount, String Subject, String BussId, double Balance,
                      boolean IsTag, boolean isBussNature)
    {
        // Checkout values go to MakeOrderActivity under fixed keys. CorpId is not a parameter
        // here; it is the value stored by the last onPayOnClick.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Goods", Goods);
        intent.putExtra("Amount", Amount);
        intent.putExtra("Subject", Subject);
        intent.putExtra("BussId", BussId);
        intent.putExtra("Balance", Balance);
        intent.putExtra("IsTag", IsTag);
        intent.putExtra("CorpId", corpId);
        intent.putExtra("IsBussNature", isBussNature);
        intent.setClass(this, MakeOrderActivity.class);
        startActivity(intent);
    }

    @Override
    public void delSingleShopCart(String userId, String id)
    {
        addRequest(ServiceRequests.delShoppingCarDetailed(userId, id), new BaseObserver()
        {
            @Override
            protected void onSuccess(String strMsg)
            {
                // 刷新列表
                presenter.refresh();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String strMsg)
            {
                // Delete failures are reported through presenter.showMessage, whereas clear-cart
                // failures call showMsg directly.
                presenter.showMessage(strMsg);
            }

            @Override
            protected void onStart()
            {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish()
            {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void confirmDelSingleShopCart(final ShopCartInfoBean bean)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确认删除?");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // 删除
                presenter.removeItem(bean);

                dialog.dismiss();
            }
        });

        builder.setPositiveButton("取消", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void onResume()
    {
        // Refreshing here also loads the cart on first display, since onResume follows onCreate,
        // and picks up changes made on other screens.
        super.onResume();

        // 刷新购物车
        presenter.refresh();
    }
}
