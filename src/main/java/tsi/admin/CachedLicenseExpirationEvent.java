package tsi.admin;

/**
 * Posted on {@link ServerAdmin#events} when the cached license changed.
 */
public final class CachedLicenseExpirationEvent {
}
