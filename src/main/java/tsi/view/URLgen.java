package tsi.view;

import com.bralatix.sdk.TractionId;

import tsi.constants.UrlBase;

/**
 * Makes the URLs of the views.
 */
public final class URLgen
{
    /**
     * The URL of one entry, as plain text: {@code /traction?rec=FQID}.
     */
    public String singleEntryPlain(TractionId id)
    {
        return UrlBase.TRACTION + "?rec=" + id.getFqid();
    }
}
