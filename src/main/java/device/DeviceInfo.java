/*
 * Builds the name from the Build constants, e.g. maker "Abc" and model "X1" give "Abc X1".
 */
package device;

import android.os.Build;

/** The device's name as the app reports it to its server. */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** The maker and the model, the maker left out when the model already begins with it. */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix test is case-sensitive, so maker "abc" with model "Abc X1" gives "abc Abc
        // X1".
        return model.startsWith(manufacturer) ? model : manufacturer + " " + model;
    }
}
