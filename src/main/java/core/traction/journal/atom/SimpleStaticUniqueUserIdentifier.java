/*
 * Immutable user identifier holding a fixed id, name and UUID that the getters return. The static
 * factories build visitor, owner, super and invalid identities, each with its own negative id.
 */
package core.traction.journal.atom;

import java.util.UUID;

public final class SimpleStaticUniqueUserIdentifier extends AbstractUniqueUserIdentifier {

	public static final SimpleStaticUniqueUserIdentifier forVisitor(UUID uuid) {
		return new SimpleStaticUniqueUserIdentifier(-1, "Visitor", uuid);
	}

	public static final SimpleStaticUniqueUserIdentifier forOwner(UUID uuid) {
		return new SimpleStaticUniqueUserIdentifier(-69, "Owner", uuid);
	}

	public static final SimpleStaticUniqueUserIdentifier forSuper(UUID uuid) {
		return new SimpleStaticUniqueUserIdentifier(-126, "(super)", uuid);
	}

	public static final SimpleStaticUniqueUserIdentifier forInvalid() {
		// Shares the name "Visitor" with forVisitor, so only the id and the null UUID tell this
		// identity apart.
		return new SimpleStaticUniqueUserIdentifier(-102, "Visitor", null);
	}

	private final int id;
	private final String name;
	private final UUID uuid;

	public SimpleStaticUniqueUserIdentifier(int id, String name, UUID uuid) {
		this.id = id;
		this.name = name;
		this.uuid = uuid;
	}

	@Override
	public final int getId() {
		return id;
	}

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final UUID getUuid() {
		return uuid;
	}
}
