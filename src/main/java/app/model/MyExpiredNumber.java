/*
 * Plain mutable record of a number with its country, area, category and notify flag, all stored as
 * strings, plus a debug toString.
 */
package app.model;

public final class MyExpiredNumber {
    public String number;
    public String countryId;
    public String areaId;
    public String countryName;
    public String areaName;
    public String willNotify;
    public String categoryId;

    /**
     * Prints a constant supplier='null' entry between countryName and areaName; no field backs it.
     */
    @Override
    public String toString() {
        return "MyExpiredNumber{" +
                "number='" + number + '\'' +
                ", countryId='" + countryId + '\'' +
                ", areaId='" + areaId + '\'' +
                ", countryName='" + countryName + '\'' +
                ", supplier='null'" +
                ", areaName='" + areaName + '\'' +
                ", willNotify='" + willNotify + '\'' +
                ", categoryId='" + categoryId + '\'' +
                '}';
    }
}
