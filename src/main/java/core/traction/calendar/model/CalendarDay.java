package core.traction.calendar.model;

import java.time.ZonedDateTime;

/**
 * The day from {@link #date} to the same time on the next day.
 */
public class CalendarDay {

	public final ZonedDateTime date;

	public CalendarDay(ZonedDateTime date) {
		this.date = date;
	}

	/**
	 * True when the event overlaps this day; an event with no length is in the day it starts in.
	 */
	public boolean contains(CalendarEvent e) {
		return e.start.isBefore(date.plusDays(1)) && (e.end.isAfter(date) || !e.start.isBefore(date));
	}

}
