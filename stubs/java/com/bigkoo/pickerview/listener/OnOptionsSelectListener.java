/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener (not served): told the option picked.
 * The picker here has one column, so options1 is the index picked and option2 and options3 are 0;
 * v is null.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int option2, int options3, View v);
}
