/*
 * Holds the parts of a sheet and, when invoked with a composer and a changed value, lays them out
 * through SheetLayouts.sheetLayout. The actions and sheetConfig are first folded into one lambda
 * from rememberLambda, and that lambda takes the actions place in the layout call. When R returns
 * false nothing is built and U runs instead; Unit is returned either way.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class BottomSheetContent implements functions.SuspendFunction2 {
    public final int shadowElevation;
    public final lambda.ComposableLambda title;
    public final functions.Function3 sheetContent;
    public final lambda.ComposableLambda subtitle;
    public final SheetState sheetState;
    public final lambda.ComposableLambda dismissButton;
    public final lambda.ComposableLambda actions;
    public final SheetConfig sheetConfig;

    public BottomSheetContent(int shadowElevation, lambda.ComposableLambda title, functions.Function3 sheetContent,
            lambda.ComposableLambda subtitle, SheetState sheetState, lambda.ComposableLambda dismissButton,
            lambda.ComposableLambda actions, SheetConfig sheetConfig) {
        this.shadowElevation = shadowElevation;
        this.title = title;
        this.sheetContent = sheetContent;
        this.subtitle = subtitle;
        this.sheetState = sheetState;
        this.dismissButton = dismissButton;
        this.actions = actions;
        this.sheetConfig = sheetConfig;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Bits 0 and 1 of changed feed R: changed 2 gives changedParams false and forceFlag 0,
        // while changed 3 gives true and 1.
        boolean changedParams = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.R(forceFlag, changedParams)) {
            // The fixed key 545329543 goes with the f0_2 wrapper around actions and sheetConfig,
            // so sheetLayout never receives the raw actions lambda.
            lambda.ComposableLambda actionsContent = lambda.ComposableLambdas.rememberLambda(545329543, composerImpl,
                    new androidx.compose.foundation.lazy.layout.f0_2(3, this.actions, this.sheetConfig));
            SheetLayouts.sheetLayout(this.shadowElevation, this.title, this.sheetContent, actionsContent, this.subtitle,
                    this.sheetState, this.dismissButton, composerImpl, 24576);
        } else {
            composerImpl.U();
        }
        return core.Unit.INSTANCE;
    }
}
