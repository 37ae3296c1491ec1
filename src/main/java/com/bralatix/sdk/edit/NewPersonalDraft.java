package com.bralatix.sdk.edit;

import java.util.List;
import java.util.Map;

/**
 * Interface for unsubmitted personal user drafts.
 * 
 * Personal drafts contain the information that the user has entered, but not
 * finalized.
 * 
 */
public interface NewPersonalDraft
{
    /**
     * Returns the unique Id that represents this personal draft
     */
    public String getID();

    /**
     * A short summary for this draft item. Normally set to the Label for the
     * form.
     */
    public String getDisplayTitle();

    /**
     * Automatically saving drafts are transient in nature and generated on the
     * fly. The only reason to keep them around is that they can be recovered at
     * some point.
     */
    public boolean isAutoSave();

    /**
     * Drafts could contain the elements that are related to a status change,
     * comment, or an entry.
     */
    public PersonalDraftType getType();

    /**
     * A list of full paths to the temporary files for the attachments in this
     * personal draft.
     */
    public List<String> getTempFilePaths();

    /**
     * Map of the form properties for this personal draft. This can be used by a
     * client to restore the form to its original state for a user to continue
     * editing.
     */
    public Map<String, String> getFormProperties();

    /**
     * Map of all the values for the form as the user had entered them, so they
     * can be restored when the draft is reloaded.
     * 
     * You can typically use this to call .setValue for all the equivalent form
     * fields.
     */
    public Map<String, String> getFormValues();
}
