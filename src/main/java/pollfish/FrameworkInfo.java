/*
 * Value type with no fields. Every FrameworkInfo equals every other, so hashCode returns one fixed
 * number for all instances. toString always prints the same SDK name, version number, version name
 * and flavour, all constants.
 */
package pollfish;

public final class FrameworkInfo {

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FrameworkInfo)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = (1941700071 + 123) * 31 + 51292927;
        result = 31 * result + -1534319379;
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FrameworkInfo(sdkName=");
        sb.append("pollfish-android");
        sb.append(", sdkVersion=").append(123);
        sb.append(", sdkVersionName=").append("6.5.0");
        sb.append(", flavour=").append("googleplay");
        sb.append(")");
        return sb.toString();
    }

}
