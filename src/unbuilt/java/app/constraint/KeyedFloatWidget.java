/*
 * Base for helpers that look up float values by string key in separate start, end, center, top and
 * bottom maps. Each getter returns 0 for a key that is absent. The class also carries a bias that
 * defaults to 0.5 and a distribution that defaults to SPREAD.
 */
package app.constraint;

import app.layoutstate.DialogClickListener;

import app.reference.ChainStyle;
import app.reference.ConstraintHelper;
import app.reference.HelperType;

import java.util.HashMap;

public abstract class KeyedFloatWidget extends ConstraintHelper {
    public final HashMap startFloats;
    public final HashMap endFloats;
    public final HashMap centerFloats;
    /**
     * The top and bottom maps start null, so their getters check for null. The other three maps
     * are final and created in the constructor.
     */
    public HashMap topFloats;
    public HashMap bottomFloats;
    public float bias;
    public ChainStyle distribution;

    public KeyedFloatWidget(DialogClickListener context, HelperType type) {
        super(context, type);
        this.bias = 0.5f;
        this.startFloats = new HashMap();
        this.endFloats = new HashMap();
        this.centerFloats = new HashMap();
        this.distribution = ChainStyle.SPREAD;
    }

    public final float getCenterFloat(String dimensionString) {
        // The raw map is read as String to Float, so stored values must be Float or unboxing fails
        // with ClassCastException.
        HashMap<String, Float> dimensions = this.centerFloats;
        if (dimensions.containsKey(dimensionString)) {
            // For example, with centerFloats {"w": 12.5}, getCenterFloat("w") returns 12.5 and
            // getCenterFloat("h") returns 0.
            return dimensions.get(dimensionString);
        }
        return 0;
    }

    public final float getTopFloat(String dimensionString) {
        HashMap<String, Float> dimensions = this.topFloats;
        // A null map behaves like an empty one and gives 0.
        if (dimensions != null && dimensions.containsKey(dimensionString)) {
            return dimensions.get(dimensionString);
        }
        return 0;
    }

    public final float getBottomFloat(String dimensionString) {
        HashMap<String, Float> dimensions = this.bottomFloats;
        if (dimensions != null && dimensions.containsKey(dimensionString)) {
            return dimensions.get(dimensionString);
        }
        return 0;
    }

    public final float getEndFloat(String dimensionString) {
        HashMap<String, Float> dimensions = this.endFloats;
        if (dimensions.containsKey(dimensionString)) {
            return dimensions.get(dimensionString);
        }
        return 0;
    }
}
