/*
 * Rewrites branch target fields inside a byte buffer, using one of five instruction layouts chosen
 * by the mode fixed at construction; modes 0 to 3 pick a layout and any other value uses the
 * default one. Each layout scans fixed-size units, matches a bit pattern, and replaces the target
 * field with itself minus the unit's stream position. totalOffset carries that position across
 * calls, so calls must receive consecutive chunks of one stream. Each call returns how many
 * leading bytes it finished, and the unfinished tail must be passed again at the start of the next
 * call.
 */
package calraria;

public final class MultiBranchConverter
    implements BranchConverter
{

    /**
     * Indexed by the low five bits of a bundle's first byte; each entry is a bit mask of which of
     * the three slots mode 0 examines, with bit 0 for the first slot.
     */
    public static final int opcodeTable[] = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
        0, 0, 0, 0, 0, 0, 4, 4, 6, 6, 
        0, 0, 7, 7, 4, 4, 0, 0, 4, 4, 
        0, 0
    };
    public final int mode;
    /**
     * Bytes finished by earlier calls; adding pos - off gives the stream position of the current
     * unit.
     */
    public int totalOffset;

    public MultiBranchConverter(int mode)
    {
        this.mode = mode;
    }

    @Override
    public final int convert(int off, int len, byte[] buf)
    {
        switch(mode)
        {
        case 0:
        {
            // 16-byte bundles holding three 41-bit slots
            int end = off + len - 16;
            int pos;
            for(pos = off; pos <= end; pos += 16)
            {
                int template = buf[pos] & 0x1f;
                int slotMask = opcodeTable[template];
                int bitPos = 5;
                int slot = 0;
                while(slot < 3)
                {
                    if((slotMask >>> slot & 1) != 0)
                    {
                        // Slot n starts at bit 5 + 41n: slot 1 starts at bit 46, giving bytePos 5
                        // and bitRes 6, and the six bytes read still cover all 41 bits after the
                        // shift.
                        int bytePos = bitPos >>> 3;
                        int bitRes = bitPos & 7;
                        long instr = 0L;
                        for(int k = 0; k < 6; k++)
                            instr |= (buf[pos + bytePos + k] & 0xffL) << k * 8;

                        long norm = instr >>> bitRes;
                        // Only slots whose bits 37-40 equal 5 and whose bits 9-11 are zero are
                        // rewritten.
                        if((norm >>> 37 & 0xfL) == 5L && (norm >>> 9 & 7L) == 0L)
                        {
                            // The 21-bit target takes bit 36 as its top bit above bits 13-32 and
                            // is scaled by 16 to bytes; subtracting the position and shifting back
                            // by 4 gives the new value in bundle units.
                            long dest = ((((int)(norm >>> 36) & 1) << 20 | (int)(norm >>> 13 & 0xfffffL)) << 4)
                                    - (totalOffset + pos - off) >>> 4;
                            // Clears bits 13-32 and 36, inserts the new value, shifts back into
                            // place and restores from instr the bitRes low bits that belong to the
                            // template or the previous slot.
                            long patched = (norm & ~0x11ffffe000L | (dest & 0xfffffL) << 13 | (dest & 0x100000L) << 16)
                                    << bitRes | (1 << bitRes) - 1 & instr;
                            // All six bytes are written back; bits past the slot come unchanged
                            // from norm, so neighbouring slots survive.
                            for(int k = 0; k < 6; k++)
                                buf[pos + bytePos + k] = (byte)(int)(patched >>> k * 8);
                        }
                    }
                    slot++;
                    bitPos += 41;
                }
            }
            // pos stops at the first bundle that did not fit, so processed is a multiple of 16.
            int processed = pos - off;
            totalOffset += processed;
            return processed;
        }

        case 1:
        {
            // 32-bit words whose top byte is 0xEB
            int end = off + len - 4;
            int pos;
            for(pos = off; pos <= end; pos += 4)
            {
                if((buf[pos + 3] & 0xff) == 235)
                {
                    // The low three bytes form a little-endian 24-bit field counted in 4-byte
                    // units. Example: field 0x10 at stream position 8 gives 64 - 8 = 56, stored
                    // back as 14.
                    int src = (buf[pos + 2] & 0xff) << 16 | (buf[pos + 1] & 0xff) << 8 | buf[pos] & 0xff;
                    int dest = (src << 2) - (totalOffset + pos - off);
                    buf[pos + 2] = (byte)(dest >>> 18);
                    buf[pos + 1] = (byte)(dest >>> 10);
                    buf[pos] = (byte)(dest >>> 2);
                }
            }
            int processed = pos - off;
            totalOffset += processed;
            return processed;
        }

        case 2:
        {
            // pairs of 16-bit halfwords (0xF0 prefix followed by 0xF8)
            int end = off + len - 4;
            int pos;
            // Steps by 2 so a pair may start on any halfword; a match adds 2 more, so the second
            // halfword is not scanned again.
            for(pos = off; pos <= end; pos += 2)
            {
                byte high = buf[pos + 1];
                if((high & 0xf8) == 240)
                {
                    byte low = buf[pos + 3];
                    if((low & 0xf8) == 248)
                    {
                        // Eleven bits from each halfword form a 22-bit field counted in 2-byte
                        // units.
                        int src = (high & 7) << 19 | (buf[pos] & 0xff) << 11 | (low & 7) << 8 | buf[pos + 2] & 0xff;
                        int dest = (src << 1) - (totalOffset + pos - off);
                        // Each halfword keeps its prefix bits and gets back its share of the new
                        // field.
                        buf[pos + 1] = (byte)(0xf0 | dest >>> 20 & 7);
                        buf[pos] = (byte)(dest >>> 12);
                        buf[pos + 3] = (byte)(dest >>> 9 & 7 | 0xf8);
                        buf[pos + 2] = (byte)(dest >>> 1);
                        pos += 2;
                    }
                }
            }
            int processed = pos - off;
            totalOffset += processed;
            return processed;
        }

        case 3:
        {
            // big-endian words with opcode 0x48 and link bit set
            int end = off + len - 4;
            int pos;
            for(pos = off; pos <= end; pos += 4)
            {
                byte first = buf[pos];
                if((first & 0xfc) == 72)
                {
                    byte last = buf[pos + 3];
                    if((last & 3) == 1)
                    {
                        // The field is bits 2-25 of the big-endian word, already in bytes because
                        // the low two bits are masked off.
                        int src = (first & 3) << 24 | (buf[pos + 1] & 0xff) << 16 | (buf[pos + 2] & 0xff) << 8 | last & 0xfc;
                        int dest = src - (totalOffset + pos - off);
                        buf[pos] = (byte)(0x48 | dest >>> 24 & 3);
                        buf[pos + 1] = (byte)(dest >>> 16);
                        buf[pos + 2] = (byte)(dest >>> 8);
                        // The low two bits of the last byte are kept, so the link bit stays set.
                        buf[pos + 3] = (byte)(dest | buf[pos + 3] & 3);
                    }
                }
            }
            int processed = pos - off;
            totalOffset += processed;
            return processed;
        }

        default:
        {
            // big-endian call words starting with 0x40 or 0x7F
            int end = off + len - 4;
            int pos;
            for(pos = off; pos <= end; pos += 4)
            {
                byte first = buf[pos];
                // A word matches when bits 22-29 are all zero after a 0x40 first byte, or all one
                // after a 0x7F first byte.
                if(first == 64 && (buf[pos + 1] & 0xc0) == 0 || first == 127 && (buf[pos + 1] & 0xc0) == 192)
                {
                    int src = (first & 0xff) << 24 | (buf[pos + 1] & 0xff) << 16 | (buf[pos + 2] & 0xff) << 8 | buf[pos + 3] & 0xff;
                    int dest = (src << 2) - (totalOffset + pos - off);
                    // Sign-extends bit 24 of dest into bits 22-29, puts dest bits 2-23 into bits
                    // 0-21 and sets bit 30, so the result again passes the match test.
                    int patched = 0 - (dest >>> 24 & 1) << 22 & 0x3fffffff | dest >>> 2 & 0x3fffff | 0x40000000;
                    buf[pos] = (byte)(patched >>> 24);
                    buf[pos + 1] = (byte)(patched >>> 16);
                    buf[pos + 2] = (byte)(patched >>> 8);
                    buf[pos + 3] = (byte)patched;
                }
            }
            int processed = pos - off;
            totalOffset += processed;
            return processed;
        }
        }
    }

}
