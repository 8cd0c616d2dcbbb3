/*
 * Decodes an LZMA stream into an OutWindow, reading adaptive binary probabilities through a
 * RangeDecoder. decode repeatedly chooses between a literal byte, a new match, a short rep and a
 * rep match, driven by the 12-value state and the four most recent distances. It stops once the
 * window position reaches its limit. Literals use the per-context tables of literalDecoder,
 * lengths come from lenDecoder and repLenDecoder, and distances from posSlot, posDecoders, direct
 * bits and alignProbs. reset must run before a new stream, and the constructor calls it once so
 * every probability starts initialised.
 */
package compression.lzma;

import animation.Logger2;

import coders.LzmaLiteralCoder;

import rangecoding.RangeDecoder;

import java.io.IOException;

import app.holder4.TaggedHolder;

import app.core2.ObjectHolder;

import decoding.OutWindow;

public final class LzmaDecoder {
    public final OutWindow outWindow;
    public final RangeDecoder rangeDecoder;

    /**
     * Indexed by state (0 to 11) and, for the two-dimensional tables, by position state, so 16
     * columns allow pb up to 4.
     */
    public final short[][] isMatch;
    public final short[] isRep;
    public final short[] isRepG0;
    public final short[] isRepG1;
    public final short[] isRepG2;
    public final short[][] isRep0Long;

    /**
     * posSlot has one 64-entry tree per length state; posDecoders serves slots 4 to 13, each array
     * sized 2 to the power of that slot's extra bits, from 1 bit for slots 4 and 5 up to 5 bits
     * for 12 and 13.
     */
    public final short[][] posSlot;
    public final short[][] posDecoders;
    public final short[] alignProbs;

    public final LzmaLiteralCoder literalDecoder;
    public final ObjectHolder lenDecoder;
    public final ObjectHolder repLenDecoder;

    /**
     * Mask of the low pb position bits: pb 2 gives 3, so position 10 has position state 2.
     */
    public final int dictMask;

    /**
     * A stored distance d copies from d plus one bytes back, so 0 means the previous byte.
     */
    public final int[] repDistances = new int[4];
    public final Logger2 state = new Logger2(0, 0);

    public LzmaDecoder(OutWindow outWindow, RangeDecoder rangeDecoder, int lc, int lp, int pb) {
        isMatch    = new short[12][16];
        isRep      = new short[12];
        isRepG0    = new short[12];
        isRepG1    = new short[12];
        isRepG2    = new short[12];
        isRep0Long = new short[12][16];

        posSlot    = new short[4][64];
        posDecoders = new short[][]{
            new short[2], new short[2], new short[4],
            new short[4], new short[8], new short[8],
            new short[16], new short[16], new short[32],
            new short[32] };
        alignProbs = new short[16];

        dictMask = (1 << pb) - 1;

        lenDecoder = new ObjectHolder(this);
        repLenDecoder = new ObjectHolder(this);

        this.outWindow = outWindow;
        this.rangeDecoder = rangeDecoder;
        literalDecoder = new LzmaLiteralCoder(this, lc, lp);

        reset();
    }

