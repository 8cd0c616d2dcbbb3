/*
 * Function whose behaviour depends on kind. For kind 0 it maps LayoutCoordinates to the rectangle
 * around the selection handles in those coordinates. Kind 1 returns a DisposeCallback of kind 11
 * for the state. Any other kind refreshes the state and returns Unit. Kind 0 builds the rectangle
 * in root space from handle positions and cursor tops, then moves it into the caller's space. It
 * returns Positioner.zero when no usable layout exists or either side is detached.
 */
package app.support2;

import base.Unit;

import checks.Preconditions;

import effects.DisposeCallback;

import errors.UnreachableException;

import geometry.Positioner;
import geometry.SelectionDrawScope;

import input.OffsetTransformation;

import kotlin.jvm.functions.Function1;

import layout.LayoutCoordinates;
import layout.LayoutUtils;

import shapes.RectBuilder;

import textfield.LayoutResultProxy;
import app.offers.view.TextLayoutHolder;

import textlayout.TextRanges;

public final class SelectionBoundsMapper implements Function1 {
	
	public final int kind;
	public final TextFieldState state;

	public SelectionBoundsMapper(TextFieldState textFieldState, int kind) {
		this.kind = kind;
		this.state = textFieldState;
	}

	@Override
	public final Object invoke(Object obj) {
		Positioner bounds = Positioner.zero;
		TextFieldState state = this.state;
		switch (kind) {
		case 0: { 
			LayoutCoordinates coordinates = (LayoutCoordinates) obj;
			TextLayoutHolder layoutHolder = state.layoutHolder;
			Positioner localRect;
			if (layoutHolder != null) {
				// A stale layout is treated like a missing one, so the rectangle falls back to
				// zero.
				if (layoutHolder.isStale) {
					layoutHolder = null;
				}
				if (layoutHolder != null) {
					OffsetTransformation offsetTransformation = state.offsetMapping;
					// selection packs the start in the high 32 bits and the end in the low 32
					// bits. Both are mapped through offsetMapping into transformed text offsets.
					long selection = state.currentValue().selection;
					int marker = TextRanges.initMarker;
					int startOffset = offsetTransformation.originalToTransformed((int) (selection >> 32));
					int endOffset = state.offsetMapping.originalToTransformed((int) (state.currentValue().selection & 0xffffffffL));
					TextLayoutHolder startHolder = state.layoutHolder;
					long cursorLocalEnd = 0L;
					LayoutCoordinates startCoordinates;
					long cursorLocalStart;
					// Handle positions are packed float pairs, x high and y low. They are
					// converted to root space, or left as 0L when coordinates are absent.
					if (startHolder != null && (startCoordinates = startHolder.coordinates()) != null) {
						cursorLocalStart = startCoordinates.localToRoot(state.handlePosition(true));
					} else {
						cursorLocalStart = 0L;
					}
					TextLayoutHolder endHolder = state.layoutHolder;
					if (endHolder != null) {
						LayoutCoordinates endCoordinates = endHolder.coordinates();
						if (endCoordinates != null) {
							cursorLocalEnd = endCoordinates.localToRoot(state.handlePosition(false));
						}
					}
					TextLayoutHolder topHolder = state.layoutHolder;
					float bottomOffset = 0.0f;
					LayoutCoordinates topCoordinates;
					float topOffset;
					// The cursor top is packed as the point (0, top) and sent to root space. Only
					// the low 32 bits, the root y, are kept.
					if (topHolder != null && (topCoordinates = topHolder.coordinates()) != null) {
						LayoutResultProxy layoutResult = layoutHolder.layoutResult();
						float top = layoutResult != null ? layoutResult.value.cursorRect(startOffset).top : 0.0f;
						long zeroBits = Float.floatToRawIntBits(0.0f);
						topOffset = Float.intBitsToFloat((int) (topCoordinates.localToRoot(Float.floatToRawIntBits(top)
								& 0xffffffffL | zeroBits << 32) & 0xffffffffL));
					} else {
						topOffset = 0.0f;
					}
					TextLayoutHolder bottomHolder = state.layoutHolder;
					if (bottomHolder != null) {
						LayoutCoordinates bottomCoordinates = bottomHolder.coordinates();
						if (bottomCoordinates != null) {
							LayoutResultProxy layoutResult = layoutHolder.layoutResult();
							float top = layoutResult != null ? layoutResult.value.cursorRect(endOffset).top : 0.0f;
							bottomOffset = Float.intBitsToFloat((int) (bottomCoordinates.localToRoot((long) Float.floatToRawIntBits(0.0f) << 32
									| Float.floatToRawIntBits(top) & 0xffffffffL) & 0xffffffffL));
						}
					}
					// minX and maxX span the two handle x values, and minY is the higher of the
					// two cursor tops.
					int startXBits = (int) (cursorLocalStart >> 32);
					float cursorStart = Float.intBitsToFloat(startXBits);
					int endXBits = (int) (cursorLocalEnd >> 32);
					float minX = Math.min(cursorStart, Float.intBitsToFloat(endXBits));
					float maxX = Math.max(Float.intBitsToFloat(startXBits), Float.intBitsToFloat(endXBits));
					float minY = Math.min(topOffset, bottomOffset);
					float maxBaseline = Math.max(Float.intBitsToFloat((int) (cursorLocalStart & 0xffffffffL)),
							Float.intBitsToFloat((int) (0xffffffffL & cursorLocalEnd)));
					// The bottom extends 25 density-scaled units below the lower handle. With
					// density 2 and handle y values 100 and 120, maxY is 170.
					float maxY = layoutHolder.textDelegate.density.value() * 25 + maxBaseline;
					localRect = new Positioner(minX, minY, maxX, maxY);
				} else {
					localRect = bounds;
				}
			} else {
				localRect = bounds;
			}
			TextLayoutHolder currentHolder = state.layoutHolder;
			LayoutCoordinates textCoordinates;
			if (currentHolder != null) {
				textCoordinates = currentHolder.coordinates();
			} else {
				textCoordinates = null;
			}

			// A text layout without coordinates always ends in an exception; this is not a zero
			// result.
			if (textCoordinates == null) {
				Preconditions.illegalState("Required value was null.");
				throw new UnreachableException();
			}

			// If either side is detached, bounds stays Positioner.zero. Otherwise topLeft is moved
			// from the text root into the caller's space and the size is kept.
			if (textCoordinates.isAttached() && coordinates.isAttached()) {
				long topLeft = localRect.topLeft();
				bounds = RectBuilder.fromOffsetAndSize(coordinates.localPositionOf(LayoutUtils.findRoot(textCoordinates), topLeft), localRect.size());
			}
			return bounds;
		}
			case 1: {
				androidx.compose.runtime.n0_2 effectScope = (androidx.compose.runtime.n0_2) obj;
				// The effect scope argument is unused.
				return new DisposeCallback(state, 11);
			}
			default: {
				SelectionDrawScope drawScope = (SelectionDrawScope) obj;
				// The draw scope is unused; refresh runs on every call.
				state.refresh();
				return Unit.INSTANCE;
			}
		}
	}
}
