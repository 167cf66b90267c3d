/*
 * Shows schedule entries with name, date, an optional call button and an optional nested image
 * grid. bindItem shows the call button unless the entry holds exactly one phone that equals the
 * logged-in user's mobile, read from UserModel on each bind. Phones may be comma-separated: a tap
 * sends either the single string or the split array to the matching listener overload. Images come
 * from a comma-separated string and are shown by a new ImageAdapter per bind in a four-column
 * grid. That grid's click listener is the context cast to RepairDetailActivity, so this adapter
 * must be built with that activity as its context.
 */
package repair;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemScheduleBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Repair.ScheduleBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.RepairDetail.RepairDetailActivity;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.ToastUtils;

public class ScheduleAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ScheduleBean> schedules;
    private ScheduleClickListener listener;
    /**
     * Created once in the constructor. loadUserBean is called on it each time a row with a phone
     * is bound.
     */
    private UserModel userModel;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * The String overload is used when the phone field holds one number, and the String[] overload
     * when it is comma-separated.
     */
    public interface ScheduleClickListener {
        void onclick(String phone);
        void onclick(String[] phone);
    }

    public ScheduleAdapter(Context context, ScheduleClickListener listener) {
        this.context = context;
        this.schedules = new ArrayList<>();
        this.listener = listener;
        userModel = new UserModel();
    }

    public void setSchedules(List<ScheduleBean> schedules) {
        // Null becomes an empty list. Any other list is stored by reference.
        this.schedules = (schedules == null) ? new ArrayList<ScheduleBean>() : schedules;
        notifyDataSetChanged();
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        ItemScheduleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_schedule, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindItem(BaseViewHolder holder, int position) {
        ItemScheduleBinding binding = (ItemScheduleBinding) holder.getBinding();
        ScheduleBean schedule = schedules.get(position);
        // A null entry returns early and binds nothing.
        if (schedule == null)
            return;

        binding.tvName.setText(schedule.getName());
        binding.tvDate.setText(schedule.getData());
        if (!CommonUtils.isBlank(schedule.getPhone())) {
            UserBean loginUser = userModel.loadUserBean();
            // The button is hidden only for a single number that matches the user. For example,
            // "138,139" contains a comma and stays visible even if one number is the user's. When
            // a user is loaded, getMobile must be non-null, since equals is called on it.
            if (loginUser != null && !schedule.getPhone().contains(","))
                if (loginUser.getMobile().equals(schedule.getPhone()))
                    binding.callView.setVisibility(View.GONE); //电话是当前用户自己的，不显示拨号
                else
                    binding.callView.setVisibility(View.VISIBLE);
            else
                binding.callView.setVisibility(View.VISIBLE);
        } else {
            //服务器没返回电话
            binding.callView.setVisibility(View.GONE);
        }

        if (!CommonUtils.isBlank(schedule.getImage())) {
            // The cast throws ClassCastException unless the context is a RepairDetailActivity,
            // which must implement ImageAdapter.ImageClickListener.
            ImageAdapter imageAdapter = new ImageAdapter(context, (RepairDetailActivity) context);
            binding.rvImages.setLayoutManager(new GridLayoutManager(context, 4));
            binding.rvImages.setHasFixedSize(true);
            binding.rvImages.setItemAnimator(new DefaultItemAnimator());
            binding.rvImages.setNestedScrollingEnabled(false);
            // String.split drops trailing empty strings, so "a,b," gives two images. "a,,b" gives
            // three, and the blank middle one is shown cleared by ImageAdapter.
            imageAdapter.setImages(schedule.getImage().split(","));
            binding.rvImages.setAdapter(imageAdapter);
        } else {
            // Removing the adapter keeps a recycled row from showing another entry's images.
            binding.rvImages.setAdapter(null);
        }

        // 拨号
        binding.callView.setOnClickListener(v -> {
            if (!CommonUtils.isBlank(schedule.getPhone())) {
               // The phone is read again at tap time from the captured entry. "a,b" is sent as a
               // two-element array.
               if(schedule.getPhone().contains(",")){
                   //多个电话
                   listener.onclick(schedule.getPhone().split(","));
               }else {
                   //单个电话
                   listener.onclick(schedule.getPhone());
               }
            } else {
                ToastUtils.show(context, "该用户没有设置电话!");
            }
        });
    }

    @Override
    public int getItemCount() {
        return schedules.size();
    }
}
