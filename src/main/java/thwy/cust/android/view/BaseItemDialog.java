/*
 * Extends AlertDialog.Builder with three single-choice list setups that each give the items,
 * positive button and negative button in one call. The overloads differ only in how labels are
 * made: an Integer set plus a suffix, a named field read by reflection from each element, or plain
 * strings. In every overload, tapping an item stores the source object behind that label in
 * selectObj, the positive button hands it to the OnChoiceLintener, and the negative button
 * dismisses. Nothing starts selected, so confirming before any tap does not call the listener.
 */
package thwy.cust.android.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import logging.ErrorLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 对话框选项封装
 */

public class BaseItemDialog extends AlertDialog.Builder {

    /**
     * May be null; both positive-button handlers check it before calling.
     */
    private OnChoiceLintener listener;
    /**
     * Set only by item taps and never cleared, so it keeps the last tapped item even after the
     * dialog closes and is shown again from this builder.
     */
    private Object selectObj;

    public BaseItemDialog(@NonNull Context context, OnChoiceLintener listener) {
        super(context);
        this.listener = listener;
    }


    /**
     * 带约定的单选 列表 只需调用一此方法，固定操作 ，节省代码
     *
     * @param end 后缀
     * @return 原 dialog 链式调用
     */
    public AlertDialog.Builder setSingleChoiceItems(Set<Integer> set, String end) {
        // Copies the set into a list so a tapped index maps back to the element that produced its
        // label; display order is the set's iteration order, e.g. {3, 6} with suffix "m" gives
        // "3m", "6m".
        final List<Integer> setList = new ArrayList<>(set);
        String[] arr = new String[setList.size()];
        for (int i = 0; i < setList.size(); i++) {
            arr[i] = setList.get(i) + end;
        }

        // A checked index of -1 means no row is preselected.
        setSingleChoiceItems(arr, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Stores the Integer itself, not the suffixed label.
                Object obj = setList.get(i);
                selectObj = obj;
            }
        });

        setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // With no tap yet, selectObj is null and nothing is reported, though the dialog
                // still closes as positive buttons do by default.
                if (listener != null && selectObj != null)
                    listener.onChoice(selectObj);
            }
        });
        setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        return this;
    }

    public <T> AlertDialog.Builder setSingleChoiceItems(List<T> list, String fieldName) {
        // A null list yields an empty dialog instead of failing on size().
        if (list == null) {
            list = new ArrayList<>();
        }
        String[] arr = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Each label comes from getFieldValue, so it may be "", "null" or the field's
            // toString().
            arr[i] = getFieldValue(list.get(i), fieldName);
        }

        final List<T> finalList = list;
        setSingleChoiceItems(arr, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The listener later receives the list element itself, not its label.
                Object obj = finalList.get(i);
                selectObj = obj;
            }
        });

        setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (listener != null && selectObj != null)
                    listener.onChoice(selectObj);
            }
        });
        setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        return this;
    }

    public <T> AlertDialog.Builder setSingleChoiceItems(List<String> list) {
        if (list == null) {
            list = new ArrayList<>();
        }

        // The click handler reads from this array, so the selected object is the String label
        // itself.
        final String[] strs = list.toArray(new String[list.size()]);

        setSingleChoiceItems(strs, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Object obj = strs[i];
                selectObj = obj;
            }
        });

        setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (listener != null && selectObj != null)
                    listener.onChoice(selectObj);
            }
        });
        setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        return this;
    }


    private <T> String getFieldValue(T t, String field) {
        // A null element or an empty field name gives an empty label without reflection.
        if (t == null || TextUtils.isEmpty(field)) {
            return "";
        }
        try {
            Class cls = t.getClass();
            // getDeclaredField searches only the element's own class, so a field declared in a
            // superclass throws NoSuchFieldException, which is logged and gives "".
            Field declaredField = cls.getDeclaredField(field);
            if (declaredField == null) {
                return "";
            }

            // Needed to read private fields.
            declaredField.setAccessible(true);
            Object o = declaredField.get(t);
            if (o != null) {
                return o.toString();
            }

            // A field that exists but holds null shows as the text "null", unlike the "" used for
            // lookup failures.
            return "null";
        } catch (NoSuchFieldException e) {
            ErrorLogger.log(e);
        } catch (IllegalAccessException e) {
            ErrorLogger.log(e);
        }
        return "";
    }


    /**
     * The object passed is an Integer, a list element or a String, depending on which overload
     * built the dialog.
     */
    public interface OnChoiceLintener {
        void onChoice(Object obj);
    }

}
