package com.bralatix.sdk.edit;

/**
 * Thrown when an attempt is made to submit an already submitted new record.
 * 
 */
public final class AlreadySubmittedException extends SubmitException
{
    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = -4863026679605640319L;

    /**
     * Default constructor
     */
    public AlreadySubmittedException()
    {
        // The message is fixed; no cause or detail is carried.
        super("This new record has already been submitted.");
    }

}
