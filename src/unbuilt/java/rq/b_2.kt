/*
 * Bundles several unrelated interface implementations in one class: log forwarding, Base64
 * conversion, a Data Matrix codeword step and full symbol writer, GIF data writing, and a
 * companion of byte-string, unit and snapshot helpers. The writer l turns text into codewords in
 * one of two ways. One is a minimal-cost edge search; the other is a mode-switching loop over six
 * encoders, the first of which is a b_2 whose g method is shown here. It then adds error
 * correction, places codewords on a module grid and scales that grid into a 200 by 200 output when
 * it fits. The snapshot helpers work in pairs: makeCurrentNonObservable must be matched by
 * restoreNonObservable with the snapshot and read observer that were current before it.
 */
package rq

import animation.h3_2
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import bd.t0_2
import app.image.c_2
import app.image.k_2
import app.image.n
import gl.d_2
import hq.t_2
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.Normalizer
import java.util.Arrays
import java.util.EnumMap
import kotlin.reflect.jvm.internal.impl.protobuf.s_2
import app.bridge2.e_2
import app.dispatch5.o_2
import app.offers.view.v_2
import app.holder4.p_2
import s70.j0_2
import tc.g_2
import tc.i_2
import tc.m
import u50.j_2
import uq.h_2
import v1.b0_2
import v1.c0_2
import v1.f_2
import app.io.buffer.ByteString

/**
 * kind is 7 through the secondary constructor and 9 for the instance l builds as encoder 0; within
 * this class it is read only by toString.
 */
class b_2(@JvmField val kind: Int) : t_2, n, s_2, g_2, m, uq.b_2, vv.a_2, vv.b_2, b70.g_2, y50.b_2, ow.a_2 {

    /**
     * Ignores both arguments and sets kind to 7.
     */
    constructor(source: e_2, manager: FragmentManager) : this(7)

    override fun d(tag: String, message: String) {
        zt.b_2.a()
    }

    /**
     * e, i and w pass tag and message unchanged to zt.b_2.b, zt.b_2.e and zt.b_2.g.
     */
    override fun e(tag: String, message: String) {
        zt.b_2.b(tag, message)
    }

    override fun i(tag: String, message: String) {
        zt.b_2.e(tag, message)
    }

    override fun w(tag: String, message: String) {
        zt.b_2.g(tag, message)
    }

    override fun d(value: j_2): Any? {
        return value.K
    }

    /**
     * Returns c_2.SOURCE whatever options holds.
     */
    override fun e(options: k_2): c_2 {
        return c_2.SOURCE
    }

    /**
     * Calls onStart at once on registration, while the matching c below does nothing.
     */
    override fun a(listener: i_2) {
        listener.onStart()
    }

    override fun c(listener: i_2) {}

    @Throws(xv.a_2::class)
    override fun b(s: String): ByteArray {
        // Any exception from Base64.decode, not only a malformed-input one, is rethrown as xv.a_2
        // built from that exception and a message prefix, so callers handle one exception type.
        try {
            return Base64.decode(s, 0)
        } catch (e: Exception) {
            throw xv.a_2(e0.f_2.g(e, dn.b_2.d("Base64 decode fail : ")))
        }
    }

    override fun encode(bytes: ByteArray): String {
        // URL_SAFE | NO_WRAP
        return Base64.encodeToString(bytes, 10)
    }

