/*
 * Lists report types for the selected community and opens the report submission screen for the
 * type that is tapped. initData reads the InfoID, userId and Type extras and starts a directly
 * constructed presenter, which sets up the title bar, back button, pull-to-refresh and list before
 * asking for data. getAccuseList fetches the types by community id and passes the response text to
 * the presenter, which returns the parsed list through setList. A tap forwards the stored extras
 * plus the chosen type to AccuseCommitActivity.
 */
package thwy.cust.android.ui.Accuse;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.ui.accuse.AccuseAdapter;
import app.databinding2.AccuseActivityBinding;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Accuse.AccuseBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.AccuseCommit.AccuseCommitActivity;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.DensityUtils;

public class AccuseActivity extends BaseActivity implements AccuseAdapter.AccuseClickListener,AccuseContract.View2 {

    private AccuseActivityBinding binding;
    private AccuseAdapter adapter;
    private AccuseContract.Presenter presenter;

    /**
     * These are kept only to pass on unchanged to the submission screen in onclick; Type defaults
     * to 0 when the extra is absent.
     */
    private String infoId;
    private String userId;
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_accuse);
        initData();
    }

    private void initData() {
        infoId = getIntent().getStringExtra("InfoID");
        userId = getIntent().getStringExtra("userId");
        type = getIntent().getIntExtra("Type", 0);
        // start must run after setContentView, because its view calls use the binding.
        presenter = new AccusePresenter(this);
        presenter.start();
    }

    @Override
    public void initTitleBar() {
        Drawable right = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        right.setBounds(0,0,(int) DensityUtils.dp2px(this,20.0F),(int)DensityUtils.dp2px(this,20.0F));
        binding.tvBack.setCompoundDrawables(right,null,null,null);
        binding.tvTitle.setText("用户举报");
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initRecyclerView() {
        // setList writes into this adapter, so this must run before any list arrives.
        adapter = new AccuseAdapter(this,this);
        binding.rvAccuse.setLayoutManager(new LinearLayoutManager(this));
        binding.rvAccuse.setAdapter(adapter);
    }

    @Override
    public void initRefresh() {
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pulling down reloads the list; if no community is selected, the presenter shows
                // a toast and no request is made.
                presenter.loadAccuseList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // There is no paging: a load-more gesture just closes both indicators.
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void aoutRefresh() {
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void showToast(String msg) {
        showMsg(msg);
    }

    @Override
    public void getAccuseList(String communityId) {
        addRequest(new ServiceRequests().getReportType(communityId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success){
                    // The data text is parsed by the presenter. A null parse result
                    // becomes an empty list there.
                    presenter.handleAccuseList(data.toString());
                } else {
                    // On an unsuccessful response the data text is shown as the message.
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);

            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                // Ending both refresh indicators here, along with the progress view, stops the
                // pull-to-refresh spinner once the request is done.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setList(List<AccuseBean> accuses) {
        adapter.setAccuses(accuses);
    }

    /**
     *跳转至举报提交页面
     * @param typeBean  举报类型实体
     */
    @Override
    public void onclick(AccuseBean typeBean) {
        Intent intent = new Intent();
        // With SINGLE_TOP, an AccuseCommitActivity already on top of the task is reused rather
        // than stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, AccuseCommitActivity.class);
        intent.putExtra("InfoID",infoId);
        intent.putExtra("userId",userId);
        intent.putExtra("Type",type);
        // The chosen type's ID and name travel with the three extras received in initData.
        intent.putExtra("reportType",typeBean.getID());
        intent.putExtra("reportTypeName",typeBean.getTypeName());
        startActivity(intent);
    }
}
