package tsi.cache;

/**
 * Creates the object cached under a key.
 */
public interface CreateInstance {
}
