/*
 * A mutable three-component float vector for FloatVector's index-based access, with indices 0, 1
 * and 2 mapping to x, y and z. newVector returns a fresh zero vector of the same size, and reset
 * zeroes this one in place.
 */
package animation;

public final class ThreeDimVector extends FloatVector {
    public float xComponent;
    public float yComponent;
    public float zComponent;

    public ThreeDimVector(float v1, float v2, float v3) {
        xComponent = v1;
        yComponent = v2;
        zComponent = v3;
    }

    /**
     * Indices other than 0 to 2 read as 0 instead of throwing.
     */
    @Override
    public float get(int index) {
        switch (index) {
            case 0:
                return xComponent;
            case 1:
                return yComponent;
            case 2:
                return zComponent;
            default:
                return 0.0f;
        }
    }

    @Override
    public int size() {
        return 3;
    }

    @Override
    public FloatVector newVector() {
        return new ThreeDimVector(0.0f, 0.0f, 0.0f);
    }

    @Override
    public void reset() {
        xComponent = 0.0f;
        yComponent = 0.0f;
        zComponent = 0.0f;
    }

    /**
     * Indices other than 0 to 2 are ignored, so get still returns 0 for them.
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
            case 2:
                zComponent = value;
                break;
        }
    }

    /**
     * Compares exact float values with ==, so it holds only against another ThreeDimVector with
     * equal components; a NaN component never compares equal.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof ThreeDimVector
            && ((ThreeDimVector) other).xComponent == xComponent
            && ((ThreeDimVector) other).yComponent == yComponent
            && ((ThreeDimVector) other).zComponent == zComponent;
    }

    /**
     * Starts from 31 times the hash of x and folds y in through FloatMath.hashStep before adding
     * the hash of z.
     */
    @Override
    public int hashCode() {
        int hash = Float.hashCode(xComponent) * 31;
        hash = util.FloatMath.hashStep(yComponent, hash, 31);
        return Float.hashCode(zComponent) + hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AnimationVector3D: v1 = ");
        sb.append(xComponent);
        sb.append(", v2 = ");
        sb.append(yComponent);
        sb.append(", v3 = ");
        sb.append(zComponent);
        return sb.toString();
    }
}
