/*
 * Failed file request handler that logs and then rethrows its stored runtime exception whenever it
 * is asked to handle a request.
 */
package tsi.file;

import com.bralatix.sdk.TractionRuntimeException;
import com.bralatix.sdk.util.log.Debug;

import tsi.http.TsiServletRequest;
import tsi.http.TsiServletResponse;

public abstract class AbstractThrowExceptionFileRequestHandler<X extends TractionRuntimeException> extends AbstractFailedFileRequestHandler<X> {

    protected AbstractThrowExceptionFileRequestHandler(String path, X e) {
        super(path, e);
    }

    /**
     * Final, so every subclass logs first and then throws the exception captured at construction.
     */
    @Override
    public final void handle(TsiServletRequest req, TsiServletResponse res) throws X {
        Debug.fileservlet.println("FileServlet not serving the requested resource: ", this);
        throw e;
    }

}
