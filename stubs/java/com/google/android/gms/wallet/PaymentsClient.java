// Stand-in for Google Pay (play-services-wallet), which no registry serves. No payment sheet
// can open here, so no payment data ever comes back.
package com.google.android.gms.wallet;

public class PaymentsClient {
}
