/*
 * Checks that isForView accepts the view handler name and "multiview" and rejects the mail handler
 * name and null.
 */
package tsi.constants;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class HandlerNameTest {

    @Test
    void onlyViewHandlersAreForView() {
        assertTrue(HandlerName.isForView(HandlerName.VIEW));
        assertTrue(HandlerName.isForView("multiview"));
        assertFalse(HandlerName.isForView(HandlerName.MAIL));
        assertFalse(HandlerName.isForView(null));
    }
}
