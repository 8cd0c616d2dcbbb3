/*
 * Constraint block that puts an element below the progress reference, aligned to the parent's
 * start edge.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ProgressConstraints(
    private val progress: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope): Unit {
        // Keeps an 8 dp gap between the progress reference's bottom and this element's top.
        constrainScope.top.linkTo(progress.bottom, 8.dp)
        constrainScope.start.linkTo(constrainScope.parent.start)
    }
}
