/*
 * Shows a paged list of community notices with pull-to-refresh and load-more, and opens a tapped
 * notice in a web view. onCreate builds the Dagger component, injects the service field, takes a
 * HintPresenter from the component and calls its start method. start calls back the four init
 * methods and then getCommunityQQTSList. A successful response goes to the presenter's
 * handleResponse, which hands the parsed items back through setList or addList to the adapter.
 * Gestures and item taps are forwarded to the presenter, which keeps the paging state.
 */
package thwy.cust.android.ui.Hint;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.List;

import javax.inject.Inject;

import app.databinding2.ActivityHintBinding;

import hintadapter.HintAdapter;

import thwy.cust.android.R;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;
import thwy.cust.android.utils.DensityUtils;

/**
 * Serves both as the adapter's item click listener and as the contract view, so the adapter and
 * the presenter both call into this instance.
 */
public class HintActivity extends BaseActivity  implements HintAdapter.OnItemClickListener, HintContract.View2 {

    @Inject
    protected ServiceRequests apiService;

    private ActivityHintBinding binding;
    private HintContract.Presenter presenter;
    private HintAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // binding must be assigned before presenter.start, because start calls the init methods
        // and they dereference binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hint);
        HintComponent component = HintComponentImpl
                .builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .setHintModule(new HintModule(this))
                .build();
        // inject runs before getPresenter and start, so apiService is already set when the
        // presenter begins calling back.
        component.inject(this);
        presenter = component.getPresenter();
        presenter.start();
    }

    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so a 20dp square is
        // set first.
        drawable.setBounds(0, 0, (int) DensityUtils.dp2px(this, 20.0F), (int) DensityUtils.dp2px(this, 20.0F));
        binding.tvTitle.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void initRecycleView() {
        // setList and addList dereference adapter, so this must run before any response arrives;
        // start guarantees that by calling it before loading.
        adapter = new HintAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initRefresh() {

        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull resets the presenter to page 1, and the results replace the list.
                presenter.refresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // A load-more makes the presenter ask for the page after the current one, and the
                // results are appended.
                presenter.loadMore();
            }
        });
    }

    @Override
    public void initListener() {
        binding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void toMyWebViewActivity(String title, String url) {
        Intent intent = new Intent();
        // SINGLE_TOP reuses the web view activity if it is already on top instead of stacking a
        // second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(HintActivity.this, MyWebViewActivity.class);
        // The title and address go under the keys "heading" and "url"; the receiving activity must
        // read the same keys.
        intent.putExtra("heading", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void getCommunityQQTSList(String communityId, int page, int pageSize) {
        // isSuccess false means the server answered but reported a failure; its content is then
        // shown as a message instead of being parsed.
        addRequest(new ServiceRequests().getCommunityQQTSList(communityId, page, pageSize), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object content) {
                super.onSuccess(isSuccess, content);
                // Logs every response body, successful or not, at error level.
                Log.e("小提示", content.toString());
                if (isSuccess) {
                    // The presenter parses this text as a JSON array of notices.
                    presenter.handleResponse(content.toString());
                } else {
                    showMsg(content.toString());
                }

            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg(message);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                // Both indicators are stopped because the same request serves a pull and a
                // load-more, and this code does not track which gesture started it.
                binding.refreshLayout.finishRefreshLoadMore();
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void setList(List<NotifyInfoBean> list) {
        // Replaces the adapter's items; used for page 1.
        adapter.setList(list);
    }

    @Override
    public void addList(List<NotifyInfoBean> list) {
        // Appends to the adapter's items; used for later pages.
        adapter.addList(list);
    }

    @Override
    public void onClick(NotifyInfoBean bean) {
        // The presenter builds the detail address from the notice and the selected community.
        presenter.onItemClick(bean);
    }
}
