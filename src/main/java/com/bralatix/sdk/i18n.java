package com.bralatix.sdk;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Looks up the texts shown to users.
 */
public final class i18n
{
    private static final ResourceBundle CORE = ResourceBundle.getBundle("com.bralatix.sdk.messages");

    private i18n()
    {
    }

    /**
     * @param key Key of the text.
     * @return the text of 'key'
     * @throws java.util.MissingResourceException if there is no text for 'key'
     */
    public static String core(String key)
    {
        return CORE.getString(key);
    }

    /**
     * @param key Key of the text.
     * @param args Values for the text's {0}, {1}, ... placeholders.
     * @return the text of 'key' with 'args' filled in
     * @throws java.util.MissingResourceException if there is no text for 'key'
     */
    public static String core(String key, Object[] args)
    {
        return MessageFormat.format(CORE.getString(key), args);
    }
}
