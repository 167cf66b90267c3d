/*
 * Shows the door keys stored by TerminusSDK in a list and opens the matching door remotely when
 * one is tapped. onCreate sets the layout, builds the Dagger component and gets the presenter.
 * presenter.start then calls back initTitleBar, initListener and initRecyclerView before setList
 * hands over the keys. A tap goes through KeyAdapter into keyOnclick, which shows a progress
 * indicator until TerminusSDK reports the result.
 */
package thwy.cust.android.ui.tslKey;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dorsario.lock.sdk.OpenDoorCallBack;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.KeyBean;

import java.util.List;

import app.databinding2.ActivityTslkeyBinding;

import keys.KeyAdapter;
import thwy.cust.android.R;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.DensityUtils;

/**
 * 门禁钥匙列表，点击钥匙远程开门
 */
public class TslKeyActivity extends BaseActivity implements KeyAdapter.OnKeyClickListener, TslKeyContract.View2 {

    private KeyAdapter adapter;
    private ActivityTslkeyBinding binding;
    private TslKeyContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // The binding must exist before presenter.start, because the init callbacks it triggers
        // all use binding.
        binding = DataBindingUtil.setContentView(this , R.layout.activity_tslkey);
        presenter = DaggerTslKeyComponent.builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .setTslKeyModule(new TslKeyModule(this))
                .build()
                .presenter();
        presenter.start();
    }

    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this , R.mipmap.title_back_black);
        // setCompoundDrawables draws only within the drawable's bounds, so the bounds are set to a
        // 20dp square first.
        drawable.setBounds(0,0, (int) DensityUtils.dpToPx(this,20), (int) DensityUtils.dpToPx(this,20));
        binding.titleBack.setCompoundDrawables(drawable , null,null,null);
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
    public void initRecyclerView() {
        adapter = new KeyAdapter(this , this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A fixed size lets RecyclerView skip measuring itself again when the key list changes.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setList(List<KeyBean> keyBeans) {
        // The adapter is created in initRecyclerView, which the presenter calls before setList.
        adapter.setKeys(keyBeans);
    }

    @Override
    public void keyOnclick(KeyBean key) {
        // The progress indicator is hidden again in each of the three outcomes: success, the
        // failure callback, or a TerminusCheckException thrown by openRemoteDoor.
        setProgressVisible(true);
        //开门
        try {
            TerminusSDK.getInstance(this).openRemoteDoor(key, new OpenDoorCallBack() {

                @Override
                public void onSuccess() {
                    showMsg("开门成功");
                    setProgressVisible(false);
                }
                @Override
                public void onFail(int code, String errorMessage) {
                    // The SDK's error code and message are passed unchanged to showErrorMsg.
                    showErrorMsg(code ,errorMessage);
                    setProgressVisible(false);
                }
            });
        } catch (TerminusCheckException e) {
            logging.ErrorLogger.log(e);
            showMsg("开门失败");
            setProgressVisible(false);
        }
    }
}
