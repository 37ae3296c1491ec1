package core.traction.journal.atom;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class SimpleStaticUniqueUserIdentifierTest {

    @Test
    void builtInRolesAreValidAndEqualByIdOnly() {
        UUID uuid = UUID.randomUUID();
        SimpleStaticUniqueUserIdentifier visitor = SimpleStaticUniqueUserIdentifier.forVisitor(uuid);
        assertTrue(visitor.isValid());
        assertTrue(SimpleStaticUniqueUserIdentifier.forOwner(uuid).isValid());
        assertTrue(SimpleStaticUniqueUserIdentifier.forSuper(uuid).isValid());
        SimpleStaticUniqueUserIdentifier invalid = SimpleStaticUniqueUserIdentifier.forInvalid();
        assertFalse(invalid.isValid());
        assertEquals(visitor.getName(), invalid.getName());
        assertNotEquals(visitor, invalid);
        assertEquals(visitor, new SimpleStaticUniqueUserIdentifier(-1, "other", null));
    }
}
