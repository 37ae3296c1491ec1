/*
 * Marker subtype of UniqueIdentifier for projects, adding no methods.
 */
package core.traction.journal.atom;

public interface UniqueProjectIdentifier extends UniqueIdentifier {
}
