/*
 * Backs a swipe-to-reveal list of MyStoreupBean items on BaseSwipeAdapter. generateView inflates
 * item_storeup, and fillValues binds the image, names, price and time and wires the clicks.
 * Tapping the swipe surface reports onImageClick; tapping item_right_txt closes all open items and
 * then reports onItemClick. Both go through the StoreupActionListener, which must be set before
 * any click. setStoreups replaces the list, addStoreups appends to it and removeStoreup deletes
 * one entry, each followed by a redraw.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.MyStoreupBean;
import thwy.cust.android.utils.CommonUtils;

public class StoreupAdapter extends BaseSwipeAdapter {
    private Context context;
    private List<MyStoreupBean> storeups;
    /**
     * Holds only the swipe layout of the most recently bound row, because each fillValues call
     * overwrites it.
     */
    private SwipeLayout swipeLayout;
    private StoreupActionListener actionListener;
    private LayoutInflater inflater;

    public StoreupAdapter(Context context) {
        this.context = context;
        storeups = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setStoreups(List<MyStoreupBean> beans) {
        storeups = beans == null ? new ArrayList<MyStoreupBean>() : beans;
        notifyDataSetChanged();
    }

    public void addStoreups(List<MyStoreupBean> beans) {
        beans = beans == null ? new ArrayList<MyStoreupBean>() : beans;
        storeups.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return storeups.size();
    }

    @Override
    public Object getItem(int position) {
        return storeups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_storeup, null);
        ((SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position))).addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }


            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {

            }
        });
        return view;
    }

    @Override
    public void fillValues(int position, View convertView) {
        RelativeLayout item_left = convertView.findViewById(R.id.item_left);

        TextView item_right_txt = convertView.findViewById(R.id.item_right_txt);
        ImageView im_storeimage = convertView.findViewById(R.id.im_storeimage);
        TextView tv_storename = convertView.findViewById(R.id.tv_storename);
        TextView tv_storebusname = convertView.findViewById(R.id.tv_storebusname);
        TextView tv_storeprice = convertView.findViewById(R.id.tv_storeprice);
        TextView tv_storetime = convertView.findViewById(R.id.tv_storetime);

        final MyStoreupBean storeup = storeups.get(position);
        swipeLayout = convertView.findViewById(getSwipeLayoutResourceId(position));

        // The click handlers capture this call's storeup and position, so rebinding a recycled row
        // replaces them with the new item's values.
        swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onImageClick(storeup, position);
            }
        });
        if (storeup != null) {
            if (!CommonUtils.isBlank(storeup.getImg())) {

                // Img may hold URLs separated by commas. The first non-blank of the first two
                // parts is loaded, else the default image; for example, ",b.png" loads b.png. A
                // comma guarantees at least two parts, so images[1] exists. Without a comma the
                // whole string is the URL, and a blank Img gets the default image.
                if (storeup.getImg().contains(",")) {
                    String[] images = storeup.getImg().split(",", -1);
                    if (!CommonUtils.isBlank(images[0])) {
                        Picasso.with(context).load(images[0]).resize(400, 300).into(im_storeimage);
                    } else {
                        if (!CommonUtils.isBlank(images[1])) {
                            Picasso.with(context).load(images[1]).resize(400, 300).into(im_storeimage);
                        } else
                            Picasso.with(context).load(R.mipmap.ic_default_adimage).resize(400, 300).into(im_storeimage);
                    }

                } else

                    Picasso.with(context).load(storeup.getImg()).resize(400, 300).into(im_storeimage);
            } else

                Picasso.with(context).load(R.mipmap.ic_default_adimage).resize(400, 300).into(im_storeimage);
            tv_storename.setText(storeup.getResourcesName());
            tv_storebusname.setText(storeup.getBussName());
            tv_storeprice.setText(storeup.getResourcesSalePrice() + "元");

            tv_storetime.setText(storeup.getReceiptDate());

            // closeAllItems runs before the callback, so no row is left swiped open when the
            // action starts.
            item_right_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAllItems();
                    actionListener.onItemClick(storeup, position);
                }
            });
        }
    }

    public void removeStoreup(int position) {
        // This removes by index from the stored list, which may be the caller's own list, so that
        // list shrinks too.
        storeups.remove(position);
        notifyDataSetChanged();
    }

    public void setActionListener(StoreupActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swip id, which both generateView and fillValues look up.
        return R.id.swip;
    }

    public interface StoreupActionListener {
        void onItemClick(MyStoreupBean bean, int position);

        void onImageClick(MyStoreupBean bean, int position);
    }
}
