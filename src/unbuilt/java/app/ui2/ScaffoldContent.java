/*
 * Implements a two-argument callback whose behaviour depends on the kind field fixed at
 * construction. Kind 0, and any kind other than 1 to 3, measures a scaffold-style screen: it
 * subcomposes the top bar, snackbar, floating action button, bottom bar and main content in that
 * order, derives sizes and offsets from the measured children and the content insets, stores the
 * resulting content padding in a shared state holder, and returns a layout whose placer positions
 * every child. Kind 0 measures every child a slot emits, while the other scaffold path measures
 * only the first child of each slot. Kinds 1 to 3 do no measuring: they cast the nine stored
 * fields to the parameters of a composable render function and forward them.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.runtime.Composer;

import collections.CollectionsUtil;
import app.util6.ListSorter;
import collections.Maps;
import composable.ComposableSlot;
import functional.FocusHandle;
import functional.FocusRequestHandle;
import functions.Action0;
import functions.Function3;
import functions.SuspendFunction2;
import insets.ContentInsets;
import insets.FixedPadding;
import insets.InsetsPadding;
import material.FabDimens;
import material.ScaffoldLayoutPlacer;
import material.ScaffoldLayoutSlot;
import material.ScaffoldPaddingHolder;
import measure.MeasurableNode;
import measure.MeasuredItem;
import measure.SubcomposeScope;
import placement.Placement;
import platform.KeyboardHandle;
import unit.ConstraintsUtil;
import unit.LayoutConstraints;
import unit.LayoutDir;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.Games;
import com.zensavan.coinscenter.ui.screens.coinsCenter.GamesSectionKt;
import com.stripe.android.core.strings.ResolvableString;
import com.stripe.android.link.ui.verification.VerificationBodyKt;
import com.stripe.android.link.ui.verification.VerificationViewState;
import com.stripe.android.paymentsheet.model.MandateText;
import com.stripe.android.paymentsheet.navigation.PaymentSheetScreen;
import com.stripe.android.paymentsheet.state.WalletsProcessingState;
import com.stripe.android.paymentsheet.state.WalletsState;
import com.stripe.android.paymentsheet.ui.PaymentSheetScreenKt;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Shared two-argument lambda body; {@code kind} selects which behaviour runs.
 */
public final class ScaffoldContent implements SuspendFunction2 {
    /**
     * Selects the branch of invoke: 0 is the multi-child scaffold, 1 to 3 forward to render
     * functions, and any other value (the first constructor uses 4) takes the single-child
     * scaffold path in the default branch.
     */
    public final int kind;
    /**
     * These Object fields are shared by every kind, and their real type depends on kind; for kinds
     * 1 to 3 they are simply the positional arguments of the forwarded call, so the slot-based
     * names apply only to the scaffold kinds.
     */
    public final Object topBarContent;
    public final Object snackbarContent;
    public final Object fabContent;
    public final int fabAlignment;
    public final Object bottomBarContent;
    public final Object layoutState;
    public final Object mainContent;
    public final Object insets;

    /**
     * Builds the single-child scaffold variant (kind 4). Each slot is a SuspendFunction2 that is
     * subcomposed on every measure, and layoutState receives the newly computed content padding
     * each time.
     */
    public ScaffoldContent(ContentInsets contentWindowInsets,
                              SuspendFunction2 topBar,
                              SuspendFunction2 snackbar,
                              SuspendFunction2 fab,
                              int fabPosition,
                              SuspendFunction2 bottomBar,
                              ScaffoldPaddingHolder layoutState,
                              SuspendFunction2 content) {
        kind = 4;
        this.insets = contentWindowInsets;
        this.topBarContent = topBar;
        this.snackbarContent = snackbar;
        this.fabContent = fab;
        this.fabAlignment = fabPosition;
        this.bottomBarContent = bottomBar;
        this.layoutState = layoutState;
        this.mainContent = content;
    }

