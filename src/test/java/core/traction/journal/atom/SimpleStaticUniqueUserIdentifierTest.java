/*
 * Checks that identifiers built for the visitor, owner and super roles from a random UUID are
 * valid, and that the invalid identifier is not.
 */
package core.traction.journal.atom;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class SimpleStaticUniqueUserIdentifierTest {

    @Test
    void builtInRolesAreValidAndTheInvalidOneIsNot() {
        UUID uuid = UUID.randomUUID();
        assertTrue(SimpleStaticUniqueUserIdentifier.forVisitor(uuid).isValid());
        assertTrue(SimpleStaticUniqueUserIdentifier.forOwner(uuid).isValid());
        assertTrue(SimpleStaticUniqueUserIdentifier.forSuper(uuid).isValid());
        assertFalse(SimpleStaticUniqueUserIdentifier.forInvalid().isValid());
    }
}
