/*
 * Abstract base for page names, with no members.
 */
package core.traction.journal.atom;

public abstract class PageName_ {
}
