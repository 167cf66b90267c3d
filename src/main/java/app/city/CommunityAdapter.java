package app.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Select.CommunityBean;

/**
 * Community list of the lease filter popup; a tapped row goes to the listener.
 */
public class CommunityAdapter extends BaseAdapter {
    private Context context;
    private List<CommunityBean> list;
    private OnCommunitySelectedListener listener;

    public CommunityAdapter(Context context, OnCommunitySelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.list = new ArrayList<>();
    }

    public void setList(List<CommunityBean> list) {
        this.list = list == null ? new ArrayList<CommunityBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lease_filter, parent, false);
        }
        final CommunityBean community = list.get(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(community.getCommName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCommunitySelected(community);
            }
        });
        return convertView;
    }

    public interface OnCommunitySelectedListener {
        void onCommunitySelected(CommunityBean community);
    }
}
