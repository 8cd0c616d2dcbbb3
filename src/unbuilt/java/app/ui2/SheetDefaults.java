/*
 * Holds fixed sheet sizes of 56 and 400 and a TweenSpec, all built once when the class loads.
 * rememberSheetContent builds a DrawerState through Saveables.remember. It first caches a
 * DefaultConfirm(1) builder, then caches a StateFactory over owner and that builder. Both go to
 * Saveables.remember with an empty inputs array and a saver made from m1_2(5) and the builder.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function1;

public abstract class SheetDefaults {
    public static final support.TweenSpec sheetAnimationSpec;
    public static final float sheetHandleHeight;
    public static final float sheetMaxHeight;

    static {
        sheetHandleHeight = 56;
        sheetMaxHeight = 400;
        sheetAnimationSpec = new support.TweenSpec(256, null, 6);
    }

    public static final DrawerState rememberSheetContent(DrawerValue owner, Composer composer) {
        androidx.compose.runtime.a1_2 empty = androidx.compose.runtime.n.a;
        Object contentLambda = ((ComposerImpl) composer).O();
        // The builder is created only while the slot still holds n.a; later calls reuse the stored
        // instance.
        if (contentLambda == empty) {
            contentLambda = new DefaultConfirm(1);
            ((ComposerImpl) composer).l0(contentLambda);
        }
        Function1 contentBuilder = (Function1) contentLambda;
        
        Object[] inputs = new Object[0];
        androidx.compose.foundation.lazy.layout.m1_2 saver = new androidx.compose.foundation.lazy.layout.m1_2(5);
        support.FunctionAdapter valueFactory = new support.FunctionAdapter(contentBuilder, 1);
        
        savers.SaverImpl saveable = new savers.SaverImpl(23, saver, valueFactory);
        
        // The factory is rebuilt only when f(contentBuilder) returns true or the cached value is
        // still n.a; a different owner alone does not rebuild it.
        boolean changed = ((ComposerImpl) composer).f(contentBuilder);
        Object remember = ((ComposerImpl) composer).O();
        if (changed || remember == empty) {
            remember = new support.StateFactory(7, owner, contentBuilder);
            ((ComposerImpl) composer).l0(remember);
        }

        return (DrawerState) saving.Saveables.remember(inputs, saveable, (functions.Function0) remember,
                (ComposerImpl) composer, 0);
    }
}
