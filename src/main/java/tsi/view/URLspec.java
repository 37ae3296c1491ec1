package tsi.view;

import core.traction.sdk.UserContext;

/**
 * Gives the {@link URLgen} for a user's URLs, which do not depend on the user.
 */
public final class URLspec
{
    public void setUserContext(UserContext userContext)
    {
    }

    public URLgen getUrlgen()
    {
        return new URLgen();
    }
}
