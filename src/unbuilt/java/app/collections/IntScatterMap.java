/*
 * Maps int keys to object values in one open-addressed table whose metadata bytes are scanned
 * eight at a time. Each operation hashes the key into a probe start and a seven-bit tag. It loads
 * eight metadata bytes from the probe offset and compares them with the tag before checking any
 * key. findOrInsertIndex is the shared insert path: it finds the key or claims a slot, and first
 * rehashes in place or grows when growthLimit is spent. The metadata array ends with a copy of its
 * first group, and each metadata write keeps that copy current so groups can be read past the last
 * slot.
 */
package app.collections;

import app.collections.m;
import app.collections.o_2;
import app.collections.r0_2;

import app.util6.l_2;

/*
 * An open-addressing map with int keys.
 *
 * Every slot has one metadata byte, eight of them packed into a long, so a
 * whole group of eight slots is checked at once. The low seven bits of the
 * key's hash are stored in the metadata byte of a full slot; 0x80 marks an
 * empty slot, 0xfe a deleted one and 0xff the sentinel after the last slot.
 * Groups are visited with triangular probing.
 *
 * Storage inherited from the base class: a holds the metadata, b the keys,
 * c the values, d the capacity (used as a mask) and e the number of entries.
 */
public final class IntScatterMap extends m {
    // Number of slots we can insert until we must rehash.
    public int growthLimit;

    /**
     * Negative capacities are rejected before any storage is sized; zero is accepted.
     */
    public IntScatterMap(int i) {
        this.a = r0_2.a;
        this.b = o_2.a;
        this.c = y.a_2.c;
        if (!(i >= 0)) {
            y.a_2.c("Capacity must be a positive value.");
            throw null;
        }
        allocateStorage(r0_2.d(i));
    }

    public IntScatterMap() {
        this(6);
    }

    /**
     * Replaces all three arrays, so a caller that needs the old contents must hold the old
     * references first, as the grow branch does. growthLimit is computed from the current entry
     * count e, so entries copied in afterwards are already counted.
     */
    public final void allocateStorage(int capacity) {
        // A zero request keeps zero capacity; any other request is raised to at least 7.
        int newCapacity = capacity > 0 ? Math.max(7, r0_2.c(capacity)) : 0;
        this.d = newCapacity;
        long[] metadata;
        if (newCapacity == 0) {
            metadata = r0_2.a;
        } else {
            // Makes room for the slots, the sentinel byte and one cloned group, rounded up to
            // whole words. Capacity 7 gives (7 + 15 & ~7) >> 3 = 2 words: bytes 0-6 for slots,
            // byte 7 for the sentinel and bytes 8-15 for the clone.
            metadata = new long[(newCapacity + 15 & ~7) >> 3];
            l_2.K(metadata, -9187201950435737472L);
        }
        this.a = metadata;
        // Write the sentinel byte right after the last slot.
        int sentinelWord = newCapacity >> 3;
        // For capacity 7 this is word 0 with shift 56, the top byte of the first word.
        long sentinelMask = 255L << ((newCapacity & 7) << 3);
        metadata[sentinelWord] = (metadata[sentinelWord] & (~sentinelMask)) | sentinelMask;
        this.growthLimit = r0_2.a(this.d) - this.e;
        this.b = new int[newCapacity];
        this.c = new Object[newCapacity];
    }

