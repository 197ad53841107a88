/*
 * Callback contract for date selection with a view, date changes and cancellation.
 */
package app.picker;

import android.view.View;

import java.util.Date;

public interface DatePickerListener {
    // 回调方法
    void onDateSelected(Date date, View view);
    void onDateChanged(Date date);
    void onCancel();
}
