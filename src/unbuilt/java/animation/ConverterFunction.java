/*
 * Acts as a single Function1 whose variant, set once at construction, picks one conversion or side
 * effect per call. Most variants come in matched pairs that move a value between a packed 64-bit
 * form holding two 32-bit halves and a two-component vector. Each pair must use the same half for
 * the same component: the high half carries x or width, and the low half carries y or height.
 * Other variants wrap or unwrap single numbers, copy four edges, run a callback, read composition
 * locals or set a semantics role, and side-effect variants return Unit. A wrong argument type for
 * the variant throws ClassCastException.
 */
package animation;

import android.content.Context;

import androidx.compose.runtime.l3_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import base.Lazy;
import base.Unit;

import com.stripe.android.link.serialization.PopupPayload;

import drawing.ContentDrawing;

import foundation.FoundationFlags;
import foundation.IntValue;
import foundation.OverscrollConfig;
import foundation.OverscrollFactory;
import foundation.OverscrollLocals;

import function.Action0;

import geometry.Bounds;
import geometry.OffsetValue;
import geometry.SizeValue;

import kotlin.jvm.functions.Function1;

import layout.Notification;

import node.NodeDrawScope;

import ui.support.ViewHelper;

import platform.CompositionLocals;

import reflect.PropertyRef;

import app.support2.SelectionDefaults;

import semantics.Role;
import semantics.SemanticsAccessors;
import semantics.SemanticsKey;
import semantics.SemanticsProperties;
import semantics.SemanticsReceiver;

import serialization.JsonBuilder;

import snapshot.StateObserver;

import units.DpOffsetValue;
import units.DpValue;
import units.IntOffsetValue;
import units.IntSizeValue;
import units.ScreenSource;

public final class ConverterFunction implements Function1 {
    public final int variant;

