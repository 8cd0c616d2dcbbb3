/*
 * Star rating with a positive maximum. It is either unrated, stored as -1, or rated with a value
 * from 0 to maxStars inclusive. Both constructors validate their input through
 * SizeConstants.checkArgument, and instances compare by value.
 */
package media.session;

import java.util.Arrays;

import app.util.collect.SizeConstants;
import app.util.collect.Util;

public final class StarRating extends Rating {
    public static final String KEY_MAX_STARS;
    public static final String KEY_STAR_RATING;

    public static final SupportFragment CREATOR;
    public final int maxStars;
    public final float starRating;

    static {
        int i = Util.sdkInt;
        // In radix 36, the numbers 1 and 2 become the keys "1" and "2".
        KEY_MAX_STARS = Integer.toString(1, 36);
        KEY_STAR_RATING = Integer.toString(2, 36);
        CREATOR = new SupportFragment(9);
    }

    /**
     * Unrated form: only a positive maxStars is required, and starRating is set to -1, which is
     * outside the valid range and so marks the missing rating. A maxStars of 0 or less fails the
     * check.
     */
    public StarRating(int maxStars) {
        boolean z = false;
        SizeConstants.checkArgument("maxStars must be a positive integer", maxStars > 0 ? true : z);
        this.maxStars = maxStars;
        this.starRating = -1.0f;
    }

    /**
     * Rated form: maxStars must be positive and starRating must lie in [0, maxStars]. With
     * maxStars 5, both 0 and 5 pass, while -0.5 and 5.5 fail. A NaN rating fails both comparisons
     * and is rejected.
     */
    public StarRating(int maxStars, float starRating) {
        boolean z = false;
        SizeConstants.checkArgument("maxStars must be a positive integer", maxStars > 0);
        if (starRating >= 0.0f && starRating <= maxStars) {
            z = true;
        }
        SizeConstants.checkArgument("starRating is out of range [0, maxStars]", z);
        this.maxStars = maxStars;
        this.starRating = starRating;
    }

    /**
     * Compares both fields with ==, so two unrated instances with the same maxStars are equal.
     * instanceof also accepts subclasses of StarRating.
     */
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof StarRating)) {
            return false;
        }
        StarRating starRating = (StarRating) o;
        return this.maxStars == starRating.maxStars && this.starRating == starRating.starRating;
    }

    /**
     * Boxes maxStars and starRating and hashes them as a two-element array.
     */
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.maxStars), Float.valueOf(this.starRating)});
    }
}
