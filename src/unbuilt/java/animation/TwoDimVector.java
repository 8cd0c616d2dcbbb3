/*
 * A mutable two-component float vector for FloatVector's index-based access, with index 0 as x and
 * index 1 as y; newVector gives a fresh zero vector and reset zeroes this one in place.
 */
package animation;

public final class TwoDimVector extends FloatVector {
    public float xComponent;
    public float yComponent;

    public TwoDimVector(float v1, float v2) {
        xComponent = v1;
        yComponent = v2;
    }

    /**
     * Any index other than 0 or 1 reads as 0 instead of throwing.
     */
    @Override
    public float get(int index) {
        switch (index) {
            case 0:
                return xComponent;
            case 1:
                return yComponent;
            default:
                return 0.0f;
        }
    }

    @Override
    public int size() {
        return 2;
    }

    @Override
    public FloatVector newVector() {
        return new TwoDimVector(0.0f, 0.0f);
    }

    @Override
    public void reset() {
        xComponent = 0.0f;
        yComponent = 0.0f;
    }

    /**
     * Writes to any other index are ignored.
     */
    @Override
    public void set(float value, int index) {
        switch (index) {
            case 0:
                xComponent = value;
                break;
            case 1:
                yComponent = value;
                break;
        }
    }

    /**
     * Exact == comparison of both components against another TwoDimVector.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof TwoDimVector 
            && ((TwoDimVector) other).xComponent == xComponent 
            && ((TwoDimVector) other).yComponent == yComponent;
    }

    /**
     * Combines the two component hashes with a multiplier of 31 on x.
     */
    @Override
    public int hashCode() {
        return (31 * Float.hashCode(xComponent)) + Float.hashCode(yComponent);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AnimationVector2D: v1 = ");
        sb.append(xComponent);
        sb.append(", v2 = ");
        sb.append(yComponent);
        return sb.toString();
    }
}