    override fun g(context: q4.t_2) {
        // Works on context.a from index context.b. Each call consumes at most two characters, or
        // only writes a latch and leaves the position for another encoder.
        val start = context.b
        val message = context.a
        val length = message.length
        var end = start
        // Only measures the run; just its first two characters are consumed per call, so a run of
        // 5 goes out as two pairs and the fifth character takes the single-character path on the
        // third call.
        while (end < length && h_2.f(message[end])) {
            end++
        }
        if (end - start >= 2) {
            // Two consecutive digits are packed into a single codeword
            var first = message[context.b].code
            var second = message[context.b + 1].code
            if (!h_2.f(first.toChar()) || !h_2.f(second.toChar())) {
                throw IllegalArgumentException("not digits: " + first.toChar() + second.toChar())
            }
            // Subtracting 48 turns '0'..'9' into 0..9; the pair '4','7' gives 7 + 4*10 + 130 =
            // 177, so pairs use codewords 130 through 229.
            first -= 48
            second -= 48
            context.e((second + first * 10 + 130).toChar())
            context.b += 2
        } else {
            var current = context.a().code
            // A non-zero result names the next mode; each branch writes a latch codeword and
            // stores the mode in context.c without advancing context.b, so the caller's loop hands
            // the same character to encoders[mode].
            val mode = h_2.m(message, context.b, 0)
            if (mode != 0) {
                // Latch to the encodation mode that fits the upcoming characters better
                when (mode) {
                    1 -> {
                        context.e('\u00e6')
                        context.c = 1
                        return
                    }
                    2 -> {
                        context.e('\u00ef')
                        context.c = 2
                    }
                    3 -> {
                        context.e('\u00ee')
                        context.c = 3
                    }
                    4 -> {
                        context.e('\u00f0')
                        context.c = 4
                    }
                    5 -> {
                        context.e('\u00e7')
                        context.c = 5
                        return
                    }
                    else -> throw IllegalStateException(kd0.a_2.k("Illegal mode: ", mode))
                }
            } else if (h_2.g(current.toChar())) {
                // Upper shift for extended ASCII characters
                context.e('\u00eb')
                // After the shift codeword the value is stored minus 127, so character 200 is
                // written as the shift followed by 73.
                current -= 127
                context.e(current.toChar())
                context.b++
            } else {
                // Other characters are stored one higher: 'A' (65) becomes 66, and context.b moves
                // past it.
                context.e((current + 1).toChar())
                context.b++
            }
        }
    }

    /**
     * Encodes [contents] as a Data Matrix symbol drawn into a 200x200 bit matrix,
     * or into a matrix of the symbol's own size when that is larger.
     */
    override fun l(contents: String, format: hq.a_2, width: Int, height: Int, hints: EnumMap<*, *>): oq.b_2 {
        var source = contents
        // Empty input is rejected before any hint is read, then any format other than DATA_MATRIX.
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }
        if (format != hq.a_2.DATA_MATRIX) {
            val message = "" + format
            throw IllegalArgumentException(message)
        }

        // shape stays FORCE_NONE unless a non-null DATA_MATRIX_SHAPE hint is given; it feeds both
        // encoding paths and the symbol size choice below.
        var shape: uq.j_2 = uq.j_2.FORCE_NONE
        val requestedShape = hints[hq.e_2.DATA_MATRIX_SHAPE] as uq.j_2?
        if (requestedShape != null) {
            shape = requestedShape
        }

        if (hints[hq.e_2.MIN_SIZE] != null) {
            throw ClassCastException()
        }
        if (hints[hq.e_2.MAX_SIZE] != null) {
            throw ClassCastException()
        }

