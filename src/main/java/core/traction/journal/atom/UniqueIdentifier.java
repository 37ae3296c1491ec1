/*
 * Common contract for identifiers exposing an int id, a name, a UUID and a validity flag.
 */
package core.traction.journal.atom;

import java.util.UUID;

public interface UniqueIdentifier {
	public abstract int getId();

	public abstract String getName();

	public abstract UUID getUuid();

	public abstract boolean isValid();
}
