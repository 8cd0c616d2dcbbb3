/*
 * Turns Java values into JSON text, and also holds several callback implementations that are
 * unrelated to JSON. toJson checks the runtime type of a value and recurses through maps,
 * collections, object arrays and annotated object fields; the array paths all finish with
 * closeArray. encodeChunks reads message characters from an EncoderState as 6-bit values and uses
 * encodeChunk to pack each group of four into three bytes. At the end it sizes the symbol capacity
 * for the leftover characters. The other methods stand alone: a GET connection opener, an event
 * forwarder, alpha fade animations, Base64 text, CardView padding and an always-true Task
 * continuation.
 */
package pollfish;

import access.PrivilegedTask;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;

import androidx.cardview.widget.CardView;

import barcode.EncoderState;

import cardview.RoundedDrawable;
import cardview.ShadowMath;

import codec.CapacityInfo;
import codec.ModeEncoder;
import codec.ModeSelector;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.huawei.wisesecurity.ucs.credential.outer.HACapability;

import components.Component;
import app.dispatch5.CountryLoader;
import data.FetchRecord;
import encoders.ByteEncoder;
import events.EventData;
import events.EventRecord;
import handlers.ValueHandler;
import app.holder.TaggedHolder;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.AccessController;
import java.util.Collection;
import java.util.Map;

import showcase.AnimationFactory;
import showcase.EndListenerAdapter;
import showcase.StartListener;
import showcase.StartListenerAdapter;
import text.Strings;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import web.ConnectionHandle;

