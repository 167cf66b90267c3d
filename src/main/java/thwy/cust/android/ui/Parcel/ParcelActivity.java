/*
 * Shows the user's parcel list with pull-to-refresh and load-more, and lets the user mark a tapped
 * parcel as received. onCreate builds the component, injects apiService, gets the presenter and
 * calls init. init calls back the init methods here and starts the first load. The activity runs
 * the network calls the presenter asks for through getExpressList and getReceiveExpress and passes
 * raw response data back as strings. The presenter parses that data and calls setList or addList.
 * Row taps arrive through onClick and go to the presenter.
 */
package thwy.cust.android.ui.Parcel;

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

import javax.inject.Inject;

import app.databinding2.ActivityParcelBinding;
import app.parcel.ParcelAdapter;

import thwy.cust.android.R;
import thwy.cust.android.bean.Parcel.ParcelBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.DensityUtils;

public class ParcelActivity extends BaseActivity implements ParcelAdapter.ParcelClickListener,
        ParcelContract.View2 {
    @Inject
    protected ServiceRequests apiService;

    private ActivityParcelBinding binding;

    private ParcelContract.Presenter presenter;

    private ParcelAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil
                .setContentView(this, R.layout.activity_parcel);
        // build throws unless all three parts are set. This activity is both the view that
        // ParcelModule provides and the Activity that ActivityModule holds.
        ParcelComponent component = DaggerParcelComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .parcelModule(new ParcelModule(this))
                .build();
        // Injection must come before the presenter is created and init runs, because init starts a
        // request that uses apiService.
        component.inject(this);
        presenter = component.presenter();
        presenter.init();
    }

    @Override
    public void initTitleBar() {
        Drawable backDrawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // The back icon is bounded to 20dp converted to pixels; setCompoundDrawables draws a
        // drawable only within bounds set beforehand.
        backDrawable.setBounds(0, 0, (int) DensityUtils.dp2px(this, 20.0F),
                (int) DensityUtils.dp2px(this, 20.0F));
        binding.titleBack.setCompoundDrawables(backDrawable, null, null, null);
    }

    @Override
    public void initRecycleView() {
        // setList and addList use this adapter, so they rely on presenter.init having called
        // initRecycleView before its first load.
        adapter = new ParcelAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        binding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initMaterRefresh() {
        binding.refreshLayout.setSunStyle(true);
        // A pull-down calls onRefresh and a pull-up calls onLoadMore. Both end in getExpressList,
        // whose onFinish stops the indicator.
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.onRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                presenter.onLoadMore();
            }
        });
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void getExpressList(String _community_id, String _user_id, int _page, int _pageSize) {
        BaseObserver callback = new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                // When the success flag is set, the data goes to the presenter as a string to
                // parse as JSON. When it is false, the same data is shown as the error message.
                if (success) {
                    presenter.onExpressListLoaded(data.toString());
                } else {
                    showMsg(data.toString());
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
                // finishRefresh and finishRefreshLoadMore are called on refreshLayout once the list request ends.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        };

        // The page number comes from the presenter; this method keeps no paging state.
        addRequest(apiService.getExpressList(_community_id, _user_id, _page, _pageSize), callback);
    }

    @Override
    public void getReceiveExpress(String _community_id, String _ems_id, String _user_id) {
        BaseObserver callback = new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success) {
                    presenter.onReceiveExpressLoaded(data.toString());
                } else {
                    showMsg(data.toString());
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
                // Only the progress view is hidden here. This request starts from a row tap, and
                // the list reload it triggers on success stops the refresh indicators itself.
                setProgressVisible(false);
            }
        };

        // The third argument is whatever user value the presenter supplies, which for taps is the
        // user's mobile number.
        addRequest(apiService.receiveExpress(_community_id, _ems_id, _user_id), callback);
    }

    @Override
    public void setList(List<ParcelBean> _list) {
        // Replaces the adapter's rows; addList appends instead, for load-more.
        adapter.setParcels(_list);
    }

    @Override
    public void addList(List<ParcelBean> _list) {
        adapter.addParcels(_list);
    }

    @Override
    public void onClick(ParcelBean _parcel, int _position) {
        presenter.onItemClick(_parcel, _position);
    }
}
