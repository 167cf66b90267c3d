/*
 * Builds and shows a date or date-time dialog from PickerViews inflated from view_datetime and
 * writes the confirmed value into a TextView. The init methods fill each picker with its values,
 * select a default, and add a listener that copies the picked text into the matching init* string
 * field. Those fields are the state the positive button joins into "year-month-day
 * hour:minute:00", optionally reformatted. Choosing a month rebuilds the day list for the current
 * initYear and month, and mPast and mHs only pass through to the pickers as setState and setHs
 * values.
 */
package thwy.cust.android.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DateUtils;

public class DatePickDialogView {
    private String initYear;
    private String initMonth;
    private String initDay;
    private String initHour;
    private String initMinute;
    /**
     * Any value of 0 or less keeps the default year range; a positive value makes the list run
     * from this year up to the year before the current one.
     */
    private int startYear = -1;
    /**
     * When true, every picker gets state 0; when false, year, month and day get states 1, 2 and 3.
     */
    private boolean mPast = true;
    /**
     * Offset in minutes from now: initTime adds mHs * 60 * 1000 ms, and a non-zero value switches
     * the hour and minute pickers to states 4 and 5.
     */
    private long mHs = 0;
    private PickerView yearPicker;
    private PickerView dayPicker;
    private PickerView monthPicker;
    private PickerView hourPicker;
    private PickerView minutePicker;
    private AlertDialog alertDialog;
    private LinearLayout llHm;
    private Activity activity;

    public DatePickDialogView(Activity activity) {
        this.activity = activity;
    }

    public DatePickDialogView(Activity activity, boolean past) {
        mPast = past;
        this.activity = activity;
    }

    public DatePickDialogView(Activity activity, boolean past, long hs) {
        mPast = past;
        mHs = hs;
        this.activity = activity;

        // Only this constructor pre-fills the init* fields. init later overwrites year and month,
        // and overwrites day, hour and minute only for pickers it sets up, so the offset time
        // remains for parts without a picker.
        initTime();
    }

    private void initTime() {
        long cur = System.currentTimeMillis();
        // Splitting "yyyy-MM-dd:HH:mm:ss" on "-" gives year, month and "dd:HH:mm:ss", and
        // splitting that on ":" gives day, hour, minute and seconds; these values keep their
        // leading zeros, unlike picker values.
        String timeStr = DateUtils.format(cur + mHs * 60 * 1000, "yyyy-MM-dd:HH:mm:ss");
        String[] dt = timeStr.split("-");
        String[] hms = dt[2].split(":");
        initYear = dt[0];
        initMonth = dt[1];
        initDay = hms[0];
        initHour = hms[1];
        initMinute = hms[2];
    }

