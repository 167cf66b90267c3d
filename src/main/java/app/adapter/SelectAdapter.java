/*
 * Feeds a ListView of selectable rows from a list of arbitrary items. A row shows the item itself
 * when it is a String, and otherwise the text of named fields read by reflection. setItems
 * installs the full list and the selection, filter narrows the shown rows by substring, and
 * getView draws each row with a select or unselect icon. Each row also gets a click listener that
 * edits the selection list in place and then redraws. In multi-select mode a click toggles one
 * item; otherwise it replaces the whole selection with that item, and getSelectedItems returns
 * that same live list.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taltarix.baseview.R;

import app.databinding.ItemBaseSelectBinding;
import logging.ErrorLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择对话框子项的列表适配器，支持单选、多选和过滤
 */
public class SelectAdapter<H> extends BaseAdapter {
    /**
     * sourceList keeps all items, while displayList is either the same list or a filtered copy
     * made by filter(). getCount, getItem and getView read only displayList.
     */
    private List<H> sourceList;
    private List<H> displayList;
    /**
     * Items are matched by equals(). The list passed to setItems is kept and changed in place, so
     * the caller sees every click in it.
     */
    private List<H> selectedList;

    private boolean multiSelect;
    private Context context;

    /**
     * These are names of fields declared on the item's class. Primary and secondary text are
     * joined with no separator, and tagField feeds the hint.
     */
    private String primaryField;
    private String secondaryField;
    private String tagField;


    public SelectAdapter(Context context) {
        this(context, null);
    }

    public SelectAdapter(Context context, List<H> sourceList) {
        this(context, sourceList, null);
    }

    public SelectAdapter(Context context, List<H> sourceList, List<H> selectedList) {
        this.context = context;
        multiSelect = false;
        setItems(sourceList, selectedList);
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        notifyDataSetChanged();
    }

    public void setItems(List<H> sourceList) {
        setItems(sourceList, null);
    }

    public void setItems(List<H> sourceList, List<H> selectedList) {
        if (sourceList == null) {
            sourceList = new ArrayList<>();
        }
        // Pointing displayList back at the new source here also drops any earlier filter.
        this.sourceList = this.displayList = sourceList;
        this.selectedList = selectedList == null ? new ArrayList<H>() : selectedList;
        notifyDataSetChanged();
    }

    public void setPrimaryField(String primaryField) {
        this.primaryField = primaryField;
    }

    public void setSecondaryField(String secondaryField) {
        this.secondaryField = secondaryField;
    }

    public void setTagField(String tagField) {
        this.tagField = tagField;
    }

    @Override
    public int getCount() {
        return displayList == null ? 0 : displayList.size();
    }

    @Override
    public H getItem(int position) {
        return displayList == null ? null : displayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent. The ViewHolder stored as the view's tag lets a
            // recycled row reuse its binding instead of inflating again.
            holder.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_base_select, null, false);
            convertView = holder.binding.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final H item = displayList.get(position);
        if (item != null) {
            if (item instanceof String) {
                holder.binding.tvText.setText((String) item);
            } else {
                // For example, primary value "Room" and secondary value "101" show "Room101"; an
                // unset or missing field adds nothing to the text.
                String fullText = getFieldText(item, primaryField) + getFieldText(item, secondaryField);
                holder.binding.tvText.setText(fullText);

                String hint = getFieldText(item, tagField);
                // A tag value of "vip" shows "#vip#", and an empty result clears the hint.
                holder.binding.tvHint.setText(TextUtils.isEmpty(hint) ? "" : "#" + hint +"#");
            }
            if (multiSelect) {
                Drawable drawable;
                if (selectedList.contains(item)) {
                    drawable = ContextCompat.getDrawable(context, R.mipmap.select);
                } else {
                    drawable = ContextCompat.getDrawable(context, R.mipmap.unselect);
                }
                // setCompoundDrawables draws nothing useful without explicit bounds, so the icon
                // is sized to 26dp converted by dpToPx.
                drawable.setBounds(0, 0, dpToPx(context, 26), dpToPx(context, 26));
                holder.binding.tvText.setCompoundDrawables(null, null, drawable, null);

                // The listener is set again on every call, so a recycled row acts on the item it
                // shows now and not the one it showed before.
                holder.binding.tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedList.contains(item)) {
                            selectedList.remove(item);
                        } else {
                            selectedList.add(item);
                        }
                        notifyDataSetChanged();
                    }
                });
            } else {
                Drawable drawable;
                if (selectedList.contains(item)) {
                    drawable = ContextCompat.getDrawable(context, R.mipmap.select);
                } else {
                    drawable = ContextCompat.getDrawable(context, R.mipmap.unselect);
                }
                drawable.setBounds(0, 0, dpToPx(context, 26), dpToPx(context, 26));
                holder.binding.tvText.setCompoundDrawables(null, null, drawable, null);

                holder.binding.tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing and then adding leaves exactly one selected item, even when the
                        // clicked item was already selected.
                        selectedList.clear();
                        selectedList.add(item);
                        notifyDataSetChanged();
                    }
                });
            }
        }
        return convertView;
    }

    class ViewHolder {
        public ItemBaseSelectBinding binding;
    }

    public void filter(String filterWord) {
        // A null or empty word restores the full list.
        if (filterWord == null || "".equals(filterWord) || filterWord.length() == 0) {
            displayList = sourceList;
        } else {
            List<H> tempList = new ArrayList<>();
            // Matching is a case-sensitive substring test over the same joined text shown in the
            // row, so "m1" matches "Room101".
            for (H item : sourceList) {
                if (item instanceof String) {
                    if (((String) item).contains(filterWord)) {
                        tempList.add(item);
                    }
                } else {
                    String fullText = getFieldText(item, primaryField) + getFieldText(item, secondaryField);
                    if (fullText.contains(filterWord)) {
                        tempList.add(item);
                    }
                }
            }
            displayList = tempList;
        }
        notifyDataSetChanged();
    }

    public List<H> getSelectedItems() {
        return selectedList;
    }

    // 通过反射读取对象中指定字段的文本值
    private <T> String getFieldText(T item, String field) {
        // Returns "" for a null item, an empty field name, or a field the runtime class does not
        // declare itself, because getDeclaredField ignores inherited fields. A field holding null
        // gives the literal text "null".
        if (item == null || TextUtils.isEmpty(field)) {
            return "";
        }

        String result;
        try {
            Field fieldObj = item.getClass().getDeclaredField(field);
            if (fieldObj == null) {
                return "";
            }
            // Makes private fields readable.
            fieldObj.setAccessible(true);
            Object fieldValue = fieldObj.get(item);
            if (fieldValue == null) {
                result = "null";
            } else {
                result = fieldValue.toString();
            }
        } catch (NoSuchFieldException e) {
            ErrorLogger.logError(e);
            result = "";
        } catch (IllegalAccessException e) {
            ErrorLogger.logError(e);
            result = "";
        }
        return result;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 26dp at density 2.75 is 71.5,
        // plus 0.5 gives 72.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
