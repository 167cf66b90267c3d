/*
 * Backs a ListView of shop addresses: setAddresses installs a list and redraws, getView binds each
 * row through a data-binding object cached in the row's tag, and row actions go to one optional
 * AddressActionListener. Only the default checkbox also changes data: it marks the bean default
 * before notifying the listener, or redraws the list when no listener is set. The click handlers
 * read the listener field when they fire, so a later setActionListener also covers rows already on
 * screen.
 */
package adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemAddressBinding;
import thwy.cust.android.R;
import thwy.cust.android.bean.ShopAddressBean;
import thwy.cust.android.utils.CommonUtils;

public class AddressAdapter extends BaseAdapter {
    private Context context;
    /**
     * Never null after construction or setAddresses, because both use an empty list in place of
     * null.
     */
    private List<ShopAddressBean> addresses;
    private AddressActionListener actionListener;

    @Override
    public Object getItem(int position) {
        return getAddress(position);
    }

    public AddressAdapter(final Context context) {
        this.context = context;
        this.addresses = new ArrayList<>();
    }

    public void setActionListener(final AddressActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
    }

    public ShopAddressBean getAddress(final int position) {
        // Unlike getCount, this checks no range; a position outside 0 to size-1 throws from
        // List.get.
        return addresses == null ? null : addresses.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ItemAddressBinding binding;
        // A new row stores its binding as the tag and a recycled row reads it back, so the tag
        // must always hold an ItemAddressBinding.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_address_manager, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemAddressBinding) convertView.getTag();
        }

        final ShopAddressBean address = addresses.get(position);
        if (address != null) {
            if (CommonUtils.isBlank(address.getAddress())) {
                binding.addressAreaText.setText("");
                binding.addressDetailText.setText("");
            } else {
                // The address is split on commas, so "Area,Street 5" shows Area and Street 5.
                // Parts after the second are dropped, and text with no comma fills both fields
                // with the whole string.
                String[] addressArray = address.getAddress().split(",");
                if (addressArray.length >= 2) {
                    binding.addressAreaText.setText(addressArray[0]);
                    binding.addressDetailText.setText(addressArray[1]);
                } else {
                    binding.addressAreaText.setText(address.getAddress());
                    binding.addressDetailText.setText(address.getAddress());
                }
            }

            binding.mobileText.setText(address.getMobile());
            // A flag of 1 shows the current-default label; any other value shows the
            // set-as-default label.
            if (address.getIsDefault() == 1) {
                binding.defaultCheck.setText("当前默认");
            } else {
                binding.defaultCheck.setText("设为默认");
            }

            // a recycled view still holds the previous item's listener
            binding.defaultCheck.setOnCheckedChangeListener(null);
            // The listener was cleared just above, so this setChecked fires no callback; the new
            // listener is attached only afterwards.
            binding.defaultCheck.setChecked(address.getIsDefault() == 1 ? true : false);

            binding.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onEditClick(v, address);
                    }
                }
            });
            binding.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onDelClick(v, address);
                    }
                }
            });
            // Only a change to checked acts, and unchecking does nothing. The bean's flag is set
            // first so the listener already sees it; with no listener, the redraw switches this
            // row's label. Other rows' flags are not cleared here.
            binding.defaultCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        address.setIsDefault(1);
                        if (actionListener != null) {
                            actionListener.onSetDefaultClick(buttonView, address);
                        } else {
                            notifyDataSetChanged();
                        }
                    }
                }
            });

            binding.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onItemClick(v, address);
                    }
                }
            });
        }
        return convertView;
    }

    public void setAddresses(final List<ShopAddressBean> addresses) {
        // A non-null list is stored itself, so later changes to it appear after the next
        // notifyDataSetChanged.
        List<ShopAddressBean> a = addresses == null ? new ArrayList<ShopAddressBean>() : addresses;
        this.addresses = a;
        notifyDataSetChanged();
    }

    public interface AddressActionListener {
        void onEditClick(View view, ShopAddressBean address);
        void onDelClick(View view, ShopAddressBean address);
        void onSetDefaultClick(View view, ShopAddressBean address);
        void onItemClick(View view, ShopAddressBean address);
    }
}
