package app.util2;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;
import com.evlevio.smarthome.viewer.ui.persiancalendar.view.dialog.PersianCaldroidDialog;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds the date and time picked for a device (month zero-based, like the pickers) and shows them
 * in two text views; also names the phone's time zone.
 */
public class DateTimeSelector {
    private TextView dateView;
    private TextView timeView;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public PersianDate selectedPersianDate;
    private String persianDateText;

    public final DatePickerDialog.OnDateSetListener dateListener = (view, y, m, d) -> {
        year = y;
        month = m;
        day = d;
        persianDateText = null;
        updateDisplay();
    };

    public final TimePickerDialog.OnTimeSetListener timeListener = (view, h, min) -> {
        hour = h;
        minute = min;
        updateDisplay();
    };

    public final PersianCaldroidDialog.OnDateSetListener persianListener = (dialog, persianDate) -> {
        selectedPersianDate = persianDate;
        persianDateText = persianDate.getFormatDate();
        updateDisplay();
    };

    public DateTimeSelector(Context context) {
    }

    public void bindViews(TextView dateView, TextView timeView) {
        this.dateView = dateView;
        this.timeView = timeView;
    }

    /** Starts from the phone's current date and time. */
    public void initPickers() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
    }

    public void updateDisplay() {
        if (dateView != null) dateView.setText(getDateString());
        if (timeView != null) timeView.setText(String.format(Locale.US, "%02d:%02d:00", hour, minute));
    }

    /** The picked date as "yyyy-MM-dd" (the Persian form when picked on the Persian calendar). */
    public String getDateString() {
        if (persianDateText != null) return persianDateText;
        return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
    }

    /** Time zone id of the phone, e.g. "Europe/Berlin". */
    public String getRegion() {
        return TimeZone.getDefault().getID();
    }

    public String getZoneAreaName() {
        return getRegion();
    }

    /** Offset of the phone's time zone now, e.g. "GMT+01:00". */
    public String getOffsetText() {
        int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        char sign = offset < 0 ? '-' : '+';
        offset = Math.abs(offset);
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, offset / 60, offset % 60);
    }

    public String getZoneOffsetText() {
        return getOffsetText();
    }
}
