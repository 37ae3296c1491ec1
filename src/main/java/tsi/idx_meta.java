/*
 * Opens a handler with 4-byte blocks whose block reader and writer both do nothing.
 */
package tsi;

import java.io.IOException;

import tsi.datamgr.dataHandler;
import tsi.datamgr.datamgr;

class idx_meta extends dataHandler<Object> {
	
	idx_meta(String name, boolean rebuild) throws IOException {	
		super(tsiDb.iodriver, TYPE_NORMAL, name, rebuild, true, 2, 4);
		
	}
	
	@Override
	public int computeBlockSize() {
		return 4;
	}

	/**
	 * No bytes are written or read here, whatever count is passed.
	 */
	@Override
	public void writeBlock(datamgr dm, int count, Object data)
			throws IOException {
	}

	@Override
	public void readBlock(datamgr dm, int count, Object data) throws IOException {
	}

}
