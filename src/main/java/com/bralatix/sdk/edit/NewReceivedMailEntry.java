package com.bralatix.sdk.edit;

import java.util.Date;
import java.util.List;

import javax.mail.Header;

/**
 * A NewReceivedMailEntry extends {@link NewEntry} to append additional fields
 * and properties for emails that have been received (rather than created by a
 * user for sending).
 */
public interface NewReceivedMailEntry extends NewEntry
{
    /**
     * Add the provided SMTP header to this Entry. If there are existing
     * headers of this type, they will be retained.
     * 
     * @param header Full SMTP header line
     */
    public void addEmailHeader(String header);

    /**
     * Sets the SMTP header for this Entry. If there is any existing header with
     * the same name, it will be overwritten.
     * 
     * @param header Full SMTP header line
     */
    public void setEmailHeader(String header);

    /**
     * Returns the current value for the SMTP header with this name.
     * 
     * @param name
     */
    public String getEmailHeader(String name);

    /**
     * Return Email Headers that have been set on this Entry.
     */
    public List<Header> getEmailHeaders();

    /**
     * Returns the Message-ID of this Entry.
     */
    public String getMessageID();

    /**
     * Sets the date that this email was submitted to the server.
     * 
     * @param date
     */
    void setRequestedPostDate(Date date);
}
