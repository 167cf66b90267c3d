package dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.adapter.SelectAdapter;
import app.databinding.DialogBaseSelectBinding;

import thwy.cust.android.R;

/**
 * Builds a pick-list dialog (dialog_base_select) over any list: strings are shown as they are,
 * other items by the named field (and sub field) through SelectAdapter. "确定" hands the picked
 * items to the listener.
 */
public class OptionsDialogBuilder<T> {

    public interface OnSelectListener<T> {
        void onSelect(List<T> selected);
    }

    private final Context context;
    private List<T> data;
    private List<T> selected;
    private String nameField;
    private String subNameField;
    private boolean multiChoice;
    private boolean cancelable = true;
    private OnSelectListener<T> listener;

    private OptionsDialogBuilder(Context context) {
        this.context = context;
    }

    public static OptionsDialogBuilder<Object> with(Context context) {
        return new OptionsDialogBuilder<>(context);
    }

    public static OptionsDialogBuilder<Object> newInstance(Context context) {
        return with(context);
    }

    @SuppressWarnings("unchecked")
    public <E> OptionsDialogBuilder<E> setData(List<E> data) {
        OptionsDialogBuilder<E> builder = (OptionsDialogBuilder<E>) this;
        builder.data = data;
        return builder;
    }

    public <E> OptionsDialogBuilder<E> setItems(List<E> items) {
        return setData(items);
    }

    public OptionsDialogBuilder<T> setSelected(List<T> selected) {
        this.selected = selected;
        return this;
    }

    public OptionsDialogBuilder<T> setNameField(String nameField) {
        this.nameField = nameField;
        return this;
    }

    public OptionsDialogBuilder<T> setKey(String key) {
        return setNameField(key);
    }

    public OptionsDialogBuilder<T> setSubNameField(String subNameField) {
        this.subNameField = subNameField;
        return this;
    }

    public OptionsDialogBuilder<T> setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
        return this;
    }

    public OptionsDialogBuilder<T> setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public OptionsDialogBuilder<T> setOnSelectListener(OnSelectListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public Dialog build() {
        final Dialog dialog = new Dialog(context);
        final DialogBaseSelectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_base_select, null, false);
        final SelectAdapter<T> adapter = new SelectAdapter<>(context, data,
                selected == null ? new ArrayList<T>() : new ArrayList<>(selected));
        adapter.setPrimaryField(nameField);
        adapter.setSecondaryField(subNameField);
        adapter.setMultiSelect(multiChoice);
        binding.lvList.setAdapter(adapter);
        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.filter(s.toString());
            }
        });
        binding.ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etText.setText("");
            }
        });
        binding.tvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.getSelectedItems().clear();
                adapter.notifyDataSetChanged();
            }
        });
        binding.tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        binding.tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelect(new ArrayList<>(adapter.getSelectedItems()));
                }
            }
        });
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
