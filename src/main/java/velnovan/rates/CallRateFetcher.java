/*
 * Queues a mode-0 RateFetchTask on the inherited executor from the constructor, so the lookup
 * starts as soon as the object is built; the task fills result and later passes it to listener, if
 * one is set.
 */
package velnovan.rates;

import androidx.fragment.app.FragmentActivity;

import app.model.BaseResponse2;
import numero.api.ApiRequest2;
import numero.api.ActivityCallback;

/*
 * Loads the call rates of a country on the background executor.
 */
public final class CallRateFetcher extends  ApiRequest2
{
  /**
   * Read only when the mode-1 task runs on the handler, so it can be set after construction; if it
   * is still null then, the result is dropped.
   */
  public ActivityCallback listener;
  
  public BaseResponse2     result = null;
  public final String    countryIso;
  public CallRateFetcher(FragmentActivity paramFragmentActivity, String paramString)
  {
    super(paramFragmentActivity);
    countryIso = paramString;
    executor.execute(new RateFetchTask(this, 0));
    return;
  }
}
