package tsi.cache;

/**
 * A cache key made of a string. Keys are equal when they have the same class and string.
 */
public class StringKey {

    private final String key;
    public StringKey(final String key) { this.key = key; }

    @Override
    public final boolean equals(final Object other) {
        return other != null && other.getClass() == getClass() && this.key.equals(((StringKey) other).key);
    }

    @Override
    public final int hashCode() { return this.key.hashCode(); }

    @Override
    public final String toString() { return this.key; }

}
