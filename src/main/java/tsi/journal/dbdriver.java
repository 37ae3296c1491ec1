package tsi.journal;

import java.io.File;
import java.io.IOException;

import tsi.datamgr.datamgr;

/**
 * Hands out the data managers of a journal's index folder: handler NAME keeps its blocks in
 * NAME.dat and its allocation table in NAME.map.
 */
public class dbdriver {
    private final File dir;

    public dbdriver(File dir) {
        this.dir = dir;
    }

    /**
     * The type (mapped or normal) and the sequential hint do not change how the files are used.
     *
     * @param rebuild starts from empty files
     */
    public datamgr getDataManager(int type, String mapfile, boolean rebuild, boolean sequential, int usedsize, int unusedsize) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        return new datamgr(new File(dir, mapfile + ".dat"), new File(dir, mapfile + ".map"), rebuild, usedsize, unusedsize);
    }
}
