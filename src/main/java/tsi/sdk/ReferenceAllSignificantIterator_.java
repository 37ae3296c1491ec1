/*
 * Does the same backward walk as its parent, but only stops at non-null cells whose type value
 * shares a bit with the mask 0x21e9. Any other cell is passed over, just as a null cell is.
 */
package tsi.sdk;

import com.bralatix.sdk.Reference;

public class ReferenceAllSignificantIterator_ extends ReferenceAllIterator_ {

  public ReferenceAllSignificantIterator_(ReferenceGrid_ grid) {
    super(grid);
  }

  @Override
  protected void findNextIndex(int lastX,int nextY){
    Reference cur = null;
    for (int i=lastX; i>=0; i--) {
      for (int j=nextY; j>=0; j--) {
        cur = grid_[i][j];
        if (cur != null) {
          final int type = cur.getType().getType();
          // only stop at reference types in the significant set
          if ((type & 0x21e9) != 0) {
            nextX_ = i;
            nextY_ = j;
            return;
          }
        }
      }
      nextY = grid_[0].length-1;
    }
    nextX_ = -1;
    nextY_ = -1;
  }

}
