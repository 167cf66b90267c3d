/*
 * Screen that lists the visitor records for the signed-in user's current community and house, and
 * opens one record's invitation. The user, community and house come from UserModel each time the
 * list loads. One ServiceRequests call fetches the records, and a BaseObserver parses its data
 * text as a JSON list of CallerBean for the adapter. The progress indicator and the
 * pull-to-refresh spinner are turned off in onFinish, which runs after both success and error. The
 * record list is held only by the adapter and is replaced on every load.
 */
package thwy.cust.android.ui.Caller;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.caller.adapter.CallerAdapter;
import app.databinding2.ActivityCallerBinding;

import thwy.cust.android.R;
import thwy.cust.android.bean.Caller.CallerBean;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Invite.InviteActivity;
import thwy.cust.android.ui.RequestCaller.RequestCallerActivity;
import thwy.cust.android.utils.DensityUtils;

/**
 * Visitor passes of the current house (Visitor_th/GetVisitorRecord). A pass opens its invitation
 * card (InviteActivity); "add" asks for a new pass (RequestCallerActivity). The list reloads on
 * every return and on pull.
 */
public class CallerActivity extends BaseActivity implements CallerAdapter.CallerClickListener {

    /**
     * The view binding is set once in onCreate, and every later view access depends on it.
     */
    private ActivityCallerBinding binding;
    private CallerAdapter adapter;
    /**
     * This model is created once and is asked again on every load and click, so a change of house
     * between resumes is picked up.
     */
    private UserModel userModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_caller);
        userModel = new UserModel();

        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws nothing unless bounds are set, so the back icon is sized to a
        // 20dp square, converted to pixels for the current density.
        drawable.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        binding.tvBack.setCompoundDrawables(drawable, null, null, null);
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // With SINGLE_TOP, if the request screen is already on top of the task, it is
                // reused instead of stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClass(CallerActivity.this, RequestCallerActivity.class);
                startActivity(intent);
            }
        });

        adapter = new CallerAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // A pull gesture reloads the list the same way onResume does.
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadVisitorRecord();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here covers the first display and every return, including the return from
        // RequestCallerActivity after a new request.
        loadVisitorRecord();
    }

    private void loadVisitorRecord() {
        UserBean user = userModel.loadUserBean();
        CommunityBean community = userModel.loadCommunity();
        HousesBean house = userModel.loadHousesBean();
        // If any of the three is missing, no request is sent. The spinner is still stopped,
        // because otherwise a pull would spin forever.
        if (user == null || community == null || house == null) {
            binding.refreshLayout.finishRefresh();
            return;
        }
        // The room is identified by the house's RoomID, not by its dbid.
        addRequest(new ServiceRequests().getVisitorRecord(user.getId(), community.getId(), house.getRoomID()), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {
                // Overriding the two-argument onSuccess means the data arrives after
                // BaseObserver's conversion: a JSON array as its text, or "" when data is absent
                // or null.
                super.onSuccess(success, data);
                if (success) {
                    // Gson parses "" as null, and the null check below then passes an empty list,
                    // so an absent data field clears the list.
                    List<CallerBean> callers = new Gson().fromJson(data.toString(), new TypeToken<List<CallerBean>>() {
                    }.getType());
                    adapter.setCallers(callers == null ? new ArrayList<CallerBean>() : callers);
                } else {
                    // On Result false, data is whatever the reply put in data, usually a message,
                    // or "" when none was given.
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // This covers both an unparseable reply and a failed request. Because BaseObserver
                // calls onFinish after onError, the progress indicator is still hidden.
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                // This stops the pull spinner even when the load was started by onResume.
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onItemClick(CallerBean caller) {
        CommunityBean community = userModel.loadCommunity();
        HousesBean house = userModel.loadHousesBean();
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, InviteActivity.class);
        intent.putExtra(InviteActivity.param_caller_bean, caller);
        // The label joins the community name and the room sign with a space. For example, "Garden"
        // and "3-201" give "Garden 3-201". With no house, "Garden " is passed, and with no
        // community, only "3-201".
        intent.putExtra(InviteActivity.param_village, (community == null ? "" : community.getCommName() + " ")
                + (house == null ? "" : house.getRoomSign()));
        startActivity(intent);
    }
}
