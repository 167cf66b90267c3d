/*
 * Shows the user's complaint list as a paged, pull-to-refresh list, reusing the work-order adapter
 * and the same detail screen. The presenter is constructed directly with a new UserModel instead
 * of through a component. Its init() calls back into initTitleBar, initListener, initRecycleView
 * and initRefreshView. getComplaintList fetches one page and passes the JSON text to
 * presenter.onLoaded, which calls setComplaintList or addComplaintList and setCanLoadMore. Loading
 * starts from onResume, which also runs after onCreate.
 */
package thwy.cust.android.ui.Allwork;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.List;

import javax.inject.Inject;

import repair.AllWorkAdapter;

import app.databinding2.ActivityComplaintListBinding;

import thwy.cust.android.R;
import thwy.cust.android.bean.Allwork.AllWorkBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Repair.ComplaintActivity;
import thwy.cust.android.ui.RepairDetail.RepairDetailActivity;
import thwy.cust.android.utils.DensityUtils;

public class ComplaintListActivity extends BaseActivity implements AllWorkAdapter.WorkClickListener, ComplaintListContract.View2 {

    @Inject
    protected ServiceRequests service;

    private ComplaintListContract.Presenter presenter;

    private ActivityComplaintListBinding binding;

    private AllWorkAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_complaint_list);

        // The binding must exist before init(), since the init callbacks use it.
        presenter = new ComplaintListPresenter(this, new UserModel());
        presenter.init();
    }

    @Override
    public void initTitleBar() {
        Drawable img = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws with the drawable's own bounds, so a 20dp square is set
        // first; without bounds the icon would have zero size.
        img.setBounds(0, 0, (int) DensityUtils.dp2px(this, 20f), (int) DensityUtils.dp2px(this, 20f));
        binding.backButton.setCompoundDrawables(img, null, null, null);
    }

    @Override
    public void initRecycleView() {

        // The same adapter as the work list, with this activity as its click listener.
        adapter = new AllWorkAdapter(this, this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration mDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_recyclerview_divider_eeeeee));
        binding.recyclerView.addItemDecoration(mDivider);

        binding.recyclerView.setAdapter(adapter);

    }

    @Override
    public void setComplaintList(List<AllWorkBean> list) {
        // Replaces the list with page 1.
        adapter.setWorkList(list);
    }

    @Override
    public void initListener() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter always opens the new-complaint screen from here.
        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onAddClick();
            }
        });
    }

    @Override
    public void toRepairDetailActivity(AllWorkBean workBean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, RepairDetailActivity.class);
        // The detail screen is handed the incident id under the key incidentId.
        intent.putExtra("incidentId", workBean.getIncidentID());
        startActivity(intent);
    }

    @Override
    public void initRefreshView() {

        binding.refreshLayout.setSunStyle(true);
        // A pull reloads page 1 and replaces the list; load-more asks for the next page and
        // appends it.
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.refresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                presenter.loadData(true);
            }
        });
    }

    @Override
    public void getComplaintList(String cpid, String ownerId, int page, int pageSize) {
        // A new ServiceRequests is created for each request; the observer passes results to the
        // presenter and messages to the user.
        addRequest(new ServiceRequests().getComplaintList(cpid, ownerId, page, pageSize), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isOk, Object data, int pages) {
                super.onSuccess(isOk, data, pages);
                if (isOk) {
                    // The data object is passed on as its string form for JSON parsing; pages
                    // bounds load-more.
                    presenter.onLoaded(data.toString(), pages);
                } else {
                    // When the response is not ok, its data text is shown and the list stays
                    // unchanged.
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                // Both indicators are stopped because the observer does not know whether a pull or
                // a load-more started the request.
                setProgressVisible(false);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // Turns load-more off once the presenter finds no further pages.
        binding.refreshLayout.setLoadMore(canLoadMore);
    }

    @Override
    public void addComplaintList(List<AllWorkBean> list) {
        // Appends the next page to the adapter's list.
        adapter.addWorkList(list);
    }

    @Override
    public void toRepairActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Opens the complaint form with no extras.
        intent.setClass(this, ComplaintActivity.class);//新建投诉
        startActivity(intent);
    }

    @Override
    public void exit() {
        // Called by the presenter when the stored user, community or house is missing.
        finish();
    }

    @Override
    public void onClick(AllWorkBean workBean) {
        // Adapter taps go to the presenter, which ignores a null item.
        presenter.onItemClick(workBean);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // The back key is consumed on key down and the screen finishes.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is also the first load; coming back from another screen reloads page 1 and replaces
        // the list.
        presenter.refresh();
    }
}
