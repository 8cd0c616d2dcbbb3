/*
 * Constraint block that places an element 7 dp below the text reference, horizontally between the
 * parent's start and the button's end.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TextButtonConstraints(
    private val textRef: ConstrainedLayoutReference,
    private val buttonRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope): Unit {
        constrainScope.top.linkTo(textRef.bottom, 7.dp)
        constrainScope.start.linkTo(constrainScope.parent.start)
        // With start and end both linked, the element lies within the span from the parent's start
        // to the button's end.
        constrainScope.end.linkTo(buttonRef.end)
    }
}
