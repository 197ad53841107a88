package v4;

import java.util.Date;

/** A span of days (either end may be missing) with optional texts for its two ends. */
public class DateRange {
    private Date start;
    private Date end;
    private String startText;
    private String endText;

    public Date getStart() { return start; }

    public Date getEnd() { return end; }

    public void setStartDate(Date start) { this.start = start; }

    public void setEndDate(Date end) { this.end = end; }

    public String getStartText() { return startText; }

    public String getEndText() { return endText; }

    public void setStartText(String startText) { this.startText = startText; }

    public void setEndText(String endText) { this.endText = endText; }
}
