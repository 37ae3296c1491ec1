package core.traction.journal.atom;

/**
 * A user identifier is valid when it has a UUID.
 */
public abstract class AbstractUniqueUserIdentifier implements UniqueUserIdentifier {

	@Override
	public boolean isValid() {
		return getUuid() != null;
	}
}
