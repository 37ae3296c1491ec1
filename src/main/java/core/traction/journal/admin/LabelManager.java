/*
 * Marker interface with no methods, typed by journal kind D and label type L.
 */
package core.traction.journal.admin;

import core.traction.journal.atom.LabelName_;

public interface LabelManager<D, L extends LabelName_> {
}
