// Stand-in for Android-PickerView 4.x (not served by Maven Central): an options picker of up to three
// independent wheels; submit hands the selected indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * This picker always builds three wheels. setNPicker hides any wheel given a null list. The preset
 * option1 applies only when it fits inside the first list.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView[] wheelViews = new WheelView[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 3; i++) {
            wheelViews[i] = addWheel(options.cyclic[i]);
        }
    }

    public void setPicker(List<T> options1Items) {
        setNPicker(options1Items, null, null);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < 3; i++) {
            wheelViews[i].setVisibility(lists[i] == null ? View.GONE : View.VISIBLE);
            if (lists[i] != null) {
                wheelViews[i].setAdapter(new ArrayWheelAdapter<>(lists[i]));
            }
        }
        if (options1Items != null && mPickerOptions.option1 < options1Items.size()) {
            wheelViews[0].setCurrentItem(mPickerOptions.option1);
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheelViews[0].getCurrentItem(),
                    wheelViews[1].getCurrentItem(), wheelViews[2].getCurrentItem(), clickView);
        }
    }
}