        val compactKey = hq.e_2.DATA_MATRIX_COMPACT
        val encoded: String
        // The edge-search path runs only when DATA_MATRIX_COMPACT is present and its string form
        // parses as true; GS1_FORMAT and CHARACTER_SET are read only on this path.
        if (hints.containsKey(compactKey) && hints[compactKey]!!.toString().toBoolean()) {
            val gs1Key = hq.e_2.GS1_FORMAT
            val gs1 = hints.containsKey(gs1Key) && hints[gs1Key]!!.toString().toBoolean()
            val charsetKey = hq.e_2.CHARACTER_SET
            val charset: Charset? = if (hints.containsKey(charsetKey)) {
                Charset.forName(hints[charsetKey]!!.toString())
            } else {
                null
            }
            val fnc1 = if (gs1) 29 else -1

            val macroId: Int
            // In either matching branch source is replaced by v_2.h(2, 7, contents) and macro id 5
            // or 6 goes to uq.f_2; otherwise the original text and macro id 0 are used.
            if (contents.startsWith("") && contents.endsWith("")) {
                source = v_2.h(2, 7, contents)
                macroId = 5
            } else if (contents.startsWith("") && contents.endsWith("")) {
                source = v_2.h(2, 7, contents)
                macroId = 6
            } else {
                macroId = 0
            }

            val input = uq.f_2(source, charset, fnc1, shape, macroId)
            val length = input.c.size
            // Holds at most one edge per input position (0..length) and per mode (6 modes); h_2.b
            // seeded at position 0 with no previous edge fills later rows.
            val edges = Array(length + 1) { arrayOfNulls<uq.e_2>(6) }
            h_2.b(input, edges, 0, null)
            // Edges at each reached position are extended forward, except at the final position;
            // row position - 1 is cleared afterwards, so the only filled row left at the end is
            // edges[length].
            for (position in 1..length) {
                for (mode in 0 until 6) {
                    val edge = edges[position][mode]
                    if (edge != null && position < length) {
                        h_2.b(input, edges, position, edge)
                    }
                }
                for (mode in 0 until 6) {
                    edges[position - 1][mode] = null
                }
            }

            // Pick the cheapest final edge; C40, Text and X12 need one more codeword to unlatch
            var minimalSize = Int.MAX_VALUE
            var minimalMode = -1
            for (mode in 0 until 6) {
                val edge = edges[length][mode]
                if (edge != null) {
                    // Ties keep the lower mode: mode 0 costing 10 and mode 2 costing 9, which
                    // becomes 10 after the +1, leaves mode 0 chosen.
                    var size = edge.f
                    if (mode >= 1 && mode <= 3) {
                        size++
                    }
                    if (size < minimalSize) {
                        minimalMode = mode
                        minimalSize = size
                    }
                }
            }
            // minimalMode is still -1 only when no edge reached the end of the input.
            if (minimalMode < 0) {
                val message = "" + input + "\""
                throw IllegalStateException(message)
            }
            val edge = edges[length][minimalMode]
            val result = o_2(edge)
            // ISO-8859-1 maps each byte to the char of the same value 0..255, so encoded has one
            // char per codeword, as on the other path.
            val latin1 = StandardCharsets.ISO_8859_1
            val resultBytes = result.c as ByteArray
            encoded = String(resultBytes, latin1)
        } else {
            val forceC40Key = hq.e_2.FORCE_C40
            val forceC40 = hints.containsKey(forceC40Key) && hints[forceC40Key]!!.toString().toBoolean()
            val c40Encoder = p_2()
            // Order matters: the array index is the mode number that b_2.g and the other encoders
            // store in context.c, so index 0 is the b_2 shown above and index 1 the c40Encoder
            // used by the forced block.
            val encoders = arrayOf<uq.b_2>(b_2(9), c40Encoder, uq.k_2(0), uq.k_2(1), ry.c_2(), rw.m())
            val context = q4.t_2()

            // getBytes turns characters outside ISO-8859-1 into '?', so a '?' byte where the input
            // holds another char rejects the message; one byte per char keeps the indices aligned.
            val bytes = contents.toByteArray(StandardCharsets.ISO_8859_1)
            val builder = StringBuilder(bytes.size)
            for (index in bytes.indices) {
                val c = (bytes[index].toInt() and 0xff).toChar()
                if (c == '?' && contents[index] != '?') {
                    throw IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.")
                }
                builder.append(c)
            }
            context.a = builder.toString()
            context.e = uq.j_2.FORCE_NONE
            context.f = StringBuilder(contents.length)
            // -1 in context.c means no mode switch is pending; every consumer below resets it to
            // -1 after taking a switch.
            context.c = -1
            context.e = shape
            // Macro 05 / Macro 06 headers
            if (contents.startsWith("") && contents.endsWith("")) {
                context.e('\u00ec')
                context.d = 2
                // The header codeword stands for the first 7 input characters, which are skipped
                // by moving context.b.
                context.b += 7
            } else if (contents.startsWith("") && contents.endsWith("")) {
                context.e('\u00ed')
                context.d = 2
                context.b += 7
            }

            val codewords = context.f as StringBuilder
            var encodingMode: Int
            if (forceC40) {
                // Buffers every remaining character in C40 form, and lastCharPos and
                // lastTripletLength remember the last point where the buffer held whole triplets.
                val c40Buffer = StringBuilder()
                var lastCharPos = context.b
                var lastTripletLength = 0
                var charSize = 0
                while (context.b()) {
                    val c = context.a()
                    context.b++
                    charSize = c40Encoder.m(c, c40Buffer)
                    if (c40Buffer.length % 3 == 0) {
                        lastCharPos = context.b
                        lastTripletLength = c40Buffer.length
                    }
                }
                if (lastTripletLength != c40Buffer.length) {
                    // Each full triplet costs 2 codewords plus one for the latch, so a buffer of 8
                    // with no earlier codewords counts 8/3*2 + 1 = 5; the capacity read from
                    // context.g after context.d(5) then decides the 2 leftover values.
                    val unwritten = c40Buffer.length / 3 * 2
                    val codewordCount = codewords.length + unwritten + 1
                    context.d(codewordCount)
                    val available = (context.g as uq.i_2).b - codewordCount
                    val rest = c40Buffer.length % 3
                    // A partial triplet stays only when it exactly fits the space left: 2 values
                    // with 2 free codewords, or 1 value with charSize at most 3 and 1 free.
                    // Otherwise the buffer is cut back to its last full triplet and context.b
                    // rewound, so the main loop encodes those characters.
                    if (rest == 2 && available != 2 || rest == 1 && (charSize > 3 || available != 1)) {
                        c40Buffer.setLength(lastTripletLength)
                        context.b = lastCharPos
                    }
                }
                // The latch is written only when something was buffered; c40Encoder.q then writes
                // the buffer, and the mode it leaves in context.c becomes the starting mode.
                if (c40Buffer.length > 0) {
                    context.e('\u00e6')
                }
                c40Encoder.q(context, c40Buffer)
                encodingMode = context.c
                context.c = -1
            } else {
                encodingMode = 0
            }

            // Each pass hands the context to the current mode's encoder; a non-negative context.c
            // becomes the new mode and is reset so it is not applied twice.
            while (context.b()) {
                encoders[encodingMode].g(context)
                val newMode = context.c
                if (newMode >= 0) {
                    context.c = -1
                    encodingMode = newMode
                }
            }
            val len = codewords.length
            // capacity is read from context.g after context.d is called with the final codeword
            // count.
            context.d(codewords.length)
            val capacity = (context.g as uq.i_2).b
            // Unlatch back to ASCII before padding
            if (len < capacity && encodingMode != 0 && encodingMode != 5 && encodingMode != 4) {
                context.e('\u00fe')
            }
            if (codewords.length < capacity) {
                codewords.append('\u0081')
            }
            // Randomized pad codewords
            while (codewords.length < capacity) {
                // Example: with 4 codewords written, 5*149 % 253 = 239, and 239 + 130 = 369
                // exceeds 254, so 239 - 124 = 115 is appended, which equals wrapping by 254.
                val pseudoRandom = (codewords.length + 1) * 149 % 253
                var padding = pseudoRandom + 130
                if (padding > 254) {
                    padding = pseudoRandom - 124
                }
                codewords.append(padding.toChar())
            }
            encoded = codewords.toString()
        }

