// Stand-in for AndroidPicker's OnNumberSelectedListener (not served): told the picked number.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnNumberSelectedListener {
    void onNumberSelected(int position, Number item);
}
