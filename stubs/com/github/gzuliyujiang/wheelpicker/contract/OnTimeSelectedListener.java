// Stand-in for AndroidPicker's OnTimeSelectedListener (not served): reports the picked time.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnTimeSelectedListener {
    void onTimeSelected(int hour, int minute, int second);
}
