/*
 * Holds options for automatically capturing attachments from URLs: a list of URL strings, an
 * optional base URL and one credentials object used for every URL. Setters change these fields in
 * place and getters return them directly, so getUrls hands out the live internal list.
 */
package com.bralatix.sdk.edit;

import com.bralatix.sdk.util.httpclient.HttpCredentials;
import com.bralatix.sdk.util.log.Debug;
import com.tractionsoftware.commons.util.CollectionsUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A simple mutable implementation that is not thread-safe.
 * 
 */
final public class ClassicMutableAutomaticAttachmentCaptureOptions
        implements
        NewEntry.AutomaticAttachmentCaptureOptions
{
    /**
     * A single instance of {@link HttpCredentials} is used for all URLs.
     */
    private HttpCredentials credentials = null;
    private final List<String> urls = new ArrayList<>();
    private URL baseUrl = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public final Collection<String> getUrls()
    {
        return urls;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final URL getBaseUrl()
    {
        return baseUrl;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final HttpCredentials getCredentials(String url)
    {
        // The url argument is ignored; every URL gets the one stored credentials value, which may
        // be null.
        return credentials;
    }

    public final void setCredentails(HttpCredentials credentials)
    {
        this.credentials = credentials;
    }

    public final void setBaseUrl(String baseUrlSpec)
    {
        // A null spec clears the base URL instead of failing.
        if (baseUrlSpec == null)
        {
            baseUrl = null;
            return;
        }
        else
        {
            try
            {
                baseUrl = new URL(baseUrlSpec);
            }
            catch (MalformedURLException e)
            {
                Debug.logWarning(Debug.edit, e, "Failed to set URL attachment capturer base URL '"
                        + baseUrlSpec + "'");
                // A malformed spec is logged as a warning and also clears any base URL set
                // earlier.
                baseUrl = null;
            }
        }
    }

    /**
     * Replaces the URLs to capture with the given ones.
     * 
     * @param urls
     */
    public final void setUrls(Collection<String> urls)
    {
        CollectionsUtil.clearAndCopy(urls, this.urls);
    }
}
