package tsi.sdk;

import java.util.Map;
import java.util.Objects;

/**
 * Contains the results of a query.
 */
public final class RawResultList {
  public final Iterable<Long> results;
  public final Map<Long, Long> resultsHash; // may be null
  public final int sortOrder;

  public RawResultList(Iterable<Long> results,
                       Map<Long, Long> resultsHash,
                       int sortOrder)
  {
    // Only results is checked; resultsHash and sortOrder are taken as given.
    Objects.requireNonNull(results,"results");
    // The caller's iterable itself is stored, so later changes to it show through here.
    this.results = results; // TODO should this be copied?
    this.resultsHash = resultsHash;
    this.sortOrder = sortOrder;
  }
}
