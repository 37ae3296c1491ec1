package com.bralatix.sdk.util;

/**
 * Times a piece of work.
 */
public interface Timer
{
    /**
     * A timer that records nothing.
     */
    Timer NO_OP = new Timer()
    {
    };
}
