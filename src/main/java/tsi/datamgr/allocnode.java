/*
 * Slot-indexed store of allocation node records: put, get, remove, clear, flush.
 */
package tsi.datamgr;

public interface allocnode 
{ public void put(int pos,Object o);
  public Object get(int pos);
  public void flush();
  public void remove(Object o);
  public void clear();
}
