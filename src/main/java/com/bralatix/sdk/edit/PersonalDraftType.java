package com.bralatix.sdk.edit;

/**
 * What a {@link NewPersonalDraft} holds.
 */
public enum PersonalDraftType
{
}
