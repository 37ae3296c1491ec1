/*
 * Stores one int array per call as 4-byte blocks, one int per block, carried in element 0 of an
 * ArrayList.
 */
package tsi;

import java.io.IOException;
import java.util.ArrayList;

import tsi.datamgr.dataHandler;
import tsi.datamgr.datamgr;

class idx_int extends dataHandler<ArrayList<int[]>> {
	
	idx_int(String name, boolean rebuild) throws IOException {	
		super(tsiDb.iodriver, TYPE_NORMAL, name, rebuild, true, 1000, 10);
	}
	
	@Override
	public int computeBlockSize() {
		return 4;
	}

	@Override
	public void writeBlock(datamgr dm, int count, ArrayList<int[]> arrays)
			throws IOException {
		int[] warray = arrays.get(0);
		
		// Writes the whole array held at index 0, one putInt for each element, without checking it
		// against count.
		for(int i=0; i < warray.length;i++) dm.putInt(warray[i]);

	}

	@Override
	public void readBlock(datamgr dm, int count, ArrayList<int[]> arrays) throws IOException {
		int [] rarray = new int[count];
		// Replaces index 0, so the list must already hold an element there; an empty list throws
		// IndexOutOfBoundsException.
		arrays.set(0, rarray);
		for(int i=0; i < count;i++) rarray[i] = dm.getInt();
	}

}
