/*
 * Shows a paged, pull-to-refresh list of community notices and opens a notice's detail page in a
 * web view, acting as the view side of a presenter pair. onCreate builds the component and passes
 * the intent to the presenter, which calls back the init methods and then getNotifyInfo. The JSON
 * reply goes back to the presenter, which pushes the parsed list through setList or addList into
 * the adapter. Item taps, the mark-all button and refresh gestures are forwarded to the presenter,
 * and read-marking results come back through markSingleRead or a full reload.
 */
package thwy.cust.android.ui.property;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.List;

import app.databinding2.PropertyBinding;
import app.property.PropertyAdapter;

import thwy.cust.android.R;
import thwy.cust.android.bean.Property.PropertyBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;
import thwy.cust.android.utils.ConfirmDialog;
import thwy.cust.android.utils.DensityUtils;

public class PropertyActivity extends BaseActivity implements PropertyAdapter.OnPropertyClickListener, PropertyContract.PropertyView {

    public static final String InfoID = "InfoID";

    private PropertyBinding binding;

    private PropertyContract.PropertyPresenter presenter;

    private PropertyAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initStatusBar(true);
        // The binding must exist before handleIntent runs, because the init callbacks the
        // presenter makes write to its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_property);
        PropertyComponent component = PropertyComponentImpl.builder()
                .setBaseComponent(getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .setPropertyModule(new PropertyModule(this))
                .build();
        component.inject(this);
        // getPresenter builds a new presenter on every call, so it is fetched once and kept in
        // this field.
        presenter = component.getPresenter();
        // handleIntent drives setup: it calls initTitleBar, initListener, initRecycleView and
        // initRefreshView in that order, then loads the first page.
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initTitleBar() {
        // setCompoundDrawables draws nothing for a drawable without bounds, so the back icon is
        // sized here to a 20dp square before it is attached.
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        drawable.setBounds(0, 0, (int) DensityUtils.dp2px(this, 20.0F), (int) DensityUtils.dp2px(this, 20.0F));//第一0是距左边距离，第二0是距上边距离，20dp分别是长宽
        binding.titleLeftText.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void initListener() {
        binding.titleLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.settingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Marking all read runs only after the user confirms, and the presenter still
                // skips the request when no notice is unread or no user is loaded.
                new ConfirmDialog().show(false, PropertyActivity.this, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.markAllRead();
                    }
                }, "將所有消息标记为已读？", R.color.black_4c);

            }
        });
    }

    @Override
    public void initRecycleView() {
        // The activity is both the context and the click listener, so item taps come back through
        // onclick.
        adapter = new PropertyAdapter(this, this);
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        binding.listView.setAdapter(adapter);
    }

    @Override
    public void initRefreshView() {
        binding.refreshLayout.setSunStyle(true);
        // Pull-down restarts from page 1 through refresh, and pull-up asks for the next page; both
        // indicators are stopped in getNotifyInfo's onFinish.
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.refresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                presenter.loadMore();
            }
        });
    }

    @Override
    public void getNotifyInfo(String communityID, int type, int page, int pageSize, String userID) {
        // type, page and pageSize come from the presenter. The presenter's own flag decides
        // whether the loaded page replaces the list or is appended to it.
        addRequest(new ServiceRequests().getCommunityNotifications(communityID, type, page, pageSize, userID), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, Object data) {
                super.onSuccess(result, data);
                if (result) {
                    // On success data carries the JSON array of notices that onListLoaded parses.
                    presenter.onListLoaded(data.toString());
                } else {
                    // A false result is shown as text, and the list is left unchanged.
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String errorMsg) {
                showMsg(errorMsg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                // Both indicators are stopped, whichever gesture started the load.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setList(List<PropertyBean> list) {
        // The presenter calls this for page 1 and after a local read-state change; later pages go
        // through addList.
        adapter.setProperties(list);
    }

    @Override
    public void addList(List<PropertyBean> list) {
        adapter.addProperties(list);
    }

    @Override
    public void toMyWebViewActivity(String heading, String url) {
        Intent intentUrl = new Intent();
        // SINGLE_TOP reuses a MyWebViewActivity already at the top of the stack instead of
        // starting a second one.
        intentUrl.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intentUrl.setClass(PropertyActivity.this, MyWebViewActivity.class);
        intentUrl.putExtra("heading", heading);
        intentUrl.putExtra("url", url);
        startActivity(intentUrl);
    }

    /**
     * read is true when called from markAllRead, with infoID holding a comma-separated list, and
     * success then reloads page 1 so every item shows its new state; with false, success only
     * updates the tapped item locally through markSingleRead.
     */
    @Override
    public void SetInfoRead(String userID, String infoID, final boolean read) {
        addRequest(ServiceRequests.getInstance().setInfoRead(userID, infoID), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, Object data) {
                super.onSuccess(result, data);
                if (result) {
                    if (read) {
                        presenter.loadData();
                    } else {
                        presenter.markSingleRead();
                    }
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String errorMsg) {
                showMsg(errorMsg);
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
    public void exit() {
        finish();
    }

    @Override
    public void onclick(PropertyBean propertyBean) {
        presenter.onItemClick(propertyBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the screen was opened for a single notice by InfoID, the presenter finishes it on
        // every resume.
        presenter.onResume();
    }

}
