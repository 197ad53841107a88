package v4;

import java.util.Date;

/** Told which day of a month view was tapped. */
public interface OnDayClickListener {
    void onDayClick(Date date);
}
