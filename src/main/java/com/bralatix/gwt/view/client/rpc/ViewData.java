/*
 * Parses a view element into a name, an ordered property map, an output html string and a list of
 * child views, recursing for nested view elements. The typed getters read the string properties
 * and fall back to a given default when a property is absent or, for numbers, cannot be parsed.
 * isNewProperty compares one property with an earlier view's.
 */
package com.bralatix.gwt.view.client.rpc;

import com.google.gwt.xml.client.Element;
import com.google.gwt.xml.client.Node;
import com.bralatix.gwt.traction.client.ViewContent;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A view: its name, properties, output html and child views.
 */
public class ViewData implements ViewContent {

    private final String name;
    /**
     * Keeps document order; a repeated property name keeps the last value but the first position.
     */
    private final Map<String, String> properties = new LinkedHashMap<String, String>();
    private final ArrayList<ViewContent> content = new ArrayList<ViewContent>();
    /**
     * Stays null when the view has no output element; with several, the last one wins.
     */
    private String output;

    /**
     * Reads {@code <view name="..."><property name="k">v</property><output>html</output> child
     * views</view>}.
     */
    public ViewData(Element view) {
        name = view.getAttribute("name");
        for (Node n = view.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Text and comments between children are skipped, as are elements other than property,
            // output and view.
            if (n.getNodeType() != Node.ELEMENT_NODE) continue;
            Element e = (Element) n;
            String tag = e.getTagName();
            if ("property".equals(tag)) {
                properties.put(e.getAttribute("name"), text(e));
            } else if ("output".equals(tag)) {
                output = text(e);
            } else if ("view".equals(tag)) {
                content.add(new ViewData(e));
            }
        }
    }

    private static String text(Element e) {
        StringBuilder sb = new StringBuilder();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            short type = n.getNodeType();
            if (type == Node.ELEMENT_NODE) {
                // Child elements are appended as serialized markup, so html written inline inside
                // output or property stays markup.
                sb.append(n.toString());
            } else if (type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE) {
                sb.append(n.getNodeValue());
            }
        }
        return sb.toString();
    }

    public String getName() {
        return name;
    }

    public String getOutput() {
        return output;
    }

    public ArrayList<ViewContent> getContent() {
        return content;
    }

    public Set<String> getPropertyNames() {
        return properties.keySet();
    }

    public String getProperty(String key) {
        return properties.get(key);
    }

    public String getProperty(String key, String def) {
        String value = properties.get(key);
        return value != null ? value : def;
    }

    public boolean getPropertyBoolean(String key, boolean def) {
        String value = properties.get(key);
        // Only "true", in any case, gives true; "yes" gives false rather than the default.
        return value != null ? Boolean.parseBoolean(value.trim()) : def;
    }

    public int getPropertyInt(String key, int def) {
        String value = properties.get(key);
        try {
            // For example, " 12 " gives 12, while "12px" gives def.
            return value != null ? Integer.parseInt(value.trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * The value is milliseconds since 1970.
     */
    public Date getPropertyDate(String key, Date def) {
        String value = properties.get(key);
        try {
            return value != null ? new Date(Long.parseLong(value.trim())) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * True when there is no earlier view or its value for key differs.
     */
    public boolean isNewProperty(String key, ViewData last) {
        // Two absent values count as equal, so a property missing from both views is not new.
        return last == null || !Objects.equals(getProperty(key), last.getProperty(key));
    }

}
