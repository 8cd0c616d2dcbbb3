/*
 * Ad listener that also receives the loaded VastModel.
 */
package ads.callback;

import app.task3.VastModel;

public interface VastAdListener extends AdListener{
    void onVastModelLoaded(VastModel vastModel);
}
