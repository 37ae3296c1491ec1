/*
 * Keeps allocation node records in a random-access file as fixed 12-byte slots: an 8-byte offset
 * followed by a 4-byte length, with length -1 marking an empty slot. The fsize field tracks the
 * file's end so that put can grow the file. get and remove stop at that end.
 */
package tsi.datamgr;

import com.bralatix.sdk.util.BufferedRandomAccessFile;
import com.bralatix.sdk.util.log.Debug;

import java.io.IOException;

public class allocnode_f implements allocnode 
{ private long fsize;
  private BufferedRandomAccessFile n_alloc;
	
  /**
   * Width of one slot: writeLong (8 bytes) plus writeInt (4 bytes).
   */
  private static final int DISK_NODE_SIZE=12;
	
  public allocnode_f(int usedsize,boolean rebuild,BufferedRandomAccessFile allocf) {
    n_alloc=allocf; 
		try {
		  // If the length cannot be read, the error is logged and fsize stays 0, so get sees no
		  // slots until put extends the file.
		  fsize=n_alloc.length();
    }
		catch (IOException e) {
      Debug.logSevere(e,"allocnode_f construction: failed to retrieve the file size");
		}     
  }
  
  public void put(int pos,Object o) {  
  // run this sequence of statements as an atomic unit.
    long dpos=DISK_NODE_SIZE*pos;
    synchronized (this) {
      try {
        // Pads with empty slots up to the target. Example: fsize 24 (two slots) and pos 4 gives
        // dpos 48, so empty slots go at 24 and 36 and fsize becomes 48.
        if (dpos > fsize) n_alloc.seek(fsize);
        while (dpos > fsize) {
          n_alloc.writeLong(0);    n_alloc.writeInt(-1); fsize+=DISK_NODE_SIZE;
        }
        node n = (node)o;
        // The record is written at the node's own id, not at pos.
        n_alloc.seek(n.id * DISK_NODE_SIZE);
        n_alloc.writeLong(n.offset);
        n_alloc.writeInt(n.length); 
        // Writing exactly at the end adds one slot; in the example above fsize then becomes 60.
        if (dpos == fsize) {
          fsize+=DISK_NODE_SIZE;          
        }
      }
      catch (IOException e) {
        Debug.logSevere(e,"allocnode_f remove failed");
      }
    }  
	}
	
	public synchronized Object get(int pos) {
	  long dpos=DISK_NODE_SIZE*pos;
  	if (dpos < fsize) {
  	  try {
  			long offset;
  			int length;
        n_alloc.seek(dpos);
        n_alloc.filbuf(DISK_NODE_SIZE);
  			offset = n_alloc.readLong();
  			length = n_alloc.readInt();
  			// A negative length marks a freed or padding slot, so it reads as absent.
  			if (length < 0) return null;
  			return new node(length,offset,pos);
  	  }
  	  catch (IOException e) {
  	    Debug.logSevere(e,"allocnode_f get failed");
  	  }
    }
		return null;
	}
	
	public void remove(Object o) {
		node n = (node)o;
	  // A slot past the end was never written, so there is nothing to clear.
	  long dpos = DISK_NODE_SIZE * n.id;
		if (dpos >= fsize) 
      return;    
    synchronized (this) {
      try {
        n_alloc.seek(dpos);
        // Same empty marker that put uses for padding, so get returns null for this slot
        // afterwards.
        n_alloc.writeLong(0); n_alloc.writeInt(-1);
      }
      catch (IOException e) {
        Debug.logSevere(e,"allocnode_f remove failed");
      }
    }
	}
	
  public void clear()
  {    
  }
  
  public synchronized void flush() {
  	try {
      n_alloc.seek(0);
    }
    catch (IOException e){
      Debug.logSevere(e,"allocnode_f flush failed");     
    }
  }
	    
}
