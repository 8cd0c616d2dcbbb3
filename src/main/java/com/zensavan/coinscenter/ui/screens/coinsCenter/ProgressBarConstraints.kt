/*
 * Constraint block that places an element at the parent's top and aligns it horizontally with the
 * progress reference.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ProgressBarConstraints(
    private val progress: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope): Unit {
        constrainScope.top.linkTo(constrainScope.parent.top)
        // Linking both start and end to the progress edges centres this element horizontally over
        // the progress reference.
        constrainScope.start.linkTo(progress.start)
        constrainScope.end.linkTo(progress.end)
    }
}
