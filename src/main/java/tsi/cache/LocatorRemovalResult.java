package tsi.cache;

/**
 * The possible outcomes of attempting to remove a Locator.
 */
enum LocatorRemovalResult {
    /**
     * The locator wasn't removed.
     */
    NOT_REMOVED,
    /**
     * The locator was removed.
     */
    REMOVED,
    /**
     * The locator was removed, and nothing remains.
     */
    REMOVED_AND_EMPTY;
}
