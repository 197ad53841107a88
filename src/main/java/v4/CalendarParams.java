/*
 * Holds one month view's settings: the marked and selected ranges are fixed by create, while
 * month, single-select mode and header range come afterwards through setters that return the same
 * object.
 */
package v4;

import java.util.Date;

/** What one month view shows: the month, the marked and selected spans and the header texts. */
public class CalendarParams {
    private final DateRange markedRange;
    private final DateRange selectedRange;
    /**
     * Stays null until setHeaderRange is called; month likewise stays null, and singleSelect stays
     * false, unless set.
     */
    private DateRange headerRange;
    private Date month;
    private boolean singleSelect;

    private CalendarParams(DateRange markedRange, DateRange selectedRange) {
        this.markedRange = markedRange;
        this.selectedRange = selectedRange;
    }

    /**
     * The constructor is private, so this is the only way to build one; neither range is checked
     * for null.
     */
    public static CalendarParams create(DateRange markedRange, DateRange selectedRange) {
        return new CalendarParams(markedRange, selectedRange);
    }

    /**
     * Each setter returns this, so calls chain, e.g. create(m,
     * s).setMonth(d).setSingleSelect(true).
     */
    public CalendarParams setMonth(Date month) {
        this.month = month;
        return this;
    }

    public CalendarParams setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
        return this;
    }

    public CalendarParams setHeaderRange(DateRange headerRange) {
        this.headerRange = headerRange;
        return this;
    }

    public DateRange getMarkedRange() { return markedRange; }

    public DateRange getSelectedRange() { return selectedRange; }

    public DateRange getHeaderRange() { return headerRange; }

    public Date getMonth() { return month; }

    public boolean isSingleSelect() { return singleSelect; }
}
