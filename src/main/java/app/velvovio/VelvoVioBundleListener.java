/*
 * Callback for a bundle row, which the adapter passes into each holder it binds.
 */
package app.velvovio;

import numero.bean.balance.creditbundle.VelvoVioBundle;

public interface VelvoVioBundleListener {

    void onBundleClicked(VelvoVioBundle velvoVioBundle);
}
