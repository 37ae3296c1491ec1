package com.bralatix.sdk.edit;

import com.google.common.annotations.Beta;
import com.bralatix.sdk.AuthenticationException;
import com.bralatix.sdk.Context;
import com.bralatix.sdk.Entry;
import com.bralatix.sdk.MessageException;

/**
 * These instances represent the label additions and removals needed to get
 * from one set of {@link LabelName}s to another.
 * 
 */
@Beta
public interface LabelChanges
{
    /**
     * @return true iff this change could possibly be performed.
     * @see #isNoOp()
     * @see #checkAllowedQ(com.bralatix.sdk.Context)
     */
    public boolean isPossible();

    /**
     * @return true iff the sets of labels before and after already match and
     *         thus no changes are needed.
     * @see #isPossible()
     * @see #checkAllowedQ(com.bralatix.sdk.Context)
     */
    boolean isNoOp();

    /**
     * Check if each added or removed label is allowed in the context.
     * 
     * @param context
     * @return true iff every {@link NewSingleReclassify#add(int,LabelName)
     *         addition} and {@link NewSingleReclassify#remove(int, LabelName)
     *         removal} is allowed by the current
     *         {@link Context#getSecurityManager() security manager}
     * @see #checkAllowedX(com.bralatix.sdk.Context)
     * @see #createReclassification(com.bralatix.sdk.Entry)
     * @see #apply(NewSingleReclassify)
     */
    boolean checkAllowedQ(Context context);

    /**
     * Check if each added or removed label is allowed in the context.
     * 
     * @param context
     * @throws AuthenticationException if the 'add' or 'remove' for any
     *             {@link LabelName} would be forbidden
     * @see #checkAllowedQ(com.bralatix.sdk.Context)
     * @see #createReclassification(com.bralatix.sdk.Entry)
     * @see #apply(NewSingleReclassify)
     */
    void checkAllowedX(Context context) throws AuthenticationException;

    /**
     * Create a new single reclassification of the given entry and
     * {@link #apply(NewSingleReclassify) apply} this change to it.
     * 
     * @param entry From which to create a new reclassification.
     * @return the new reclassification with this change applied
     * @throws AuthenticationException if a label change is forbidden
     * @throws MessageException for any change that is not possible
     * @see #apply(NewSingleReclassify)
     */
    public default NewSingleReclassify createReclassification(Entry entry)
            throws AuthenticationException
    {
        // The reclassification is created first; if apply throws, it is never returned.
        final NewSingleReclassify recat = entry.createNewSingleReclassify();
        apply(recat);
        return recat;
    }

    /**
     * Add this change's label additions and removals to the provided
     * reclassification. For {@link #IMPOSSIBLE} and {@link #AMBIGUOUS}, a
     * {@link MessageException} is thrown instead.
     * 
     * @param reclass Reclassification to modify.
     * @throws AuthenticationException if a label change is forbidden
     * @throws MessageException for any change that is not possible
     * @see #checkAllowedQ(com.bralatix.sdk.Context)
     * @see #checkAllowedX(com.bralatix.sdk.Context)
     * @see NewSingleReclassify#add(int, LabelName)
     * @see NewSingleReclassify#remove(int, LabelName)
     */
    void apply(NewSingleReclassify reclass) throws AuthenticationException;

    /**
     * Interface members are implicitly public and static. Because getImpossibleMessage is
     * package-private, only this package can subclass it.
     */
    abstract class ImpossibleLabelChanges implements LabelChanges
    {
        @Override
        public final boolean isPossible()
        {
            // Callers should test this before apply, which always throws here.
            return false;
        }

        @Override
        public final boolean isNoOp()
        {
            // False so callers do not skip these changes as needing no work and so miss the
            // failure.
            return false;
        }

        @Override
        public final boolean checkAllowedQ(Context context)
        {
            // Reports allowed because there is no label to check; the failure surfaces only from
            // apply.
            return true;
        }

        @Override
        public final void checkAllowedX(Context context)
        {
            // Nothing to check
        }

        @Override
        public final void apply(NewSingleReclassify recat)
        {
            // MessageException must be unchecked, since apply declares only
            // AuthenticationException.
            throw new MessageException(getImpossibleMessage());
        }

        /**
         * Supplies the MessageException text used by apply.
         */
        abstract String getImpossibleMessage();
    }

    /**
     * Changes that cannot be effected at all.
     * 
     * @see #AMBIGUOUS
     */
    public LabelChanges IMPOSSIBLE = new ImpossibleLabelChanges()
    {
        // Interface fields are implicitly public static final, so this is one shared constant.
        @Override
        public final String toString()
        {
            return "Impossible LabelChanges";
        }

        @Override
        final String getImpossibleMessage()
        {
            return "It is not possible to effect the requested transition.";
        }
    };

    /**
     * Changes for which there is no unambiguous way to be effected.
     * 
     * @see #IMPOSSIBLE
     */
    public LabelChanges AMBIGUOUS = new ImpossibleLabelChanges()
    {
        // Shared constant like IMPOSSIBLE; only the text and message differ.
        @Override
        public final String toString()
        {
            return "Ambiguous LabelChanges";
        }

        @Override
        final String getImpossibleMessage()
        {
            return "There was no unambiguous way to effect the requested transition.";
        }
    };
}
