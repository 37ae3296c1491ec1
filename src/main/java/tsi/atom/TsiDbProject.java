package tsi.atom;

import core.traction.journal.atom.Project_;

public abstract class TsiDbProject extends Project_ {
}
