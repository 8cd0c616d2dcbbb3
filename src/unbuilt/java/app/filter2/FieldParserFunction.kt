/*
 * Reads one field of a JSON object, with a fixed case index choosing which JsonParsing helper,
 * converter, validator and fallback are used. Each call takes a key, the object and a parsing
 * context. Every case passes the context's logger to the helper, and the object and list cases
 * also pass the whole context on to their creators. Some cases end in an elvis fallback so they
 * never yield null, while the rest return whatever the helper gives. The companion builds one
 * shared instance per index from 0 to 29.
 */
package app.filter2

import app.environment.ParsingContext
import app.environment.ParsingException
import app.parsing.JsonParsing
import app.parsing.ReadModes
import app.parsing.ValueFilter
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

/**
 * Reads one field of a JSON object by its key; [parserIndex] selects which field reader runs.
 */
class FieldParserFunction(arity: Int, @JvmField val parserIndex: Int) : Lambda<Any?>(arity), Function3<String, JSONObject, ParsingContext, Any?> {
    /**
     * The branch is picked from parserIndex on every call. Any index other than 0 to 28 falls to
     * the else branch, so index 29, or 99, reads a ShapeTemplate exactly as case 3 does.
     */
    override fun invoke(key: String, json: JSONObject, env: ParsingContext): Any? =
        when(parserIndex) {
            // The elvis fallback makes this case non-null. If the helper returns null for a
            // missing key, the result is DefaultHolder.COLOR_DEFAULT, the same value passed as the
            // helper's default argument.
            0 -> ColorConverter.Converter.fromString().let {
                JsonParsing.parseOptionalExpression(json, key, it, JsonParsing.DEFAULT_VALIDATOR, env.logger, DefaultHolder.COLOR_DEFAULT, DefaultHolder.COLOR_TYPE) ?: DefaultHolder.COLOR_DEFAULT
            }
            // Casting to the nullable ListValue? lets a null result reach the elvis, so a missing
            // list becomes DefaultHolder.LIST_DEFAULT rather than null.
            1 -> JsonParsing.parseOptionalObject(json, key, ListValidatorHolder.LIST_CREATOR, env.logger, env) as ListValue? ?: DefaultHolder.LIST_DEFAULT
            // Cases 2 and 4 make identical calls, so both indices read the same optional int with
            // no fallback.
            2 -> JsonParsing.parseOptionalExpression(json, key, ValueFilter.TO_INT, JsonParsing.DEFAULT_VALIDATOR, env.logger, null, ReadModes.INT)
            3 -> JsonParsing.parseOptionalObject(json, key, ShapeTemplate.CREATOR, env.logger, env) as ShapeTemplate?
            4 -> JsonParsing.parseOptionalExpression(json, key, ValueFilter.TO_INT, JsonParsing.DEFAULT_VALIDATOR, env.logger, null, ReadModes.INT)
            // Cases 5 and 6 are identical and, with no elvis, may return null.
            5 -> JsonParsing.parseOptionalObject(json, key, ShapeFieldsHolder.SHAPE_CREATOR, env.logger, env) as ShapeValue?
            6 -> JsonParsing.parseOptionalObject(json, key, ShapeFieldsHolder.SHAPE_CREATOR, env.logger, env) as ShapeValue?
            7 -> JsonParsing.parseExpression(json, key, ValueFilter.TO_INT, DefaultValues.REQUIRED_INT_VALIDATOR, env.logger, ReadModes.INT)
            8 -> ConverterHolderMode.Converter.fromString().let {
                JsonParsing.parseOptionalExpression(json, key, it, JsonParsing.DEFAULT_VALIDATOR, env.logger, DefaultValues.MODE_DEFAULT, DefaultValues.MODE_TYPE) ?: DefaultValues.MODE_DEFAULT
            }
            9 -> ConverterHolderUnit.Converter.fromString().let {
                JsonParsing.parseOptionalExpression(json, key, it, JsonParsing.DEFAULT_VALIDATOR, env.logger, DefaultValues.UNIT_DEFAULT, DefaultValues.UNIT_TYPE) ?: DefaultValues.UNIT_DEFAULT
            }
            // This case reads the same int type as case 2 but uses OPTIONAL_INT_VALIDATOR instead
            // of the default validator.
            10 -> JsonParsing.parseOptionalExpression(json, key, ValueFilter.TO_INT, DefaultValues.OPTIONAL_INT_VALIDATOR, env.logger, null, ReadModes.INT)
            // org.json's optJSONObject returns null when the key is absent or not an object, so
            // this case then yields null without logging.
            11 -> env.logger.let { logger ->
                json.optJSONObject(key)?.let { pointJson ->
                    try {
                        val creator = PointValue.CREATOR
                        // Both coordinates are read from the nested object with the same creator,
                        // under the keys "x" and "y".
                        PointPair(
                            JsonParsing.parseObject(pointJson, "x", creator, env) as PointValue,
                            JsonParsing.parseObject(pointJson, "y", creator, env) as PointValue
                        )
                    } catch(ex: ParsingException) {
                        // A ParsingException from either coordinate is logged and turns the whole
                        // result into null, so a pair is never built from only one coordinate.
                        logger.logError(ex)
                        null
                    }
                }
            }
            // This is the optional double: a missing value falls back to
            // DefaultValues.DOUBLE_DEFAULT.
            12 -> ValueFilter.TO_DOUBLE.let {
                JsonParsing.parseOptionalExpression(json, key, it, JsonParsing.DEFAULT_VALIDATOR, env.logger, DefaultValues.DOUBLE_DEFAULT, ReadModes.DOUBLE) ?: DefaultValues.DOUBLE_DEFAULT
            }
            // This double case calls parseExpression with no default and no elvis, unlike case 12.
            13 -> ValueFilter.TO_DOUBLE.let { JsonParsing.parseExpression(json, key, it, JsonParsing.DEFAULT_VALIDATOR, env.logger, ReadModes.DOUBLE) }
            14 -> JsonParsing.parseOptionalObject(json, key, ArrayTemplate.CREATOR, env.logger, env) as ArrayTemplate?
            15 -> ConverterHolderStyle.Converter.fromString().let { JsonParsing.parseOptionalExpression(json, key, it, JsonParsing.DEFAULT_VALIDATOR, env.logger, null, StyleDefaults.STYLE_TYPE) }
            16 -> ConverterHolderKind.Converter.fromString().let { JsonParsing.parseOptionalExpression(json, key, it, JsonParsing.DEFAULT_VALIDATOR, env.logger, null, StyleDefaults.KIND_TYPE) }
            // This color case uses the TO_COLOR filter, StyleDefaults' validator and
            // StyleDefaults' default, so its fallback is independent of case 0's DefaultHolder
            // default.
            17 -> ValueFilter.TO_COLOR.let {
                JsonParsing.parseOptionalExpression(json, key, it, StyleDefaults.COLOR_VALIDATOR, env.logger, StyleDefaults.COLOR_DEFAULT, ReadModes.COLOR) ?: StyleDefaults.COLOR_DEFAULT
            }
            // This is a list reader with no fallback; the result is whatever parseOptionalList
            // returns.
            18 -> JsonParsing.parseOptionalList(json, key, ItemValidatorHolder.ITEM_CREATOR, env.logger, env)
            19 -> JsonParsing.parseOptionalObject(json, key, ShapeTypeHolder.CREATOR, env.logger, env) as ShapeTypeHolder?
            20 -> JsonParsing.parseOptionalExpression(json, key, ValueFilter.TO_INT, StyleDefaults.INT_VALIDATOR, env.logger, null, ReadModes.INT)
            // Here the value is kept as read, through the identity converter, and checked by the
            // string validator in STRING mode.
            21 -> env.logger.let { JsonParsing.parseOptionalExpression(json, key, JsonParsing.IDENTITY_CONVERTER, JsonParsing.STRING_VALIDATOR, it, null, ReadModes.STRING) }
            22 -> JsonParsing.parseOptionalList(json, key, EntryValidatorHolder.ENTRY_CREATOR, env.logger, env)
            // parseOptionalValue reads a plain value rather than an expression, and the result is
            // cast to String?; case 27 does the same.
            23 -> env.logger.let { JsonParsing.parseOptionalValue(json, key, JsonParsing.IDENTITY_CONVERTER, JsonParsing.DEFAULT_VALIDATOR, it) as String? }
            24 -> JsonParsing.parseOptionalList(json, key, ShapeFieldsHolder.ITEM_LIST_CREATOR, env.logger, env)
            25 -> JsonParsing.parseOptionalObject(json, key, ShapeFieldsHolder.COLOR_CREATOR, env.logger, env) as ColorValue?
            26 -> JsonParsing.parseOptionalObject(json, key, ListValidatorHolder.LIST_CREATOR, env.logger, env) as ListValue? ?: StyleDefaults.LIST_DEFAULT
            27 -> env.logger.let { JsonParsing.parseOptionalValue(json, key, JsonParsing.IDENTITY_CONVERTER, JsonParsing.DEFAULT_VALIDATOR, it) as String? }
            // This case reads an ArrayValue through EnumHolder's creator and has no fallback.
            28 -> JsonParsing.parseOptionalObject(json, key, EnumHolder.ARRAY_CREATOR, env.logger, env) as ArrayValue?
            else -> JsonParsing.parseOptionalObject(json, key, ShapeTemplate.CREATOR, env.logger, env) as ShapeTemplate?
        }

