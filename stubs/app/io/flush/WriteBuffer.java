// Stand-in for Universal Image Loader's disk LRU cache (renamed; UIL's own class is package-private): files in a folder trimmed oldest first, with a journal.
package app.io.flush;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class WriteBuffer {
    static final String JOURNAL_FILE = "journal";
    /** Journal lines beyond the live entries before the journal is rewritten. */
    static final int REDUNDANT_OP_COMPACT_THRESHOLD = 2000;

    private final File directory;
    private final long maxSize;
    private final int maxFileCount;
    /** Least recently modified first. */
    private final LinkedHashMap<String, File> entries = new LinkedHashMap<>(0, 0.75f, true);
    private Writer journalWriter;
    private int redundantOpCount;

    /** Opens the cache over the files already in directory, oldest first. */
    public WriteBuffer(File directory, long maxSize, int maxFileCount) throws IOException {
        this.directory = directory;
        this.maxSize = maxSize;
        this.maxFileCount = maxFileCount;
        directory.mkdirs();
        File[] files = directory.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            if (!file.getName().equals(JOURNAL_FILE)) {
                entries.put(file.getName(), file);
            }
        }
        rebuildJournal();
    }

    /** The journal writer, or null once the cache is closed. */
    public static Writer getBuffer(WriteBuffer cache) {
        return cache.journalWriter;
    }

    /** Removes the oldest entries until the total size is within maxSize. */
    public static void writeBuffer(WriteBuffer cache) throws IOException {
        while (cache.size() > cache.maxSize && !cache.entries.isEmpty()) {
            cache.removeOldest();
        }
    }

    /** Removes the oldest entries until at most maxFileCount remain. */
    public static void resetBuffer(WriteBuffer cache) throws IOException {
        while (cache.entries.size() > cache.maxFileCount) {
            cache.removeOldest();
        }
    }

    /** True when the journal holds enough stale lines to be worth rewriting. */
    public static boolean isFull(WriteBuffer cache) {
        return cache.redundantOpCount >= REDUNDANT_OP_COMPACT_THRESHOLD
                && cache.redundantOpCount >= cache.entries.size();
    }

    public static void writeOut(WriteBuffer cache) throws IOException {
        cache.rebuildJournal();
    }

    public static void setPosition(WriteBuffer cache, int redundantOpCount) {
        cache.redundantOpCount = redundantOpCount;
    }

    public synchronized void close() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
            journalWriter = null;
        }
    }

    private long size() {
        long size = 0;
        for (File file : entries.values()) {
            size += file.length();
        }
        return size;
    }

    private void removeOldest() throws IOException {
        Iterator<Map.Entry<String, File>> it = entries.entrySet().iterator();
        Map.Entry<String, File> oldest = it.next();
        it.remove();
        oldest.getValue().delete();
        redundantOpCount++;
        journalWriter.write("REMOVE " + oldest.getKey() + "\n");
        journalWriter.flush();
    }

    /** Rewrites the journal with one CLEAN line per live entry. */
    private synchronized void rebuildJournal() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
        }
        journalWriter = new FileWriter(new File(directory, JOURNAL_FILE));
        for (Map.Entry<String, File> entry : entries.entrySet()) {
            journalWriter.write("CLEAN " + entry.getKey() + " " + entry.getValue().length() + "\n");
        }
        journalWriter.flush();
    }
}
