/*
 * Hides a showcase when the animation it listens to ends: the MaterialShowcaseView held in the
 * owner's target is set INVISIBLE and its g method is then called, while start, cancel and repeat
 * do nothing. The mode is stored but every value reaches the same handlers, so behaviour does not
 * depend on it.
 */
package app.showcase;

import android.animation.Animator;
import android.view.View;

import app.dispatch5.CountryLoader;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

@SuppressWarnings("nls")
public final class ShowcaseHideListener implements Animator.AnimatorListener
{
	public final CountryLoader	owner;
	public final int			mode;

	public ShowcaseHideListener( final CountryLoader owner, final int mode )
	{
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public void onAnimationStart( final Animator animation )
	{
		switch( mode )
		{
			case 0:
			{
				handleHideStart( animation );
				break;
			}
			default:
			{
				handleHideStart( animation );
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
				handleHideEnd( animation );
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

	@SuppressWarnings("unused")
	private void handleShowStart( final Animator animation )
	{

	}

	@SuppressWarnings("unused")
	private void handleShowEnd( final Animator animation )
	{

	}

	@SuppressWarnings("unused")
	private void handleHideStart( final Animator animation )
	{

	}

	/**
	 * Android also calls onAnimationEnd after onAnimationCancel, so a cancelled animation still
	 * hides the view; the owner's target must be a MaterialShowcaseView or the cast throws.
	 */
	private void handleHideEnd( @SuppressWarnings("unused") final Animator animation )
	{
		((MaterialShowcaseView) owner.target).setVisibility( View.INVISIBLE );
		((MaterialShowcaseView) owner.target).g();
	}

	@SuppressWarnings("unused")
	private void handleRepeat( final Animator animation )
	{

	}

	@SuppressWarnings("unused")
	private void handleCancel( final Animator animation )
	{

	}
}