    /**
     * Arity 3 matches Function3's three parameters in every instance.
     */
    companion object {
        @JvmField val parserCase0 = FieldParserFunction(3, 0)
        @JvmField val parserCase1 = FieldParserFunction(3, 1)
        @JvmField val parserCase2 = FieldParserFunction(3, 2)
        @JvmField val parserCase3 = FieldParserFunction(3, 3)
        @JvmField val parserCase4 = FieldParserFunction(3, 4)
        @JvmField val parserCase5 = FieldParserFunction(3, 5)
        @JvmField val parserCase6 = FieldParserFunction(3, 6)
        @JvmField val parserCase7 = FieldParserFunction(3, 7)
        @JvmField val parserCase8 = FieldParserFunction(3, 8)
        @JvmField val parserCase9 = FieldParserFunction(3, 9)
        @JvmField val parserCase10 = FieldParserFunction(3, 10)
        @JvmField val parserCase11 = FieldParserFunction(3, 11)
        @JvmField val parserCase12 = FieldParserFunction(3, 12)
        @JvmField val parserCase13 = FieldParserFunction(3, 13)
        @JvmField val parserCase14 = FieldParserFunction(3, 14)
        @JvmField val parserCase15 = FieldParserFunction(3, 15)
        @JvmField val parserCase16 = FieldParserFunction(3, 16)
        @JvmField val parserCase17 = FieldParserFunction(3, 17)
        @JvmField val parserCase18 = FieldParserFunction(3, 18)
        @JvmField val parserCase19 = FieldParserFunction(3, 19)
        @JvmField val parserCase20 = FieldParserFunction(3, 20)
        @JvmField val parserCase21 = FieldParserFunction(3, 21)
        @JvmField val parserCase22 = FieldParserFunction(3, 22)
        @JvmField val parserCase23 = FieldParserFunction(3, 23)
        @JvmField val parserCase24 = FieldParserFunction(3, 24)
        @JvmField val parserCase25 = FieldParserFunction(3, 25)
        @JvmField val parserCase26 = FieldParserFunction(3, 26)
        @JvmField val parserCase27 = FieldParserFunction(3, 27)
        @JvmField val parserCase28 = FieldParserFunction(3, 28)
        /**
         * This index has no branch of its own and reaches the else branch.
         */
        @JvmField val parserCase29 = FieldParserFunction(3, 29)
    }
}
