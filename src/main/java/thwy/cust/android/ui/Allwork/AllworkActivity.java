/*
 * Shows the user's work-order history as a paged, pull-to-refresh list and sends taps to the
 * detail screen or a new-report screen. onCreate builds the Dagger component. The component
 * injects the request service and supplies a presenter bound to this activity as its view.
 * presenter.init() then calls back into initListener, initRecycleView and initRefreshView. The
 * presenter drives loading by calling getAllWorkList, whose observer hands the JSON text to
 * presenter.onLoaded, which then calls setAllWorkList or addAllWorkList and setCanLoadMore. Every
 * load, including the first, starts from onResume, not onCreate.
 */
package thwy.cust.android.ui.Allwork;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.List;

import javax.inject.Inject;

import repair.AllWorkAdapter;

import app.databinding2.ActivityAllworkBinding;
import app.databinding2.DialogTypeSelectBinding;

import thwy.cust.android.R;
import thwy.cust.android.bean.Allwork.AllWorkBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Repair.RepairActivity;
import thwy.cust.android.ui.RepairDetail.RepairDetailActivity;

public class AllworkActivity extends BaseActivity implements AllWorkAdapter.WorkClickListener, AllworkContract.View2 {

    @Inject
    protected ServiceRequests service;

    /**
     * Assigned in onCreate before init(); the listeners and request callbacks set up afterwards
     * all go through it.
     */
    private AllworkContract.Presenter presenter;

    private ActivityAllworkBinding binding;

    /**
     * Created in initRecycleView, so setAllWorkList and addAllWorkList rely on init() having run
     * first.
     */
    private AllWorkAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // The binding must exist before presenter.init(), because the init callbacks reach the
        // views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_allwork);

        AllworkActivityComponent component = DaggerAllworkComponent
                .builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .allworkModule(new AllworkModule(this))
                .build();
        // Fills the injected service field, which getAllWorkList needs, so this must happen before
        // any load.
        component.inject(this);
        presenter = component.getPresenter();
        // Sets up listeners, list and refresh layout only; no data is requested here because
        // onResume, which follows onCreate, calls refresh.
        presenter.init();
    }

    @Override
    public void initRecycleView() {

        adapter = new AllWorkAdapter(this, this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Vertical divider between rows, drawn with the shared divider drawable.
        DividerItemDecoration mDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_recyclerview_divider_eeeeee));
        binding.recyclerView.addItemDecoration(mDivider);

        binding.recyclerView.setAdapter(adapter);

    }



    @Override
    public void initListener() {
        binding.backButton.setOnClickListener(v -> finish());
        // The presenter decides whether to show the type dialog or go straight to the report
        // screen.
        binding.addButton.setOnClickListener(v -> presenter.onAddClick());
    }

    @Override
    public void toRepairDetailActivity(AllWorkBean workBean) {
        Intent intent = new Intent();
        // SINGLE_TOP reuses the target if it is already on top instead of stacking a second copy.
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
    public void getAllWorkList(String cpid, String ownerId, int page, int pageSize) {
        // The request goes to addRequest with an observer that shows progress, reports errors and
        // passes results to the presenter.
        addRequest(service.getIncidentHistoryList(cpid, ownerId, page, pageSize), 
                new BaseObserver() {
            @Override
            protected void onSuccess (boolean isOk, Object data, int pages) {
                super.onSuccess(isOk, data, pages);
                if (isOk) {
                    // The data object is passed on as its string form, which the presenter parses
                    // as a JSON list; pages feeds the load-more decision.
                    presenter.onLoaded(data.toString(), pages);
                } else {
                    // When the response is not ok, its data text is shown as the message and the
                    // list is left as it was.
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
                // Both refresh indicators are stopped because the observer does not know whether a
                // pull or a load-more started the request.
                setProgressVisible(false);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // Turns the load-more gesture off once the presenter finds no further pages.
        binding.refreshLayout.setLoadMore(canLoadMore);
    }

    @Override
    public void addAllWorkList(List<AllWorkBean> list) {
        // Appends a further page to what the adapter already holds.
        adapter.addWorkList(list);
    }

    @Override
    public void showDialog() {
        // Built as a bottom action sheet offering the report types.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);

        DialogTypeSelectBinding dbds = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_type_select, null, false);
        dialog.setContentView(dbds.getRoot());
        Window dialogWindow = dialog.getWindow();
        // Without a window the sheet cannot be positioned, so the method returns and no dialog
        // appears.
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Removing the decor padding and using MATCH_PARENT width with no margin lets the sheet
        // span the full screen width.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0f;
        dialogWindow.setAttributes(lp);
        dialog.show();
        // Each option dismisses the sheet first and then opens the report screen with its own
        // title.
        dbds.type1Text.setOnClickListener(v -> {
            dialog.dismiss();
            toRepairActivity("新建户内报事");
        });
        dbds.type2Text.setOnClickListener(v -> {
            dialog.dismiss();
            toRepairActivity("新建公区报事");
        });
        dbds.cleanText.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void toRepairActivity(String title) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, RepairActivity.class);
        // RepairActivity receives the title under the key mType.
        intent.putExtra("mType", title);
        startActivity(intent);
    }

    @Override
    public void exit() {
        // Called by the presenter when the stored user, community or house is missing.
        finish();
    }

    @Override
    public void setAllWorkList(List<AllWorkBean> list) {
        // Replaces the adapter's list with the first page.
        adapter.setWorkList(list);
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
            // The back key is handled on key down and consumed, so the screen finishes here.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so this is the first load; coming back from a detail or
        // report screen also reloads page 1 and replaces the list.
        presenter.refresh();
    }
}
