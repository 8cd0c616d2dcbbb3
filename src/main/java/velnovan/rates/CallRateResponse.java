/*
 * Empty subtype of BaseResponse2 that adds no fields or behavior.
 */
package velnovan.rates;

import app.model.BaseResponse2;

public final class CallRateResponse extends BaseResponse2
{
}