        // The symbol is chosen from the codeword count and shape, and the count must then equal
        // its data capacity exactly.
        val symbolInfo = uq.i_2.e(encoded.length, shape)
        val factorTable = uq.c_2.a
        val length = encoded.length
        val dataCapacity = symbolInfo.b
        if (length != dataCapacity) {
            throw IllegalArgumentException("The number of codewords does not match the selected symbol")
        }
        val errorCodewords = symbolInfo.c
        val sb = StringBuilder(dataCapacity + errorCodewords)
        sb.append(encoded)
        val blockCount = symbolInfo.c()
        if (blockCount == 1) {
            sb.append(uq.c_2.a(errorCodewords, encoded))
        } else {
            // Interleaved blocks: each block gets its own error correction codewords
            sb.setLength(sb.capacity())
            val dataSizes = IntArray(blockCount)
            val errorSizes = IntArray(blockCount)
            var i = 0
            while (i < blockCount) {
                val index = i + 1
                dataSizes[i] = symbolInfo.a(index)
                errorSizes[i] = symbolInfo.h
                i = index
            }
            // Data codeword d belongs to block d % blockCount. Block k's error codewords go to
            // dataCapacity + k, then every blockCount places; with 2 blocks, block 1 takes
            // encoded[1], [3], [5] and its first error codeword lands at dataCapacity + 1.
            for (block in 0 until blockCount) {
                val dataSize = dataSizes[block]
                val blockData = StringBuilder(dataSize)
                var d = block
                while (d < dataCapacity) {
                    blockData.append(encoded[d])
                    d += blockCount
                }
                val blockCodewords = blockData.toString()
                val ecc = uq.c_2.a(errorSizes[block], blockCodewords)
                var position = block
                var eccIndex = 0
                while (position < errorSizes[block] * blockCount) {
                    sb.setCharAt(dataCapacity + position, ecc[eccIndex])
                    position += blockCount
                    eccIndex++
                }
            }
        }

        val codewords2 = sb.toString()
        val horizontalRegions = symbolInfo.b()
        val regionWidth = symbolInfo.d
        val verticalRegions = symbolInfo.d()
        val regionHeight = symbolInfo.e
        // The grid covers only the data modules: regions across times region width, by regions
        // down times region height, without finder or timing edges.
        val placement = t0_2(codewords2, horizontalRegions * regionWidth, verticalRegions * regionHeight)

