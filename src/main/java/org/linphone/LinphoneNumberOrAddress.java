package org.linphone;

/** A contact's phone number or SIP address (written by the part "beans" for TariffForNumber's field; the calls part owns it). */
public class LinphoneNumberOrAddress {
}
