/*
 * Lays out a grid of calendar days and distributes events over it. setLayout builds the days with
 * one padding day on each side and places every stored event into per-day lists. insertEvent adds
 * events before or after layout. Spanning events are gathered per grid row into SpanSets on first
 * request. Each SpanSet stacks them into sub-rows so a view can size each cell.
 */
package core.traction.calendar.view;

import core.traction.calendar.model.CalendarDay;
import core.traction.calendar.model.CalendarEvent;
import core.traction.calendar.model.SpanningEvent;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public class CalendarView<E extends CalendarEvent> {

	/**
	 * Index 0 is the day before startDate and the last entry is the day after the final cell, so
	 * linearize adds 1.
	 */
	private CalendarDay[] days;

	// NOTE: will this generic usage screw up if E==X only now instead
	// of E==CalendarEvent?
	private static final class SpanSet<E extends CalendarEvent> {

		public ArrayList<SpanningEvent<E>> spans;
		/**
		 * A row per span is enough for every span to find a free row; true marks a cell a span
		 * occupies.
		 */
		public boolean[][] grid;
		/**
		 * Per column, one more than the highest grid row used there, i.e. how many stacked
		 * spanning rows that column needs.
		 */
		public int[] rowsize;

		public SpanSet(ArrayList<SpanningEvent<E>> spans, int numColumns) {
			this.spans = spans;
			grid = new boolean[spans.size()][numColumns];
			rowsize = new int[numColumns];
			determineRows(spans, numColumns);
		}

		public int getRowSize(int column) {
			return rowsize[column];
		}

		private void determineRows(ArrayList<SpanningEvent<E>> spans, int numColumns) {
			for (SpanningEvent<E> span : spans) {
				determineSlots(span);
			}
		}

		/**
		 * Takes the first row whose cell at the span's starting column is free, marks the span's
		 * columns there and raises those columns' counts. Example: A (offset 0, 3 columns) takes
		 * row 0; then B (offset 1, 2 columns) finds row 0 taken at column 1, takes row 1, and
		 * rowsize becomes [1,2,2].
		 */
		private void determineSlots(SpanningEvent<E> span) {
			int offset = span.getOffset();
			int columns = span.getColumns();
			for (int row = 0; row < grid.length; row++) {
				if (grid[row][offset]) {
					continue;
				}
				span.setRow(row);
				for (int col = offset; col < offset + columns; col++) {
					grid[row][col] = true;
					if (rowsize[col] < row + 1) {
						rowsize[col] = row + 1;
					}
				}
				break;
			}
		}
	}

	// Zero until setLayout is called
	private int numColumns = 0;
	// regular events for both daily and spanning
	private ArrayList<E>[] dailyEvents;
	/**
	 * Kept so setLayout can re-place every event on a new layout.
	 */
	private ArrayList<E> allEvents = new ArrayList<E>();
	// spanning event parts for each row of the grid
	private SpanSet<E>[] spanSets;

	/**
	 * numColumns must be set before any linearize call, and days before resetDailyEvents, which
	 * sizes its lists from it.
	 */
	public void setLayout(ZonedDateTime startDate, int rows, int cols) {
		this.numColumns = cols;
		days = createDays(startDate, rows, cols);
		resetDailyEvents();
		// All null, so each row's span set is built on first request.
		spanSets = (SpanSet<E>[]) new SpanSet[rows];
		placeEventsOnCalendar(days, allEvents, dailyEvents);
	}

	/**
	 * Before setLayout the event is only stored; setLayout places it later. After it the span sets
	 * are rebuilt lazily.
	 */
	public void insertEvent(E e) {
		allEvents.add(e);
		if (days != null) {
			placeEventOnCalendar(days, e, dailyEvents);
			// Clears every row's span set so the next request rebuilds it with the new event.
			Arrays.fill(spanSets, null);
		}
	}

	public int getNumRows() {
		// Drops the two padding days: 44 days with 7 columns gives 6 rows.
		return (days.length - 2) / numColumns;
	}

	public int getNumColumns() {
		return numColumns;
	}

	public ArrayList<E> getAllEvents(ZonedDateTime date) {
		int index = indexOf(date);
		// Null when no day matches; the whole ZonedDateTime must be equal, time and zone included.
		return index != -1 ? dailyEvents[index] : null;
	}

	public CalendarDay getDay(int row, int column) {
		return days[linearize(row, column)];
	}

	public ArrayList<E> getEvents(int row, int column) {
		return dailyEvents[linearize(row, column)];
	}

	public ArrayList<SpanningEvent<E>> getSpanningEvents(int row) {
		computeSpanSet(row);
		return spanSets[row].spans;
	}

	/**
	 * Walks the row's columns left to right and handles each event only once via added. Each
	 * spanning event becomes one part with its starting column, its length within the row and
	 * flags for continuing from the previous day or into the next.
	 */
	public void computeSpanSet(int row) {
		if (spanSets[row] == null) {
			ArrayList<SpanningEvent<E>> spans = new ArrayList<SpanningEvent<E>>();
			HashSet<E> added = new HashSet<E>();
			for (int i = 0; i < numColumns; i++) {
				int index = linearize(row, i);
				ArrayList<E> events = dailyEvents[index];
				for (E e : events) {
					if (!added.contains(e)) {
						if (e.isSpanning()) {
							boolean backward = false;
							boolean forward = false;
							// Only the first column looks back, to the leading padding day or the
							// previous row's last day. An event first met at a later column was
							// absent from the column before, or added would already hold it.
							if (i == 0) {
								CalendarDay pday = days[index - 1];
								if (pday.contains(e)) {
									backward = true;
								}
							}
							int off = i;
							int len = 1;
							// j runs one past the last column; that index is the next row's first
							// day or the trailing padding day, which sets forward instead of
							// lengthening. Example with 7 columns: an event on columns 5, 6 and
							// the next row's first day gives off 5, len 2, forward true.
							for (int j = i + 1; j < numColumns + 1; j++) {
								int jindex = linearize(row, j);
								CalendarDay jday = days[jindex];
								if (jday.contains(e)) {
									if (j < numColumns) {
										len++;
									}
									else {
										forward = true;
									}
								}
								else {
									break;
								}
							}
							spans.add(new SpanningEvent<E>(e, off, len, backward, forward));
						}
						// Non-spanning events are marked too, so each event is examined once per
						// row.
						added.add(e);
					}
				}
			}
			spanSets[row] = new SpanSet<E>(spans, numColumns);
		}
	}

	public int getSpanningRowSize(int row, int column) {
		computeSpanSet(row);
		return spanSets[row].getRowSize(column);
	}

	public int getSpanningRowSize(ZonedDateTime date) {
		int index = indexOf(date);
		// The padding days belong to no row.
		if (index > 0 && index < days.length - 1) {
			// Undoes linearize's +1: with 7 columns, index 9 becomes 8, giving row 1, column 1.
			index--;
			int row = index / numColumns;
			int col = index % numColumns;
			return getSpanningRowSize(row, col);
		}
		else {
			return 0;
		}
	}

	private int linearize(int row, int column) {
		return row * numColumns + column + 1;
	}

	private int indexOf(ZonedDateTime date) {
		for (int i = 0; i < days.length; i++) {
			if (date.equals(days[i].date)) {
				return i;
			}
		}
		return -1;
	}

	private void resetDailyEvents() {
		dailyEvents = (ArrayList<E>[]) new ArrayList[days.length];
		for (int i = 0; i < days.length; i++) {
			dailyEvents[i] = new ArrayList<E>();
		}
	}

	public static final CalendarDay[] createDays(ZonedDateTime startDate, int rows, int cols) {
		// Two extra days for the padding before and after the grid.
		CalendarDay[] days = new CalendarDay[rows * cols + 2];
		ZonedDateTime date = startDate.minusDays(1);
		for (int i = 0; i < days.length; i++) {
			days[i] = new CalendarDay(date);
			date = date.plusDays(1);
		}
		return days;
	}

	public static final <E extends CalendarEvent> void placeEventsOnCalendar(CalendarDay[] days, ArrayList<E> events, ArrayList<E>[] dailyEvents) {
		for (E e : events) {
			placeEventOnCalendar(days, e, dailyEvents);
		}
	}

	public static final <E extends CalendarEvent> void placeEventOnCalendar(CalendarDay[] days, E e, ArrayList<E>[] dailyEvents) {
		for (int i = 0; i < days.length; i++) {
			CalendarDay day = days[i];
			// Each containing day gets the event, and its list is re-sorted so it stays in the
			// events' natural order.
			if (day.contains(e)) {
				dailyEvents[i].add(e);
				Collections.sort(dailyEvents[i]);
			}
		}
	}

}
