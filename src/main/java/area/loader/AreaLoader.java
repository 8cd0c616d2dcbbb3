/*
 * Loads one page of areas for a country through AreaFetchTask, which fills result and later passes
 * it to callback.
 */
package area.loader;

import android.content.Context;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

public final class AreaLoader extends ApiRequest2 {

  public ActivityCallback callback;
  public final String countryId;
  public final BaseResponse2 result;
  public final int page;

  public AreaLoader(Context context, String countryId, int page) {
    super(context);
    this.result = new BaseResponse2();
    this.countryId = countryId;
    this.page = page;
    // The fetch starts before callback can be set. callback is read only at delivery, after the
    // network work.
    this.executor.execute(new AreaFetchTask(this, 0));
  }
}