        // The walk starts at row 4, column 0; position numbers the codewords and advances once per
        // corner case or per placement.X call.
        var row = 4
        var position = 0
        var col = 0
        var numCols = 0
        var numRows = 0
        var rowBeforeLast = 0
        do {
            numCols = placement.d
            numRows = placement.c
            // Each of the four corner cases fires only at its row, column and column-count
            // condition and issues eight placement.G calls numbered 1 to 8 for one position.
            if (row == numRows && col == 0) { // corner 1
                val lastRow = numRows - 1
                placement.G(lastRow, 0, position, 1)
                placement.G(lastRow, 1, position, 2)
                placement.G(lastRow, 2, position, 3)
                placement.G(0, numCols - 2, position, 4)
                val lastCol = numCols - 1
                placement.G(0, lastCol, position, 5)
                placement.G(1, lastCol, position, 6)
                placement.G(2, lastCol, position, 7)
                placement.G(3, lastCol, position, 8)
                position++
            }
            rowBeforeLast = numRows - 2
            if (row == rowBeforeLast && col == 0 && numCols % 4 != 0) { // corner 2
                placement.G(numRows - 3, 0, position, 1)
                placement.G(rowBeforeLast, 0, position, 2)
                placement.G(numRows - 1, 0, position, 3)
                placement.G(0, numCols - 4, position, 4)
                placement.G(0, numCols - 3, position, 5)
                placement.G(0, numCols - 2, position, 6)
                val lastCol = numCols - 1
                placement.G(0, lastCol, position, 7)
                placement.G(1, lastCol, position, 8)
                position++
            }
            if (row == rowBeforeLast && col == 0 && numCols % 8 == 4) { // corner 3
                placement.G(numRows - 3, 0, position, 1)
                placement.G(rowBeforeLast, 0, position, 2)
                placement.G(numRows - 1, 0, position, 3)
                placement.G(0, numCols - 2, position, 4)
                val lastCol = numCols - 1
                placement.G(0, lastCol, position, 5)
                placement.G(1, lastCol, position, 6)
                placement.G(2, lastCol, position, 7)
                placement.G(3, lastCol, position, 8)
                position++
            }
            if (row == numRows + 4 && col == 2 && numCols % 8 == 0) { // corner 4
                val nextPosition = position + 1
                val lastRow = numRows - 1
                placement.G(lastRow, 0, position, 1)
                val lastCol = numCols - 1
                placement.G(lastRow, lastCol, position, 2)
                val thirdLastCol = numCols - 3
                placement.G(0, thirdLastCol, position, 3)
                val secondLastCol = numCols - 2
                placement.G(0, secondLastCol, position, 4)
                placement.G(0, lastCol, position, 5)
                placement.G(1, thirdLastCol, position, 6)
                placement.G(1, secondLastCol, position, 7)
                placement.G(1, lastCol, position, 8)
                position = nextPosition
            }
            // Moves two rows up and two columns right per step, calling placement.X only where
            // placement.Q(col, row) holds; Q takes the column first while X and G take the row
            // first.
            while (true) { // sweep upward diagonally
                if (row < numRows && col >= 0 && placement.Q(col, row)) {
                    placement.X(row, col, position)
                    position++
                }
                val nextRow = row - 2
                val nextCol = col + 2
                if (nextRow < 0 || nextCol >= numCols) {
                    break
                }
                row = nextRow
                col = nextCol
            }
            var downRow = row - 1
            var downCol = col + 5
            while (true) { // sweep downward diagonally
                if (downRow >= 0 && downCol < numCols && placement.Q(downCol, downRow)) {
                    placement.X(downRow, downCol, position)
                    position++
                }
                val nextRow = downRow + 2
                val nextCol = downCol - 2
                if (nextRow >= numRows || nextCol < 0) {
                    break
                }
                downCol = nextCol
                downRow = nextRow
            }
            // The next pair of sweeps starts 5 rows below and 1 column left of the last downward
            // cell; the outer loop ends once both row and column have left the grid.
            row = downRow + 5
            col = downCol - 1
        } while (row < numRows || col < numCols)

        val lastCol = numCols - 1
        val lastRow = numRows - 1
        // If Q still holds for the bottom-right cell after the walk, that cell and (numRows-2,
        // numCols-2) are set directly in the row-major bits array, numCols wide; rowBeforeLast
        // already holds numRows-2.
        val cornerUnset = placement.Q(lastCol, lastRow)
        val bits = placement.f as ByteArray
        if (cornerUnset) { // lower right corner
            val set = 1.toByte()
            bits[lastRow * numCols + lastCol] = set
            bits[rowBeforeLast * numCols + (numCols - 2)] = set
        }

