/*
 * Lists the people bound to a house in a RecyclerView, where each row has an avatar, a name, an
 * identity label and a remove button. setUsers swaps in the caller's list and redraws it. Rows are
 * filled from the item_house_user binding that onCreateViewHolder stores on the holder. Pressing
 * remove passes that row's bean to the OnRemoveListener given at construction. The adapter itself
 * removes nothing, so the list changes only through the caller.
 */
package house;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemHouseUserBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.User.HousePresentBean;
import thwy.cust.android.utils.CommonUtils;

/**
 * 房屋绑定人员列表
 */

public class HouseUserAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private OnRemoveListener listener;//删除事件
    /**
     * Kept by reference from setUsers; the constructor starts it empty and setUsers never sets it
     * to null.
     */
    private List<HousePresentBean> users;//房屋绑定人员列表

    public HouseUserAdapter(Context context, OnRemoveListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        users = new ArrayList<>();
    }

    public void setUsers(List<HousePresentBean> list){
        // A null argument is replaced with an empty list, so binding and counting can index
        // without a null check.
        users = list == null ? new ArrayList<HousePresentBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHouseUserBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_house_user, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Declared final so the remove listener below can capture this row's own bean.
        final HousePresentBean bean = users.get(position);
        if (bean == null)
            return;

        // Identity 1, 2 and 3 choose the property owner, family member and tenant labels, while 0
        // and any other value get the "other" label. A mobile longer than four characters is cut
        // to "手机尾号" plus its last four, so 13800001234 gives "产权人(手机尾号1234 )". A mobile of four or
        // fewer characters is shown whole, so 1234 gives "产权人(1234 )".
        int identity = bean.getIdentity();
        String type;
        switch (identity){
            case 0:
                type = "其他("+(CommonUtils.isBlank(bean.getMobile())?"": bean.getMobile().length() > 4?"手机尾号"+
                        bean.getMobile().substring(bean.getMobile().length()-4, bean.getMobile().length()) + " )":bean.getMobile()+" )");
                break;
            case 1:
                type = "产权人("+(CommonUtils.isBlank(bean.getMobile())?"": bean.getMobile().length() > 4?"手机尾号"+
                        bean.getMobile().substring(bean.getMobile().length()-4, bean.getMobile().length()) + " )":bean.getMobile()+" )");
                break;
            case 2:
                type = "家属("+(CommonUtils.isBlank(bean.getMobile())?"": bean.getMobile().length() > 4?"手机尾号"+
                        bean.getMobile().substring(bean.getMobile().length()-4, bean.getMobile().length()) + " )":bean.getMobile()+" )");
                break;
            case 3:
                type = "租户("+(CommonUtils.isBlank(bean.getMobile())?"": bean.getMobile().length() > 4?"手机尾号"+
                        bean.getMobile().substring(bean.getMobile().length()-4, bean.getMobile().length()) + " )":bean.getMobile()+" )");
                break;
            default:
                type = "其他("+(CommonUtils.isBlank(bean.getMobile())?"": bean.getMobile().length() > 4?"手机尾号"+
                        bean.getMobile().substring(bean.getMobile().length()-4, bean.getMobile().length()) + " )":bean.getMobile()+" )");
                break;
        }
        // The cast holds because onCreateViewHolder always stores an ItemHouseUserBinding,
        // whatever the viewType.
        ItemHouseUserBinding binding = (ItemHouseUserBinding) holder.getBinding();
        String merPic = bean.getUserPic();
        if(!CommonUtils.isBlank(merPic)){
            // Picasso runs only for a non-blank picture URL; otherwise any pending load is
            // cancelled and the default head is shown.
            Picasso.with(context).load(merPic).error(R.mipmap.my_head).into(binding.ivUserPic);
        } else {
            Picasso.with(context).cancelRequest(binding.ivUserPic);
            binding.ivUserPic.setImageResource(R.mipmap.my_head);
        }
        binding.tvName.setText(bean.getName());
        binding.tvType.setText(type);
        // A fresh listener is set on every bind, so a recycled holder's button reports the bean
        // bound now and not one from an earlier position.
        binding.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.remove(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (users == null || users.size() == 0)?0: users.size();
    }

    /**
     * Receives the bean of the row whose remove button was tapped. Taking it out of the data and
     * calling setUsers again is up to the implementer.
     */
    public interface OnRemoveListener{
        void remove(HousePresentBean bean);
    }

}
