/*
 * Packs many one-argument functions into one class, with behavior picked by the integer kind fixed
 * at construction. Each shared instance in the companion holds one kind. Invoking an instance
 * either tests the argument's runtime type and returns a Boolean, or casts the argument to a codec
 * type and returns that codec's Converter.serialize result. No state changes between calls, and
 * arity is only passed through to Lambda.
 */
package app.filter2

import kotlin.jvm.internal.Lambda

// kind ごとに、型判定の結果か Converter による変換結果を返す
class CodecFilter(arity: Int, val kind: Int) :
    Lambda<Any>(arity),
    Function1<Any, Any> {

    /**
     * The return type is Any, so a caller gets a Boolean or a serialize result depending on kind
     * and must know which one to expect.
     */
    override fun invoke(it: Any): Any {
        return when (kind) {

            0 ->
                it is ByteCodec

            1 ->
                it is ShortCodec

            2 ->
                it is LongCodec


            // In this and every other casting kind, an argument of a different type makes the cast
            // throw ClassCastException instead of returning.
            3 ->
                FloatCodec.Converter.serialize(it as FloatCodec)

            4 ->
                DoubleCodec.Converter.serialize(it as DoubleCodec)

            5 ->
                IntCodec.Converter.serialize(it as IntCodec)


            6 ->
                CharCodec.Converter.serialize(it as CharCodec)

            7 ->
                ShortCodec.Converter.serialize(it as ShortCodec)

            8 ->
                ByteCodec.Converter.serialize(it as ByteCodec)

            9 ->
                StringCodec.Converter.serialize(it as StringCodec)

            10 ->
                LongCodec.Converter.serialize(it as LongCodec)


            11 ->
                it is FloatCodec

            12 ->
                it is DoubleCodec

            // Kind 13 performs the same test as kind 11, and 14 the same as 12, so these kinds
            // give identical results.
            13 ->
                it is FloatCodec

            14 ->
                it is DoubleCodec

            15 ->
                it is BoolCodec

            16 ->
                it is LongCodec


            17 ->
                FloatCodec.Converter.serialize(it as FloatCodec)

            18 ->
                DoubleCodec.Converter.serialize(it as DoubleCodec)

            19 ->
                FloatCodec.Converter.serialize(it as FloatCodec)

            20 ->
                DoubleCodec.Converter.serialize(it as DoubleCodec)

            21 ->
                BoolCodec.Converter.serialize(it as BoolCodec)

            22 ->
                StringCodec.Converter.serialize(it as StringCodec)

            23 ->
                LongCodec.Converter.serialize(it as LongCodec)

            24 ->
                it is FloatCodec

            25 ->
                it is DoubleCodec

            26 ->
                it is FloatCodec

            27 ->
                it is DoubleCodec

            // Kind 29, like any number outside 0 to 28 including negatives, reaches the else
            // branch and tests for LongCodec.
            28 ->
                it is BoolCodec

            else ->
                it is LongCodec

        }
    }

    /**
     * Every instance here uses arity 1 and is created once per class load and then reused. The
     * suffixes Again, Third and Fourth mark kinds that behave like an earlier one, for example
     * isFloatCodecAgain (13) and isFloatCodec (11).
     */
    companion object {
        val isByteCodec = CodecFilter(1,0)
        val isShortCodec = CodecFilter(1,1)
        val isLongCodec = CodecFilter(1,2)

        val convertFloatCodec = CodecFilter(1,3)
        val convertDoubleCodec = CodecFilter(1,4)
        val convertIntCodec = CodecFilter(1,5)

        val convertCharCodec = CodecFilter(1,6)
        val convertShortCodec = CodecFilter(1,7)
        val convertByteCodec = CodecFilter(1,8)
        val convertStringCodec = CodecFilter(1,9)

        val convertLongCodec = CodecFilter(1,10)

        val isFloatCodec = CodecFilter(1,11)
        val isDoubleCodec = CodecFilter(1,12)
        val isFloatCodecAgain = CodecFilter(1,13)
        val isDoubleCodecAgain = CodecFilter(1,14)
        val isBoolCodec = CodecFilter(1,15)
        val isLongCodecAgain = CodecFilter(1,16)

        val convertFloatCodecAgain = CodecFilter(1,17)
        val convertDoubleCodecAgain = CodecFilter(1,18)
        val convertFloatCodecThird = CodecFilter(1,19)
        val convertDoubleCodecThird = CodecFilter(1,20)
        val convertBoolCodec = CodecFilter(1,21)
        val convertStringCodecAgain = CodecFilter(1,22)
        val convertLongCodecAgain = CodecFilter(1,23)
        val isFloatCodecThird = CodecFilter(1,24)
        val isDoubleCodecThird = CodecFilter(1,25)
        val isFloatCodecFourth = CodecFilter(1,26)
        val isDoubleCodecFourth = CodecFilter(1,27)
        val isBoolCodecAgain = CodecFilter(1,28)
        val isLongCodecThird = CodecFilter(1,29)
    }
}
