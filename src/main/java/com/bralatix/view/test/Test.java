/*
 * Base for console checks. init stores the output stream, context and journal and takes the
 * context's default journal request, so it must run before a subclass's run writes to out. name
 * gives the simple class name for labelling output.
 */
package com.bralatix.view.test;

import com.bralatix.sdk.CJournalRequest;
import com.bralatix.sdk.Context;
import com.bralatix.sdk.Journal;

import java.io.IOException;

import tsi.io.TsiOutputStream;

abstract class Test {
    public TsiOutputStream out;
    public Context context;
    public Journal journal;
    public CJournalRequest jreq;

    public void init(TsiOutputStream out, Context context, Journal journal) {
        this.out = out;
        this.context = context;
        this.journal = journal;
        // Calls into context, so init needs a non-null context.
        this.jreq = context.getDefaultJournalRequest();
    }

    public String name() {
        return chopClassName(getClass().getName());
    }

    public abstract void run() throws IOException;

    /**
     * "com.bralatix.view.test.ProjectSetTest" becomes "ProjectSetTest". A name with no dot is
     * returned unchanged.
     */
    private String chopClassName(String name) {
        int i = name.lastIndexOf('.');
        return i == -1 ? name : name.substring(i + 1);
    }
}
