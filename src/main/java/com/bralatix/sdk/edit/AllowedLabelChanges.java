package com.bralatix.sdk.edit;

import com.google.common.annotations.Beta;
import com.google.common.collect.ImmutableSet;
import com.bralatix.sdk.AuthenticationException;
import com.bralatix.sdk.Context;
import com.bralatix.sdk.LabelName;

import java.util.Set;

/**
 * {@link LabelChanges} for which each changed {@link LabelName} is
 * allowed.
 * 
 */
@Beta
public final class AllowedLabelChanges implements LabelChanges
{
    /**
     * Both sets are kept as passed, not copied, so later changes by the caller show up here.
     */
    private final Set<LabelName> add;

    private final Set<LabelName> remove;

    /**
     * @return non-null instance that does nothing and complains about nothing
     */
    public static final AllowedLabelChanges getNoOpInstance()
    {
        return new AllowedLabelChanges(ImmutableSet.of(), ImmutableSet.of());
    }

    /**
     * Fetch or create an allowed changes instance.
     * 
     * @param add labels to add, or null for none
     * @param remove labels to remove, or null for none
     * @return the no-op instance if there is nothing to change
     */
    public static final AllowedLabelChanges getInstance(Set<LabelName> add, Set<LabelName> remove)
    {
        // First defend against null
        if (add == null)
            add = ImmutableSet.of();
        // Normalising null to empty lets every loop below iterate without null checks.
        if (remove == null)
            remove = ImmutableSet.of();

        // Empty on both sides yields a fresh no-op instance, so isNoOp agrees with getInstance.
        if (add.isEmpty() && remove.isEmpty())
            return getNoOpInstance();
        else
            return new AllowedLabelChanges(add, remove);
    }

    private AllowedLabelChanges(Set<LabelName> add, Set<LabelName> remove)
    {
        this.add = add;
        this.remove = remove;
    }

    @Override
    public final String toString()
    {
        return "AllowedLabelChanges:+" + add + ",-" + remove;
    }

    @Override
    public final boolean isPossible()
    {
        // An allowed-changes instance can always be applied; only permission checks can stop it.
        return true;
    }

    @Override
    public final boolean isNoOp()
    {
        return add.isEmpty() && remove.isEmpty();
    }

    @Override
    public final boolean checkAllowedQ(Context context)
    {
        // Additions are checked before removals, and the first refused label stops the check with
        // false.
        for (final LabelName name : this.add)
        {
            if (!context.getSecurityManager().checkReclassifyQ(name))
            {
                return false;
            }
        }

        for (final LabelName name : this.remove)
        {
            if (!context.getSecurityManager().checkReclassifyQ(name))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Throws on the first forbidden label; additions are checked before removals.
     */
    @Override
    public final void checkAllowedX(Context context) throws AuthenticationException
    {
        // Check these are allowed additions and removals
        for (final LabelName name : this.add)
        {
            context.getSecurityManager().checkReclassifyX(name);
        }
        for (final LabelName name : this.remove)
        {
            context.getSecurityManager().checkReclassifyX(name);
        }
    }

    @Override
    public final void apply(NewSingleReclassify recat) throws AuthenticationException
    {
        // Additions go in before removals, so a label in both sets ends up removed. Every change
        // uses index 0.
        for (final LabelName name : this.add)
        {
            recat.add(0, name);
        }
        for (final LabelName name : this.remove)
        {
            recat.remove(0, name);
        }
    }
}
