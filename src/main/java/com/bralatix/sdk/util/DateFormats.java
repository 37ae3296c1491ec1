package com.bralatix.sdk.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date formats and calendars used by the server.
 */
public final class DateFormats
{
    private DateFormats()
    {
    }

    /**
     * @return a new calendar in the default time zone, set to 'date'
     */
    public static GregorianCalendar getGregorianCalendar(Date date)
    {
        GregorianCalendar ret = new GregorianCalendar();
        ret.setTime(date);
        return ret;
    }

    /**
     * @return a new format for the date stamp in the names of archived log
     *         files, e.g. <code>2024-05-31-142501</code>
     */
    public static DateFormat getDefaultArchiveLogFileNameDateStampFormat()
    {
        return new SimpleDateFormat("yyyy-MM-dd-HHmmss");
    }
}