        val symbolDataWidth = symbolInfo.b() * regionWidth
        val symbolDataHeight = symbolInfo.d() * regionHeight
        val dataWidth = symbolInfo.b() * regionWidth
        // Each region adds two modules in each direction, so one 10 by 10 data region gives a 12
        // by 12 symbol.
        val symbolWidth = symbolInfo.b() * 2 + dataWidth
        val dataHeight = symbolInfo.d() * regionHeight
        val symbolHeight = symbolInfo.d() * 2 + dataHeight
        val matrix = h3_2(symbolWidth, symbolHeight, 4)
        // matrixY runs ahead of y: it gains an extra row before each region's first data row and
        // after its last.
        var matrixY = 0
        for (y in 0 until symbolDataHeight) {
            val regionRow = y % regionHeight
            if (regionRow == 0) {
                // Top edge: alternating timing pattern
                var x = 0
                var matrixX = 0
                while (true) {
                    val regionsWidth = symbolInfo.b() * regionWidth
                    if (x >= symbolInfo.b() * 2 + regionsWidth) {
                        break
                    }
                    matrix.t(matrixX, matrixY, x % 2 == 0)
                    matrixX++
                    x++
                }
                matrixY++
            }
            var matrixX = 0
            for (x in 0 until symbolDataWidth) {
                val regionCol = x % regionWidth
                if (regionCol == 0) {
                    // Left edge: solid finder pattern
                    matrix.t(matrixX, matrixY, true)
                    matrixX++
                }
                // Data values come from the placement grid at row y, column x; the right-edge
                // module alternates with y, while the top-edge row alternates with x.
                matrix.t(matrixX, matrixY, bits[y * numCols + x].toInt() == 1)
                val nextX = matrixX + 1
                if (regionCol == regionWidth - 1) {
                    // Right edge: alternating timing pattern
                    matrix.t(nextX, matrixY, y % 2 == 0)
                    matrixX += 2
                } else {
                    matrixX = nextX
                }
            }
            val nextY = matrixY + 1
            if (regionRow == regionHeight - 1) {
                // Bottom edge: solid finder pattern
                var x = 0
                var column = 0
                while (true) {
                    val regionsWidth = symbolInfo.b() * regionWidth
                    if (x >= symbolInfo.b() * 2 + regionsWidth) {
                        break
                    }
                    matrix.t(column, nextY, true)
                    column++
                    x++
                }
                matrixY += 2
            } else {
                matrixY = nextY
            }
        }

