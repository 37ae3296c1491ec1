// Stands in for the maker's com.tractionsoftware.commons.util.ObjectsUtil, which cannot be had: only the members this project calls.
package com.tractionsoftware.commons.util;

public final class ObjectsUtil
{
    private ObjectsUtil()
    {
    }

    /**
     * @return the constant of 'type' whose name equals 'name' ignoring case and
     *         surrounding blanks, or 'dflt' if there is none
     */
    public static <E extends Enum<E>> E enumFromString(Class<E> type, String name, E dflt)
    {
        if (name != null) {
            for (E e : type.getEnumConstants()) {
                if (e.name().equalsIgnoreCase(name.trim())) {
                    return e;
                }
            }
        }
        return dflt;
    }
}
