package core.traction.journal.admin;

/**
 * Thrown when the journal's indices cannot be brought up to date with its records.
 */
public class RebuildIndicesException extends Exception {
    private static final long serialVersionUID = 1L;

    public RebuildIndicesException(String message) {
        super(message);
    }

    public RebuildIndicesException(String message, Throwable cause) {
        super(message, cause);
    }
}
