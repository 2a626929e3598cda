// Stand-in for Android-PickerView 4.x (not served by Maven Central): a date/time picker with year, month,
// day, hour, minute and second wheels (shown as setType says) kept within the range; submit hands the
// chosen Date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Each wheel lists consecutive values starting at firstValue, so value() is firstValue plus the
 * wheel's index. The start date is first clamped into the range. Changing the year or month
 * refills the month and day wheels, keeping the current choice where it fits. For example, day 31
 * becomes 30 on moving to April.
 */
public class TimePickerView extends BasePickerView {

    private final WheelView[] wheelViews = new WheelView[6];
    private final int[] firstValue = new int[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : new GregorianCalendar(1900, 0, 1);
        end = options.endDate != null ? options.endDate : new GregorianCalendar(2100, 11, 31);
        Calendar selected = options.date != null ? options.date : Calendar.getInstance();
        if (selected.before(start)) {
            selected = start;
        } else if (selected.after(end)) {
            selected = end;
        }
        for (int i = 0; i < 6; i++) {
            wheelViews[i] = addWheel(options.cyclic[0]);
            wheelViews[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        wheelViews[0].setOnItemSelectedListener(index -> fillMonthAndDay(value(1), value(2)));
        wheelViews[1].setOnItemSelectedListener(index -> fillMonthAndDay(value(1), value(2)));
        fill(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        fillMonthAndDay(selected.get(Calendar.MONTH) + 1, selected.get(Calendar.DAY_OF_MONTH));
        fill(3, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        fill(4, 0, 59, selected.get(Calendar.MINUTE));
        fill(5, 0, 59, selected.get(Calendar.SECOND));
    }

    private void fillMonthAndDay(int month, int day) {
        int year = value(0);
        boolean startYear = year == start.get(Calendar.YEAR);
        boolean endYear = year == end.get(Calendar.YEAR);
        fill(1, startYear ? start.get(Calendar.MONTH) + 1 : 1, endYear ? end.get(Calendar.MONTH) + 1 : 12, month);
        int m = value(1);
        int days = new GregorianCalendar(year, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(2, startYear && m == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endYear && m == end.get(Calendar.MONTH) + 1 ? end.get(Calendar.DAY_OF_MONTH) : days, day);
    }

    private void fill(int column, int from, int to, int keep) {
        String label = mPickerOptions.labels != null ? mPickerOptions.labels[column] : "";
        List<String> items = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            items.add(v + label);
        }
        firstValue[column] = from;
        wheelViews[column].setAdapter(new ArrayWheelAdapter<>(items));
        wheelViews[column].setCurrentItem(Math.max(0, Math.min(keep, to) - from));
    }

    private int value(int column) {
        return firstValue[column] + wheelViews[column].getCurrentItem();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar chosen = new GregorianCalendar(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
            mPickerOptions.timeSelectListener.onTimeSelect(chosen.getTime(), clickView);
        }
    }
}
