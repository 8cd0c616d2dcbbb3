/*
 * Shared, stateless three-argument function that ignores every argument and always returns null;
 * use INSTANCE instead of creating new copies.
 */
package select;

import kotlin.jvm.functions.Function3;

public final class NullSelectFunction implements Function3 {
    public static final NullSelectFunction INSTANCE = new NullSelectFunction();

    @Override
    public final Object invoke(Object paramSelectInstance, Object paramObject1, Object paramObject2) {
        return null;
    }
}
