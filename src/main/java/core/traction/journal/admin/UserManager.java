/*
 * Marker interface with no methods, typed by journal kind D and user type U.
 */
package core.traction.journal.admin;

import core.traction.journal.atom.User_;

public interface UserManager<D, U extends User_> {
}
