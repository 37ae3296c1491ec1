package core.traction.sdk.admin;

import core.traction.Engine;
import core.traction.journal.atom.User_;

import java.util.Map;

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
        if (user.equals(Engine.atoms.getSuperUser())) {
            return true;
        }
        Map<String, String> r = TsiDbAtomFactory.record("user", user.getId());
        return r != null && "true".equals(r.get("serveradmin"));
    }
}
