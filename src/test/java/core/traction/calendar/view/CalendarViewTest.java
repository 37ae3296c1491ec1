/*
 * Lays out three events on a month grid of 5 rows and 7 columns and checks the per-day lookups and
 * the spanning bars of multi-day events. The event inserted before setLayout still appears after
 * it. Inserting another overlapping event afterwards adds a bar and raises the stacking count.
 */
package core.traction.calendar.view;

import static org.junit.jupiter.api.Assertions.*;

import core.traction.calendar.model.CalendarEvent;
import core.traction.calendar.model.SpanningEvent;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;

class CalendarViewTest {

    private static ZonedDateTime june(int day, int hour) {
        return ZonedDateTime.of(2026, 6, day, hour, 0, 0, 0, ZoneOffset.UTC);
    }

    @Test
    void eventsOnAMonthGrid() {
        CalendarView<CalendarEvent> view = new CalendarView<>();
        CalendarEvent meeting = new CalendarEvent(june(3, 10), june(3, 11));
        CalendarEvent trip = new CalendarEvent(june(6, 0), june(9, 0));
        CalendarEvent visit = new CalendarEvent(june(6, 12), june(8, 12));
        view.insertEvent(trip);
        view.setLayout(june(1, 0), 5, 7);
        view.insertEvent(meeting);
        view.insertEvent(visit);

        assertEquals(5, view.getNumRows());
        // Row 0, column 2 is the day two days after the grid's start day, the 3rd.
        assertEquals(june(3, 0), view.getDay(0, 2).date);
        assertEquals(List.of(meeting), view.getEvents(0, 2));
        assertEquals(List.of(trip, visit), view.getAllEvents(june(7, 0)));
        // The trip ends at midnight starting the 9th, so it does not cover that day.
        assertTrue(view.getAllEvents(june(9, 0)).isEmpty());

        List<SpanningEvent<CalendarEvent>> first = view.getSpanningEvents(0);
        assertEquals(2, first.size());
        SpanningEvent<CalendarEvent> s = first.get(0);
        assertEquals(trip, s.getEvent());
        // The trip starts on the 6th, in column 5 of row 0, and covers 2 columns up to the row's
        // end on spanning row 0; isForward marks that it continues into the next row.
        assertEquals(List.of(5, 2, 0), List.of(s.getOffset(), s.getColumns(), s.getRow()));
        assertFalse(s.isBackward());
        assertTrue(s.isForward());
        assertEquals(1, first.get(1).getRow());
        // Column 6 holds both bars, while column 4 holds none.
        assertEquals(2, view.getSpanningRowSize(0, 6));
        assertEquals(0, view.getSpanningRowSize(0, 4));

        List<SpanningEvent<CalendarEvent>> second = view.getSpanningEvents(1);
        assertEquals(2, second.size());
        // In row 1 the trip resumes at column 0 for a single day, the 8th, and isBackward marks it
        // as carried over from the row before.
        assertEquals(List.of(0, 1), List.of(second.get(0).getOffset(), second.get(0).getColumns()));
        assertTrue(second.get(0).isBackward());
        assertFalse(second.get(0).isForward());
        assertEquals(2, view.getSpanningRowSize(june(8, 0)));
        assertEquals(0, view.getSpanningRowSize(june(1, 0).minusMonths(1)));

        // This event covers the 4th to the 6th, columns 3 to 5 of row 0, so column 5 now stacks 3
        // bars.
        view.insertEvent(new CalendarEvent(june(4, 0), june(7, 0)));
        assertEquals(3, view.getSpanningEvents(0).size());
        assertEquals(3, view.getSpanningRowSize(0, 5));
    }
}
