/*
 * Turns view data nodes named "LiveBlogEntry" into small value objects holding an id, a date, an
 * rg string and rendered content, and orders them for display. createList walks a content list and
 * hands each item to create as ViewData. It keeps only the entries that create accepts, and
 * compareTo then gives a newest-first order.
 */
package com.bralatix.gwt.view.client.liveblog;

import com.bralatix.gwt.traction.client.ViewContent;
import com.bralatix.gwt.view.client.rpc.ViewData;

import java.util.ArrayList;
import java.util.Date;

public class LiveBlogEntryData implements Comparable<LiveBlogEntryData> {
    
    /**
     * A null list yields an empty list, and items whose name is not "LiveBlogEntry" are dropped
     * rather than causing a failure.
     */
    public static ArrayList<LiveBlogEntryData> createList(ArrayList<ViewContent> contents) {
        ArrayList<LiveBlogEntryData> ret = new ArrayList<LiveBlogEntryData>();
        if (contents != null) {
            for (ViewContent content : contents) {
                LiveBlogEntryData entry = create((ViewData) content);
                if (entry != null) ret.add(entry);
            }
        }
        return ret;
    }

    /**
     * Returns null for any other node name; each property defaults to null when absent, and
     * content is the node's rendered output.
     */
    public static LiveBlogEntryData create(ViewData data) {
        if ("LiveBlogEntry".equals(data.getName())) {
            LiveBlogEntryData ret = new LiveBlogEntryData();
            ret.fqid = data.getProperty("fqid",null);
            ret.date = data.getPropertyDate("date",null);
            ret.rg = data.getProperty("rg",null);
            ret.content = data.getOutput();
            return ret;
        }
        return null;
    }
    
    public LiveBlogEntryData() {}

    public LiveBlogEntryData(String fqid, Date date, String rg, String content) {
        this.fqid = fqid;
        this.date = date;
        this.rg = rg;
        this.content = content;
    }

    protected String fqid;
    protected Date date;
    protected String rg;
    protected String content;

    @Override
    public int compareTo(LiveBlogEntryData other) {
        // An entry without a date sorts after dated entries; two of them sort by fqid.
        int dateCompare = date == null ? (other.date == null ? 0 : -1)
            : other.date == null ? 1 : date.compareTo(other.date);
        if (dateCompare == 0) return fqid.compareTo(other.fqid);
        // The date result is negated so a later date comes first; equal dates fall back to
        // ascending fqid.
        return -dateCompare;
    }
}