    public final void decode() throws IOException {
        // When pendingLen is positive, copyMatch runs first with the stored distance and length
        // before any new symbol is read.
        if (outWindow.pendingLen > 0) {
            outWindow.copyMatch(outWindow.pendingDist, outWindow.pendingLen);
        }

        while (outWindow.pos < outWindow.limit) {
            int pos = outWindow.pos;
            int posState = pos & dictMask;

            int stateIdx = state.value;
            // A 0 bit selects a literal; len starts at 1 so a short rep below copies exactly one
            // byte.
            int bit = rangeDecoder.decodeBit(isMatch[stateIdx], posState);
            int len = 1;

            if (bit == 0) {
                // LITERAL
                OutWindow prevWindow = ((LzmaDecoder) literalDecoder.owner).outWindow;
                int literalPos = prevWindow.pos;
                // The previous byte wraps to the end of the circular buffer when the write
                // position is 0.
                int prevIndex = literalPos - 1;
                if (literalPos <= 0)
                    prevIndex += prevWindow.size;
                int prevByte = prevWindow.buf[prevIndex] & 0xff;
                int lc = literalDecoder.lc;
                // The table index joins the top lc bits of the previous byte with the low position
                // bits; with lc 3 and lp 0, a previous byte of 0xE1 gives index 7.
                int coderIndex = (prevByte >> (8 - lc)) + ((literalPos & literalDecoder.posMask) << lc);
                TaggedHolder coder = ((TaggedHolder[]) literalDecoder.coders)[coderIndex];
                LzmaDecoder owner = (LzmaDecoder) ((LzmaLiteralCoder) coder.secondary).owner;
                short[] probs = (short[]) coder.primary;
                OutWindow window = owner.outWindow;
                RangeDecoder decoder = owner.rangeDecoder;

                int symbol = 1;
                // States below 7 follow a literal, so the eight bits come from a plain tree over
                // indices 1 to 255.
                if (owner.state.value < 7) {
                    do {
                        symbol = symbol << 1 | decoder.decodeBit(probs, symbol);
                    } while (symbol < 256);
                } else {
                    // matched literal: guided by the byte at distance rep0
                    int rep0 = owner.repDistances[0];
                    int matchIndex = window.pos - rep0 - 1;
                    if (rep0 >= window.pos)
                        matchIndex += window.size;
                    int matchByte = window.buf[matchIndex] & 0xff;
                    // offset stays 256 while each decoded bit equals the match byte's bit,
                    // steering into indices 256 and up; the first mismatch clears it to 0 and the
                    // remaining bits use the plain tree.
                    int offset = 256;
                    do {
                        matchByte <<= 1;
                        int matchBit = matchByte & offset;
                        int decoded = decoder.decodeBit(probs, offset + matchBit + symbol);
                        symbol = symbol << 1 | decoded;
                        offset &= ~matchBit ^ (0 - decoded);
                    } while (symbol < 256);
                }

                int writePos = window.pos;
                window.pos = writePos + 1;
                window.buf[writePos] = (byte) symbol;
                // filled records the highest position written so far.
                if (window.filled < writePos + 1)
                    window.filled = writePos + 1;

                // After a literal, states 0 to 3 drop to 0, 4 to 9 drop by 3 and 10 or 11 by 6, so
                // 7 becomes 4 and 10 becomes 4.
                if (owner.state.value <= 3)
                    owner.state.value = 0;
                else if (owner.state.value <= 9)
                    owner.state.value -= 3;
                else
                    owner.state.value -= 6;
                continue;
            }

            decodeDistance:
            {
                if (rangeDecoder.decodeBit(isRep, state.value) == 0) {
                    // MATCH
                    state.value = state.value < 7 ? 7 : 10;
                    repDistances[3] = repDistances[2];
                    repDistances[2] = repDistances[1];
                    repDistances[1] = repDistances[0];

                    len = lenDecoder.computeEncodedLength(posState);
                    // Lengths start at 2, so lengths 2, 3 and 4 use slot trees 0 to 2 and every
                    // longer length shares tree 3.
                    int lenState = len < 6 ? (len - 2) : 3;

                    int slot = rangeDecoder.decodeBitTree(posSlot[lenState]);
                    if (slot >= 4) {
                        int numBits = slot >> 1;
                        // A slot of 4 or more adds numBits minus one extra bits under a base of 2
                        // or 3 shifted left; slot 9 has numBits 4 and base 3 << 3 = 24.
                        int base = (slot & 1 | 2) << (numBits - 1);
                        repDistances[0] = base;

                        if (slot < 14) {
                            short[] probs = posDecoders[slot - 4];
                            int result = 0;
                            int bitIndex = 0;
                            int index = 1;
                            // Extra bits are read low bit first: each decoded bit lands at
                            // bitIndex while index walks the tree until it passes the array
                            // length.
                            while (true) {
                                int decoded = rangeDecoder.decodeBit(probs, index);
                                index = index << 1 | decoded;
                                result |= decoded << bitIndex;
                                if (index >= probs.length) {
                                    repDistances[0] = base | result;
                                    break decodeDistance;
                                }
                                bitIndex++;
                            }
                        }

                        // direct bits, then the four align bits
                        numBits -= 5;
                        // numBits now counts only the direct bits; slot 14 has 7, so 2 direct bits
                        // precede the 4 align bits, 6 extra bits in all.
                        int direct = 0;
                        do {
                            rangeDecoder.normalize();
                            // Each direct bit halves the range; carry is 1 when code is below it,
                            // giving bit 0 with code kept, otherwise range is subtracted and the
                            // bit is 1.
                            int range = rangeDecoder.range >>> 1;
                            rangeDecoder.range = range;
                            int code = rangeDecoder.code;
                            int carry = (code - range) >>> 31;
                            rangeDecoder.code = code - (range & (carry - 1));
                            direct = direct << 1 | (1 - carry);
                        } while (--numBits != 0);

                        int distance = repDistances[0] = base | direct << 4;
                        int result = 0;
                        int bitIndex = 0;
                        int index = 1;
                        while (true) {
                            int decoded = rangeDecoder.decodeBit(alignProbs, index);
                            index = index << 1 | decoded;
                            result |= decoded << bitIndex;
                            if (index >= alignProbs.length) {
                                repDistances[0] = distance | result;
                                break decodeDistance;
                            }
                            bitIndex++;
                        }
                    }

                    // Slots 0 to 3 are the distance itself.
                    repDistances[0] = slot;

                } else {
                    // REP MATCH
                    if (rangeDecoder.decodeBit(isRepG0, state.value) == 0) {
                        // With isRepG0 0, rep0 is reused: a 0 bit here is a one-byte short rep, a
                        // 1 bit a full rep0 match with a decoded length.
                        if (rangeDecoder.decodeBit(isRep0Long[state.value], posState) == 0) {
                            // SHORT REP
                            state.value = state.value < 7 ? 9 : 11;
                            break decodeDistance;
                        }
                    } else {
                        int distance;
                        // The chosen older distance moves to the front and those ahead of it shift
                        // back one place, so all four distances are kept, only reordered.
                        if (rangeDecoder.decodeBit(isRepG1, state.value) == 0) {
                            distance = repDistances[1];

                        } else {

                            if (rangeDecoder.decodeBit(isRepG2, state.value) == 0) {
                                distance = repDistances[2];

                            } else {
                                distance = repDistances[3];
                                repDistances[3] = repDistances[2];
                            }
                            repDistances[2] = repDistances[1];
                        }
                        repDistances[1] = repDistances[0];
                        repDistances[0] = distance;
                    }
                    // Every rep path except a short rep ends in state 8 or 11.
                    state.value = state.value < 7 ? 8 : 11;

                    len = repLenDecoder.computeEncodedLength(posState);
                }
            }

            outWindow.copyMatch(repDistances[0], len);
        }

        rangeDecoder.normalize();
    }

