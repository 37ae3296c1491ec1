/*
 * Forwarding atom factory whose delegate is fixed at construction: delegate() returns the wrapped
 * factory given to the constructor.
 */
package core.traction.journal.atom;

import tsi.sdk.ReferenceType_;

public class StaticForwardingAtomFactory<P extends Project_, U extends User_, T extends TractionId_, L extends LabelName_, Y extends ReferenceType_, N extends PageName_, A extends AbstractAtomFactory<P, U, T, L, Y, N>>
		extends ForwardingAtomFactory<P, U, T, L, Y, N, A> {

	protected final A wrapped;

	protected StaticForwardingAtomFactory(A wrapped) {
		this.wrapped = wrapped;
	}

	@Override
	protected final A delegate() {
		return wrapped;
	}
}
