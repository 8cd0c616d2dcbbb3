/*
 * Holds a platform id and the fetched BaseResponse2, and starts fetching as soon as it is
 * constructed by queueing a mode 0 SocialMediaFetchTask.
 */
package socialmedia.numbers;

import app.galtenia.dialogs.GalteNiaListener;

import app.model.BaseResponse2;

import numero.api.ApiRequest2;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;

public final class SocialMediaNumbersLoader extends ApiRequest2 {
    public final String platformId;
    public GalteNiaListener callback;
    public BaseResponse2 response = null;

    public SocialMediaNumbersLoader(GalteNiaForSocialMediaActivity callback, String platformId) {
        super(callback);
        this.platformId = platformId;
        // platformId is assigned before this line, so the queued task can read it.
        executor.execute(new SocialMediaFetchTask(this, 0));
    }
}