    public final void reset() {
        // Clears the distance history and state as well as every probability table, including each
        // literal coder's array.
        repDistances[3] = repDistances[2] = repDistances[1] = repDistances[0] = 0;
        state.value = 0;

        for (int i = 0; i < isMatch.length; i++) {
            RangeDecoder.initProbs(isMatch[i]);
        }

        RangeDecoder.initProbs(isRep);
        RangeDecoder.initProbs(isRepG0);
        RangeDecoder.initProbs(isRepG1);
        RangeDecoder.initProbs(isRepG2);
        for (int i = 0; i < isRep0Long.length; i++) {
            RangeDecoder.initProbs(isRep0Long[i]);
        }

        for (int i = 0; i < posSlot.length; i++) {
            RangeDecoder.initProbs(posSlot[i]);
        }
        for (int i = 0; i < posDecoders.length; i++) {
            RangeDecoder.initProbs(posDecoders[i]);
        }
        RangeDecoder.initProbs(alignProbs);

        TaggedHolder[] es = (TaggedHolder[]) literalDecoder.coders;
        for (int i = 0; i < es.length; i++) {
            RangeDecoder.initProbs((short[]) es[i].primary);
        }

        lenDecoder.releaseShortBuffers();
        repLenDecoder.releaseShortBuffers();
    }
}
