package tsi.constants;

/** Constants for common allocations.
 * These sizes affect GC overhead, so choose with care.
 */
public final class AllocSize
{
  /**
   * Changing these changes every allocation of that kind, and so GC overhead.
   */
  public static final int HTTP_HEADERS = 512;
  public static final int HTTP_INPUT_BUFFER = 4096;
  public static final int HTTP_OUTPUT_BUFFER = 512;
  
  public static final int HTTP_GZIP_BUFFER = 4096;
  /** Size used for stream buffering. */
  public static final int STREAM_BUFFER = 10240;
}
