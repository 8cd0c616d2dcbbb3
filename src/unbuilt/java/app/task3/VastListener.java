/*
 * Callbacks for a VAST ad shown in a VastActivity: shown, clicked with the click kind and URL,
 * completed and dismissed. A failure to show is reported with error details and no activity.
 */
package app.task3;

import app.data.ErrorInfo;

import com.explorestack.iab.vast.activity.VastActivity;

import vastcommon.ClickCallback;

public interface VastListener {
    void onVastClick(VastActivity vastActivity, VastModel vastModel, ClickCallback clickType, String clickUrl);

    void onVastComplete(VastActivity vastActivity, VastModel vastModel);

    void onVastDismiss(VastActivity vastActivity, VastModel vastModel, boolean completed);

    void onVastShowFailed(VastModel vastModel, ErrorInfo errorInfo);

    void onVastShown(VastActivity vastActivity, VastModel vastModel);
}
