/*
 * Abstract unchecked base for database failures. Its four constructors pass the message and cause
 * straight to TractionRuntimeException, giving no-argument, message-only, cause-only and combined
 * forms.
 */
package com.bralatix.sdk.db;

import com.bralatix.sdk.TractionRuntimeException;

/**
 * Base class for unchecked exceptions raised by database operations.
 */
public abstract class TractionDatabaseRuntimeException extends TractionRuntimeException
{
    private static final long serialVersionUID = -7517444027492764818L;

    public TractionDatabaseRuntimeException()
    {
        super();
    }

    public TractionDatabaseRuntimeException(String message)
    {
        super(message);
    }

    public TractionDatabaseRuntimeException(Throwable cause)
    {
        super(cause);
    }

    public TractionDatabaseRuntimeException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
