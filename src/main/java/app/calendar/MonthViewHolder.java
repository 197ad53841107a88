/*
 * Wraps one MonthView as a RecyclerView row. The constructor casts the item view, so it must be a
 * MonthView or a ClassCastException is thrown.
 */
package app.calendar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.calendarpicker.calendar.view.MonthView;

/**
 * 日历布局控制器
 */
public class MonthViewHolder extends RecyclerView.ViewHolder {
    public final MonthView monthView;

    public MonthViewHolder(View itemView) {
        super(itemView);
        monthView = (MonthView) itemView;
    }

    /**
     * 获取视图
     */
    public MonthView getMonthView() {
        return monthView;
    }
}
