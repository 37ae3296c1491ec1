package tsi;

/**
 * The search side of a {@link ftwrapper full-text implementation}.
 */
public interface ftsearch {
}
