package tsi.cache;

/**
 * The Cache key to use for keying cached Principal objects: a String key by
 * the principal's encoding, which also carries a creator.
 */
public final class PrincipalKey extends StringKey {

    private final CreateInstance creator;
    /**
     * The creator is not used by any method here; it is only carried for callers through
     * creator().
     */
    public PrincipalKey(final String name, final CreateInstance creator) { super(name); this.creator = creator; }

    /**
     * The creator given with this key.
     */
    public final CreateInstance creator() { return this.creator; }

}
