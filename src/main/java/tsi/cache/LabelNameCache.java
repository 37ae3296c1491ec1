/*
 * Declares lookups of a label name by numeric key, by UUID, or by project index, label type and
 * label text, along with hooks for admin event listeners, expiry per project or per label, and a
 * full reset.
 */
package tsi.cache;

import com.bralatix.sdk.LabelType;

import core.traction.journal.admin.event.LabelEventManager;
import core.traction.journal.admin.event.ProjectEventManager;
import core.traction.journal.atom.LabelName_;
import core.traction.journal.atom.Project_;

import java.util.UUID;

public interface LabelNameCache<D, P extends Project_, L extends LabelName_> {

    public L getLabelName(final long pkey);
    public L getLabelName(final UUID ruuid);
    public L getLabelName(final int projectindex, final LabelType labelType, final String label);

    public void registerAdminEventListeners(final ProjectEventManager<D,P> pm, final LabelEventManager<D,L> lm    );

    public void expireProject(final P proj);

    public void expireLabelName(final L labelName);

    public void reset();

}
