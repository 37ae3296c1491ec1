package com.bralatix.sdk;

/**
 * An operation on the journal that is carried out by submitting it.
 * 
 * @param <R> Type of the submission's result.
 * @param <X> Type of the exception raised when the submission fails.
 */
public interface JournalOperation<R, X extends Exception>
{
    /**
     * Carry out this operation.
     * 
     * @return the result of the operation
     * @throws X if the operation fails
     */
    R submit() throws X, AuthenticationException, LicenseException;
}
