package tsi.config;

/**
 * Describes the type of scope something dominates with respect to {@link ConfigurationFile} objects.
 */
public enum ConfigurationSearchScope {
    /**
     * The configuration must be found in the root directory to be considered dominant.
     */
    ROOT_ONLY,
    /**
     * The configuration can be found in either the root or home directory to be considered dominant.
     */
    HOME_AND_ROOT,
    /**
     * The configuration can be found in the home scope, if that is set, or it can be found in the root scope, if a home isn't set.
     */
    HOME_IF_SET_ROOT_OTHERWISE
}
