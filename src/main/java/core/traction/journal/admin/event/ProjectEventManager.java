/*
 * Marker interface with no methods, typed by journal kind D and project type P.
 */
package core.traction.journal.admin.event;

import core.traction.journal.atom.Project_;

public interface ProjectEventManager<D, P extends Project_> {
}