public final class JsonEncoder implements kotlin.reflect.jvm.internal.impl.protobuf.s_2, ValueHandler,
        SuccessContinuation, ModeEncoder, ByteEncoder, AnimationFactory, HACapability, Component {

    /**
     * The branches are tested in a fixed order, and anything they do not match ends in reflective
     * field encoding. Boolean and Number use their own toString, so true stays true and 2.5 stays
     * 2.5.
     */
    public String toJson(Object value) {

        if (value == null) {

            // A null reference becomes the unquoted literal null, whether it is the top value or a
            // map value, an array element or a field.
            return "null";

        } else if (value instanceof String) {

            return encodeString((String) value);

        } else if (value instanceof Boolean) {

            return value.toString();

        } else if (value instanceof Number) {

            return encodeNumber((Number) value);

        } else if (value instanceof Map<?, ?>) {

            return encodeMap((Map<?, ?>) value);

        } else if (value instanceof Collection<?>) {

            return encodeCollection((Collection<?>) value);

        } else if (value instanceof Object[]) {

            return encodeObjectArray((Object[]) value);

        } else {

            // A null result here means the value is not a primitive array, so its fields are
            // encoded by reflection instead.
            final String primitiveArrayEncoded = encodePrimitiveArray(value);

            return primitiveArrayEncoded != null ? primitiveArrayEncoded : encodeObject(value);
        }
    }

    /**
     * Wraps the text in quotes and escapes the quote, backslash, forward slash and the five
     * control shorthands. Every other character is copied unchanged, including other control
     * characters and non-ASCII text. Example: a/b becomes "a\/b".
     */
    private static String encodeString(String value) {

        // The 20 extra chars of capacity leave room for the quotes and a few escapes before the
        // builder has to grow.
        final StringBuilder sb = new StringBuilder(value.length() + 20);

        sb.append('"');

        for (int i = 0; i < value.length(); i++) {

            switch (value.charAt(i)) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '/':
                    sb.append("\\/");
                    break;
                default:
                    sb.append(value.charAt(i));
                    break;
            }
        }

        sb.append('"');

        return sb.toString();
    }

    /**
     * Writes each entry in the map's iteration order as a quoted key, a colon, the value encoded
     * by toJson, and a comma. The key is written from its toString and does not pass through
     * encodeString.
     */
    private String encodeMap(Map<?, ?> value) {

        // The empty case must return early, because the closing step below overwrites the last
        // character, which here would be the opening brace.
        if (value.isEmpty()) {

            return "{}";
        }

        final StringBuilder sb = new StringBuilder(value.size() << 4);

        sb.append('{');

        for (Map.Entry<?, ?> entry : value.entrySet()) {

            final Object v = entry.getValue();

            sb.append('"').append(entry.getKey()).append("\":").append(toJson(v)).append(',');
        }

        // Turns the trailing comma into the closing brace, e.g. {"a":1, becomes {"a":1}.
        sb.setCharAt(sb.length() - 1, '}');

        return sb.toString();
    }

    private String encodeCollection(Collection<?> collection) {

        // Copies the elements in the collection's iteration order and reuses the Object[] path
        // through toJson.
        return toJson(collection.toArray(new Object[0]));
    }

    private String encodeObjectArray(Object[] array) {

        // The starting capacity guesses 16 chars per element (length shifted left by 4); the
        // builder grows if that is too small.
        final StringBuilder sb = new StringBuilder(array.length << 4);

        sb.append('[');

        for (Object value : array) {

            sb.append(toJson(value)).append(',');
        }

        return closeArray(sb);
    }

    /**
     * Has one loop each for int, boolean, long, float, double, short and byte arrays, and writes
     * each element in its Java string form. char[] is not matched, so it goes to encodeObject. An
     * array class has no declared fields and its superclass is Object, so a char[] yields its
     * toString.
     */
    private static String encodePrimitiveArray(Object value) {

        final StringBuilder sb;

        if (value instanceof int[]) {

            final int[] array = (int[]) value;

            sb = new StringBuilder(array.length << 4);

            sb.append('[');

            for (int element : array) {

                sb.append(element).append(',');
            }

            return closeArray(sb);

        } else if (value instanceof boolean[]) {

            final boolean[] array = (boolean[]) value;

            sb = new StringBuilder(array.length << 4);

            sb.append('[');

            for (boolean element : array) {

                sb.append(element).append(',');
            }

            return closeArray(sb);

        } else if (value instanceof long[]) {

            final long[] array = (long[]) value;

            sb = new StringBuilder(array.length << 4);

            sb.append('[');

            for (long element : array) {

                sb.append(element).append(',');
            }

            return closeArray(sb);

        } else if (value instanceof float[]) {

            final float[] array = (float[]) value;

            sb = new StringBuilder(array.length << 4);

            sb.append('[');

            for (float element : array) {

                sb.append(element).append(',');
            }

            return closeArray(sb);

        } else if (value instanceof double[]) {

            final double[] array = (double[]) value;

            sb = new StringBuilder(array.length << 4);

            sb.append('[');

            for (double element : array) {

                sb.append(element).append(',');
            }

            return closeArray(sb);

        } else if (value instanceof short[]) {

            final short[] array = (short[]) value;

            sb = new StringBuilder(array.length << 4);

            sb.append('[');

            for (short element : array) {

                sb.append(element).append(',');
            }

            return closeArray(sb);

        } else if (value instanceof byte[]) {

            final byte[] array = (byte[]) value;

            sb = new StringBuilder(array.length << 4);

            sb.append('[');

            for (byte element : array) {

                // Byte.toString gives the signed decimal, so a byte with all bits set is written
                // as -1.
                sb.append(Byte.toString(element)).append(',');
            }

            return closeArray(sb);

        } else {

            return null;
        }
    }

    /**
     * Expects a buffer that starts with [ and holds elements each followed by a comma. Length 1
     * means there are no elements, so ] is appended to give []. Otherwise the trailing comma is
     * replaced, e.g. [1,2, becomes [1,2].
     */
    public static String closeArray(StringBuilder sb) {

        if (sb.length() == 1) {

            sb.append(']');

        } else {

            sb.setCharAt(sb.length() - 1, ']');
        }

        return sb.toString();
    }

    private String encodeNumber(Number number) {

        return number.toString();
    }

    /**
     * Builds a JSON object from the fields of the object's class and then of each superclass,
     * stopping before Object, so subclass fields come first. If no field is written, the result is
     * the object's own toString, without quotes.
     */
    private String encodeObject(Object o) {

        final Class<?> cls = o.getClass();

        final StringBuilder sb = new StringBuilder();
        sb.append('{');

        Class<?> currentCls = cls;

        do {
            final Field[] fields = currentCls.getDeclaredFields();

            for (Field f : fields) {

                // Skips a field whose type is exactly the class being scanned, such as a static
                // INSTANCE or a link to another node, which would otherwise recurse. Static fields
                // are not filtered out, and fields of any other type are still written.
                if (f.getType() == currentCls) {
                    continue;
                }

                // An empty name marks the field as excluded, so only fields with the annotation
                // produce entries.
                String fieldName = "";

                if (f.isAnnotationPresent(com.huawei.agconnect.https.annotation.Field.class)) {

                    // Only annotated fields are encoded; an empty annotation value falls back to the field name.
                    fieldName = f.getAnnotation(com.huawei.agconnect.https.annotation.Field.class).value();
                    if (Strings.isEmpty(fieldName)) fieldName = f.getName();
                }

                if (!Strings.isEmpty(fieldName)) {
                    if (!f.isAccessible()) {
                        // A field that is not accessible first has a PrivilegedTask for it run
                        // under AccessController.doPrivileged before it is read.
                        AccessController.doPrivileged(new PrivilegedTask(f, 2));
                    }
                    final StringBuilder entrySb = new StringBuilder();

                    // The name goes through toJson, so it is quoted and escaped like any other
                    // string.
                    entrySb.append(toJson(fieldName));
                    entrySb.append(':');
                    try {
                        entrySb.append(toJson(f.get(o)));
                    } catch (IllegalAccessException ignored) {
                        // If reading still throws IllegalAccessException, the entry is kept with a
                        // null value and encoding continues.
                        entrySb.append("null");
                    }
                    sb.append(entrySb.append(','));
                }
            }
            currentCls = currentCls.getSuperclass();
        } while (currentCls != Object.class);
        String str;

        // Length 1 means only the opening brace was written, so no annotated field was found.
        if (sb.length() == 1) {

            str = o.toString();

        } else {

            sb.setCharAt(sb.length() - 1, '}');
            str = sb.toString();
        }
        return str;
    }

    /**
     * Packs up to four values, the first in the highest bits, into a 24-bit number and emits it as
     * up to three 8-bit chars. One value gives one char, two give two, and three or four give
     * three. Example: values 1, 2, 3 and 4 make 270532, which splits into 4, 32 and 196. Each
     * value must fit in 6 bits, and encodeChunks only stores values that do.
     */
    public static String encodeChunk(StringBuilder sb) {

        // Count must be between 1 and 4, inclusive.
        final int count = sb.length();

        if (count == 0) {

            throw new IllegalStateException("StringBuilder must not be empty");
        }

        final int c1 = sb.charAt(0);
        // Missing positions count as zero, so a short chunk is padded with zero bits.
        final int c2 = count >= 2 ? sb.charAt(1) : 0;
        final int c3 = count >= 3 ? sb.charAt(2) : 0;
        final int c4 = count >= 4 ? sb.charAt(3) : 0;

        final int chunk = (c1 << 18) + (c2 << 12) + (c3 << 6) + c4;

        final char e1 = (char) ((chunk >> 16) & 0xFF);
        final char e2 = (char) ((chunk >> 8) & 0xFF);
        final char e3 = (char) (chunk & 0xFF);

        final StringBuilder encoded = new StringBuilder(3);

        encoded.append(e1);

        if (count >= 2) {

            encoded.append(e2);
        }

        if (count >= 3) {

            encoded.append(e3);
        }

        return encoded.toString();
    }

    /**
     * Connects before returning, so connection failures show up here as an IOException. The open
     * connection is returned inside a ConnectionHandle with tag 4.
     */
    public static ConnectionHandle openGetConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new ConnectionHandle(connection, 4);
    }

    @Override
    public void onEvent(Context context, String str, EventData event) {
        // Passes the event payload and the string to the shared b_2 instance returned by c(). The
        // event must be an EventRecord, or the cast fails.
        com.huawei.location.lite.common.report.b_2 instance = com.huawei.location.lite.common.report.b_2.c();
        instance.d(((EventRecord) event).payload, str, 1);
    }

    @Override public void fadeIn(View view, Point point, long ms, StartListener listener) {
        // Animates alpha from 0 to 1 over ms milliseconds. The wrapped listener is attached before
        // start() so that no callback is missed.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(ms).addListener(new StartListenerAdapter(listener, 1));
        animator.start();
    }

    @Override
    public void fadeOut(MaterialShowcaseView view, Point point, long ms, CountryLoader loader) {
        // With one value given, ObjectAnimator fades from the view's current alpha down to 0,
        // whatever that alpha is.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f);
        animator.setDuration(ms).addListener(new EndListenerAdapter(loader, 1));
        animator.start();
    }

    @Override public Object getValue(FetchRecord fetch) {
        return fetch.payload;
    }

    /**
     * Reads characters from base64.position onward and appends three bytes to the codeword buffer
     * each time four values are pending. After each flush it stops, with encoderMode set to 0, if
     * lookAhead from the new position does not return 4. The leftover values plus a terminator are
     * then either written or rewound, depending on the symbol capacity.
     */
    @Override
    public void encodeChunks(EncoderState base64) {
        StringBuilder pending = new StringBuilder();
        StringBuilder sb = (StringBuilder) base64.codewords;
        int code;

        while (base64.hasMoreCharacters()) {
            code = base64.currentChar();

            // Codes 32 to 63 keep their value and 64 to 94 drop 64, e.g. 'A' (65) becomes 1, so
            // each stored value fits in 6 bits. For any other code only ModeSelector.rejectChar is
            // called, and nothing is stored.
            if (code >= 32 && code <= 63) {
                pending.append((char) code);

            } else if (code >= 64 && code <= 94) {
                pending.append((char) (code - 64));

            } else {
                ModeSelector.rejectChar((char) code);
            }

            // The position moves forward before the flush check, so lookAhead starts at the next
            // unread character.
            base64.position++;

            if (pending.length() >= 4) {
                sb.append(encodeChunk(pending));
                // encodeChunk reads only the first four values, so they are removed here, and
                // pending holds at most three values between iterations.
                pending.delete(0, 4);

                if (ModeSelector.lookAhead(base64.message, base64.position, 4) != 4) {
                    base64.encoderMode = 0;
                    break;
                }
            }
        }

        // Terminator character (unit separator).
        pending.append('\u001f');

        try {
            // pending now holds 0 to 3 leftover values plus the terminator (31, which also fits in
            // 6 bits), so count is 1 to 4.
            final int count = pending.length();

            if (count == 0) return;

            if (count == 1) {

                // Only the terminator is pending: it may be left out when the remaining input fits.

                base64.updateCapacity(sb.length());

                // availableChars is the capacity left after the codewords already written.
                // stringChars counts the unread input, minus trailingSkip characters at the end.
                final int availableChars = ((CapacityInfo) base64.symbolInfo).capacity - sb.length();
                final int stringChars = base64.message.length() - base64.trailingSkip - base64.position;

                if (stringChars > availableChars) {

                    // Grow the capacity by one codeword.

                    base64.updateCapacity(sb.length() + 1);
                }

                /*
                 * The above check may change the capacity.
                 *
                 * Hence, re-get available chars.
                 */

                final int availableCharsPostFlush = ((CapacityInfo) base64.symbolInfo).capacity - sb.length();

                // When the unread input fits and at most two codewords remain, nothing is written
                // at all. The finally block still resets encoderMode.
                if (stringChars <= availableCharsPostFlush && availableCharsPostFlush <= 2) {

                    return;
                }
            }

            if (count > 4) {

                throw new IllegalStateException("Count must not exceed 4");
            }

            // Exclude the terminal character

            final int realCount = count - 1;

            // The leftover values and the terminator are encoded together: one value plus the
            // terminator gives two chars, and two or three values plus the terminator give three.
            final String encoded = encodeChunk(pending);

            // Starts true only when the input is used up and at most two real values are pending.
            boolean forceTriplet = !base64.hasMoreCharacters() && realCount <= 2;

            // Adjust size.

            if (realCount <= 2) {

                // The capacity is first sized for realCount more codewords. If at least three
                // slots then remain, it is resized for the whole encoded chunk, and the chunk is
                // appended rather than rewound.
                base64.updateCapacity(sb.length() + realCount);

                final int availableChars = ((CapacityInfo) base64.symbolInfo).capacity - sb.length();

                if (availableChars >= 3) {

                    base64.updateCapacity(sb.length() + encoded.length());

                    forceTriplet = false;
                }
            }

            /*
             * Otherwise rewind the remaining characters and reset the capacity instead of appending.
             */

            if (forceTriplet) {

                // Clearing symbolInfo and stepping position back by realCount leaves those
                // characters unconsumed, so the next reader starts from them again with a fresh
                // capacity.
                base64.symbolInfo = null;
                base64.position -= realCount;

            } else {

                sb.append(encoded);
            }
        } finally {
            base64.encoderMode = 0;
        }
    }

    @Override public String encode(byte[] bytes) {
        // Flag 2 is Base64.NO_WRAP, so the output is a single line with no line breaks.
        return Base64.encodeToString(bytes, 2);
    }

    /**
     * Copies f and the CardView's compat-padding and corner-overlap flags into the
     * RoundedDrawable, then sets the card padding. Bounds are recomputed and the drawable
     * invalidated only when one of the three values differs, so a repeat call with the same values
     * causes no redraw.
     */
    public void applyCardPadding(TaggedHolder taggedHolder, float f) {
        RoundedDrawable drawable = (RoundedDrawable)
                ((Drawable) taggedHolder.secondary);
        CardView cardView = (CardView) taggedHolder.primary;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();

        if (f != drawable.elevation || drawable.insetForPadding != useCompatPadding
                || drawable.insetForRadius != preventCornerOverlap) {
            drawable.elevation = f;
            drawable.insetForPadding = useCompatPadding;
            drawable.insetForRadius = preventCornerOverlap;
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }

        // Without compat padding the card gets zero padding. With it, left and right use the
        // ceiling of ShadowMath's horizontal padding and top and bottom the ceiling of its
        // vertical padding, e.g. 3.2 becomes 4.
        if (!cardView.getUseCompatPadding()) {
            taggedHolder.setCardPadding(0, 0, 0, 0);
        } else {
            RoundedDrawable background = (RoundedDrawable)
                    ((Drawable) taggedHolder.secondary);
            // The variable named radius actually holds the drawable's elevation; it goes in as the
            // first ShadowMath argument, with the corner radius second.
            float radius = background.elevation;
            float cornerRadius = background.radius;
            boolean preventCornerOverlap2 = cardView.getPreventCornerOverlap();
            float horizontalPadding = ShadowMath.horizontalPadding(radius, cornerRadius, preventCornerOverlap2);
            int ceil = (int) Math.ceil(horizontalPadding);
            boolean preventCornerOverlap3 = cardView.getPreventCornerOverlap();
            float result = ShadowMath.verticalPadding(radius, cornerRadius, preventCornerOverlap3);
            int ceil2 = (int) Math.ceil(result);
            taggedHolder.setCardPadding(ceil, ceil2, ceil, ceil2);
        }
    }

    @Override
    public Task then(Object obj) {
        // Ignores obj and returns an already completed Task that holds Boolean.TRUE.
        return Tasks.forResult(Boolean.TRUE);
    }
}
