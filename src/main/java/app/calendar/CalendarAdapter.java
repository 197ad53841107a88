/*
 * RecyclerView adapter that shows one MonthView per entry of a list of month dates. It keeps range
 * selection state shared by all rows: a marked range, a selected range, header texts and a pending
 * start date. Each bind builds a CalendarParams from these shared ranges plus the row's date.
 * Clicks from every MonthView come back to onDayClick, which updates the selected range, refreshes
 * all rows and tells the listener about a single or a two-date selection.
 */
package app.calendar;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.date.CalendarUtils;

import com.github.gzuliyujiang.calendarpicker.calendar.view.MonthView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import v4.CalendarParams;
import v4.DateRange;
import v4.OnDateSelectListener;
import v4.OnDayClickListener;

/**
 * <p>文件描述：日历适配器<p>
 */
public class CalendarAdapter extends RecyclerView.Adapter implements OnDayClickListener {
    public final String TAG = CalendarAdapter.class.getSimpleName();
    /**
     * Raw List holding one Date per row; getItemCount and bindItem both read from it, and all rows
     * share the three range objects below.
     */
    public final List dates = new ArrayList<Date>();
    public DateRange markedRange = new DateRange();
    public DateRange selectedRange = new DateRange();
    public DateRange headerRange = new DateRange();
    public OnDateSelectListener listener;
    public boolean singleSelect = false;

    /**
     * Start date waiting for a second click. It is null when no range is in progress, including
     * right after a two-date selection completes.
     */
    public Date selectedDate = null;

    public void setListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置月所在的日期范围
     */
    public void setDateRange(Date minDate, Date maxDate, boolean clear, boolean notify) {
        // Builds the row dates from the two bounds with CalendarUtils, then hands them to setDays
        // with the same clear and notify choices.
        List months = CalendarUtils.getMonthsList(minDate, maxDate);
        setDays(months, clear, notify);
    }

    /**
     * With clear false the new dates are appended after the existing ones. A null or empty list
     * adds nothing, but notify still refreshes the rows.
     */
    public void setDays(List days, boolean clear, boolean notify) {
        if (clear) {
            dates.clear();
        }

        if (days != null && days.size() > 0) {
            dates.addAll(days);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * 设置是否单选
     */
    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    /**
     * 标记范围
     */
    public void setMarkedRange(Date startDate, Date endDate) {
        markedRange.setStartDate(startDate);
        markedRange.setEndDate(endDate);
        notifyDataSetChanged();
    }

    /**
     * 设置选择的范围
     */
    public void setSelectedRange(Date startDate, Date endDate) {
        selectedRange.setStartDate(startDate);
        selectedRange.setEndDate(endDate);
        notifyDataSetChanged();
    }

    /**
     * 设置 header 范围文字
     */
    public void setHeaderTexts(String yMd, String MdH) {
        // No notify call follows, so the new texts show only when rows are next bound.
        headerRange.setStartText(yMd);
        headerRange.setEndText(MdH);
    }

    /**
     * An out-of-range position returns new Date(0), the epoch, instead of throwing.
     */
    public Date getDate(int position) {
        if (position >= 0 && position < dates.size()) {
            return (Date) dates.get(position);
        }
        return new Date(0);
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MonthView view = new MonthView(parent.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        // Every created month view sends its day clicks to this adapter, so all rows share one
        // selection state.
        view.setOnDayInMonthClickListener(this);
        return new MonthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MonthViewHolder) holder, position);
    }

    public void bindItem(MonthViewHolder holder, int position) {

        // Built fresh on every bind. The same marked, selected and header ranges go to each month,
        // and only the month date differs per row.
        CalendarParams params = CalendarParams.create(markedRange, selectedRange)
                .setMonth((Date) (dates.get(position))).setSingleSelect(singleSelect).setHeaderRange(headerRange);

        holder.getMonthView().setValue(params);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Range example: clicking the 5th sets the range 5–5 and calls onSingleSelect. Clicking the
     * 9th then sets 5–9, calls onDoubleSelect and clears the pending start. Clicking the 3rd after
     * the 5th instead restarts at 3–3. With singleSelect on, every click is a single select.
     */
    @Override
    public void onDayClick(Date date) {
        // Without a listener, clicks are ignored completely and the selection does not change.
        if (listener == null) {
            return;
        }

        if (date == null) {
            return;
        }

        if (selectedDate == null || singleSelect) { //没有选中日期时
            selectedDate = date;
            setSelectedRange(date, date);
            listener.onSingleSelect(date);
        } else { //已经选居开始日期时
            if (selectedDate.getTime() < date.getTime()) { //大于开始时选择结束日期时
                setSelectedRange(selectedDate, date);
                listener.onDoubleSelect(selectedDate, date);
                selectedDate.getTime();
                date.getTime();
                selectedDate = null; //等待再次选择
            } else { //小于或等于开始时重置
                selectedDate = date;
                setSelectedRange(date, date);
                listener.onSingleSelect(date);
            }
        }
    }
}
