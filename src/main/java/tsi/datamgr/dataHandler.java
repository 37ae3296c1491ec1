/*
 * Abstract base for typed record stores. The constructor gets a datamgr from the dbdriver, and
 * every operation is passed on to it. Subclasses supply the block size and the code that reads and
 * writes one block.
 */
package tsi.datamgr;

import java.io.IOException;

import tsi.journal.dbdriver;

public abstract class dataHandler <T> 
{ public final static int TYPE_MAPPED=1, TYPE_NORMAL=2;
  /**
   * Set once in the constructor; it receives every call made on this handler.
   */
  private final datamgr dm;
  
  public dataHandler (dbdriver iodriver, int type,String mapfile,boolean rebuild,boolean sequential,int usedsize,int unusedsize) throws IOException
  { dm = iodriver.getDataManager(type, mapfile, rebuild, sequential, usedsize, unusedsize);
  }
  
  /**
   * Hooks that subclasses implement; readBlock and writeBlock get the manager and a block offset.
   */
  public abstract int computeBlockSize();
  public abstract void readBlock(datamgr dm,int offset, T o) throws IOException;
  public abstract void writeBlock(datamgr dm, int offset,T o) throws IOException;
  
  /**
   * Passes this handler along, so the manager receives the handler together with the index, size,
   * count and append flag.
   */
  public synchronized void write(int idx, int sz, int cnt, T o,boolean append) throws IOException  
  { dm.write(this, idx, sz, cnt, o,append);
  }    
  public synchronized void read(int index,T o) throws IOException
  { dm.read(this,index,o);
  }
  public synchronized void readat(int dofs,int n,int bofs,int bytes, T o) throws IOException
  { dm.readat(this,dofs,n,bofs,bytes,o);
  }
  public synchronized int getCount(int n) throws IOException
  { return dm.getCount(this,n);
  }
  public synchronized void lock(datamgr lockfn,T o) throws IOException  
  { dm.lock(lockfn,o);
  }
  
  /**
   * setExpansionFactor is the one delegate here that is not synchronized.
   */
  public void setExpansionFactor(double ex) {
    dm.setExpansionFactor(ex);
  }
   
  public synchronized void makeRW() throws IOException
  { dm.makeRW();    
  }
  public synchronized void free(int i) throws IOException
  { dm.free(i);
  }
  public synchronized void close() throws IOException 
  { dm.close();
  }
  public synchronized void flush() throws IOException 
  { dm.flush();
  }
}
