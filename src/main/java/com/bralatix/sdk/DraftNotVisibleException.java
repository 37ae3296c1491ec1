package com.bralatix.sdk;

/**
 * Thrown when a requested entry is a draft that the requesting user cannot see.
 */
public class DraftNotVisibleException extends JournalException
{
    private static final long serialVersionUID = 1L;

    public DraftNotVisibleException(String message)
    {
        super(message);
    }
}
