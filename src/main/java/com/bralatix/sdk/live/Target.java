package com.bralatix.sdk.live;

/**
 * What an activity acts on.
 */
public enum Target
{
    ENTRY
}
