package core.traction.sdk.admin;

/**
 * Tests of server conditions.
 */
public final class ConditionTests {
}
