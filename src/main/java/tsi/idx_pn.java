/*
 * Stores page name history records as variable-length runs of 4-byte blocks. Each record writes
 * fixed fields and one or two UTF strings, then pads with zeros to a block boundary.
 * calculateBlocks gives both the padding and the block count, so writer and reader skip the same
 * bytes.
 */
package tsi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import tsi.datamgr.dataHandler;
import tsi.datamgr.datamgr;
import tsi.journal.servio;

class idx_pn extends dataHandler<ArrayList<pagenamehistory>> {
	
	idx_pn(String name, boolean rebuild) throws IOException {	
		super(tsiDb.iodriver, TYPE_NORMAL, name, rebuild, true, 1000, 10);
	}
	
	@Override
	public int computeBlockSize() {
		return 4;
	}

	@Override
	public void writeBlock(datamgr dm, int count, ArrayList<pagenamehistory> list)
			throws IOException {
	 
	 // Loops over the whole list, not count, so every record in it is written.
	 for(int i=0; i < list.size(); i++) {
		 pagenamehistory pn = list.get(i);
		 dm.putLong(pn.opDateRaw);
		 dm.putShort(pn.operation);
		 dm.putLong(pn.targetNameId);
		 dm.putLong(pn.fqid);
		 servio.writeUTF(dm, pn.name.toCharArray());
		 // Only operations with a bit of 0x14 set carry a second name, and readBlock uses the same
		 // test.
		 if((pn.operation & 0x14) != 0) {
			 servio.writeUTF(dm, pn.newname.toCharArray());
		 }
		 // Now pad out to fill in the block
		 long blocks = calculateBlocks(pn);
		 // The high 32 bits of calculateBlocks hold the number of zero bytes to write.
		 int pad = (int) (blocks >> 32);
		 // now see if we need to pad
		 while(pad-- > 0) {
			 dm.put((byte) 0);
		 }
		 
		 
	 }
	}
	
	long calculateBlocks(pagenamehistory pn) {
		 // 28 is the 26 bytes of three longs and a short, plus the 2 that the newname term also
		 // adds beside its UTF-8 length.
		 int sz = 28 + servio.getUTF8StringLen(pn.name) +
		 ((pn.operation & 0x14) != 0 ? (2 + servio.getUTF8StringLen(pn.newname)) : 0);
		 int bsize = computeBlockSize();
		 int roundupsz = (sz + (bsize-1))/bsize;
		 int pad = (roundupsz*bsize) - sz;  // amount of padding to fill out the block size;
		 // Packs pad and block count into one long, for example a 5-byte name gives sz 33, 9
		 // blocks and 3 pad bytes, so (3 << 32) | 9.
		 return (((long) pad << 32) | roundupsz);
	}
	
	int calculateTotalBlocks(ArrayList<pagenamehistory> al) {
		int sz = 0;
		Iterator<pagenamehistory> it = al.iterator();
		while(it.hasNext()) {
			 pagenamehistory pn = it.next();
			 // Masks with 0x7fffffff to keep only the block count in the low bits.
			 sz += (calculateBlocks(pn) & 0x7fffffff);
		}
		return(sz);
	}

	@Override
	public void readBlock(datamgr dm, int count, ArrayList<pagenamehistory> list) throws IOException {
	
		 
		 int i=0; 
		 
		 // Here count is a number of blocks, not records, and each record subtracts its own block
		 // count.
		 while(i < count) {
			 pagenamehistory pn = new pagenamehistory();
			 pn.opDateRaw = dm.getLong();
			 pn.operation = dm.getShort();
			 pn.targetNameId = dm.getLong();
			 pn.fqid = dm.getLong();
			 pn.name = servio.readUTF(dm);
			 if((pn.operation & 0x14) != 0) {
				 pn.newname = servio.readUTF(dm);
			 }
			 list.add(pn);
			 long blocks = calculateBlocks(pn);
			 int pad = (int) (blocks >> 32);
			 while(pad-- > 0) {
				 // Skips the padding that writeBlock wrote, so the next record starts on a block
				 // boundary.
				 dm.get();
			 }
			 count -= (blocks & 0x7fffffff); // Adjust count of blocks remaining
		 }
		 
		 
		
	}

}
