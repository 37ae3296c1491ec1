/*
 * Maps one TractionId_ to another through a single lookup.
 */
package core.traction.journal.atom;

public interface TractionIdMapper {
	public abstract TractionId_ get(TractionId_ key);
}
