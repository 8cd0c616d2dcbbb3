/*
 * A plain holder for the outgoing-call number with its number type, type and country code; the
 * constructor sets all four public fields, which stay mutable.
 */
package com.zensavan.common.utils.models.user;

/**
 * The number chosen for outgoing calls, stored as JSON by NumeroPrefsManager.
 */
public class SelectedNumber {
    public String number;
    public String numberType;
    public String type;
    public String countryCode;

    public SelectedNumber(String number, String numberType, String type, String countryCode) {
        this.number = number;
        this.numberType = numberType;
        this.type = type;
        this.countryCode = countryCode;
    }
}
