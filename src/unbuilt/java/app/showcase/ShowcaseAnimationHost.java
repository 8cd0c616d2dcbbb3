/*
 * Declares two reveal calls taking a point and duration: one for a View with a ShowcaseHost, one
 * for a MaterialShowcaseView with a CountryLoader.
 */
package app.showcase;

import android.graphics.Point;
import android.view.View;

import app.dispatch5.CountryLoader;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public interface ShowcaseAnimationHost
{
	public void showOnView( View view, Point point, long revealDuration, ShowcaseHost listener );

	public void showOnShowcase( MaterialShowcaseView view, Point point, long revealDuration, CountryLoader listener );
}
