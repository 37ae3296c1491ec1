// Stands in for the maker's com.tractionsoftware.commons.util.CollectionsUtil, which cannot be had: only the members this project calls.
package com.tractionsoftware.commons.util;

import java.util.Collection;
import java.util.Map;

public final class CollectionsUtil
{
    private CollectionsUtil()
    {
    }

    /**
     * Make 'to' hold exactly the elements of 'from'; a null 'from' just clears it.
     */
    public static <T> void clearAndCopy(Collection<? extends T> from, Collection<? super T> to)
    {
        if (from == to) {
            return;
        }
        to.clear();
        if (from != null) {
            to.addAll(from);
        }
    }

    public static boolean isNullOrEmpty(Map<?, ?> map)
    {
        return map == null || map.isEmpty();
    }
}
