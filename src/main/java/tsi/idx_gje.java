/*
 * Stores journal entries by FQID alone, 8 bytes per block, and turns each FQID back into a full
 * entry through the supplied meta on reading.
 */
package tsi;

import java.io.IOException;
import java.util.List;

import tsi.datamgr.dataHandler;
import tsi.datamgr.datamgr;

class idx_gje extends dataHandler<List<journal_entry>> {
	meta thismeta;
	
	idx_gje(String name, meta metadata, boolean rebuild) throws IOException {	
		super(tsiDb.iodriver, TYPE_NORMAL, name, rebuild, true, 4, 4);
		// Assigned right after the superclass constructor; readBlock relies on it to look up
		// entries.
		thismeta = metadata;
	}
	
	@Override
	public int computeBlockSize() {
		return 8;
	}
	
	@Override
	public void writeBlock(datamgr dm, int count, List<journal_entry> list)
			throws IOException {
		for(int i=0; i < count; i++) dm.putLong(list.get(i).fqid);

	}

	@Override
	public void readBlock(datamgr dm, int count, List<journal_entry> list)
			throws IOException {
		// Each read triggers a meta lookup, so reading count blocks costs count calls to
		// getJournalEntry.
		for(int i=0; i < count; i++) list.add(thismeta.getJournalEntry(dm.getLong()));
	}


}
