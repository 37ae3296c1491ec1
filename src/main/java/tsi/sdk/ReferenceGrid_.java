package tsi.sdk;

/**
 * A grid of references; a cell without a reference is null.
 */
public class ReferenceGrid_ {
  final Reference_[][] grid;

  public ReferenceGrid_(Reference_[][] grid) {
    this.grid = grid;
  }
}
