/*
 * Immutable value holding a minimum in-memory size in KB, an optimistic value and a disk
 * directory, together with a fixed disk limit shared by every instance. equals compares the three
 * instance fields, and hashCode and toString also include the constant.
 */
package app.cache;

import androidx.annotation.NonNull;

import java.io.File;

public final class MemoryConfig {
    public final long minInMemorySizeKb;

    public final long optimistic;

    /**
     * 5*1024 = 5120 KB, the same value for every instance.
     */
    private static final long maxDiskSizeKb = 5*1024;

    public final File diskDirectory;

    public MemoryConfig(long minInMemorySizeKb, long optimistic, File diskDirectory) {
        this.minInMemorySizeKb = minInMemorySizeKb;
        this.optimistic = optimistic;

        this.diskDirectory = diskDirectory;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MemoryConfig)) return false;

        MemoryConfig that = (MemoryConfig) o;

        if (minInMemorySizeKb != that.minInMemorySizeKb) return false;
        if (optimistic != that.optimistic) return false;
        // diskDirectory must not be null, or equals and hashCode throw NullPointerException.
        return diskDirectory.equals(that.diskDirectory);
    }

    @Override
    public int hashCode() {
        // XORs the high 32 bits of the long into the low 32 bits before narrowing to int, so both
        // halves affect the hash.
        int result = (int) (minInMemorySizeKb ^ (minInMemorySizeKb >>> 32));
        result = 31 * result + (int) (optimistic ^ (optimistic >>> 32));
        // Because this value is static, it adds the same amount to every hash, and equal objects
        // still get equal hashes.
        result = 31 * result + (int) (maxDiskSizeKb ^ (maxDiskSizeKb >>> 32));
        result = 31 * result + diskDirectory.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "MemoryConfig(minInMemorySizeKB=" + minInMemorySizeKb + ", " +
                "optimistic=" + optimistic + ", " +
                "maxDiskSizeKB=" + maxDiskSizeKb + ", " +
                "diskDirectory=" + diskDirectory + ")";
    }
}
