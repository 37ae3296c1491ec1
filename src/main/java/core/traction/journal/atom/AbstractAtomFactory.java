package core.traction.journal.atom;

import tsi.sdk.ReferenceType_;

/**
 * Hands out the atoms of one journal.
 */
public abstract class AbstractAtomFactory<P extends Project_, U extends User_, T extends TractionId_, L extends LabelName_, Y extends ReferenceType_, N extends PageName_> {

	/**
	 * @return the project, or null if there is none with this id
	 */
	public abstract P getProject(int pid);

	/**
	 * @return the user, or null if there is none with this id
	 */
	public abstract U getUser(int uid);

	public abstract U getVisitorUser();

	public abstract U getSuperUser();
}
