/*
 * Stores lists of long values as 8-byte blocks, one long per block, through the shared tsiDb I/O
 * driver.
 */
package tsi;

import java.io.IOException;
import java.util.List;

import tsi.datamgr.dataHandler;
import tsi.datamgr.datamgr;

class idx_etyp extends dataHandler<List<Long>> {
	
	idx_etyp(String name, boolean rebuild) throws IOException {	
		super(tsiDb.iodriver, TYPE_NORMAL, name, rebuild, true, 50, 10);
	}
	
	@Override
	public int computeBlockSize() {
		return 8;
	}
	
	@Override
	public void writeBlock(datamgr dm, int count, List<Long> list)
			throws IOException {
		// Writes only the first count elements, so the list must hold at least count values.
		for(int i=0; i < count; i++) dm.putLong(list.get(i));

	}

	@Override
	public void readBlock(datamgr dm, int count, List<Long> list)
			throws IOException {
		// Appends to the given list rather than replacing its contents.
		for(int i=0; i < count; i++) list.add(dm.getLong());


	}

}
