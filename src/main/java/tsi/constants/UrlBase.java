package tsi.constants;

/**
 * Base URL paths for the Traction read and submit routes, including the older forms.
 */
public class UrlBase
{
  public static final String OLDER_TRACTION = "/servlet/tsi.Traction";
  public static final String OLDER_SUBMIT = "/servlet/tsi.Submit";
  public static final String OLD_TRACTION = "/traction/read";
  public static final String OLD_SUBMIT = "/traction/post";
  /**
   * TRACTION and SUBMIT share one path, so the base alone cannot tell the two routes apart.
   */
  public static final String TRACTION = "/traction";
  public static final String SUBMIT = "/traction";
}
