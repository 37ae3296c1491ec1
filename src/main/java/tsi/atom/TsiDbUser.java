package tsi.atom;

import core.traction.journal.atom.User_;

public abstract class TsiDbUser extends User_ {
}
