/*
 * Gives the date of one indexed entry version; the type parameters tie it to one kind of journal D
 * and its atom types.
 */
package core.traction.journal;

import core.traction.journal.atom.LabelName_;
import core.traction.journal.atom.PageName_;
import core.traction.journal.atom.Project_;
import core.traction.journal.atom.TractionId_;
import core.traction.journal.atom.User_;

import java.util.Date;

import tsi.sdk.ReferenceType_;

/**
 * What the index holds about one entry version.
 */
public interface EntryInfo<D, P extends Project_, U extends User_, T extends TractionId_, L extends LabelName_, Y extends ReferenceType_, N extends PageName_> {
	public Date getDate();
}
