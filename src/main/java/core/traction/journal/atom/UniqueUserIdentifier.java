/*
 * Marker subtype of UniqueIdentifier for users, adding no methods.
 */
package core.traction.journal.atom;

public interface UniqueUserIdentifier extends UniqueIdentifier {
}
