package core.traction.sdk.security;

/**
 * How a permission test treats moderation.
 */
public enum PermissionsTestModerationMode {
	PERMISSION
}
