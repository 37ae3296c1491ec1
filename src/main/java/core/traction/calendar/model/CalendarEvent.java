package core.traction.calendar.model;

import java.time.ZonedDateTime;

/**
 * An event from its start to its end (exclusive), ordered by start, then by end.
 */
public class CalendarEvent implements Comparable<CalendarEvent> {

	protected final ZonedDateTime start;
	protected final ZonedDateTime end;

	public CalendarEvent(ZonedDateTime start, ZonedDateTime end) {
		this.start = start;
		this.end = end;
	}

	/**
	 * True when the event runs past the end of the day on which it starts.
	 */
	public boolean isSpanning() {
		return end.isAfter(start.toLocalDate().plusDays(1).atStartOfDay(start.getZone()));
	}

	@Override
	public int compareTo(CalendarEvent other) {
		int ret = start.compareTo(other.start);
		return ret != 0 ? ret : end.compareTo(other.end);
	}

}
