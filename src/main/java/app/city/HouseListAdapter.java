/*
 * Fills a ListView with lease houses. setList replaces the data, and addList appends a page to it,
 * both redrawing afterwards. getView inflates or reuses an item_lease_house row and fills title,
 * community with house type, price, date and the first image. getHouse gives callers a
 * bounds-checked lookup by position.
 */
package app.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Lease.LeaseHouseInfoBean;
import thwy.cust.android.utils.CommonUtils;

/**
 * Rows of lease houses: first image, title, community and house type, price and date.
 */
public class HouseListAdapter extends BaseAdapter {
    private Context context;
    private List<LeaseHouseInfoBean> list;

    public HouseListAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object; null becomes an empty list.
     */
    public void setList(List<LeaseHouseInfoBean> list) {
        this.list = list == null ? new ArrayList<LeaseHouseInfoBean>() : list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list held now. After setList, that is the caller's own list, which grows
     * too. A null page adds nothing but still triggers a redraw.
     */
    public void addList(List<LeaseHouseInfoBean> list) {
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null for any position outside 0 to size-1 instead of throwing, so click handlers can
     * pass raw positions.
     */
    public LeaseHouseInfoBean getHouse(int position) {
        if (position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return getHouse(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lease_house, parent, false);
        }
        LeaseHouseInfoBean house = list.get(position);
        ImageView ivImg = convertView.findViewById(R.id.iv_img);
        TextView tvTitle = convertView.findViewById(R.id.tv_house_title);
        TextView tvInfo = convertView.findViewById(R.id.tv_house_info);
        TextView tvPrice = convertView.findViewById(R.id.tv_house_price);
        TextView tvDate = convertView.findViewById(R.id.tv_house_date);
        tvTitle.setText(house.getTitle());
        // Blank parts become empty strings, so a house with neither community nor type shows a
        // single space.
        tvInfo.setText((CommonUtils.isBlank(house.getCommName()) ? "" : house.getCommName()) + " "
                + (CommonUtils.isBlank(house.getHouseType()) ? "" : house.getHouseType()));
        // Only bussType exactly "租售" shows the monthly rent. Any other value, null included, shows
        // the amount per set, since equals on the literal never throws.
        tvPrice.setText("租售".equals(house.getBussType()) ? house.getRent() + "元/月" : house.getAmount() + "元/套");
        tvDate.setText(house.getPubDate());
        // With "a.jpg,b.jpg", the row loads a.jpg. The limit of -1 keeps empty pieces, so ",b.jpg"
        // gives "" and the default image is used.
        String img = CommonUtils.isBlank(house.getImg()) ? "" : house.getImg().split(",", -1)[0];
        if (CommonUtils.isBlank(img)) {
            Picasso.with(context).load(R.mipmap.ic_default_adimage).into(ivImg);
        } else {
            Picasso.with(context).load(img).placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage).into(ivImg);
        }
        return convertView;
    }
}
