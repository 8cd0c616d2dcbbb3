/*
 * Serializes the first list to JSON with the inherited gson and keeps the second list as numbers,
 * then queues BackgroundTaskRunnable with mode 3 on the inherited executor.
 */
package velnovan.rates;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import numero.api.ApiRequest2;
import org.linphone.LinphoneActivityCallbacks;
import esim.purchase.BackgroundTaskRunnable;

/*
 * Serializes the given list to JSON and starts the background task for it.
 */
public final class TariffListLoader
  extends ApiRequest2
{
  /**
   * Nothing here assigns it; callers set it after construction.
   */
  public LinphoneActivityCallbacks callback;

  public CallRateResponse response = null;
  public final ArrayList numbers;
  public final  String      numbersJson;

  public TariffListLoader(FragmentActivity paramFragmentActivity, ArrayList param,ArrayList paramArrayList)
  {

    super(paramFragmentActivity);
      numbers = paramArrayList;
      numbersJson = gson.toJson(param);
      // Both fields are assigned before the task is queued, so the background thread can read
      // them.
      executor.execute(new BackgroundTaskRunnable(this, 3));

  }
}
