// Stand-in for Android-PickerView 4.x (not served by Maven Central): called with the inflated custom top layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
