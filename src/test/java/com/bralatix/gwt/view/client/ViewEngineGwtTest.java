/*
 * Drives the view engine in a browser page under GWT's test harness. Setup builds the host page
 * once; each asynchronous test then pushes a history token, polls until the window title matches,
 * and runs its checks in a deferred command, querying the rendered DOM with CSS selectors. The
 * host-page functions are stubbed to record their calls in window properties, which the tests read
 * back as strings. One test instead parses an XML view document directly and checks the sort order
 * of live-blog entries without rendering anything.
 */
package com.bralatix.gwt.view.client;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NodeList;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.History;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.xml.client.XMLParser;
import com.bralatix.gwt.view.client.liveblog.LiveBlogEntryData;
import com.bralatix.gwt.view.client.rpc.ViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.function.BooleanSupplier;

/**
 * Renders the view documents of src/main/webapp/views through the entry point in HtmlUnit.
 */
public class ViewEngineGwtTest extends GWTTestCase {

    @Override
    public String getModuleName() {
        return "ViewTest";
    }

    /**
     * Opens the page once: the host page's element and functions that the view documents use,
     * then the entry point, which GWTTestCase does not run.
     */
    @Override
    protected void gwtSetUp() {
        // Later tests reuse the page the first test built, since this element then already exists,
        // so the stubs and the entry point are set up only once.
        if (Document.get().getElementById("where") == null) {
            Element where = Document.get().createSpanElement();
            where.setId("where");
            Document.get().getBody().appendChild(where);
            // The stubs go in before the entry point runs, so any view rendered at load already
            // finds drawSparkline and reloadBadge.
            stubHostPage();
            // The false argument sets the starting token without firing a history event.
            History.newItem("home", false);
            new ViewEngine().onModuleLoad();
        }
    }

    /**
     * Renders the home view and checks one control of each kind by its generated markup; clicking
     * the first sidebox's collapse control must then hide exactly one content block.
     */
    public void testHomeRendersEveryControl() {
        go("home", "Home", () -> {
            assertEquals(4, all(".side-column .sidebox").getLength());
            assertEquals("About", text(".sidebox .hd .gwt-HTML"));
            assertEquals("The journal of the team.", text(".sidebox .content"));
            assertEquals("Write to the whole team.", text(".mailto a[href='mailto:team%40example.com?Subject=Hello%20team'] + .note"));
            // Exactly one sidebox that wraps a mailto link is marked hidden through aria-hidden.
            assertEquals(1, all(".sidebox[aria-hidden=true] .mailto").getLength());
            assertEquals("Search Project", text("#sect-search .hd .gwt-HTML"));
            assertEquals(1, all("#sect-search .project-search").getLength());
            assertEquals(2, all(".yui-g > .yui-u").getLength());
            assertEquals(6, all(".yui-u > .section").getLength());
            assertEquals(1, all(".section .add a[href='#docs']").getLength());
            assertEquals("Recent", text(".related-content .gwt-TabBarItem-selected"));
            assertEquals(2, all(".related-content .gwt-TabBarItem").getLength());
            assertEquals(1, all(".related-content[aria-hidden=true]").getLength());
            assertTrue(Document.get().getBody().hasClassName("content-full"));
            assertEquals(1, all(".popup-icon[title=Help]").getLength());
            assertEquals(1, all("input.search[value=news]").getLength());
            click(all(".sidebox .collapse").getItem(0));
            assertEquals(1, all(".sidebox .content[aria-hidden=true]").getLength());
            finishTest();
        });
    }

    /**
     * Goes to docs, follows the path control's up link back to home, then pushes another token and
     * waits until both the hash and the title show docs again.
     */
    public void testPathControlsNavigate() {
        go("docs", "Docs", () -> {
            assertEquals("Docs", text("#where"));
            assertEquals("[Root]", text(".path-controls .items a[href='#home']"));
            assertEquals("docs", text(".path-controls .items a[href='#docs']"));
            click(all(".path-controls .up a[href='#home']").getItem(0));
            await(() -> "Home".equals(Window.getTitle()), () -> {
                assertEquals("Home", text("#where"));
                assertEquals(1, all(".path-controls .up[aria-hidden=true]").getLength());
                // The wait below expects this token to lead back to the docs view, with the hash
                // reading #docs and the title Docs.
                History.newItem("moved");
                await(() -> "#docs".equals(Window.Location.getHash()) && "Docs".equals(Window.getTitle()), this::finishTest);
            });
        });
    }

