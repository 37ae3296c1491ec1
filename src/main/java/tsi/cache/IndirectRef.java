/*
 * A single get() accessor through which a held value is reached.
 */
package tsi.cache;

interface IndirectRef<T> {
    public T get();
}
