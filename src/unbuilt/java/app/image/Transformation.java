/*
 * Transforms a ChangeNumberCallback given a Context and two ints, and as a Key2 also contributes
 * to cache keys.
 */
package app.image;

import android.content.Context;

import app.loadpath.ChangeNumberCallback;

public interface Transformation extends Key2 {
    ChangeNumberCallback transform(Context context, ChangeNumberCallback changeNumberCallback, int i, int i2);
}
