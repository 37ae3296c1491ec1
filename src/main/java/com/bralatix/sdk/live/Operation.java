package com.bralatix.sdk.live;

/**
 * What an activity does to its {@link Target}.
 */
public enum Operation
{
    RECLASSIFY
}
