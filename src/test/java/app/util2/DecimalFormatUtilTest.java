package app.util2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The number text of the live zoom label: a grouping comma stays apart from the decimal point. */
public class DecimalFormatUtilTest {
    @Test
    public void thousandsKeepTheirGroupingComma() {
        assertEquals("1,234.5", DecimalFormatUtil.getInstance().formatWithSeparators(1234.5));
    }
}
