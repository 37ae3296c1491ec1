/*
 * An empty object; createInstance returns a new one on each call.
 */
package tsi.sdk.admin;

/**
 * Records an administrative change.
 */
public final class AdminRecord_ {

    private AdminRecord_() {
    }

    public static AdminRecord_ createInstance() {
        return new AdminRecord_();
    }
}
