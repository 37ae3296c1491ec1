/*
 * Marker interface with no methods and no type parameters.
 */
package core.traction.journal.admin.acl;

public interface AclManager {
}
