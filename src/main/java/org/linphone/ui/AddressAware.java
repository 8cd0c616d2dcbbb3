/*
 * Lets the dialer hand each of its controls the same address field to read or edit.
 */
package org.linphone.ui;

/** A dialer control that works on the number typed in the address field. */
public interface AddressAware {
    void setAddressWidget(AddressText address);
}
