// Stand-in for WheelView 4.x (com.contrarywind, not served by Maven Central): an item that names its own
// wheel text (otherwise a wheel shows String.valueOf(item)).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
