/*
 * Immutable value pairing a battery level with a charging flag; equality, hashing and the text
 * form all use both fields.
 */
package ads;

public final class DeviceBattery {
    public final int batteryLevel;
    public final boolean charging;

    public DeviceBattery(int batteryLevel, boolean charging) {
        this.batteryLevel = batteryLevel;
        this.charging = charging;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceBattery)) {
            return false;
        }
        DeviceBattery deviceBattery = (DeviceBattery) obj;
        return this.batteryLevel == deviceBattery.batteryLevel && this.charging == deviceBattery.charging;
    }

    /**
     * Level hash times 31 plus charging hash; for example level 50 while charging gives 50*31 +
     * 1231 = 2781.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.charging) + (Integer.hashCode(this.batteryLevel) * 31);
    }

    public final String toString() {
        return "DeviceBattery(batteryLevel=" + this.batteryLevel + ", isCharging=" + this.charging + ")";
    }
}
