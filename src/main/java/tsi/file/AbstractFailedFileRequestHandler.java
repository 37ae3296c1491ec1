/*
 * Base for file request handlers that record a path and the exception that stopped the request.
 * toString shows the description each subclass supplies. Two handlers are equal when their
 * concrete class, path and exception class match.
 */
package tsi.file;

import java.util.Objects;

public abstract class AbstractFailedFileRequestHandler<X extends Exception> implements FileRequestHandler {

    protected final String path;
    protected final X e;

    protected AbstractFailedFileRequestHandler(String path, X e) {
        this.path = path;
        this.e = e;
    }

    protected abstract String getDescription();

    @Override
    public final String toString() {
        return getDescription();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (getClass().equals(other.getClass())) {
            AbstractFailedFileRequestHandler<?> otherHandler = (AbstractFailedFileRequestHandler<?>) other;
            // Only the exception's class is compared, not its message, so two failures of the same
            // kind on the same path are equal.
            return Objects.equals(this.path, otherHandler.path) && Objects.equals(e.getClass(), otherHandler.e.getClass());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same three values that equals compares, so the two stay consistent.
        return Objects.hash(getClass(), path, e.getClass());
    }

}
