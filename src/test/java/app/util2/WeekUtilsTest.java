package app.util2;

import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A weekly schedule (Monday = 0x01 … Sunday = 0x40) is checked against today. */
@RunWith(RobolectricTestRunner.class)
public class WeekUtilsTest {
    private static int todayFlag() {
        return 1 << (LocalDate.now().getDayOfWeek().getValue() - 1);
    }

    @Test
    public void todaysDayIsScheduledOnAPhoneWhoseWeekStartsOnMonday() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            int expected = todayFlag();
            boolean scheduled = WeekUtils.INSTANCE.isTodayScheduled(expected);
            // Around midnight the day may have turned between the two reads.
            assertTrue(scheduled || todayFlag() != expected);
        } finally {
            Locale.setDefault(before);
        }
    }
}