    public final int findOrInsertIndex(int key) {
        // The upper bits of the spread hash choose where probing starts, and the low seven bits
        // become the tag stored in a full slot's metadata byte.
        int hash = Integer.hashCode(key) * -862048943;
        int spread = hash ^ hash << 16;
        int hash1 = spread >>> 7;
        int hash2 = spread & 0x7f;
        int capacity = this.d;
        int probeOffset = hash1 & capacity;
        int probeIndex = 0;
        while (true) {
            long[] metadata = this.a;
            int word = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = metadata[word] >>> shift;
            // Joins the tail of one word with the head of the next to get the eight bytes from
            // probeOffset on. Java takes shift counts modulo 64, so with shift 0 the left shift
            // would leave the next word unchanged. The mask from -shift >> 63 is then zero and
            // keeps that word out.
            long group = metadata[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            long tag = hash2;
            long matches = group ^ tag * 72340172838076673L;
            // Flags bytes equal to the tag by setting their high bit. Tags are only seven bits, so
            // a flag can be a false hit, and each flagged slot still has its key compared.
            // Clearing the lowest set bit on each pass walks the flags from the lowest slot up.
            for (long bits = ~matches & matches - 72340172838076673L & 0x8080808080808080L; bits != 0L; bits &= bits - 1L) {
                // Each byte is 8 bits, so trailing zeros divided by 8 give the slot offset within
                // the group, which is then wrapped by the capacity mask.
                int index = probeOffset + (Long.numberOfTrailingZeros(bits) >> 3) & capacity;
                if (this.b[index] == key) {
                    return index;
                }
            }
            // The group holds an empty slot, so the key is absent and gets inserted.
            if ((~group << 6 & group & 0x8080808080808080L) != 0L) {
                // Deleted slots count as available, so the new key may reuse a slot left by
                // remove.
                int index = findFirstAvailableSlot(hash1);
                // Taking a deleted slot costs no growth budget, so a rehash is needed only when
                // the budget is zero and the chosen slot is empty.
                if (this.growthLimit == 0 && (this.a[index >> 3] >> ((index & 7) << 3) & 0xffL) != 254L) {
                    int currentCapacity = this.d;
                    // Rehashes in place only when the table is bigger than one group and holds at
                    // most 25/32 of its capacity. With capacity 15, 11 entries give 352 <= 375 and
                    // are cleaned up in place, while 12 entries give 384 and the table grows.
                    if (currentCapacity > 8 && Long.compareUnsigned(this.e * 32L, currentCapacity * 25L) <= 0) {
                        // Rehash in place, turning deleted slots back into empty ones.
                        long[] meta = this.a;
                        int cap = this.d;
                        int[] keys = this.b;
                        Object[] values = this.c;
                        int groupCount = cap + 7 >> 3;
                        for (int g = 0; g < groupCount; g++) {
                            long full = meta[g] & 0x8080808080808080L;
                            // Per byte, a full slot (high bit clear) becomes 0xfe and any other
                            // byte becomes 0x80. Former entries are thus marked for re-placement
                            // and old deleted marks are dropped.
                            meta[g] = 0xfefefefefefefefeL & ~full + (full >>> 7);
                        }
                        // The conversion above also rewrote the sentinel byte and the cloned
                        // group, and these writes set them again.
                        int lastIndex = l_2.R(meta);
                        int beforeLast = lastIndex - 1;
                        meta[beforeLast] = meta[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                        meta[lastIndex] = meta[0];
                        int slot = 0;
                        while (slot != cap) {
                            int slotWord = slot >> 3;
                            long slotBits = meta[slotWord];
                            int slotShift = (slot & 7) << 3;
                            long control = slotBits >> slotShift & 0xffL;
                            // Only bytes marked 0xfe by the conversion still need placing; empty
                            // slots and slots already placed are skipped.
                            if (control == 128L || control != 254L) {
                                slot++;
                                continue;
                            }
                            int slotHash = Integer.hashCode(keys[slot]) * -862048943;
                            int slotSpread = slotHash ^ slotHash << 16;
                            int slotHash1 = slotSpread >>> 7;
                            int target = findFirstAvailableSlot(slotHash1);
                            int start = slotHash1 & cap;
                            // If the ideal slot falls in the same probe group, counted from the
                            // key's probe start, as the slot the entry already holds, lookups
                            // reach it either way, so only its tag is restored.
                            if ((target - start & cap) / 8 == (slot - start & cap) / 8) {
                                meta[slotWord] = (long) (slotSpread & 0x7f) << slotShift | meta[slotWord] & ~(255L << slotShift);
                                // Keeps the cloned group in step with the first group after each
                                // metadata write.
                                meta[meta.length - 1] = meta[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                slot++;
                                continue;
                            }
                            int targetWord = target >> 3;
                            long targetBits = meta[targetWord];
                            int targetShift = (target & 7) << 3;
                            // An empty target simply receives the entry, and the old slot becomes
                            // empty.
                            if ((targetBits >> targetShift & 0xffL) == 128L) {
                                meta[targetWord] = targetBits & ~(255L << targetShift) | (long) (slotSpread & 0x7f) << targetShift;
                                meta[slotWord] = meta[slotWord] & ~(255L << slotShift) | 128L << slotShift;
                                keys[target] = keys[slot];
                                keys[slot] = 0;
                                values[target] = values[slot];
                                values[slot] = null;
                            } else {
                                meta[targetWord] = targetBits & ~(255L << targetShift) | (long) (slotSpread & 0x7f) << targetShift;
                                int swappedKey = keys[target];
                                keys[target] = keys[slot];
                                keys[slot] = swappedKey;
                                Object swappedValue = values[target];
                                values[target] = values[slot];
                                values[slot] = swappedValue;
                                slot--;
                            }
                            meta[meta.length - 1] = meta[0] & 0xffffffffffffffL | 0x8000000000000000L;
                            slot++;
                        }
                        // Deleted marks are gone, so the budget is recomputed from capacity and
                        // entry count.
                        this.growthLimit = r0_2.a(this.d) - this.e;
                    } else {
                        // Grow the table and move every full slot over.
                        int newCapacity = r0_2.b(this.d);
                        long[] oldMetadata = this.a;
                        int[] oldKeys = this.b;
                        Object[] oldValues = this.c;
                        int oldCapacity = this.d;
                        allocateStorage(newCapacity);
                        long[] newMetadata = this.a;
                        int[] newKeys = this.b;
                        Object[] newValues = this.c;
                        int newMask = this.d;
                        for (int i = 0; i < oldCapacity; i++) {
                            // Only full slots, whose metadata byte has its high bit clear, are
                            // carried over.
                            if ((oldMetadata[i >> 3] >> ((i & 7) << 3) & 0xffL) < 128L) {
                                int oldKey = oldKeys[i];
                                int keyHash = Integer.hashCode(oldKey) * -862048943;
                                int keySpread = keyHash ^ keyHash << 16;
                                // The new table has no deleted slots and no duplicate keys, so the
                                // first available slot is used without comparing keys.
                                int target = findFirstAvailableSlot(keySpread >>> 7);
                                int targetWord = target >> 3;
                                int targetShift = (target & 7) << 3;
                                // Writes the tag and mirrors the word into the clone. With mask
                                // 15, target 2 gives (2 - 7 & 15) + 7 >> 3 = word 2, the cloned
                                // group, which receives all of word 0. Target 9 gives word 1, its
                                // own word.
                                newMetadata[(target - 7 & newMask) + (newMask & 7) >> 3] = newMetadata[targetWord] = newMetadata[targetWord] & ~(255L << targetShift)
                                        | (long) (keySpread & 0x7f) << targetShift;
                                newKeys[target] = oldKey;
                                newValues[target] = oldValues[i];
                            }
                        }
                    }
                    // The table has changed, so the slot chosen before the rehash or grow no
                    // longer applies.
                    index = findFirstAvailableSlot(hash1);
                }
                this.e++;
                int limit = this.growthLimit;
                long[] meta = this.a;
                int indexWord = index >> 3;
                long indexBits = meta[indexWord];
                int indexShift = (index & 7) << 3;
                // Filling an empty slot uses up one unit of growthLimit; reusing a deleted slot
                // leaves it unchanged.
                this.growthLimit = limit - ((indexBits >> indexShift & 0xffL) != 128L ? 0 : 1);
                int mask = this.d;
                // Also mirror the byte into the cloned group after the sentinel.
                meta[(index - 7 & mask) + (mask & 7) >> 3] = meta[indexWord] = indexBits & ~(255L << indexShift) | tag << indexShift;
                return index;
            }
            // Triangular probing: the offset advances by 8, 16, 24 and so on, so from start s the
            // groups begin at s, s + 8, s + 24, s + 48, each wrapped by the capacity mask.
            probeIndex += 8;
            probeOffset = probeOffset + probeIndex & capacity;
        }
    }

    /**
     * Walks the same group sequence as findOrInsertIndex and returns the lowest empty or deleted
     * slot in the first group that has one; it compares no keys.
     */
    public final int findFirstAvailableSlot(int hash1) {
        int capacity = this.d;
        int probeOffset = hash1 & capacity;
        int probeIndex = 0;
        while (true) {
            long[] metadata = this.a;
            int word = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = metadata[word] >>> shift;
            long group = metadata[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            // Empty or deleted slots of the group.
            long available = group & ~group << 7 & 0x8080808080808080L;
            if (available != 0L) {
                return probeOffset + (Long.numberOfTrailingZeros(available) >> 3) & capacity;
            }
            probeIndex += 8;
            probeOffset = probeOffset + probeIndex & capacity;
        }
    }

    /**
     * Returns the value stored for key, or null when the key is absent, so a stored null value
     * also comes back as null. e drops but growthLimit is not restored, because the slot becomes
     * deleted rather than empty.
     */
    public final Object remove(int key) {
        int hash = Integer.hashCode(key) * -862048943;
        int spread = hash ^ hash << 16;
        int hash2 = spread & 0x7f;
        int capacity = this.d;
        int probeOffset = spread >>> 7 & capacity;
        int probeIndex = 0;
        while (true) {
            long[] metadata = this.a;
            int word = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = metadata[word] >>> shift;
            long group = metadata[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            long matches = hash2 * 72340172838076673L ^ group;
            long bits = ~matches & matches - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int index;
                if (bits != 0L) {
                    index = (Long.numberOfTrailingZeros(bits) >> 3) + probeOffset & capacity;
                    if (this.b[index] != key) {
                        bits &= bits - 1L;
                        continue;
                    }
                } else {
                    // A group with no empty slot means the key could sit further along, so probing
                    // moves to the next group. An empty slot ends the search with no match.
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        probeIndex += 8;
                        probeOffset = probeOffset + probeIndex & capacity;
                        break;
                    }
                    index = -1;
                }
                if (index >= 0) {
                    this.e--;
                    long[] meta = this.a;
                    int mask = this.d;
                    int indexWord = index >> 3;
                    int indexShift = (index & 7) << 3;
                    // Mark the slot as deleted, also in the cloned group.
                    meta[(index - 7 & mask) + (mask & 7) >> 3] = meta[indexWord] = meta[indexWord] & ~(255L << indexShift) | 254L << indexShift;
                    Object[] values = this.c;
                    Object obj = values[index];
                    values[index] = null;
                    return obj;
                }
                return null;
            }
        }
    }

    /**
     * Resets every slot to empty, restores the sentinel and clears the values. Keys stay in place
     * because empty metadata hides them. The shared empty metadata array is never written.
     */
    public final void clear() {
        this.e = 0;
        if (this.a != r0_2.a) {
            l_2.K(this.a, -9187201950435737472L);
            long[] metadata = this.a;
            int capacity = this.d;
            int sentinelWord = capacity >> 3;
            long sentinelMask = 255L << ((capacity & 7) << 3);
            metadata[sentinelWord] = (metadata[sentinelWord] & (~sentinelMask)) | sentinelMask;
        }
        Object[] values = this.c;
        int end = this.d;
        l_2.J(values, null, 0, end);
        // With e now 0, the whole budget is available again.
        this.growthLimit = r0_2.a(this.d) - this.e;
    }

    /**
     * Writes the key too, since a fresh slot from findOrInsertIndex holds only its tag; for an
     * existing key, only the value changes.
     */
    public final void put(int key, Object value) {
        int index = findOrInsertIndex(key);
        this.b[index] = key;
        this.c[index] = value;
    }
}
