// Stand-in for AndroidPicker's OnOptionSelectedListener (not served): told the picked option.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}
