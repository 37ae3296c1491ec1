/*
 * Every constructor passes straight to the matching RuntimeException constructor, so message and
 * cause behave exactly as there.
 */
package com.bralatix.sdk;

/**
 * Base class for unchecked exceptions raised by the SDK.
 */
public class TractionRuntimeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public TractionRuntimeException()
    {
        super();
    }

    public TractionRuntimeException(String message)
    {
        super(message);
    }

    /**
     * With only a cause, the message becomes the cause's toString, or null when the cause is null.
     */
    public TractionRuntimeException(Throwable cause)
    {
        super(cause);
    }

    public TractionRuntimeException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