    public void init(PickerView year, PickerView month, PickerView day, PickerView hour, PickerView minute) {
        Calendar calendar = Calendar.getInstance();
        List<String> yearList = new ArrayList<>();
        List<String> monthList = new ArrayList<>();
        int mYear = calendar.get(Calendar.YEAR);
        initYear = mYear + "";
        // With the current year Y, this builds startYear through Y-1, so Y itself is not offered;
        // the default branch builds Y-10 through Y+10, which is 21 entries.
        if (startYear > 0) {
            for (int i = startYear; i < mYear; i++) {
                yearList.add(i + "");
            }
        } else {
            for (int i = mYear - 10; i <= mYear + 10; i++) {
                yearList.add(i + "");
            }
        }

        year.setData(yearList);
        year.setState(mPast ? 0 : 1);
        // Default range: 21 / 2 = 10, the index of Y. Start-year range of n entries: index n-20
        // holds Y-20, e.g. 30 entries select index 10; with 20 or fewer entries index 0 is
        // selected.
        int selcetedYear = startYear > 0 ? Math.max(yearList.size() - 20, 0) : yearList.size() / 2;
        year.setSelected(selcetedYear);

        // Replaces the calendar year set above with the year actually selected, so confirming
        // without touching the wheel returns that year.
        initYear = yearList.get(selcetedYear);
        year.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                initYear = text;
            }
        });

        int mMonth = calendar.get(Calendar.MONTH) + 1;
        initMonth = mMonth + "";
        // Labels are plain numbers 1 to 12 without zero padding; both branches of the conditional
        // give the same string.
        for (int i = 1; i <= 12; i++) {
            monthList.add(i < 10 ? ("" + i) : (i + ""));
        }
        month.setData(monthList);
        month.setState(mPast ? 0 : 2);
        // Month m is at index m - 1, so this selects the current month.
        month.setSelected(mMonth - 1);
        month.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                initMonth = text;
                // Only a month change rebuilds the days; changing just the year keeps the previous
                // day count and resets nothing.
                if (day != null) {
                    initDayView(day, Integer.parseInt(initYear), Integer.parseInt(initMonth));
                }
            }
        });

        // Hour and minute pickers are set up only when a day picker is given.
        if (day != null) {
            initDayView(day, mYear, mMonth);

            if (hour != null && minute != null) {
                initHMView(hour, minute);
            }
        }
    }

    private void initHMView(PickerView hour, PickerView minute) {
        Calendar calendar = Calendar.getInstance();
        List<String> dayList = new ArrayList<>();
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        // Defaults come from the clock without the mHs offset, overwriting the offset values from
        // initTime; as the list starts at 0, the hour value is also its index.
        initHour = mHour + "";
        int mMinute = calendar.get(Calendar.MINUTE);
        initMinute = mMinute + "";
        for (int i = 0; i < 24; i++) {
            dayList.add(i < 10 ? ("" + i) : (i + ""));
        }

        hour.setData(dayList);
        // A zero offset gives state 0; any other offset gives 4 here and 5 for minutes.
        hour.setState(0 == mHs ? 0 : 4);
        hour.setHs(mHs);
        hour.setSelected(mHour);

        hour.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                initHour = text;
            }
        });
        // Reuses the variable for the minute list, 0 to 59, where each value is again its own
        // index.
        dayList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            dayList.add(i < 10 ? ("" + i) : (i + ""));
        }
        minute.setData(dayList);
        minute.setState(0 != mHs ? 5 : 0);
        minute.setHs(mHs);
        minute.setSelected(mMinute);
        minute.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                initMinute = text;
            }
        });

    }

    private void initDayView(PickerView pickerView, int yearValue, int month) {
        Calendar calendar = Calendar.getInstance();
        List<String> dayList;
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // Day 1 is set before the year and month change so a large current day cannot spill into
        // the next month, as the 31st would when April is set.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, yearValue);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Rolling day 1 back by one wraps to the month's last day without changing the month, e.g.
        // 28 for February in a non-leap year, giving the day count.
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        int maxDate = calendar.get(Calendar.DATE);
        // Keeps today's day number if the month has it, otherwise the last day: today 31 in a
        // 30-day month selects 30.
        int mDay = Math.min(today, maxDate);
        initDay = mDay + "";
        dayList = new ArrayList<>();
        for (int i = 1; i <= maxDate; i++) {
            dayList.add(i < 10 ? ("" + i) : (i + ""));
        }

        pickerView.setData(dayList);

        pickerView.setState(mPast ? 0 : 3);
        pickerView.setSelected(mDay - 1);
        pickerView.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                initDay = text;
            }
        });
    }

    /**
     * The start year is kept in the field, so it also applies to later calls on this instance that
     * do not pass one.
     */
    public AlertDialog dateTimePicKDialog(final TextView dateTimeTextView, final boolean isShowDay, final boolean hasMinute, final String formt, int startYear) {
        this.startYear = startYear;
        return dateTimePicKDialog(dateTimeTextView, isShowDay, hasMinute, formt);
    }

    public AlertDialog dateTimePicKDialog(final TextView dateTimeTextView, final boolean isShowDay, final boolean hasMinute, final String formt) {

        // Inflated with no parent because the layout becomes the dialog's content view.
        LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.view_datetime, null);
        yearPicker = layout.findViewById(R.id.dp_year);
        monthPicker = layout.findViewById(R.id.dp_month);
        dayPicker = layout.findViewById(R.id.dp_day);
        llHm = layout.findViewById(R.id.ll_hm);
        hourPicker = layout.findViewById(R.id.dp_hour);
        minutePicker = layout.findViewById(R.id.dp_minute);
        TextView tvDay = layout.findViewById(R.id.tv_day);

        if (hasMinute) {
            llHm.setVisibility(View.VISIBLE);
        } else {
            llHm.setVisibility(View.GONE);
        }

        if (isShowDay) {
            dayPicker.setVisibility(View.VISIBLE);
            tvDay.setVisibility(View.VISIBLE);
            if (hasMinute) {
                init(yearPicker, monthPicker, dayPicker, hourPicker, minutePicker);
            } else {
                init(yearPicker, monthPicker, dayPicker, null, null);
            }
        } else {
            dayPicker.setVisibility(View.GONE);
            tvDay.setVisibility(View.GONE);
            // 不显示日期，不迭代关联
            init(yearPicker, monthPicker, null, null, null);
        }

        // show() is called inside the chain, so the returned dialog is already visible.
        alertDialog = new AlertDialog.Builder(activity).setTitle("")
                .setView(layout).setPositiveButton("", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String date;

                        // Values join without padding: year Y, month "3", day "7", hour "9",
                        // minute "5" give "Y-3-7 9:5:00"; without day pickers only "Y-3" is built.
                        if (isShowDay) {
                            // 显示日期

                            if (hasMinute) {
                                // 显示小时分钟
                                date = initYear + "-" + initMonth + "-" + initDay + " " + initHour + ":" + initMinute
                                        + ":00";

                            } else {
                                date = initYear + "-" + initMonth + "-" + initDay + "";
                            }

                        } else {
                            date = initYear + "-" + initMonth + "";
                        }

                        // A non-blank formt passes the string to DateUtils.format with the source
                        // pattern "yyyy-MM-dd HH:mm:ss"; otherwise the unpadded string is shown as
                        // built.
                        if (!CommonUtils.isBlank(formt)) {
                            date = DateUtils.format(date, "yyyy-MM-dd HH:mm:ss", formt);
                        }
                        dateTimeTextView.setText(date);
                    }

                }).setNegativeButton("",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).show();
        return alertDialog;
    }
}
