package tsi;

import java.io.IOException;
import java.util.List;

/**
 * The search side of a {@link ftwrapper full-text implementation}.
 */
public interface ftsearch {

    /** @return the fqids of the entries whose text has the word */
    public List<Long> search(String word) throws IOException;
}
