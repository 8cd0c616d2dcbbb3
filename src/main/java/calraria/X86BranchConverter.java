/*
 * Rewrites the 32-bit operands that follow E8/E9 opcode bytes in a byte buffer, subtracting the
 * operand's stream position when its top byte is 0x00 or 0xFF. ipOffset and prevMask persist
 * between calls: ipOffset counts bytes already finished, and prevMask records which of the last
 * three bytes held a skipped opcode. Chunks of one stream must therefore be passed in order, with
 * the unreturned tail sent again.
 */
package calraria;

public final class X86BranchConverter
    implements BranchConverter
{

    public static final boolean maskAllowed[] = {
        true, true, true, false, true, false, false, false
    };
    public static final int maskBitIndex[] = {
        0, 1, 2, 2, 3, 3, 3, 3
    };
    public int ipOffset;
    public int prevMask;

    public X86BranchConverter()
    {
    }

    @Override
    public final int convert(int off, int len, byte[] buf)
    {
        int prevPos = off - 1;
        // The last candidate must have all four operand bytes inside the range.
        int end = off + len - 5;
        int pos;
        for(pos = off; pos <= end; pos++)
        {
            // 0xE8 / 0xE9 opcodes
            if((buf[pos] & 0xfe) != 232)
                continue;
            int distance = pos - prevPos;
            // A gap of four or more bytes since the previous opcode clears the history; a smaller
            // gap shifts it by distance - 1, so a gap of 2 shifts it one place.
            if((distance & ~3) != 0)
            {
                prevMask = 0;
            } else
            {
                prevMask = prevMask << distance - 1 & 7;
                if(prevMask != 0)
                {
                    if(!maskAllowed[prevMask])
                    {
                        prevMask = prevMask << 1 | 1;
                        prevPos = pos;
                        continue;
                    }
                    // Skips the candidate when the operand byte chosen by maskBitIndex is 0x00 or
                    // 0xFF.
                    int test = buf[pos + 4 - maskBitIndex[prevMask]] & 0xff;
                    if(test == 0 || test == 255)
                    {
                        prevMask = prevMask << 1 | 1;
                        prevPos = pos;
                        continue;
                    }
                }
            }
            int high = buf[pos + 4] & 0xff;
            if(high == 0 || high == 255)
            {
                int src = buf[pos + 1] & 0xff | (buf[pos + 2] & 0xff) << 8 | (buf[pos + 3] & 0xff) << 16 | (buf[pos + 4] & 0xff) << 24;
                int dest;
                while(true)
                {
                    // Repeats while the history is non-zero and the chosen byte of the result is
                    // still 0x00 or 0xFF, flipping the bits below that byte before subtracting
                    // again.
                    dest = src - (ipOffset + pos - off);
                    if(prevMask == 0)
                        break;
                    int shift = maskBitIndex[prevMask] * 8;
                    int probe = (byte)(dest >>> 24 - shift) & 0xff;
                    if(probe != 0 && probe != 255)
                        break;
                    src = dest ^ (1 << 32 - shift) - 1;
                }
                buf[pos + 1] = (byte)dest;
                buf[pos + 2] = (byte)(dest >>> 8);
                buf[pos + 3] = (byte)(dest >>> 16);
                // Byte 4 becomes 0x00 or 0xFF, copied from bit 24, so the operand keeps the form
                // that matched.
                buf[pos + 4] = (byte)~((dest >>> 24 & 1) - 1);
                prevPos = pos;
                // Together with the loop's pos++, this skips the whole five-byte instruction.
                pos += 4;
            } else
            {
                prevMask = prevMask << 1 | 1;
                prevPos = pos;
            }
        }
        int distance = pos - prevPos;
        // Carries the history into the next call, adjusted for the gap up to where scanning
        // stopped.
        prevMask = (distance & ~3) == 0 ? prevMask << distance - 1 : 0;
        int processed = pos - off;
        ipOffset += processed;
        return processed;
    }

}
