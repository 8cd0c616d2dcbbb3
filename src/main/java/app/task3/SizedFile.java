/*
 * Pairs a file with a long size so that lists of files can be sorted by that size.
 */
package app.task3;

import java.io.File;

public final class SizedFile implements Comparable {
    public long size;
    public File file;

    // orders by size, largest first
    @Override
    public final int compareTo(Object obj) {
        SizedFile sizedFile = (SizedFile) obj;
        long ownSize = this.size;
        long otherSize = sizedFile.size;
        if (ownSize > otherSize) {
            return -1;
        }
        // Equal sizes give 0, and a smaller own size gives 1, so that file sorts after the larger
        // one.
        return ownSize == otherSize ? 0 : 1;
    }
}
