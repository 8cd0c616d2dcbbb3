package numero.bean;

/**
 * A country of the country picker: its name, calling code and ISO code. Provisional: the data
 * foundation's bean (src/unbuilt) with the members the picker uses, until that bean is in the build.
 */
public class SearchCountry {
    public String countryName;
    public String code;
    public String isoCode;

    public SearchCountry(String countryName, String code, String isoCode) {
        this.countryName = countryName;
        this.code = code;
        this.isoCode = isoCode;
    }

    public String getName() {
        return countryName;
    }

    public String getCode() {
        return code;
    }

    public String getIsoCode() {
        return isoCode;
    }
}
