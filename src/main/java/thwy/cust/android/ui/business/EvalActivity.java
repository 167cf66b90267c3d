/*
 * Lets the user rate and review the items of a shop order. onCreate wires the back and send
 * clicks, then EvaluatePresenter reads the launching intent. initItemView adds one inflated row
 * per order item to evalLayout, each with an image, a tinted rating bar and a text field tagged
 * with its item. Pressing send hands evalLayout to the presenter. sendEval posts an evaluation
 * string to the server and calls presenter.init() after a successful result.
 */
package thwy.cust.android.ui.business;

import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import org.xutils.image.ImageOptions;

import app.contract.OrderEvalView;
import app.contract.ShopMainView;
import app.databinding2.ShopEvalBinding;
import app.presenter.EvaluatePresenter;

import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopOrderItemBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.utils.ToastUtils;

/**
 * @des 发布评价
 */
public class EvalActivity extends BaseActivity implements View.OnClickListener, OrderEvalView {
    private ShopEvalBinding binding;
    /**
     * Holds an EvaluatePresenter but is typed as ShopMainView, so only that interface's methods
     * can be called here.
     */
    private ShopMainView presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改状态栏颜色
        initStatusBar(true);
        //设置布局文件
        binding = DataBindingUtil.setContentView(this, R.layout.layout_shop_eval);
        // Both clicks go to onClick, which tells them apart by view id.
        binding.titleLeftText.setOnClickListener(this);
        binding.sendEvalButton.setOnClickListener(this);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new EvaluatePresenter(this);
        // Runs after the layout and listeners exist, because whatever the presenter does with the
        // intent may reach view methods that use binding.
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_white);
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds must be set
        // first. On a screen with density 3, 20dp becomes 60px.
        drawable.setBounds(0, 0, (int) DensityUtils.dp2px(this, 20.0F), (int) DensityUtils.dp2px(this, 20.0F));
        binding.titleLeftText.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The send button passes the container holding every item row to the presenter, and the
        // back text closes the screen.
        if (viewId == R.id.btn_send_eval) {
            //发送评价
            presenter.setupLayout(binding.evalLayout);

        } else if (viewId == R.id.tv_title_left) {
            finish();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void initItemView(List<ShopOrderItemBean> list) {
        // Rows are added after whatever evalLayout already holds, so calling this twice shows each
        // item twice.
        for (ShopOrderItemBean info : list) {
            binding.evalLayout.addView(createItemView(info));
        }
    }

    @Override
    public void sendEval(String evaluation) {
        //发送评价到服务器
        addRequest(ServiceRequests.insertResourcesCommodityEvaluation(evaluation), new BaseObserver() {

            @Override
            protected void onSuccess(boolean result, Object msg) {
                // Only a true result does anything; a false result shows the user no message.
                if (result) {
                    presenter.init();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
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

    private View createItemView(ShopOrderItemBean info) {
        // Inflating with a null parent means the row root's layout attributes are not applied. The
        // row gets default layout params when it is added to evalLayout.
        View view = LayoutInflater.from(this).inflate(R.layout.item_shop_eval, null);
        AppCompatImageView ivImg = view.findViewById(R.id.iv_img);
        final AppCompatRatingBar ratingbar = view.findViewById(R.id.ratingbar);
        // The rating bar's progress drawable is layered, and index 2 is the filled-star layer.
        // SRC_ATOP tints that layer yellow while keeping the transparency of the star shape.
        LayerDrawable st = (LayerDrawable) ratingbar.getProgressDrawable();
        Drawable d = st.getDrawable(2);
        d.setColorFilter(ContextCompat.getColor(this, R.color.shopYellow), PorterDuff.Mode.SRC_ATOP);//选中
        AppCompatEditText etContent = view.findViewById(R.id.et_content);
        // The item is stored in the text field's tag, so code that later walks the rows can tell
        // which order item each text belongs to.
        etContent.setTag(info);

        new ImageOptions.Builder()
                .setLoadingDrawableId(R.mipmap.loading)
                .setLoadingDrawable((Drawable) null)
                .build();

        String[] imgs;
        if (CommonUtils.isBlank(info.getImg())) {
            imgs = new String[]{""};
        } else {
            // Img holds comma-separated paths, and only the first one is shown. The -1 limit keeps
            // empty pieces, so ",b.jpg" gives a blank first element rather than "b.jpg". A blank
            // Img becomes a one-element array, so imgs[0] always exists.
            imgs = info.getImg().split(",", -1);
        }

        // The image is resized to 400 by 300 pixels. A blank first path shows the placeholder.
        com.squareup.picasso.Picasso.with(this).load(CommonUtils.isBlank(imgs[0]) ? null : imgs[0])
                .resize(400, 300)
                .placeholder(R.mipmap.ic_default_adimage)
                .error(R.mipmap.ic_default_adimage)
                .into(ivImg);

        return view;
    }
}
