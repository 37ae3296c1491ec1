package tsi.atom;

import core.traction.journal.atom.LabelName_;

public abstract class TsiDbLabelName extends LabelName_ {
}
