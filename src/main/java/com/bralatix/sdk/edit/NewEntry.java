package com.bralatix.sdk.edit;

import com.bralatix.sdk.util.httpclient.HttpCredentials;

import java.net.URL;
import java.util.Collection;

/**
 * A new entry to be submitted.
 */
public interface NewEntry extends NewRecord
{
    /**
     * Options for capturing the resources at URLs as attachments of the entry.
     */
    public interface AutomaticAttachmentCaptureOptions
    {
        /**
         * @return the URLs to capture
         */
        Collection<String> getUrls();

        /**
         * @return the URL against which relative URLs are resolved, or null
         */
        URL getBaseUrl();

        /**
         * @param url URL to capture
         * @return the credentials for fetching 'url', or null
         */
        HttpCredentials getCredentials(String url);
    }
}
