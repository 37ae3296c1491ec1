/*
 * Implements each lookup of the atom factory by calling the same method on the factory returned by
 * delegate(). Because delegate() is called again on every lookup, a subclass can change the target
 * between calls.
 */
package core.traction.journal.atom;

import tsi.sdk.ReferenceType_;

/**
 * Forwards every call to the factory given by {@link #delegate()}.
 */
public abstract class ForwardingAtomFactory<P extends Project_, U extends User_, T extends TractionId_, L extends LabelName_, Y extends ReferenceType_, N extends PageName_, A extends AbstractAtomFactory<P, U, T, L, Y, N>>
		extends AbstractAtomFactory<P, U, T, L, Y, N> {

	/**
	 * Results, including null for an unknown id, pass back unchanged.
	 */
	protected abstract A delegate();

	@Override
	public P getProject(int pid) {
		return delegate().getProject(pid);
	}

	@Override
	public U getUser(int uid) {
		return delegate().getUser(uid);
	}

	@Override
	public U getVisitorUser() {
		return delegate().getVisitorUser();
	}

	@Override
	public U getSuperUser() {
		return delegate().getSuperUser();
	}
}
