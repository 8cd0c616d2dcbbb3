/*
 * Parsed data of one rate response: call tariffs, SMS tariffs, user status and an SMS permission
 * flag.
 */
package velnovan.rates;

import java.util.ArrayList;

import numero.velnovan.call_rate.UserStatus;

public final class RatesPayload
{
  public ArrayList    tariffs;
  public ArrayList    smsTariffs;
  public UserStatus   userStatus;
  public boolean      sendingSmsAllowed;
}
