/*
 * A list of property notices for a RecyclerView, each shown as a heading and an issue date. Read
 * notices are drawn in a lighter color. setProperties replaces the content, and addProperties
 * appends a further page. Tapping a row hands that row's bean to the OnPropertyClickListener given
 * to the constructor.
 */
package app.property;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemPropertyBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Property.PropertyBean;

public class PropertyAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PropertyBean> properties;

    private OnPropertyClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((BaseViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public PropertyAdapter(Context context, OnPropertyClickListener listener) {
        this.context = context;
        this.listener = listener;
        properties = new ArrayList<>();
    }
    public void setProperties(List<PropertyBean> list){
        // The adapter keeps its own copy: the presenter appends each further page to the list it
        // passed here and hands the page to addProperties too, so a shared list would hold it twice.
        this.properties = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addProperties(List<PropertyBean> list){
        // A null page adds nothing. The entries are appended to the adapter's own copy made in
        // setProperties, not to the caller's list.
        List<PropertyBean> cache = list == null ? new ArrayList<>() : list;
        this.properties.addAll(cache);
        notifyDataSetChanged();
    }

    public BaseViewHolder createHolder(ViewGroup viewGroup, int i) {
        // Inflates from the stored context on each call, because this adapter keeps no inflater
        // field.
        ItemPropertyBinding binding
                = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_property, viewGroup, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(BaseViewHolder baseViewHolder, int i) {
        ItemPropertyBinding binding = (ItemPropertyBinding) baseViewHolder.getBinding();
        final PropertyBean property = properties.get(i);
        if(property != null){
            binding.tvHeading.setText(property.getHeading());
            binding.tvIssueDate.setText(property.getIssueDate());
            // Any positive isRead value counts as read and uses the gray color. Zero or a negative
            // value uses the darker color. Both branches set the color, so a rebound row never
            // keeps an old color.
            if(property.getIsRead() > 0){
                binding.tvHeading.setTextColor(ContextCompat.getColor(context, R.color.gray_9b));
            }else {
                binding.tvHeading.setTextColor(ContextCompat.getColor(context, R.color.black_4c));
            }
            // The bean is captured at bind time, so a tap reports the notice that this row was
            // last bound to.
            binding.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onclick(property);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // properties is set in the constructor and by setProperties, so the null check only guards
        // against an unset list and returns 0.
        return properties == null ? 0 : properties.size();
    }


    public interface OnPropertyClickListener{
        void onclick(PropertyBean bean);
    }
}
