package com.bralatix.sdk.edit;

import com.bralatix.sdk.EmailHeaders;
import com.bralatix.sdk.mail.AddressException;
import com.bralatix.sdk.mail.EmailMessageFormat;
import com.bralatix.sdk.mail.HeaderException;
import com.bralatix.sdk.mail.Message;
import com.bralatix.sdk.mail.MessagingException;

import java.util.List;

import javax.mail.Header;

/**
 * A NewMailEntry extends {@link NewEntry} with the additional fields and
 * properties of an email message to be sent.
 */
public interface NewMailEntry extends NewEntry {
	/**
	 * Set the format of this mail. This setting may be
	 * {@link #isMessageFormatLocked() locked}.
	 * 
	 * @param messageFormat Format to apply.
	 */
	public void setMessageFormat(EmailMessageFormat messageFormat);

	/**
	 * Get the previously set format for this mail.
	 * 
	 * @return the message format
	 */
	public EmailMessageFormat getMessageFormat();

	/**
	 * Access whether the message format is locked for this message.
	 * 
	 * @return true if the message format is locked
	 */
	boolean isMessageFormatLocked();

	/**
	 * Enable or disable the inclusion of Traction links in this mail. This
	 * setting may be {@link #isIncludeTractionLinksLocked() locked}.
	 * 
	 * @param enable
	 */
	public void setIncludeTractionLinks(boolean enable);

	/**
	 * Get the previously set state of Traction link inclusion.
	 * 
	 * @return true if Traction links are included
	 * @see #setIncludeTractionLinks(boolean)
	 */
	public boolean getIncludeTractionLinks();

	/**
	 * @return true if the inclusion of Traction links is locked for this
	 *         message
	 */
	boolean isIncludeTractionLinksLocked();

	/**
	 * Set the "From" email address of this Mail.
	 * 
	 * @param from Sender email address
	 * @throws AddressException
	 */
	public void setFrom(String from) throws AddressException;

	/**
	 * Get the "From" email address of this Mail, if any.
	 * 
	 * @return Sender's email address or null
	 */
	public String getFrom();

	/**
	 * Get the email recipients of this Mail of the provided type.
	 * 
	 * @param type Recipient type
	 * @return String of email addresses or null
	 */
	public String getRecipients(Message.SupportedRecipientType type);

	/**
	 * Add a recipient of the provided type to this mail message.
	 * 
	 * @param to Email address of the recipient.
	 * @param type Recipient type
	 * @throws AddressException if the address is invalid
	 */
	public void addRecipient(String to, Message.SupportedRecipientType type) throws AddressException;

	/**
	 * Add recipients of the provided type to this mail message.
	 * 
	 * @param to Comma-delimited list of email addresses.
	 * @param type Recipient type
	 * @throws AddressException if any address in 'to' is invalid
	 */
	public void addRecipients(String to, Message.SupportedRecipientType type) throws AddressException;

	/**
	 * Set the 'Reply-to' email addresses of this Mail Entry.
	 * 
	 * @param replyTo 'Reply-to' email address(es).
	 * @throws AddressException if any given address in 'replyTo' is invalid
	 */
	public void setReplyTo(String replyTo) throws AddressException;

	/**
	 * Get the earlier specified reply-to email addresses.
	 * 
	 * @return reply-to email addresses string.
	 */
	public String getReplyTo();

	/**
	 * @return the {@code Message-ID} of this mail.
	 * @throws MessagingException if no {@code Message-ID} can be generated
	 */
	public String getMessageID() throws MessagingException;

	/**
	 * Add an Email header to this new Entry. If there is an existing header
	 * by the same name, it will be kept.
	 * 
	 * @param header A new non-null Header.
	 */
	public void addEmailHeader(Header header) throws HeaderException;

	/**
	 * Set an Email header on this new Entry. If there is an existing header
	 * by the same name, it will be overwritten.
	 * 
	 * @param header A new non-null Header.
	 */
	public void setEmailHeader(Header header) throws HeaderException;

	/**
	 * @return the email headers of this mail
	 */
	public EmailHeaders getEmailHeaders();

	/**
	 * Fetch the custom headers of this Mail.
	 * 
	 * @return the custom headers
	 */
	List<Header> getCustomHeaders();
}