    /**
     * General constructor used for any kind. Because invoke casts each field according to kind,
     * the argument types must match the chosen branch, or invoke throws ClassCastException.
     */
    public ScaffoldContent(Object topBarContent,
                            Object snackbarContent, Object fabContent,
                            Object bottomBarContent, Object insets, Object layoutState,
                            Object mainContent, int fabAlignment, int kind) {
        this.kind = kind;
        this.topBarContent = topBarContent;
        this.snackbarContent = snackbarContent;
        this.fabContent = fabContent;
        this.bottomBarContent = bottomBarContent;
        this.insets = insets;
        this.layoutState = layoutState;
        this.mainContent = mainContent;
        this.fabAlignment = fabAlignment;
    }

    /**
     * Builds the multi-child scaffold variant (kind 0). The parameter order differs from the field
     * order: fab position and insets come before layoutState and the bottom bar slot.
     */
    public ScaffoldContent(ComposableSlot topBarSlot, ComposableSlot snackbarSlot, ComposableSlot fabSlot,
                              int fabPosition, ContentInsets contentWindowInsets, PaddingHolder layoutState,
                              ComposableSlot bottomBarSlot,
                              Function3 content) {
        kind = 0;
        this.topBarContent = topBarSlot;
        this.snackbarContent = snackbarSlot;
        this.fabContent = fabSlot;
        this.fabAlignment = fabPosition;
        this.insets = contentWindowInsets;
        this.layoutState = layoutState;
        this.bottomBarContent = bottomBarSlot;
        this.mainContent = content;
    }

