package core.traction.journal.atom;

/**
 * User identifiers are equal when their ids are.
 */
public abstract class AbstractUniqueUserIdentifier implements UniqueUserIdentifier {

	@Override
	public boolean isValid() {
		return getUuid() != null;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof UniqueUserIdentifier && ((UniqueUserIdentifier) o).getId() == getId();
	}

	@Override
	public int hashCode() {
		return getId();
	}
}
