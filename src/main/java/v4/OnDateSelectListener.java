package v4;

import java.util.Date;

/** Told the day picked, or the two ends of the span picked. */
public interface OnDateSelectListener {
    void onSingleSelect(Date date);

    void onDoubleSelect(Date start, Date end);
}
