/*
 * Marker interface for id-collection records, with no methods.
 */
package core.traction.journal.record;

public interface IdCollectionRecord {
}
