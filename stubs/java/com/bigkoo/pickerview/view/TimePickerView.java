/* Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view): the library is
   not served here; only the members this app calls. The wheels are the custom layout's WheelViews
   with ids year, month, day, hour, min, second (declared in stubs/res); a shown field whose wheel
   the layout lacks gets a generated wheel below the layout. Wheels stay within the range date. */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.telvero.buding.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};

    private final TimePickerBuilder options;
    private final Calendar start;
    private final Calendar end;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] mins = new int[6];
    private final int[] values = new int[6];

    public TimePickerView(TimePickerBuilder builder) {
        // As in the options picker, this stub always shows a Dialog, whereas the library by
        // default attaches its view to the activity's decor view.
        super(builder.context, builder.layoutRes, builder.customListener, builder.outSideCancelable);
        options = builder;
        start = builder.startDate != null ? builder.startDate : new GregorianCalendar(1900, 0, 1);
        end = builder.endDate != null ? builder.endDate : new GregorianCalendar(2100, 11, 31, 23, 59, 59);
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                hideWheel(IDS[i]);
                continue;
            }
            WheelView wheel = wheel(IDS[i]);
            wheel.setCyclic(builder.cyclic);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setLabel(builder.labels[i]);
            wheel.isCenterLabel(builder.centerLabel);
            final int field = i;
            wheel.setOnItemSelectedListener(index -> {
                values[field] = mins[field] + index;
                refresh();
            });
            wheels[i] = wheel;
        }
        setDate(Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) values[i] = date.get(FIELDS[i]);
        refresh();
    }

    /** Delivers the wheels' date to the OnTimeSelectListener. */
    public void returnData() {
        if (options.timeSelectListener != null) {
            // The view argument is always null here; the library passes the clicked view.
            options.timeSelectListener.onTimeSelect(toCalendar().getTime(), null);
        }
    }

    private Calendar toCalendar() {
        return new GregorianCalendar(values[0], values[1], values[2], values[3], values[4], values[5]);
    }

    /** Clamps the date into the range, then gives each wheel its allowed values. */
    private void refresh() {
        int maxDay = new GregorianCalendar(values[0], values[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        values[2] = Math.min(values[2], maxDay);
        Calendar date = toCalendar();
        if (date.before(start)) date = start;
        if (date.after(end)) date = end;
        for (int i = 0; i < 6; i++) values[i] = date.get(FIELDS[i]);

        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int lo = i == 0 ? start.get(Calendar.YEAR) : i == 2 ? 1 : 0;
            int hi = i == 0 ? end.get(Calendar.YEAR) : i == 1 ? 11 : i == 2
                    ? date.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
            if (atStart) lo = Math.max(lo, start.get(FIELDS[i]));
            if (atEnd) hi = Math.min(hi, end.get(FIELDS[i]));
            atStart &= values[i] == start.get(FIELDS[i]);
            atEnd &= values[i] == end.get(FIELDS[i]);
            mins[i] = lo;
            if (wheels[i] != null) {
                int shown = i == 1 ? 1 : 0;
                wheels[i].setAdapter(new NumericAdapter(lo + shown, hi + shown));
                wheels[i].setCurrentItem(values[i] - lo);
            }
        }
    }

    private static class NumericAdapter implements WheelAdapter<Integer> {
        private final int min;
        private final int max;

        NumericAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public Integer getItem(int index) {
            return min + index;
        }

        @Override
        public int indexOf(Integer o) {
            return o - min;
        }
    }
}
