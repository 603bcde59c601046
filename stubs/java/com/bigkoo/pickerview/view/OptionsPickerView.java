/* Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view): the library is
   not served here; only the members this app calls (two linked levels). The wheels are the custom
   layout's WheelViews with ids options1 and options2 (declared in stubs/res; options3 is hidden);
   a missing one is generated below the layout. */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.telvero.buding.R;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OptionsPickerBuilder options;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private List<List<T>> items2;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        // The picker sits in a bottom Dialog here, and outside taps always cancel it. The library
        // by default adds its view to the activity's decor view unless it is built as a dialog,
        // and it takes cancel-on-outside-tap from the builder, where the default is also true.
        super(builder.context, builder.layoutRes, builder.customListener, true);
        options = builder;
        wheel1 = wheel(R.id.options1);
        wheel2 = wheel(R.id.options2);
        hideWheel(R.id.options3);
        for (WheelView wheel : new WheelView[]{wheel1, wheel2}) {
            wheel.setCyclic(false);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
        }
        wheel1.setOnItemSelectedListener(index -> {
            List<T> level2 = level2(index);
            wheel2.setAdapter(new ListAdapter<>(level2));
            wheel2.setCurrentItem(Math.max(0, Math.min(wheel2.getCurrentItem(), level2.size() - 1)));
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        items2 = options2Items;
        wheel1.setAdapter(new ListAdapter<>(options1Items));
        int o1 = Math.max(0, Math.min(options.option1, options1Items.size() - 1));
        wheel1.setCurrentItem(o1);
        List<T> level2 = level2(o1);
        wheel2.setAdapter(new ListAdapter<>(level2));
        wheel2.setCurrentItem(Math.max(0, Math.min(options.option2, level2.size() - 1)));
    }

    private List<T> level2(int index) {
        return items2 != null && index < items2.size() && items2.get(index) != null
                ? items2.get(index) : new ArrayList<>();
    }

    /** Delivers the wheels' positions to the OnOptionsSelectListener. */
    public void returnData() {
        if (options.optionsSelectListener != null) {
            // The third index is always 0 and the view is always null here, while the library
            // passes the third wheel's position and the clicked view.
            options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), 0, null);
        }
    }

    private static class ListAdapter<T> implements WheelAdapter<T> {
        private final List<T> items;

        ListAdapter(List<T> items) {
            this.items = items == null ? new ArrayList<>() : items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public T getItem(int index) {
            return index >= 0 && index < items.size() ? items.get(index) : null;
        }

        @Override
        public int indexOf(T o) {
            return items.indexOf(o);
        }
    }
}
