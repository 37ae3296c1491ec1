/*
 * Stores lists of reference items as 24-byte blocks, one item per block, with ref_item doing its
 * own serialising.
 */
package tsi;

import java.io.IOException;
import java.util.List;

import tsi.datamgr.dataHandler;
import tsi.datamgr.datamgr;

class idx_ri extends dataHandler<List<ref_item>> {
	
	idx_ri(String name, boolean rebuild) throws IOException {	
		// Passes false as the fifth argument, unlike the other handlers, which pass true.
		super(tsiDb.iodriver, TYPE_NORMAL, name, rebuild, false,50, 50);
	}
	
	@Override
	public int computeBlockSize() {
		return 24;
	}

	
	@Override
	public void writeBlock(datamgr dm, int count, List<ref_item> list)
			throws IOException {
		for(int i=0; i < count; i++) list.get(i).write(dm);

	}

	@Override
	public void readBlock(datamgr dm, int count, List<ref_item> list)
			throws IOException {
		// Reads count items in order and appends them to the list.
		for(int i=0; i < count; i++) list.add(ref_item.read(dm));
	}

}
