// Stand-in for WheelView 4.x (com.contrarywind, not served by Maven Central): called when the user turns a wheel.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
