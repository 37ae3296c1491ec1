package com.bralatix.sdk.props;

import java.util.Map;

/**
 * Reads and writes typed values in property stores.
 */
public final class SimpleProperties
{
    private SimpleProperties()
    {
    }

    /**
     * @param map Properties to read.
     * @return a {@link GetProperty} reading 'map' directly
     */
    public static GetProperty asGetProperty(Map<String, String> map)
    {
        return map::get;
    }

    /**
     * @return the value of property 'name', or null if it is not set
     */
    public static String loadString(GetProperty props, String name)
    {
        return props.getProperty(name);
    }

    /**
     * @return the value of property 'name', or 'dflt' if it is not set
     */
    public static String loadString(GetProperty props, String name, String dflt)
    {
        String value = props.getProperty(name);
        return value == null ? dflt : value;
    }

    /**
     * @return the value of property 'name', or 'dflt' if it is neither
     *         "true" nor "false" (in any case)
     */
    public static boolean loadBoolean(GetProperty props, String name, boolean dflt)
    {
        String value = props.getProperty(name);
        if (value != null) {
            value = value.trim();
            if (value.equalsIgnoreCase("true")) {
                return true;
            }
            if (value.equalsIgnoreCase("false")) {
                return false;
            }
        }
        return dflt;
    }

    /**
     * @return the value of property 'name', or 'dflt' if it is not set or not
     *         an int
     */
    public static int loadInt(GetProperty props, String name, int dflt)
    {
        return NativeTypeConversion.stringToInt(props.getProperty(name), dflt);
    }

    /**
     * @return the value of property 'name', or 'dflt' if it is not set or not
     *         a long
     */
    public static long loadLong(GetProperty props, String name, long dflt)
    {
        String value = props.getProperty(name);
        try {
            return value == null ? dflt : Long.parseLong(value.trim());
        }
        catch (NumberFormatException e) {
            return dflt;
        }
    }

    /**
     * Set property 'name' to 'value'; a null value removes it.
     */
    public static void saveString(GetPutProperty props, String name, String value)
    {
        props.setProperty(name, value);
    }

    public static void saveBoolean(GetPutProperty props, String name, boolean value)
    {
        props.setProperty(name, String.valueOf(value));
    }

    public static void saveInt(GetPutProperty props, String name, int value)
    {
        props.setProperty(name, String.valueOf(value));
    }

    public static void saveLong(GetPutProperty props, String name, long value)
    {
        props.setProperty(name, String.valueOf(value));
    }
}
