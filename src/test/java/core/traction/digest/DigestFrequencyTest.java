/*
 * Checks the lookup of digest frequencies by code and by the weekday of a Calendar or a Date, the
 * weekdays each frequency matches, and a display name.
 */
package core.traction.digest;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class DigestFrequencyTest {

    @Test
    void codesDaysAndNames() {
	assertEquals(DigestFrequency.WEEKDAYS, DigestFrequency.fromCode(8));
	// An unknown code gives null from the one-argument form, while the two-argument form returns
	// its given default instead.
	assertNull(DigestFrequency.fromCode(10));
	assertEquals(DigestFrequency.EVERYDAY, DigestFrequency.fromCode(-1, DigestFrequency.EVERYDAY));

	// The first lookup passes a Calendar and the second a Date; both resolve to the constant for a
	// single day.
	assertEquals(DigestFrequency.SUNDAY, DigestFrequency.forDayOfWeek(new GregorianCalendar(2026, Calendar.DECEMBER, 13)));
	assertEquals(DigestFrequency.WEDNESDAY, DigestFrequency.forDayOfWeek(new GregorianCalendar(2026, Calendar.DECEMBER, 16).getTime()));

	assertTrue(DigestFrequency.MONDAY.matchesDay(Calendar.MONDAY));
	assertFalse(DigestFrequency.MONDAY.matchesDay(Calendar.TUESDAY));
	assertTrue(DigestFrequency.WEEKDAYS.matchesDay(Calendar.FRIDAY));
	assertFalse(DigestFrequency.WEEKDAYS.matchesDay(Calendar.SATURDAY));
	assertTrue(DigestFrequency.WEEKENDS.matchesDay(Calendar.SUNDAY));
	assertFalse(DigestFrequency.WEEKENDS.matchesDay(Calendar.WEDNESDAY));
	assertTrue(DigestFrequency.EVERYDAY.matchesDay(Calendar.THURSDAY));

	assertEquals("Weekdays", DigestFrequency.WEEKDAYS.getDisplayName());
    }
}
