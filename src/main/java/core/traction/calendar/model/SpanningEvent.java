package core.traction.calendar.model;

/**
 * The part of a spanning event that lies in one row of a calendar grid: its first column, the
 * number of columns, the stacked row it takes, and whether it continues before or after the row.
 */
public class SpanningEvent<E extends CalendarEvent> {

	private final E event;
	private final int offset;
	private final int columns;
	private final boolean backward;
	private final boolean forward;
	private int row;

	public SpanningEvent(E event, int offset, int columns, boolean backward, boolean forward) {
		this.event = event;
		this.offset = offset;
		this.columns = columns;
		this.backward = backward;
		this.forward = forward;
	}

	public E getEvent() {
		return event;
	}

	public int getOffset() {
		return offset;
	}

	public int getColumns() {
		return columns;
	}

	public boolean isBackward() {
		return backward;
	}

	public boolean isForward() {
		return forward;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

}
