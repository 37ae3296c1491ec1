/*
 * A journal request that carries only the context it was created for.
 */
package tsi.sdk;

import com.bralatix.sdk.CJournalRequest;
import com.bralatix.sdk.Context;

public final class JournalRequest_ implements CJournalRequest {

    private final Context context;

    JournalRequest_(Context context) {
        this.context = context;
    }

    @Override
    public final Context getContext() {
        return context;
    }
}