    public ConverterFunction(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Stays 0 unless case 17 finds a non-negative rounded height, which is how that case
        // clamps negative heights.
        int intHeight = 0;
        switch (this.variant) {
            case 0:
                ConfigUpdateListener configUpdateListener = (ConfigUpdateListener) obj;
                return unit;
            case 1:
                AnimationController animationController = (AnimationController) obj;
                // Reruns the duration block under read observation and compares the duration
                // before and after. Nothing more happens when it is unchanged.
                long oldDuration = animationController.durationNanos;
                ((StateObserver) ((Lazy) PaymentRowLayoutKt.observer).getValue()).observeReads(animationController, PaymentRowLayoutKt.onObservedChange, animationController.durationBlock);
                long newDuration = animationController.durationNanos;
                if (oldDuration != newDuration) {
                    AnimationState animationState = animationController.animationState;
                    if (animationState != null) {
                        // An animation that has already run past the new duration is reset rather
                        // than shortened.
                        if (animationState.elapsedNanos > newDuration) {
                            animationController.resetAnimation();
                        } else {
                            animationState.durationNanos = newDuration;
                            if (animationState.initialVelocity == null) {
                                // Without an initial velocity, the remaining time is rescaled from
                                // the current progress. With a 300,000,000 ns duration and
                                // progress 0.25, remaining becomes round(0.75 × 300,000,000) =
                                // 225,000,000 ns.
                                animationState.remainingNanos = ViewHelper.roundToLong((1.0d - animationState.progress.valueAt(0)) * animationController.durationNanos);
                            }
                        }
                    } else if (newDuration != 0) {
                        // With no animation yet, a new non-zero duration starts one, while zero
                        // leaves it stopped.
                        animationController.startAnimation();
                    }
                }
                return unit;
            case 2:
                ((Action0) obj).invoke();
                return unit;
            case 3:
                // Wraps a Float in the single-value holder, and case 4 does the same for an
                // Integer widened to float.
                return new DialogClickListener(((Float) obj).floatValue());
            case 4:
                return new DialogClickListener((float) ((Integer) obj).intValue());
            case 5:
                // The (int) cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
                return Integer.valueOf((int) ((DialogClickListener) obj).value);
            case 6:
                return new DialogClickListener(((DpValue) obj).value);
            case 7:
                return new DpValue(((DialogClickListener) obj).value);
            case 8:
                long dpOffsetBits = ((DpOffsetValue) obj).packedValue;
                // Unpacks the high 32 bits as the x float and the low 32 bits as the y float.
                return new TwoDimVector(Float.intBitsToFloat((int) (dpOffsetBits >> 32)), Float.intBitsToFloat((int) (dpOffsetBits & 4294967295L)));
            case 9:
                TwoDimVector dpOffsetVector = (TwoDimVector) obj;
                float dpX = dpOffsetVector.v1;
                float dpY = dpOffsetVector.v2;
                // Packs x into the high half. The y bits are first masked to the low 32 bits,
                // because floatToRawIntBits returns an int and a negative one would sign-extend
                // into the x half.
                return new DpOffsetValue((Float.floatToRawIntBits(dpY) & 4294967295L) | ((long) Float.floatToRawIntBits(dpX) << 32));
            case 10:
                long sizeBits = ((SizeValue) obj).packedValue;
                return new TwoDimVector(Float.intBitsToFloat((int) (sizeBits >> 32)), Float.intBitsToFloat((int) (sizeBits & 4294967295L)));
            case 11:
                TwoDimVector sizeVector = (TwoDimVector) obj;
                float width = sizeVector.v1;
                float height = sizeVector.v2;
                // Width goes in the high half and height in the low half, with the same masking as
                // case 9.
                return new SizeValue((Float.floatToRawIntBits(height) & 4294967295L) | ((long) Float.floatToRawIntBits(width) << 32));
            case 12:
                long offsetBits = ((OffsetValue) obj).packedValue;
                return new TwoDimVector(Float.intBitsToFloat((int) (offsetBits >> 32)), Float.intBitsToFloat((int) (offsetBits & 4294967295L)));
            case 13:
                TwoDimVector offsetVector = (TwoDimVector) obj;
                float offsetX = offsetVector.v1;
                float offsetY = offsetVector.v2;
                return new OffsetValue((Float.floatToRawIntBits(offsetY) & 4294967295L) | ((long) Float.floatToRawIntBits(offsetX) << 32));
            case 14:
                long intOffsetBits = ((IntOffsetValue) obj).packedValue;
                // The (int) casts of each half give back the signed integer coordinates.
                return new TwoDimVector((int) (intOffsetBits >> 32), (int) (intOffsetBits & 4294967295L));
            case 15:
                TwoDimVector intOffsetVector = (TwoDimVector) obj;
                // Each component is rounded to the nearest int before packing, so (2.6, -1.4)
                // packs as (3, -1). The mask keeps the -1 from spilling into the x half.
                return new IntOffsetValue((Math.round(intOffsetVector.v2) & 4294967295L) | ((long) Math.round(intOffsetVector.v1) << 32));
            case 16:
                long intSizeBits = ((IntSizeValue) obj).packedValue;
                return new TwoDimVector((int) (intSizeBits >> 32), (int) (intSizeBits & 4294967295L));
            case 17:
                TwoDimVector intSizeVector = (TwoDimVector) obj;
                int roundedWidth = Math.round(intSizeVector.v1);
                // Sizes clamp at zero: (-0.7, 4.5) rounds to (-1, 5) and is stored as (0, 5).
                int h = roundedWidth < 0 ? 0 : roundedWidth;
                int round = Math.round(intSizeVector.v2);
                if (round >= 0) {
                    intHeight = round;
                }
                return new IntSizeValue((intHeight & 4294967295L) | ((long) h << 32));
            case 18:
                Bounds bounds = (Bounds) obj;
                // Copies the four edges in left, top, right, bottom order, and case 19 reads them
                // back in the same order.
                return new DialerClickListener(bounds.left, bounds.top, bounds.right, bounds.bottom);
            case 19:
                DialerClickListener dialerClickListener = (DialerClickListener) obj;
                float left = dialerClickListener.v1;
                float top = dialerClickListener.v2;
                float right = dialerClickListener.v3;
                float bottom = dialerClickListener.v4;
                return new Bounds(left, top, right, bottom);
            case 20:
                return Float.valueOf(((DialogClickListener) obj).value);
            case 21:
                long maybeOffsetBits = ((OffsetValue) obj).packedValue;
                // When the bits kept by the mask match the fixed pattern, the shared
                // UnspecifiedOffset is returned instead of a vector. Otherwise the value unpacks
                // as in case 12.
                return 9205357640488583168L == (9223372034707292159L & maybeOffsetBits) ? SelectionDefaults.UnspecifiedOffset : new TwoDimVector(Float.intBitsToFloat((int) (maybeOffsetBits >> 32)), Float.intBitsToFloat((int) (maybeOffsetBits & 4294967295L)));
            case 22:
                TwoDimVector pointVector = (TwoDimVector) obj;
                float pointX = pointVector.v1;
                float pointY = pointVector.v2;
                return new OffsetValue((Float.floatToRawIntBits(pointY) & 4294967295L) | ((long) Float.floatToRawIntBits(pointX) << 32));
            case 23:
                return PopupPayload.a((JsonBuilder) obj);
            case 24:
                ((NodeDrawScope) (ContentDrawing) obj).drawContent();
                return unit;
            case 25:
                Notification notification = (Notification) obj;
                return unit;
            case 26:
                ((Long) obj).longValue();
                return unit;
            case 27:
                androidx.compose.runtime.t1_2 scope = (androidx.compose.runtime.t1_2) obj;
                int flagMode = FoundationFlags.mode;
                l3_2 localContext = AndroidCompositionLocals_androidKt.b;
                Context context = (Context) androidx.compose.runtime.b_2.A(scope, localContext);
                ScreenSource screenSource = (ScreenSource) androidx.compose.runtime.b_2.A(scope, CompositionLocals.LocalDensity);
                OverscrollConfig overscrollConfig = (OverscrollConfig) androidx.compose.runtime.b_2.A(scope, OverscrollLocals.LocalOverscrollConfig);
                // Builds the overscroll factory from the local context, density and overscroll
                // config, and returns null when no config is in scope.
                return (overscrollConfig == null ? null : new OverscrollFactory(context, screenSource, overscrollConfig.glowColor, overscrollConfig.drawPadding));
            case 28:
                SemanticsReceiver semanticsReceiver = (SemanticsReceiver) obj;
                Role role = Role.DEFAULT;
                PropertyRef[] properties = SemanticsAccessors.PROPERTIES;
                SemanticsKey roleKey = SemanticsProperties.ROLE;
                PropertyRef roleProperty = SemanticsAccessors.PROPERTIES[1];
                // Sets the receiver's role semantics property to Role.DEFAULT.
                roleKey.setValue(semanticsReceiver, role);
                return unit;
            default:
                // Any other variant boxes an Integer into an IntValue. Unboxing a null argument
                // throws NullPointerException.
                int intValue = (Integer) obj;
                return new IntValue(intValue);
        }
    }
}
