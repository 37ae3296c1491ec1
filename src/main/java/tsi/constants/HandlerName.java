/*
 * Deprecated names of the request handlers; isForView checks a handler name against VIEW and
 * MULTIVIEW.
 */
package tsi.constants;

/** Names of the request handlers. */
@Deprecated
public class HandlerName
{
  public static final String VIEW = "view";
  public static final String MULTIVIEW = "multiview";
  public static final String RAPIDSELECTOR = "rapidselector";
  public static final String PSETUP = "admin";
  public static final String USETUP = "personalsetup";
  public static final String SSETUP = "serversetup";
  public static final String AUTH = "auth";
  public static final String FEEDBACK = "feedback";
  public static final String MAIL = "mail";

  /** Only VIEW and MULTIVIEW return true */
  public static final boolean isForView (String name)
  {
    // A null name returns false here, as does any name other than those two; the comparison is
    // exact and case-sensitive.
    if (name == null) return false;

    if (!VIEW.equals(name) && !MULTIVIEW.equals(name)) {
      return false;
    }

    return true;
  }

}
