package tsi.file;

import tsi.atom.TsiDbUser;

/**
 * The ID collections of a user of a file-based journal. Such journals import none.
 */
public final class FileIdCollectionSet {

    public static final FileIdCollectionSet createInstance(TsiDbUser user) {
        return new FileIdCollectionSet();
    }

    private FileIdCollectionSet() {
    }
}
