package com.bralatix.sdk.edit;

/**
 * What a {@link NewPersonalDraft} holds.
 */
public enum PersonalDraftType
{
    ENTRY, COMMENT, STATUS_CHANGE
}
