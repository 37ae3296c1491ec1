/*
 * Wraps a cacheable object in a strong reference; get() always returns the object given at
 * construction.
 */
package tsi.cache;

import com.bralatix.sdk.util.cache.CacheableObject;

final class HardRef<C extends CacheableObject> implements IndirectRef<C> {
    
    private final C obj;
    public HardRef(C object) { this.obj = object; }

    /** {@inheritDoc} */
    @Override
    public final C get() { return this.obj; }
}
