/*
 * Checks small helpers of the edit package: unwrapping an exception to a MoveException, the
 * capture options' URL list and base URL, and the flags kept by submit exceptions.
 */
package com.bralatix.sdk.edit;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

class EditHelpersTest {

    @Test
    void moveExceptionFromException() {
        MoveException itself = new MoveException("m");
        assertSame(itself, MoveException.moveExceptionFromException(itself));
        // A MoveException found as the cause is returned as it is; any other cause is wrapped in a
        // new MoveException.
        assertSame(itself, MoveException.moveExceptionFromException(new RuntimeException(itself)));
        IOException io = new IOException("io");
        MoveException wrapped = MoveException.moveExceptionFromException(new RuntimeException(io));
        assertSame(io, wrapped.getCause());
    }

    @Test
    void attachmentCaptureOptions() {
        ClassicMutableAutomaticAttachmentCaptureOptions o = new ClassicMutableAutomaticAttachmentCaptureOptions();
        o.setUrls(List.of("http://a/1", "http://a/2"));
        // A second setUrls replaces the list rather than adding to it.
        o.setUrls(List.of("http://b/1"));
        assertEquals(List.of("http://b/1"), o.getUrls());
        o.setBaseUrl("http://b/");
        assertEquals("http://b/", o.getBaseUrl().toString());
        o.setBaseUrl(null);
        assertNull(o.getBaseUrl());
        o.setBaseUrl("http://b/");
        // A value that does not parse as a URL clears the earlier base URL to null instead of
        // keeping it.
        o.setBaseUrl("no scheme");
        assertNull(o.getBaseUrl());
    }

    @Test
    void submitExceptionsKeepTheirFlags() {
        assertEquals(2, new MoveException("move", null, 2).getFlags());
        assertEquals(4, new IgnoreMailMessageException("ignore", null, 4).getFlags());

        // The one-argument constructor defaults canSeeName to true.
        assertTrue(new NamingCollisionException("n").canSeeName());
        assertFalse(new NamingCollisionException("n", false).canSeeName());
    }
}
