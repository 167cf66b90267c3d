/*
 * Shows a tappable list of phone entries as single text lines and reports the tapped string to the
 * listener. Entries come either straight from setPhones or are built by setUsers as "name：mobile"
 * from user beans. In the setUsers case the listener receives the whole displayed text, name
 * included, not just the number. Both setters replace the array and redraw.
 */
package repair;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.DialogPhoneBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Main.UserBean;
import thwy.cust.android.utils.CommonUtils;

public class PhoneAdapter extends RecyclerView.Adapter {

    private Context context;
    private PhoneClickListener listener;

    /**
     * Never null: the constructor and setPhones substitute an empty array, and setUsers always
     * builds one.
     */
    private String[] phones;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public interface PhoneClickListener {
        void onclick(String phone);
    }

    public PhoneAdapter(Context context, PhoneClickListener listener) {
        this.context = context;
        this.listener = listener;
        phones = new String[0];
    }

    public void setPhones(String[] phones) {
        if (phones == null)
            this.phones = new String[0];
        else
            this.phones = phones;

        notifyDataSetChanged();
    }

    /**
     * The users list itself must be non-null, since a for-each over null throws
     * NullPointerException. Null users are skipped, so [u1, null, u2] yields two rows.
     */
    public void setUsers(List<UserBean> users) {
        List<String> list = new ArrayList<>();
        for (UserBean u : users) {
            if (u == null)
                continue;

            // Name and mobile are joined with a full-width colon. A null name or number is written
            // as the text "null" by string concatenation.
            list.add(u.getUserName() + "：" + u.getMobileTel());
        }
        // toArray with a zero-length array returns a new array sized to the list.
        this.phones = list.toArray(new String[0]);
        notifyDataSetChanged();
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        DialogPhoneBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_phone, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindItem(BaseViewHolder holder, int position) {
        DialogPhoneBinding binding = (DialogPhoneBinding) holder.getBinding();
        final String phone = phones[position];
        // A blank entry still takes a row but shows no text and does nothing when tapped.
        if (CommonUtils.isBlank(phone)) {
            binding.phoneText.setText("");
            // Clearing is needed because a recycled holder may still carry the listener from an
            // earlier non-blank entry.
            binding.rootLayout.setOnClickListener(null);
            return;
        }

        binding.phoneText.setText(phone);
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check and must be set.
                listener.onclick(phone);
            }
        });
    }

    @Override
    public int getItemCount() {
        return phones.length;
    }
}
