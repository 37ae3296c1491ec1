/*
 * Runs the client: on load and on each history change it fetches views/TOKEN.xml from the host
 * page's base URL, parses it into a ViewData tree and renders it into one page panel. show clears
 * the last page and sets its renderers aside. renderView, also called by renderers for child
 * views, reuses a renderer from this page, reclaims one from the last page by its place, or makes
 * one from FACTORIES.
 */
package com.bralatix.gwt.view.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.http.client.Request;
import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.RequestCallback;
import com.google.gwt.http.client.RequestException;
import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.History;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.InsertPanel;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.xml.client.XMLParser;
import com.bralatix.gwt.view.client.render.*;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Shows the view document views/NAME.xml named by the history token (default home), rendered
 * with the renderer registered under each view's lower-case name.
 */
public class ViewEngine implements EntryPoint {

    /**
     * Maps each lower-case view name to a constructor; each get makes a fresh renderer.
     */
    private static final Map<String, Supplier<ViewRenderer<?>>> FACTORIES = new HashMap<String, Supplier<ViewRenderer<?>>>();
    private static final FlowPanel page = new FlowPanel();
    /**
     * Widgets that renderView placed since the last show, at any depth, for the next show to
     * detach.
     */
    private static final ArrayList<Widget> shown = new ArrayList<Widget>();
    /**
     * Per view name, the renderer misses on this page; this count is the n of the key name#n.
     */
    private static final Map<String, Integer> counts = new HashMap<String, Integer>();
    /**
     * This page's renderers: non-persistent ones under their name, shared by later views of that
     * name, and persistent ones under name#n.
     */
    private static Map<String, ViewRenderer> renderers = new HashMap<String, ViewRenderer>();
    private static Map<String, ViewRenderer> previous = new HashMap<String, ViewRenderer>();

    static {
        FACTORIES.put("root", RootRenderer::new);
        FACTORIES.put("sidecolumn", SideColumnRenderer::new);
        FACTORIES.put("sidebox", () -> new SideBoxRenderer("", ""));
        FACTORIES.put("mailto", MailToRenderer::new);
        FACTORIES.put("projectsearch", ProjectSearchRenderer::new);
        FACTORIES.put("section", SectionRenderer::new);
        FACTORIES.put("sectionwithadd", SectionWithAddRenderer::new);
        FACTORIES.put("relatedcontent", RelatedContentRenderer::new);
        FACTORIES.put("showmenu", ShowMenuRenderer::new);
        FACTORIES.put("popupicon", PopupIconRenderer::new);
        FACTORIES.put("search", SearchRenderer::new);
        FACTORIES.put("pathcontrols", PathControlsRenderer::new);
        FACTORIES.put("redirect", RedirectRenderer::new);
        FACTORIES.put("modifyhtml", ModifyHtmlRenderer::new);
        FACTORIES.put("sparkline", SparklineRenderer::new);
        FACTORIES.put("shareform", ShareFormRenderer::new);
    }

    @Override
    public void onModuleLoad() {
        RootPanel.get().add(page);
        History.addValueChangeHandler(event -> load(event.getValue()));
        load(History.getToken());
    }

    private static void load(String token) {
        // For example, an empty token gives BASE/views/home.xml and 'docs' gives
        // BASE/views/docs.xml.
        String url = GWT.getHostPageBaseURL() + "views/" + (token.isEmpty() ? "home" : token) + ".xml";
        try {
            new RequestBuilder(RequestBuilder.GET, url).sendRequest(null, new RequestCallback() {
                @Override
                public void onResponseReceived(Request request, Response response) {
                    // Any other status, like a failed send, is only logged, and the current page
                    // stays.
                    if (response.getStatusCode() == Response.SC_OK) {
                        show(new ViewData(XMLParser.parse(response.getText()).getDocumentElement()));
                    } else {
                        GWT.log("Cannot load " + url + ": " + response.getStatusCode());
                    }
                }

                @Override
                public void onError(Request request, Throwable e) {
                    GWT.log("Cannot load " + url, e);
                }
            });
        } catch (RequestException e) {
            GWT.log("Cannot load " + url, e);
        }
    }

    /**
     * Renders a whole view document in place of the previous one. Persistent renderers are kept
     * for views at the same place (name and count); the others are destroyed unless permanent.
     */
    private static void show(ViewData view) {
        for (Widget w : shown) w.removeFromParent();
        shown.clear();
        // Reset so that the nth view of a name gets the same key name#n on each page, which is how
        // a persistent renderer is found again.
        counts.clear();
        previous = renderers;
        renderers = new HashMap<String, ViewRenderer>();
        renderView(new ViewRequest(true), view, page, null);
        // Leftovers are the renderers this page did not reclaim: persistent ones have their widget
        // destroyed, and permanent ones move to the new map under their old key.
        for (Map.Entry<String, ViewRenderer> e : previous.entrySet()) {
            ViewRenderer r = e.getValue();
            if (r.isPersistent()) r.destroy(((PersistentRenderer<?>) r).getWidget());
            if (r.isPermanent()) renderers.put(e.getKey(), r);
        }
        previous.clear();
    }

    /**
     * Moves the browser to location.
     */
    public static void redirect(String location) {
        Window.Location.assign(location);
    }

    /**
     * Takes the page title from the root view's title property.
     */
    public static void setRootState(ViewRequest request, ViewData view) {
        String title = view.getProperty("title");
        if (title != null) Window.setTitle(title);
    }

    /**
     * Renders view with the renderer of its name and adds the widget it gives to container, ahead
     * of anything the renderer added there itself. A view without renderer is skipped.
     */
    public static void renderView(ViewRequest request, ViewData view, Panel container, RenderCompleteCallback callback) {
        // For example, SideBox and sidebox both find the sidebox factory.
        String name = view.getName().toLowerCase();
        // Persistent renderers sit under name#n, so only a non-persistent renderer matches here.
        ViewRenderer renderer = renderers.get(name);
        if (renderer == null) {
            // merge returns the new count: the first miss for section gives section#1, and the
            // second gives section#2.
            String key = name + "#" + counts.merge(name, 1, Integer::sum);
            // Removed so that show will not dispose of a renderer that this page reuses.
            renderer = previous.remove(key);
            if (renderer == null) {
                Supplier<ViewRenderer<?>> factory = FACTORIES.get(name);
                if (factory == null) {
                    GWT.log("No renderer for view " + name);
                    // An unknown name adds nothing, and the callback is not called.
                    return;
                }
                renderer = factory.get();
            }
            renderers.put(renderer.isPersistent() ? key : name, renderer);
        }
        // The index is taken before render, so the widget lands ahead of children the renderer
        // adds: with 2 widgets present and one child added, the widget goes in at 2 and the child
        // moves to 3.
        int at = container instanceof InsertPanel ? ((InsertPanel) container).getWidgetCount() : -1;
        Widget widget = renderer.render(request, view, container);
        if (widget != null) {
            if (at < 0) {
                container.add(widget);
            } else {
                ((InsertPanel) container).insert(widget, at);
            }
            shown.add(widget);
        }
        // When a callback is given, it runs even when the renderer gave no widget, and receives
        // null.
        if (callback != null) callback.onRenderComplete(view, widget);
    }

}
