/*
 * Shows a RecyclerView list of house present entries, where each row has an avatar, a name and an
 * identity label. Callers hand in data through setPresents, which redraws the whole list.
 * onCreateViewHolder inflates the item_house_remove binding and stores it on the holder, and
 * onBindViewHolder reads it back to fill the row. The list starts empty and neither the
 * constructor nor setPresents leaves it null.
 */
package house;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemHouseRemoveBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.User.HousePresentBean;
import thwy.cust.android.utils.CommonUtils;

/**
 * 房屋赠送列表
 */

public class HousePresentAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the caller's own list from setPresents, so rows read whatever that list contains at
     * bind time.
     */
    private List<HousePresentBean> presents;

    public HousePresentAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        presents = new ArrayList<>();
    }

    public void setPresents(List<HousePresentBean> list){
        // A null argument becomes an empty list, so onBindViewHolder and getItemCount never see
        // null.
        presents = list == null ? new ArrayList<HousePresentBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHouseRemoveBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_house_remove, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        HousePresentBean bean = presents.get(position);
        // A null entry returns before any view in the row is set.
        if (bean == null)
            return;

        // Identity 1, 2 and 3 select the property owner, family member and tenant labels, and
        // every other value gets the "other" label. When the mobile is not blank, the label ends
        // with its last four characters. For example, identity 2 with mobile 13800001234 gives "家属
        // ( 手机尾号1234 )", and a blank mobile gives "家属 (  )".
        int identity = bean.getIdentity();
        String type;
        switch (identity){
            case 1:
                type = "产权人 ("+(CommonUtils.isBlank(bean.getMobile())?"":"手机尾号"+bean.getMobile()
                        .substring(bean.getMobile().length()-4, bean.getMobile().length()))+")";
                break;
            case 2:
                type = "家属 ( "+(CommonUtils.isBlank(bean.getMobile())?"":"手机尾号"+bean.getMobile()
                        .substring(bean.getMobile().length()-4, bean.getMobile().length()))+" )";
                break;
            case 3:
                type = "租户 ( "+(CommonUtils.isBlank(bean.getMobile())?"":"手机尾号"+bean.getMobile()
                        .substring(bean.getMobile().length()-4, bean.getMobile().length()))+" )";
                break;
            default:
                type = "其他 ( "+(CommonUtils.isBlank(bean.getMobile())?"":"手机尾号"+bean.getMobile()
                        .substring(bean.getMobile().length()-4, bean.getMobile().length()))+" )";
                break;
        }
        // The cast holds because onCreateViewHolder ignores viewType and always stores an
        // ItemHouseRemoveBinding.
        ItemHouseRemoveBinding binding = (ItemHouseRemoveBinding) holder.getBinding();
        String merPic = bean.getUserPic();
        // Picasso runs only for a non-blank picture URL; otherwise any pending load is cancelled
        // and the default head is shown.
        if(!CommonUtils.isBlank(merPic)){
            Picasso.with(context).load(merPic).error(R.mipmap.my_head).into(binding.ivUserPic);
        } else {
            Picasso.with(context).cancelRequest(binding.ivUserPic);
            binding.ivUserPic.setImageResource(R.mipmap.my_head);
        }
        binding.tvName.setText(bean.getName());
        binding.tvType.setText(type);
    }

    @Override
    public int getItemCount() {
        return (presents == null || presents.size() == 0)?0:presents.size();
    }
}
