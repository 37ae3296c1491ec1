package com.bralatix.sdk.edit;

import com.bralatix.sdk.JournalOperation;
import com.bralatix.sdk.TractionId;
import com.bralatix.sdk.live.Operation;
import com.bralatix.sdk.live.Target;

import java.util.Date;

/**
 * A new record to be submitted.
 * 
 * @see AlreadySubmittedException
 */
public interface NewRecord extends JournalOperation<TractionId, SubmitException> {
    /**
     * Narrows the declared exceptions to the specific submit failures, returning the new record's
     * ID.
     */
    @Override
    public TractionId submit()
            throws AlreadySubmittedException, SubmitCancelledException, SubmitAuthenticationException, SubmitException;

    /**
     * @return the ID of the record created or changed by this instance
     */
    TractionId getNewRecordId();

    /**
     * @return the date of the record created or changed by this instance
     */
    Date getNewRecordDate();

    /**
     * @return the activity target of this operation
     */
    Target getActivityTarget();

    /**
     * @return the activity operation of this operation
     */
    Operation getActivityOperation();
}
