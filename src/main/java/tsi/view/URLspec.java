package tsi.view;

import core.traction.sdk.UserContext;

/**
 * What the URLs made for a user depend on.
 */
public final class URLspec
{
    private UserContext userContext;

    public void setUserContext(UserContext userContext)
    {
        this.userContext = userContext;
    }

    public URLgen getUrlgen()
    {
        return new URLgen();
    }
}