    public void testSparklineAndShareFormCallTheHostPage() {
        go("docs", "Docs", () -> {
            // The stub joins id, data and options with spaces, so this string shows the exact
            // arguments the docs view passed to drawSparkline.
            assertEquals("visits 3,5,2,8,6 {\"color\":\"green\"}", get("drawn"));
            click(all(".html-form button").getItem(0));
            // Each reloadBadge call adds one to the badges property, starting from 0 when it is
            // unset, so 1 means the button called it exactly once.
            await(() -> "1".equals(get("badges")), this::finishTest);
        });
    }

    /**
     * Entries sort newest first by date, and equal dates fall back to fqid in ascending order, as
     * a sorting before b at date 1 shows. The section child is skipped, leaving 3 entries, and an
     * undated entry sorts after dated ones.
     */
    public void testLiveBlogEntriesSortNewestFirst() {
        ViewData blog = new ViewData(XMLParser.parse("<view name='LiveBlog'>" + entry("b", 1) + "<view name='section'/>"
                + entry("c", 2) + entry("a", 1) + "</view>").getDocumentElement());
        ArrayList<LiveBlogEntryData> entries = LiveBlogEntryData.createList(blog.getContent());
        Collections.sort(entries);
        assertEquals(3, entries.size());
        // compareTo returns 0 against a new object with the same fqid and date, so only those two
        // fields decide the order.
        assertEquals(0, entries.get(0).compareTo(new LiveBlogEntryData("c", new Date(2), null, null)));
        assertEquals(0, entries.get(1).compareTo(new LiveBlogEntryData("a", new Date(1), null, null)));
        assertEquals(0, entries.get(2).compareTo(new LiveBlogEntryData("b", new Date(1), null, null)));
        LiveBlogEntryData undated = new LiveBlogEntryData("d", null, null, null);
        assertTrue(entries.get(2).compareTo(undated) < 0 && undated.compareTo(entries.get(2)) > 0);
        assertTrue(undated.compareTo(new LiveBlogEntryData("e", null, null, null)) < 0);
    }

    /**
     * Builds one LiveBlogEntry view element whose date property holds the given millisecond count,
     * which new Date(date) in the assertions matches.
     */
    private static String entry(String fqid, long date) {
        return "<view name='LiveBlogEntry'><property name='fqid'>" + fqid + "</property><property name='date'>" + date
                + "</property></view>";
    }

    /**
     * Goes to the view document named by token and runs then once the page has its title and the
     * commands deferred by its rendering have run.
     */
    private void go(String token, String title, Runnable then) {
        History.newItem(token);
        await(() -> title.equals(Window.getTitle()), then);
    }

    /**
     * Polls every 50 ms until ready holds, then stops the timer and runs then as a deferred
     * command, so that work the rendering deferred has run first. delayTestFinish fails the test
     * unless finishTest comes within 20 seconds, and each nested await renews that limit.
     */
    private void await(BooleanSupplier ready, Runnable then) {
        delayTestFinish(20000);
        new Timer() {
            @Override
            public void run() {
                if (ready.getAsBoolean()) {
                    cancel();
                    Scheduler.get().scheduleDeferred(then::run);
                }
            }
        }.scheduleRepeating(50);
    }

    private static String text(String selector) {
        // Only the first match is read; a selector with no match makes getItem return null and the
        // test fails on the dereference.
        return all(selector).getItem(0).getInnerText().trim();
    }

    private static native NodeList<Element> all(String selector) /*-{
        return $doc.querySelectorAll(selector);
    }-*/;

    private static native void click(Element e) /*-{
        e.click();
    }-*/;

    /**
     * Concatenating with an empty string turns an unset property into the text undefined instead
     * of a null.
     */
    private static native String get(String name) /*-{
        return "" + $wnd[name];
    }-*/;

    private static native void stubHostPage() /*-{
        $wnd.drawSparkline = function(id, data, options) { $wnd.drawn = id + " " + data + " " + options; };
        $wnd.reloadBadge = function() { $wnd.badges = ($wnd.badges || 0) + 1; };
    }-*/;

}