    /**
     * For the scaffold kinds, arg1 is a SubcomposeScope and arg2 is a LayoutConstraints. For kinds
     * 1 to 3, arg1 is a Composer and arg2 is an Integer.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                {
                    // Scaffold measurement with list-based slots
                    SubcomposeScope scope = (SubcomposeScope) arg1;
                    LayoutConstraints constraints = (LayoutConstraints) arg2;
                    // The scaffold always reports the maximum width and height it is offered as
                    // its own size, so it fills the available space.
                    int layoutWidth = LayoutConstraints.maxWidth(constraints.value);
                    int layoutHeight = LayoutConstraints.maxHeight(constraints.value);
                    // looseConstraints is the base for measuring every slot; the top bar and
                    // bottom bar use it directly, and the snackbar, fab and main content use
                    // narrowed forms of it.
                    long looseConstraints = LayoutConstraints.copy(0, 0, 0, 0, 10, constraints.value);
                    // The top bar is measured first because its height later caps the main
                    // content's maximum height.
                    List topBarMeasurables = scope.subcompose(ScaffoldSlot.TopBar, (ComposableSlot) this.topBarContent);
                    ArrayList topBarPlaceables = new ArrayList<>(topBarMeasurables.size());
                    int topBarCount = ((Collection) topBarMeasurables).size();
                    for (int i = 0; i < topBarCount; i++) {
                        topBarPlaceables.add(((MeasurableNode) topBarMeasurables.get(i)).measure(looseConstraints));
                    }
                    // tallest top bar placeable
                    Object tallestTopBar;
                    // Linear search for the tallest top bar child; a later child wins only when it
                    // is strictly taller, so ties keep the earlier one. With heights 56, 64 and 64
                    // the second child is picked, and an empty slot yields null and a height of 0.
                    if (topBarPlaceables.isEmpty()) {
                        tallestTopBar = null;
                    } else {
                        tallestTopBar = topBarPlaceables.get(0);
                        int maxHeight = ((MeasuredItem) tallestTopBar).height;
                        int lastIndex = CollectionsUtil.lastIndex(topBarPlaceables);
                        if (1 <= lastIndex) {
                            int index = 1;
                            while (true) {
                                Object candidate = topBarPlaceables.get(index);
                                int candidateHeight = ((MeasuredItem) candidate).height;
                                if (maxHeight < candidateHeight) {
                                    tallestTopBar = candidate;
                                    maxHeight = candidateHeight;
                                }
                                if (index == lastIndex) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    MeasuredItem topBarPlaceable = (MeasuredItem) tallestTopBar;
                    int topBarHeight;
                    if (topBarPlaceable != null) {
                        topBarHeight = topBarPlaceable.height;
                    } else {
                        topBarHeight = 0;
                    }
                    List snackbarMeasurables = scope.subcompose(ScaffoldSlot.Snackbar, (ComposableSlot) this.snackbarContent);
                    ArrayList snackbarPlaceables = new ArrayList<>(snackbarMeasurables.size());
                    int snackbarCount = ((Collection) snackbarMeasurables).size();
                    int snackbarIndex = 0;
                    ContentInsets contentInsets;
                    // contentInsets is assigned at the top of each pass, including the pass that
                    // breaks, so it is set even when the snackbar slot emits nothing. The fab
                    // measurement below relies on it being set.
                    while (true) {
                        contentInsets = (ContentInsets) this.insets;
                        if (snackbarIndex >= snackbarCount) {
                            break;
                        }
                        // Narrows the constraints by the left and right insets horizontally and by
                        // the bottom inset vertically, so each snackbar is measured within the
                        // space left inside the insets.
                        snackbarPlaceables.add(((MeasurableNode) snackbarMeasurables.get(snackbarIndex))
                                .measure(ConstraintsUtil.offset(-contentInsets.getLeft(scope, scope.getLayoutDirection()) - contentInsets.getRight(scope, scope.getLayoutDirection()),
                                -contentInsets.getBottom(scope), looseConstraints)));
                        snackbarIndex++;
                    }
                    // tallest snackbar placeable
                    Object tallestSnackbar;
                    // Same tallest-child search for the snackbar. A resulting height of 0 means no
                    // snackbar offset is computed later.
                    if (snackbarPlaceables.isEmpty()) {
                        tallestSnackbar = null;
                    } else {
                        tallestSnackbar = snackbarPlaceables.get(0);
                        int maxHeight = ((MeasuredItem) tallestSnackbar).height;
                        int lastIndex = CollectionsUtil.lastIndex(snackbarPlaceables);
                        if (1 <= lastIndex) {
                            int index = 1;
                            while (true) {
                                Object candidate = snackbarPlaceables.get(index);
                                int candidateHeight = ((MeasuredItem) candidate).height;
                                if (maxHeight < candidateHeight) {
                                    tallestSnackbar = candidate;
                                    maxHeight = candidateHeight;
                                }
                                if (index == lastIndex) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    MeasuredItem snackbarPlaceable = (MeasuredItem) tallestSnackbar;
                    int snackbarHeight;
                    if (snackbarPlaceable != null) {
                        snackbarHeight = snackbarPlaceable.height;
                    } else {
                        snackbarHeight = 0;
                    }
                    // Fab children are measured against the same inset-narrowed constraints as the
                    // snackbar.
                    List fabMeasurables = scope.subcompose(ScaffoldSlot.Fab, (ComposableSlot) this.fabContent);
                    ArrayList fabPlaceables = new ArrayList<>(fabMeasurables.size());
                    int fabCount = ((Collection) fabMeasurables).size();
                    for (int i = 0; i < fabCount; i++) {
                        fabPlaceables.add(((MeasurableNode) fabMeasurables.get(i))
                                .measure(ConstraintsUtil.offset(-contentInsets.getLeft(scope, scope.getLayoutDirection()) - contentInsets.getRight(scope, scope.getLayoutDirection()),
                                -contentInsets.getBottom(scope), looseConstraints)));
                    }
                    boolean noFab = fabPlaceables.isEmpty();
                    float fabSpacing = ScaffoldDimens.fabSpacing;
                    Placement fabPlacement;
                    // The width and the height of the fab are maximised separately, so they may
                    // come from two different children.
                    if (!noFab) {
                        // widest fab placeable
                        Object widestFab;
                        if (fabPlaceables.isEmpty()) {
                            widestFab = null;
                        } else {
                            widestFab = fabPlaceables.get(0);
                            int maxWidth = ((MeasuredItem) widestFab).width;
                            int lastIndex = CollectionsUtil.lastIndex(fabPlaceables);
                            if (1 <= lastIndex) {
                                int index = 1;
                                while (true) {
                                    Object candidate = fabPlaceables.get(index);
                                    int candidateWidth = ((MeasuredItem) candidate).width;
                                    if (maxWidth < candidateWidth) {
                                        maxWidth = candidateWidth;
                                        widestFab = candidate;
                                    }
                                    if (index == lastIndex) {
                                        break;
                                    }
                                    index++;
                                }
                            }
                        }
                        MeasuredItem widestFabPlaceable = (MeasuredItem) widestFab;
                        int fabWidth;
                        if (widestFabPlaceable != null) {
                            fabWidth = widestFabPlaceable.width;
                        } else {
                            fabWidth = 0;
                        }
                        // tallest fab placeable
                        Object tallestFab;
                        if (fabPlaceables.isEmpty()) {
                            tallestFab = null;
                        } else {
                            tallestFab = fabPlaceables.get(0);
                            int maxHeight = ((MeasuredItem) tallestFab).height;
                            int lastIndex = CollectionsUtil.lastIndex(fabPlaceables);
                            if (1 <= lastIndex) {
                                int index = 1;
                                while (true) {
                                    Object candidate = fabPlaceables.get(index);
                                    int candidateHeight = ((MeasuredItem) candidate).height;
                                    if (maxHeight < candidateHeight) {
                                        maxHeight = candidateHeight;
                                        tallestFab = candidate;
                                    }
                                    if (index == lastIndex) {
                                        break;
                                    }
                                    index++;
                                }
                            }
                        }
                        MeasuredItem tallestFabPlaceable = (MeasuredItem) tallestFab;
                        int fabHeight;
                        if (tallestFabPlaceable != null) {
                            fabHeight = tallestFabPlaceable.height;
                        } else {
                            fabHeight = 0;
                        }
                        // The fab is given a placement only when both its widest width and its
                        // tallest height are nonzero; if either is 0, it is treated as absent.
                        if (fabWidth != 0 && fabHeight != 0) {
                            int fabPosition = this.fabAlignment;
                            int fabLeft;
                            // Position codes: 0 places the fab at the start edge, 2 at the end
                            // edge, and any other value centres it. Start and end swap sides under
                            // right-to-left layout. With a width of 400, a fab of 56 and spacing
                            // rounding to 16 in left-to-right layout, start gives 16, end gives
                            // 400-16-56=328, and centre gives (400-56)/2=172.
                            if (fabPosition == 0) {
                                if (scope.getLayoutDirection() == LayoutDir.Ltr) {
                                    fabLeft = scope.roundToPx(fabSpacing);
                                } else {
                                    fabLeft = layoutWidth - scope.roundToPx(fabSpacing) - fabWidth;
                                }
                            } else if (fabPosition != 2) {
                                fabLeft = (layoutWidth - fabWidth) / 2;
                            } else if (scope.getLayoutDirection() != LayoutDir.Ltr) {
                                fabLeft = scope.roundToPx(fabSpacing);
                            } else {
                                fabLeft = layoutWidth - scope.roundToPx(fabSpacing) - fabWidth;
                            }
                            fabPlacement = new Placement(fabLeft, fabHeight, 2);
                        } else {
                            fabPlacement = null;
                        }
                    } else {
                        fabPlacement = null;
                    }
                    ScaffoldSlot bottomBarSlot = ScaffoldSlot.BottomBar;
                    // The bottom bar is subcomposed only after fabPlacement is known, because its
                    // content lambda captures that placement, which may be null.
                    androidx.compose.foundation.lazy.layout.f0_2 bottomBarLambda = new androidx.compose.foundation.lazy.layout.f0_2(5,
                            fabPlacement, (ComposableSlot) this.bottomBarContent);
                    List bottomBarMeasurables = scope.subcompose(bottomBarSlot, new ComposableSlot(-502652347, bottomBarLambda, true));
                    ArrayList bottomBarPlaceables = new ArrayList<>(bottomBarMeasurables.size());
                    int bottomBarCount = ((Collection) bottomBarMeasurables).size();
                    for (int i = 0; i < bottomBarCount; i++) {
                        bottomBarPlaceables.add(((MeasurableNode) bottomBarMeasurables.get(i)).measure(looseConstraints));
                    }
                    // tallest bottom bar placeable
                    Object tallestBottomBar;
                    if (bottomBarPlaceables.isEmpty()) {
                        tallestBottomBar = null;
                    } else {
                        tallestBottomBar = bottomBarPlaceables.get(0);
                        int maxHeight = ((MeasuredItem) tallestBottomBar).height;
                        int lastIndex = CollectionsUtil.lastIndex(bottomBarPlaceables);
                        if (1 <= lastIndex) {
                            int index = 1;
                            while (true) {
                                Object candidate = bottomBarPlaceables.get(index);
                                int candidateHeight = ((MeasuredItem) candidate).height;
                                if (maxHeight < candidateHeight) {
                                    maxHeight = candidateHeight;
                                    tallestBottomBar = candidate;
                                }
                                if (index == lastIndex) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    MeasuredItem bottomBarPlaceable = (MeasuredItem) tallestBottomBar;
                    // bottomBarHeight is null only when the bottom bar slot emits no children; a
                    // child with zero height still yields 0 rather than null, which matters for
                    // the offsets below.
                    Integer bottomBarHeight;
                    if (bottomBarPlaceable != null) {
                        bottomBarHeight = bottomBarPlaceable.height;
                    } else {
                        bottomBarHeight = null;
                    }
                    Integer fabOffsetFromBottom;
                    // Distance from the layout bottom to the fab's top edge. With a bottom bar it
                    // stacks spacing, bar and fab: 16+80+56=152. Without one it uses the bottom
                    // inset instead of the bar: 24+16+56=96.
                    if (fabPlacement != null) {
                        int placedFabHeight = fabPlacement.height;
                        int offset;
                        if (bottomBarHeight == null) {
                            int spacedHeight = scope.roundToPx(fabSpacing) + placedFabHeight;
                            offset = contentInsets.getBottom(scope) + spacedHeight;
                        } else {
                            int stackedHeight = bottomBarHeight.intValue() + placedFabHeight;
                            offset = scope.roundToPx(fabSpacing) + stackedHeight;
                        }
                        fabOffsetFromBottom = offset;
                    } else {
                        fabOffsetFromBottom = null;
                    }
                    // The snackbar sits above the fab if there is one, otherwise above the bottom
                    // bar, otherwise above the bottom inset. With a 48-high snackbar and a fab
                    // offset of 152, the offset is 200. With no snackbar height the offset is 0.
                    int snackbarOffset = snackbarHeight != 0
                            ? snackbarHeight + (fabOffsetFromBottom != null ? fabOffsetFromBottom.intValue()
                            : bottomBarHeight != null ? bottomBarHeight.intValue() : contentInsets.getBottom(scope)) : 0;
                    InsetsPadding insetsPadding = new InsetsPadding(contentInsets, scope);
                    float topPadding;
                    // When the top bar slot emits any child, the top padding is 0 in this branch;
                    // only an empty top bar slot falls back to the top inset.
                    if (topBarPlaceables.isEmpty()) {
                        topPadding = insetsPadding.top();
                    } else {
                        topPadding = 0;
                    }
                    // Bottom padding is the bottom bar height converted to dp when a bar child
                    // exists, otherwise the bottom inset.
                    float bottomPadding = !bottomBarPlaceables.isEmpty() && bottomBarHeight != null
                            ? scope.toDp(bottomBarHeight.intValue()) : insetsPadding.bottom();
                    float startPadding = androidx.compose.foundation.layout.a_2.f(insetsPadding, scope.getLayoutDirection());
                    float endPadding = androidx.compose.foundation.layout.a_2.e(insetsPadding, scope.getLayoutDirection());
                    FixedPadding contentPadding = new FixedPadding(startPadding, topPadding, endPadding, bottomPadding);
                    // The padding is written into the holder's state before the main content is
                    // subcomposed, because the main content lambda receives this holder and must
                    // see this pass's padding.
                    PaddingHolder paddingHolder = (PaddingHolder) this.layoutState;
                    ((androidx.compose.runtime.a3_2) paddingHolder.state).setValue(contentPadding);
                    // Main content may use the full height minus the tallest top bar. For example,
                    // 800-64 gives 736.
                    int mainMaxHeight = layoutHeight - topBarHeight;
                    ScaffoldSlot mainSlot = ScaffoldSlot.MainContent;
                    androidx.compose.foundation.lazy.layout.f0_2 mainLambda = new androidx.compose.foundation.lazy.layout.f0_2(4,
                            (Function3) this.mainContent, paddingHolder);
                    List mainMeasurables = scope.subcompose(mainSlot, new ComposableSlot(-574531306, mainLambda, true));
                    ArrayList mainPlaceables = new ArrayList<>(mainMeasurables.size());
                    int mainCount = ((Collection) mainMeasurables).size();
                    for (int i = 0; i < mainCount; i++) {
                        // The copy changes only the maximum height, so main content keeps the
                        // loose width bounds but is capped at mainMaxHeight.
                        mainPlaceables.add(((MeasurableNode) mainMeasurables.get(i)).measure(LayoutConstraints.copy(0, 0, 0, mainMaxHeight, 7, looseConstraints)));
                    }
                    // The placer receives every measured list and the precomputed heights and
                    // offsets; the actual positioning happens when the returned layout runs its
                    // placement.
                    ScaffoldPlacer placer = new ScaffoldPlacer(mainPlaceables, topBarPlaceables, snackbarPlaceables, bottomBarPlaceables,
                            fabPlaceables, topBarHeight, layoutHeight, snackbarOffset, bottomBarHeight, fabPlacement, fabOffsetFromBottom);
                    // Reports the full offered size and passes an empty map to layout.
                    return scope.layout(layoutWidth, layoutHeight, Maps.EMPTY, placer);
                }
            case 1:
                // Kinds 1 to 3 cast the stored fields to the render function's parameter types and
                // pass fabAlignment as a plain int argument, arg1 as the Composer and arg2 as the
                // Integer.
                return GamesSectionKt.renderGamesSection((Games) this.topBarContent, (Action0) this.snackbarContent, (Action0) this.fabContent, (Action0) this.bottomBarContent, (Action0) this.insets,
                        (Action0) this.layoutState, (Function1) this.mainContent, this.fabAlignment, (Composer) arg1, (Integer) arg2);
            case 2:
                // Same forwarding pattern with a different parameter list; a field of the wrong
                // type supplied through the general constructor fails here with
                // ClassCastException.
                return VerificationBodyKt.b((VerificationViewState) this.topBarContent, (FocusHandle) this.snackbarContent, (KeyboardHandle) this.fabContent, (FocusRequestHandle) this.bottomBarContent, (Action0) this.insets,
                        (Context) this.layoutState, (Action0) this.mainContent, this.fabAlignment, (Composer) arg1, (Integer) arg2);
            case 3:
                // Same forwarding pattern again; here fabAlignment is the eighth argument rather
                // than a fab position.
                return PaymentSheetScreenKt.h((BaseSheetViewModel) this.topBarContent, (ResolvableString) this.snackbarContent, (WalletsState) this.fabContent, (WalletsProcessingState) this.bottomBarContent,
                        (ResolvableString) this.insets, (PaymentSheetScreen) this.layoutState, (MandateText) this.mainContent, this.fabAlignment, (Composer) arg1, (Integer) arg2);
            default:
                {
                    // Scaffold measurement with single-child slots
                    SubcomposeScope scope = (SubcomposeScope) arg1;
                    LayoutConstraints constraints = (LayoutConstraints) arg2;
                    int layoutWidth = LayoutConstraints.maxWidth(constraints.value);
                    int layoutHeight = LayoutConstraints.maxHeight(constraints.value);
                    long looseConstraints = LayoutConstraints.copy(0, 0, 0, 0, 10, constraints.value);
                    // The insets are resolved once for this pass and then reused for both the
                    // constraint narrowing and the fab position.
                    LayoutDir layoutDirection = scope.getLayoutDirection();
                    ContentInsets contentInsets = (ContentInsets) this.insets;
                    int leftInset = contentInsets.getLeft(scope, layoutDirection);
                    int rightInset = contentInsets.getRight(scope, scope.getLayoutDirection());
                    int bottomInset = contentInsets.getBottom(scope);
                    // Only the first measurable of each slot is measured in this branch; any
                    // further children a slot emits are ignored.
                    MeasuredItem topBarPlaceable = ((MeasurableNode) ListSorter.first(scope.subcompose(ScaffoldLayoutSlot.TopBar, (SuspendFunction2) this.topBarContent))).measure(looseConstraints);
                    MeasurableNode snackbarMeasurable = (MeasurableNode) ListSorter.first(scope.subcompose(ScaffoldLayoutSlot.Snackbar, (SuspendFunction2) this.snackbarContent));
                    // Negative offsets narrow the snackbar and fab constraints by the side insets
                    // and the bottom inset.
                    int horizontalOffset = -leftInset - rightInset;
                    int verticalOffset = -bottomInset;
                    MeasuredItem snackbarPlaceable = snackbarMeasurable.measure(ConstraintsUtil.offset(horizontalOffset, verticalOffset, looseConstraints));
                    MeasuredItem fabPlaceable = ((MeasurableNode) ListSorter.first(scope.subcompose(ScaffoldLayoutSlot.Fab, (SuspendFunction2) this.fabContent)))
                            .measure(ConstraintsUtil.offset(horizontalOffset, verticalOffset, looseConstraints));
                    int fabWidth = fabPlaceable.width;
                    float fabSpacing = FabDimens.spacing;
                    int fabPosition = this.fabAlignment;
                    Integer visibleBottomBarHeight = null;
                    Placement fabPlacement;
                    // Unlike kind 0, the fab counts as absent only when both its width and its
                    // height are 0.
                    if (fabWidth == 0 && fabPlaceable.height == 0) {
                        fabPlacement = null;
                    } else {
                        int fabHeight = fabPlaceable.height;
                        int fabLeft;
                        // Codes: 0 is start, 2 or 3 is end, and anything else is centred. Start
                        // and end swap under right-to-left layout, and the side insets are
                        // included. With a width of 400, a fab of 56, spacing of 16 and insets of
                        // 10 left and 20 right, start in left-to-right layout gives 16+10=26, end
                        // gives 400-16-56-20=308, and centre gives (400-56+10-20)/2=167.
                        if (fabPosition == 0) {
                            if (scope.getLayoutDirection() == LayoutDir.Ltr) {
                                fabLeft = scope.roundToPx(fabSpacing) + leftInset;
                            } else {
                                fabLeft = layoutWidth - scope.roundToPx(fabSpacing) - fabWidth - rightInset;
                            }
                        } else if (fabPosition != 2 && fabPosition != 3) {
                            fabLeft = (layoutWidth - fabWidth + leftInset - rightInset) / 2;
                        } else if (scope.getLayoutDirection() != LayoutDir.Ltr) {
                            fabLeft = scope.roundToPx(fabSpacing) + leftInset;
                        } else {
                            fabLeft = layoutWidth - scope.roundToPx(fabSpacing) - fabWidth - rightInset;
                        }
                        fabPlacement = new Placement(fabLeft, fabHeight, 5);
                    }
                    MeasuredItem bottomBarPlaceable = ((MeasurableNode) ListSorter.first(scope.subcompose(ScaffoldLayoutSlot.BottomBar, (SuspendFunction2) this.bottomBarContent))).measure(looseConstraints);
                    boolean bottomBarEmpty;
                    // A bottom bar whose width and height are both 0 is treated as empty, so an
                    // empty slot affects neither the padding nor the offsets.
                    if (bottomBarPlaceable.width == 0 && bottomBarPlaceable.height == 0) {
                        bottomBarEmpty = true;
                    } else {
                        bottomBarEmpty = false;
                    }
                    Integer fabOffsetFromBottom;
                    if (fabPlacement != null) {
                        int placedFabHeight = fabPlacement.height;
                        int offset;
                        // Code 3 keeps the fab on the end side but ignores the bottom bar, placing
                        // the fab above the bottom inset as if no bar were present. With a bottom
                        // inset of 24, spacing of 16 and a fab of 56, that gives 96.
                        if (!bottomBarEmpty && fabPosition != 3) {
                            int stackedHeight = bottomBarPlaceable.height + placedFabHeight;
                            offset = scope.roundToPx(fabSpacing) + stackedHeight;
                        } else {
                            int spacedHeight = scope.roundToPx(fabSpacing) + placedFabHeight;
                            offset = contentInsets.getBottom(scope) + spacedHeight;
                        }
                        fabOffsetFromBottom = offset;
                    } else {
                        fabOffsetFromBottom = null;
                    }
                    int snackbarHeight = snackbarPlaceable.height;
                    int snackbarOffset;
                    // visibleBottomBarHeight is set only here, and only when there is no fab and
                    // the bottom bar is not empty; otherwise the bottom inset is used. With a
                    // snackbar of 48 and a bar of 80, the offset is 128.
                    if (snackbarHeight != 0) {
                        int bottomOffset;
                        if (fabOffsetFromBottom != null) {
                            bottomOffset = fabOffsetFromBottom;
                        } else {
                            Integer bottomBarHeight = bottomBarPlaceable.height;
                            if (!bottomBarEmpty) {
                                visibleBottomBarHeight = bottomBarHeight;
                            }
                            bottomOffset = visibleBottomBarHeight != null ? visibleBottomBarHeight.intValue() : contentInsets.getBottom(scope);
                        }
                        snackbarOffset = snackbarHeight + bottomOffset;
                    } else {
                        snackbarOffset = 0;
                    }
                    InsetsPadding insetsPadding = new InsetsPadding(contentInsets, scope);
                    // Top padding is the top bar height in dp when the bar has any size, otherwise
                    // the top inset; a bar that is 0 by 0 counts as absent.
                    float topPadding = topBarPlaceable.width == 0 && topBarPlaceable.height == 0 ? insetsPadding.top() : scope.toDp(topBarPlaceable.height);
                    float bottomPadding = bottomBarEmpty ? insetsPadding.bottom() : scope.toDp(bottomBarPlaceable.height);
                    float startPadding = androidx.compose.foundation.layout.a_2.f(insetsPadding, scope.getLayoutDirection());
                    float endPadding = androidx.compose.foundation.layout.a_2.e(insetsPadding, scope.getLayoutDirection());
                    // The padding must be stored in the holder before the main content is
                    // subcomposed on the next line, so the content reads this pass's values.
                    FixedPadding contentPadding = new FixedPadding(startPadding, topPadding, endPadding, bottomPadding);
                    ((androidx.compose.runtime.a3_2) ((ScaffoldPaddingHolder) this.layoutState).state).setValue(contentPadding);
                    // In this branch the main content is measured with the loose constraints,
                    // without subtracting the top bar height.
                    MeasuredItem mainPlaceable = ((MeasurableNode) ListSorter.first(scope.subcompose(ScaffoldLayoutSlot.MainContent, (SuspendFunction2) this.mainContent))).measure(looseConstraints);
                    // The placer also receives the insets and the scope so it can position
                    // children against them when the layout is placed.
                    ScaffoldLayoutPlacer placer = new ScaffoldLayoutPlacer(mainPlaceable, topBarPlaceable, snackbarPlaceable, layoutWidth, contentInsets, scope,
                            layoutHeight, snackbarOffset, bottomBarPlaceable, fabPlacement, fabPlaceable, fabOffsetFromBottom);
                    return scope.layout(layoutWidth, layoutHeight, Maps.EMPTY, placer);
                }
        }
    }
}
