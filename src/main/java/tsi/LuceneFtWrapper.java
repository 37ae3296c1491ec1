package tsi;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.store.FSDirectory;

import tsi.sdk.JournalRequest_;

/**
 * The full text of a journal: a Lucene index, one document an entry version holding its fqid and
 * the words of its text.
 */
public final class LuceneFtWrapper implements ftwrapper, ftsearch {
    private final IndexWriter writer;

    public LuceneFtWrapper(File dir) throws IOException {
        writer = new IndexWriter(FSDirectory.open(dir.toPath()), new IndexWriterConfig(new StandardAnalyzer()));
    }

    @Override
    public String name() {
        return "lucene";
    }

    @Override
    public synchronized void add(JournalRequest_ jreq, entry msg) throws IOException {
        Document doc = new Document();
        doc.add(new StringField("fqid", String.valueOf(msg.getFqid()), Field.Store.YES));
        doc.add(new TextField("text", msg.createDataForCache().getData().getOrDefault("text", ""), Field.Store.NO));
        writer.updateDocument(term(msg), doc);
    }

    @Override
    public synchronized void remove(JournalRequest_ jreq, entry msg) throws IOException {
        writer.deleteDocuments(term(msg));
    }

    private static Term term(entry msg) {
        return new Term("fqid", String.valueOf(msg.getFqid()));
    }

    /** Commits the changes; the index is kept on disk only, whatever createTempRAMDir says. */
    @Override
    public synchronized void flush(boolean createTempRAMDir) throws IOException {
        writer.commit();
    }

    @Override
    public synchronized void clear() {
        try {
            writer.deleteAll();
            writer.commit();
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes are made under this object's monitor, so having it means no write is going on. */
    @Override
    public synchronized void waitForIdle() {
    }

    @Override
    public ftsearch getFtsearch() {
        return this;
    }

    public void close() throws IOException {
        writer.close();
    }
}
