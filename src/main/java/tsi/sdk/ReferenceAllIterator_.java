/*
 * Walks the non-null cells of a two-dimensional reference grid backwards, from the last column of
 * the last row down to cell (0,0). Both reset and nextReference call findNextIndex, which stores
 * the next cell's position in nextX_/nextY_, with -1 meaning the walk is exhausted.
 */
package tsi.sdk;

import com.bralatix.sdk.Reference;
import com.bralatix.sdk.iter.AbstractReferenceIterator;
import com.bralatix.sdk.iter.ReferenceIterator;

public class ReferenceAllIterator_ extends AbstractReferenceIterator {
  protected Reference_[][] grid_;
  protected int nextX_ = -1, nextY_  = -1;

  public ReferenceAllIterator_(ReferenceGrid_ grid) {
    this(grid.grid);
  }

  private ReferenceAllIterator_(Reference_[][] refs) {
    grid_ = refs;
    reset();
  }

  @Override
  public boolean hasNext() {
    return nextX_ != -1;
  }

  @Override
  public Reference nextReference() {
    Reference ret = null;
    if (hasNext()) {
      ret = grid_[nextX_][nextY_];
      // When nextY_ is 0 this passes -1, so the inner loop is skipped and the search resumes at
      // the end of the previous row.
      findNextIndex(nextX_, nextY_-1);
    }
    return ret;
  }

  @Override
  public ReferenceIterator copy() {
    return new ReferenceAllIterator_(grid_);
  }

  @Override
  public void reset() {
    if (grid_.length > 0) {
      findNextIndex(grid_.length - 1, grid_[0].length-1);
    } else {
      nextX_ = -1;
    }
  }

  // Walks the grid backwards from (lastX, nextY) to the next non-null cell.
  protected void findNextIndex(int lastX, int nextY) {
    for (int i=lastX; i>=0; i--) {
      for (int j=nextY; j>=0; j--) {
        if (grid_[i][j] != null) {
          nextX_ = i;
          nextY_ = j;
          return;
        }
      }
      // Later rows start at row 0's last column, so every row is assumed to be as long as row 0.
      nextY = grid_[0].length-1;
    }
    nextX_ = -1;
    nextY_ = -1;
  }

  @Override
  public Reference next() {
    return nextReference();
  }
}