        val matrixWidth = matrix.c
        val outputWidth = Math.max(200, matrixWidth)
        val matrixHeight = matrix.d
        val outputHeight = Math.max(200, matrixHeight)
        // multiple is the whole-number scale that fits both ways; a 12 by 12 matrix gets 200/12 =
        // 16, filling 192 and leaving (200 - 192)/2 = 4 on each side.
        val multiple = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight)
        var leftPadding = (outputWidth - matrixWidth * multiple) / 2
        var topPadding = (outputHeight - matrixHeight * multiple) / 2
        val output: oq.b_2
        // When either dimension exceeds 200, the output takes the matrix's own size with no
        // padding, and multiple is then 1.
        if (200 >= matrixHeight && 200 >= matrixWidth) {
            output = oq.b_2(200, 200)
        } else {
            output = oq.b_2(matrixWidth, matrixHeight)
            leftPadding = 0
            topPadding = 0
        }
        // All cells are cleared first, and topPadding then serves as the running output row.
        val outputSize = output.f.size
        for (index in 0 until outputSize) {
            output.f[index] = 0
        }
        var inputY = 0
        while (inputY < matrixHeight) {
            var outputX = leftPadding
            var inputX = 0
            while (inputX < matrixWidth) {
                // Only set modules are drawn; output.m gets the scaled position and multiple as
                // both sizes.
                if (matrix.q(inputX, inputY).toInt() == 1) {
                    output.m(outputX, topPadding, multiple, multiple)
                }
                inputX++
                outputX += multiple
            }
            inputY++
            topPadding += multiple
        }
        return output
    }

    override fun o(data: Any, file: File, options: k_2): Boolean {
        // Writes a read-only view of the drawable's buffer, so the original buffer's position is
        // not moved; an IOException yields false and is logged only when Log.isLoggable allows it
        // for the GifEncoder tag.
        val drawable = (data as ic.b0_2<*>).get() as sc.c_2
        var success: Boolean
        try {
            zc.a_2.d((drawable.b.b as sc.g_2).a.d.asReadOnlyBuffer(), file)
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            success = false
        }
        return success
    }

    override fun toString(): String {
        // Only kind 14 has a custom name; every other kind falls back to the default toString.
        return when (kind) {
            14 -> "CompositionErrorContext"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun decodeHex(hex: String): ByteString {
            // Odd lengths are rejected; each character pair forms one byte, the first in the high
            // four bits, so values 1 and 15 combine to 0x1F.
            if (hex.length % 2 != 0) {
                val message = "Unexpected hex string: " + hex
                throw IllegalArgumentException(message)
            }
            val byteCount = hex.length / 2
            val result = ByteArray(byteCount)
            for (index in 0 until byteCount) {
                val charIndex = index * 2
                val high = xg0.b_2.a(hex[charIndex]) shl 4
                result[index] = (xg0.b_2.a(hex[charIndex + 1]) + high).toByte()
            }
            return ByteString(result)
        }

        /** Decodes standard or URL-safe Base64; returns null when the input is not valid Base64. */
        @JvmStatic
        fun decodeBase64(encoded: String): ByteString? {
            val alphabet = wg0.a_2.a
            // Trailing '=' padding and whitespace are dropped first; computing limit*6/8 in Long
            // gives an upper bound on the output size without Int overflow on long input.
            var limit = encoded.length
            while (limit > 0) {
                val c = encoded[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0
            var word = 0
            var pos = 0
            while (pos < limit) {
                val c = encoded[pos].code
                val bits: Int
                // A-Z map to 0-25, a-z to 26-51 (c - 71), digits to 52-61 (c + 4); '+' or '-' is
                // 62 and '/' or '_' is 63, so both alphabets decode; inner whitespace is skipped
                // and any other char gives null.
                if (c in 65..90) {
                    bits = c - 65
                } else if (c in 97..122) {
                    bits = c - 71
                } else if (c in 48..57) {
                    bits = c + 4
                } else if (c == 43 || c == 45) {
                    bits = 62
                } else if (c == 47 || c == 95) {
                    bits = 63
                } else if (c == 10 || c == 13 || c == 32 || c == 9) {
                    pos++
                    continue
                } else {
                    return null
                }
                // word is never reset; only its low 24 bits are read, so bits of older groups
                // shifted higher do not affect the output.
                word = bits or (word shl 6)
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount] = (word shr 16).toByte()
                    out[outCount + 1] = (word shr 8).toByte()
                    out[outCount + 2] = word.toByte()
                    outCount += 3
                }
                pos++
            }
            // One leftover char cannot form a byte and fails; two give one byte and three give
            // two. Example: "TWE" gives 19, 22, 4, word 79236, shifted 5071104, bytes 77 and 97,
            // that is "Ma".
            when (inCount % 4) {
                1 -> return null
                2 -> {
                    out[outCount] = (word shl 12 shr 16).toByte()
                    outCount += 1
                }
                3 -> {
                    val shifted = word shl 6
                    out[outCount] = (shifted shr 16).toByte()
                    out[outCount + 1] = (shifted shr 8).toByte()
                    outCount += 2
                }
            }
            // out is trimmed only when skipped whitespace or a partial final group left it shorter
            // than the bound.
            if (outCount == out.size) {
                return ByteString(out)
            }
            return ByteString(Arrays.copyOf(out, outCount))
        }

        @JvmStatic
        fun encodeUtf8(text: String): ByteString {
            // The source string is stored in byteString.d alongside the bytes encoded with
            // z90.a_2.a.
            val bytes = text.toByteArray(z90.a_2.a)
            val byteString = ByteString(bytes)
            byteString.d = text
            return byteString
        }

        @JvmStatic
        fun of(data: ByteArray): ByteString {
            val empty = ByteString.f
            val length = data.size
            // wg0.b_2.f receives the array size with offset 0 and the full length, the same range
            // then passed to y60.l_2.H.
            wg0.b_2.f(data.size, 0, length)
            return ByteString(y60.l_2.H(0, length, data))
        }

        @JvmStatic
        fun tenDpToPx(view: View): Float {
            val dimension = x10.l_2.d
            val dp: Int = 10
            val displayMetrics: DisplayMetrics = view.resources.displayMetrics
            // Passes the fixed value 10 and the view's display metrics to j0_2.G.
            return j0_2.G(dp, displayMetrics)
        }

        @JvmStatic
        fun currentThreadSnapshot(): f_2? {
            // Whatever v1.l_2.b.f() returns is cast to f_2?, so null passes through.
            return v1.l_2.b.f() as f_2?
        }

        @JvmStatic
        fun makeCurrentNonObservable(snapshot: f_2?): f_2 {
            // A transparent snapshot owned by this thread is reused with its read observer cleared
            if (snapshot is b0_2) {
                // The read observer is cleared without being saved, so callers must keep the
                // previous one to hand to restoreNonObservable.
                if (snapshot.t == t1.c_2.c()) {
                    snapshot.r = null
                    return snapshot
                }
            }
            if (snapshot is c0_2) {
                if (snapshot.i == t1.c_2.c()) {
                    snapshot.h = null
                    return snapshot
                }
            }
            // Otherwise a new snapshot is derived from snapshot with no read observer and j is
            // called on it; restoreNonObservable tells the two outcomes apart by identity.
            val nonObservable = v1.l_2.h(snapshot, null, false)
            nonObservable.j()
            return nonObservable
        }

        @JvmStatic
        fun observe(readObserver: ((Any) -> Unit)?, block: l70.a_2<*>): Any? {
            // With no observer the block runs directly. A b0_2 whose t equals t1.c_2.c() is
            // reused: its r and s fields hold merged observers during the block and are put back
            // in finally, even if block throws.
            if (readObserver == null) {
                return block.invoke()
            }
            val snapshot = v1.l_2.b.f() as f_2?
            if (snapshot is b0_2) {
                if (snapshot.t == t1.c_2.c()) {
                    val previousRead = snapshot.r
                    val previousWrite = snapshot.s
                    try {
                        snapshot.r = v1.l_2.l(readObserver, previousRead, true)
                        snapshot.s = v1.l_2.b(null, previousWrite)
                        return block.invoke()
                    } finally {
                        snapshot.r = previousRead
                        snapshot.s = previousWrite
                    }
                }
            }
            val observing: f_2
            // Otherwise a child from snapshot.u, or a new b0_2 over a v1.b_2 or null parent, is
            // made current with j. The inner finally restores the previous snapshot through f_2.q
            // before the outer finally calls c on the child.
            if (snapshot != null && snapshot !is v1.b_2) {
                if (readObserver == null) {
                    return block.invoke()
                }
                observing = snapshot.u(readObserver)
            } else {
                observing = b0_2(snapshot as? v1.b_2, readObserver, null, true, false)
            }
            val result = try {
                val previous = observing.j()
                try {
                    block.invoke()
                } finally {
                    f_2.q(previous)
                }
            } finally {
                observing.c()
            }
            return result
        }

        @JvmStatic
        fun restoreNonObservable(previous: f_2?, nonObservable: f_2, readObserver: ((Any) -> Unit)?) {
            // Identity means makeCurrentNonObservable reused the current snapshot, so only its
            // observer field (r for b0_2, h for c0_2) is restored and any other type throws. A
            // distinct snapshot is undone by making previous current with f_2.q, then calling c on
            // the new one.
            if (previous === nonObservable) {
                if (previous is b0_2) {
                    previous.r = readObserver
                } else {
                    if (previous !is c0_2) {
                        throw IllegalStateException("Non-transparent snapshot was reused: " + previous)
                    }
                    previous.h = readObserver
                }
            } else {
                f_2.q(previous)
                nonObservable.c()
            }
        }

        @JvmStatic
        fun createLogEntry(priority: Int, tag: String?, message: String?, error: RuntimeException?): d_2 {
            // The tag gets a prefix through kd0.a_2.l; the body is message, a newline and the
            // stack trace text of error, which is empty when error is null.
            val entry = d_2(priority, kd0.a_2.l("LITE_SDK-", tag))
            (entry.e as StringBuilder).append(message).append('\n')
                .append(Log.getStackTraceString(error))
            return entry
        }

        @JvmStatic
        fun printLog(priority: Int, tag: String?, message: String?) {
            // Log.println receives the unprefixed tag; the printed text is the header written by
            // entry.a followed by the body, normalized to NFKC.
            val entry = createLogEntry(priority, tag, message, null)
            val builder = StringBuilder()
            entry.a(builder)
            val header = builder.toString()
            val body = "" + (entry.e as StringBuilder).toString()
            val text = header + body
            Log.println(
                priority, tag,
                if (text != null) Normalizer.normalize(text, Normalizer.Form.NFKC).replace("", "").replace("", "") else ""
            )
        }
    }
}
