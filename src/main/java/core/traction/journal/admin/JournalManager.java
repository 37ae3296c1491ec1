/*
 * Declares whether the current journal, of kind D, can be written.
 */
package core.traction.journal.admin;

public interface JournalManager<D, J extends JournalInfo<D>> {
	public boolean currentJournalIsWritable();
}
