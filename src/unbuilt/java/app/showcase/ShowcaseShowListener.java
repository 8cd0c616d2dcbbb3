/*
 * Reveals a showcase when the animation it listens to starts: the MaterialShowcaseView held in the
 * ShowcaseHost's target is made VISIBLE and the IShowcaseListener entries in its H list are
 * notified, while end, cancel and repeat do nothing. The mode is stored but every switch branch
 * calls the same handler, so behaviour does not depend on it.
 */
package app.showcase;

import android.animation.Animator;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

import unnamed.CollectionUtils;

@SuppressWarnings("nls")
public final class ShowcaseShowListener implements Animator.AnimatorListener
{
	public final ShowcaseHost	showcase;
	public final int			mode;

	public ShowcaseShowListener( final ShowcaseHost showcase, final int mode )
	{
		this.mode = mode;
		this.showcase = showcase;
	}

	@Override
	public void onAnimationStart( final Animator animation )
	{
		switch( mode )
		{
			case 0:
			{
				handleShowStart( animation );
				break;
			}
			default:
			{
				handleShowStart( animation );
				break;
			}
		}
	}

	@Override
	public void onAnimationEnd( final Animator animation )
	{
		switch( mode )
		{
			default:
			{
				handleShowEnd( animation );
				break;
			}
		}
	}

	@Override
	public void onAnimationCancel( final Animator animation )
	{
		handleCancel( animation );
	}

	@Override
	public void onAnimationRepeat( final Animator animation )
	{
		handleRepeat( animation );
	}

	/**
	 * Visibility is set before any callback runs, so each listener sees the view already VISIBLE;
	 * an element of H that is not an IShowcaseListener throws ClassCastException after earlier
	 * ones were told.
	 */
	private void handleShowStart( final Animator animation )
	{
		final MaterialShowcaseView view = (MaterialShowcaseView) showcase.target;
		view.setVisibility( View.VISIBLE );

		final ArrayList list = view.H;
		// A null list is skipped; each registered entry is told the showcase is displayed.
		if( list != null )
		{
			final Iterator iterator = list.iterator();
			// Notifies every registered listener.
			while( iterator.hasNext() )
				( (IShowcaseListener) iterator.next() ).onShowcaseDisplayed( view );
		}
	}

	/**
	 * Ending the animation changes nothing, so the view stays visible and no listener is told
	 * again.
	 */
	private void handleShowEnd( final Animator animation )
	{}

	@SuppressWarnings("unused")
	private void handleHideStart( final Animator animation )
	{}

	@SuppressWarnings("unused")
	private void handleHideEnd( final Animator animation )
	{}

	private void handleRepeat( @SuppressWarnings("unused") final Animator animation )
	{}

	private void handleCancel( @SuppressWarnings("unused") final Animator animation )
	{}
}
