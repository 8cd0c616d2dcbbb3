/*
 * Callback that receives one AppConstantsData object through onGetAppConstants.
 */
package app.core3;

import numero.bean.app_constants.AppConstantsData;

public interface AppConstantsListener {
    void onGetAppConstants(AppConstantsData appConstantsData);
}
