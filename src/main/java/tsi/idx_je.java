/*
 * Stores lists of journal entries in fixed 58-byte blocks, one per entry, and lets journal_entry
 * do its own serialising.
 */
package tsi;

import java.io.IOException;
import java.util.List;

import tsi.datamgr.dataHandler;
import tsi.datamgr.datamgr;

class idx_je extends dataHandler<List<journal_entry>> {
	/**
	 * Fixed at 58 bytes, which is 50 plus 8.
	 */
	private static final int BLOCK_SIZE = 50 + 8;

	idx_je(String name, boolean rebuild) throws IOException {	
		super(tsiDb.iodriver, TYPE_NORMAL, name, rebuild, true, 50, 10);
	}
		
	
	@Override
	public int computeBlockSize() {
		return BLOCK_SIZE;
	}

	@Override
	public void writeBlock(datamgr dm, int count, List<journal_entry> list)
			throws IOException {
		// Each entry writes itself through the data manager; the first count list elements are
		// used.
		for(int i=0; i < count; i++) list.get(i).write(dm);

	}

	@Override
	public void readBlock(datamgr dm, int count, List<journal_entry> list)
			throws IOException {
		// Reads count entries in order and appends them to the list.
		for(int i=0; i < count; i++) list.add(journal_entry.read(dm));
	}


}
