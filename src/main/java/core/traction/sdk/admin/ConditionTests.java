package core.traction.sdk.admin;

import core.traction.Engine;
import core.traction.journal.atom.User_;

import tsi.atom.TsiDbAtomFactory;

/**
 * Tests of server conditions.
 */
public final class ConditionTests {

    /**
     * @return whether the user is a server administrator: the super user, or a user whose record
     *         has serveradmin=true.
     */
    public boolean isServerAdministrator(User_ user) {
        return user.equals(Engine.atoms.getSuperUser()) || TsiDbAtomFactory.records("user").stream()
            .anyMatch(r -> String.valueOf(user.getId()).equals(r.get("id")) && "true".equals(r.get("serveradmin")));
    }
}
