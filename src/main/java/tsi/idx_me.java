/*
 * Stores lists of meta entries as 34-byte blocks, one entry per block, with meta_entry doing its
 * own reading and writing.
 */
package tsi;

import java.io.IOException;
import java.util.List;

import tsi.datamgr.dataHandler;
import tsi.datamgr.datamgr;

class idx_me extends dataHandler<List<meta_entry>> {
	
	idx_me(String name, boolean rebuild) throws IOException {	
		super(tsiDb.iodriver, TYPE_NORMAL, name, rebuild, true, 1000, 10);
	}
	

	@Override
	public int computeBlockSize() {
		return 34;
	}

	@Override
	public synchronized void writeBlock(datamgr dm, int count, List<meta_entry> list)
			throws IOException {
		// Synchronized on this handler, so two writes through the same instance cannot interleave.
		for(int i=0; i < count; i++) list.get(i).write(dm);

	}

	@Override
	public void readBlock(datamgr dm, int count, List<meta_entry> list)
			throws IOException {
		// Reads count entries and appends them to the list, which is not cleared first.
		for(int i=0; i < count; i++) list.add(meta_entry.read(dm));


	}

}
