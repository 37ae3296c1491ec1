/*
 * Groups failed file request handlers whose failure comes from a security exception.
 */
package tsi.file;

public abstract class AbstractSecurityExceptionFileRequestHandler<X extends Exception> extends AbstractFailedFileRequestHandler<X> {

    protected AbstractSecurityExceptionFileRequestHandler(String path, X e) {
        super(path, e);
    }

}
