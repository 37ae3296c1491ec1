/*
 * Digest schedule values: seven single days in Sunday-to-Saturday order, then every day, weekdays
 * and weekends. Codes are ordinals and display names are looked up by ordinal. matchesDay tests a
 * Calendar.DAY_OF_WEEK value against the schedule and logs why a day is rejected.
 */
package core.traction.digest;

import com.bralatix.sdk.i18n;
import com.bralatix.sdk.util.DateFormats;
import com.bralatix.sdk.util.log.Debug;

import java.util.Calendar;
import java.util.Date;

public enum DigestFrequency {
	/**
	 * Order matters: ordinals are the codes, and the first seven must line up with Calendar.SUNDAY
	 * through SATURDAY.
	 */
	SUNDAY, 
	MONDAY, 
	TUESDAY, 
	WEDNESDAY, 
	THURSDAY, 
	FRIDAY, 
	SATURDAY, 
	EVERYDAY, 
	WEEKDAYS, 
	WEEKENDS;

	public static final DigestFrequency fromCode(int code) {
		return fromCode(code, null);
	}

	/**
	 * Linear search by ordinal; an out-of-range code such as 10 or -1 returns dflt.
	 */
	public static final DigestFrequency fromCode(int code, DigestFrequency dflt) {
		for (DigestFrequency val : values()) {
			if (val.ordinal() == code) {
				return val;
			}
		}
		return dflt;
	}

	public static final DigestFrequency forDayOfWeek(Date date) {
		return forDayOfWeek(DateFormats.getGregorianCalendar(date));
	}

	public static final DigestFrequency forDayOfWeek(Calendar calendar) {
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.MONDAY:
				return MONDAY;
			case Calendar.TUESDAY:
				return TUESDAY;
			case Calendar.WEDNESDAY:
				return WEDNESDAY;
			case Calendar.THURSDAY:
				return THURSDAY;
			case Calendar.FRIDAY:
				return FRIDAY;
			case Calendar.SATURDAY:
				return SATURDAY;
			default:
				// Calendar.SUNDAY and any unexpected value land here.
				return SUNDAY;
		}
	}

	public final String getDisplayName() {
		return i18n.core("digest_frequency_" + ordinal());
	}

	public static final boolean isWeekday(int dayOfWeek) {
		// Calendar.DAY_OF_WEEK values run from 1 [Sunday] to 7 [Saturday]
		switch (dayOfWeek) {
			case Calendar.SUNDAY:
			case Calendar.SATURDAY:
				return false;
			default:
				return true;
		}
	}

	public final boolean matchesDay(int dayOfWeek) {
		switch (this) {
			case SUNDAY:
			case MONDAY:
			case TUESDAY:
			case WEDNESDAY:
			case THURSDAY:
			case FRIDAY:
			case SATURDAY:
				// A single day maps by ordinal: MONDAY has ordinal 1, so it needs 1 +
				// Calendar.SUNDAY (1) = 2, which is Calendar.MONDAY.
				if (dayOfWeek != ordinal() + Calendar.SUNDAY) {
					Debug.digest.println(" Not the right day");
					return false;
				}
				break;
			case WEEKDAYS:
				if (!isWeekday(dayOfWeek)) {
					Debug.digest.println(" Not a weekday");
					return false;
				}
				break;
			case WEEKENDS:
				if (isWeekday(dayOfWeek)) {
					Debug.digest.println(" Not a weekend");
					return false;
				}
				break;
			default:
				// EVERYDAY matches any day.
				break;
		}
		return true;
	}
}
