package app.time;

import java.util.Calendar;
import java.util.GregorianCalendar;

public abstract class CalendarUtil {

    /**
     * <p>
     * Convenience method to set various fields on a gregorian calendar and then retrieve its epoch time.
     * </p>
     *
     * @param year 20xx, for instance
     * @param month 3 would be March
     * @param dayOfMonth 1-31
     * @param hourOfDay 0-23
     * @param minute 0-59
     * @param second 0-59
     *
     * @return the millisecond epoch time
     */
    public static final long toEpochMillis(final int year, final int month, final int dayOfMonth, final int hourOfDay, final int minute, final int second) {

        // Uses the default time zone and locale, so the same arguments yield different epoch
        // millis on machines with different zone settings.
        final Calendar calendar = new GregorianCalendar();

        // set(year, ...) leaves milliseconds untouched, so without this the current instant's
        // millis would leak into the result.
        calendar.set(Calendar.MILLISECOND, 0);

        // Calendar months are zero-based, so month 3 becomes index 2, March.
        calendar.set(year, month - 1, dayOfMonth, hourOfDay, minute, second);

        return calendar.getTime().getTime();
    }
}
