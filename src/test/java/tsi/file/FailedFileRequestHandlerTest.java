/*
 * Checks the base class of exception-throwing file request handlers through a minimal subclass.
 * Two handlers are equal when they share the concrete class, the path and the exception's class,
 * and handling throws the stored exception itself.
 */
package tsi.file;

import static org.junit.jupiter.api.Assertions.*;

import com.bralatix.sdk.TractionRuntimeException;

import org.junit.jupiter.api.Test;

class FailedFileRequestHandlerTest {

    private static class Refused extends AbstractThrowExceptionFileRequestHandler<TractionRuntimeException> {
        Refused(String path, TractionRuntimeException e) {
            super(path, e);
        }

        @Override
        protected String getDescription() {
            return "refused " + path;
        }
    }

    @Test
    void handlersEqualByClassPathAndExceptionClassAndThrowTheirException() {
        TractionRuntimeException e = new TractionRuntimeException("a");
        Refused r = new Refused("/f", e);
        // The exception messages differ, yet the handlers are equal because only the exception
        // class is compared.
        assertEquals(r, new Refused("/f", new TractionRuntimeException("b")));
        assertNotEquals(r, new Refused("/g", e));
        // An anonymous exception subclass is a different exception class. An anonymous Refused
        // subclass on the next line is a different handler class.
        assertNotEquals(r, new Refused("/f", new TractionRuntimeException() {
        }));
        assertNotEquals(r, new Refused("/f", e) {
        });
        // handle throws the exact exception instance given at construction.
        assertSame(e, assertThrows(TractionRuntimeException.class, () -> r.handle(null, null)));
    }
}
