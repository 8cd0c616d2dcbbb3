package app.bundles;

import numero.virtualmobile.bundles.mybundle.MyBundlesActivity;

import org.linphone.mediastream.Log;

// Runs one of several unrelated actions on the target, selected by type.
public final class BundleActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Only 0 has a case; any other value does nothing.
     */
    public final int type;

    public final Object target;

    /**
     * The target must be of the class that the matching case casts it to, or run() throws
     * ClassCastException.
     */
    public BundleActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        Object actionRunnable = target;
        switch (type) {
            case 0:
                // Case 0 reloads the bundle list on a MyBundlesActivity.
                MyBundlesActivity myBundlesActivity = (MyBundlesActivity) actionRunnable;


                Log.d("getGetMyBundleApi", "getGetMyBundleApi==>" + "11111");

                // Any exception from the load is caught and printed, so it never escapes run() and
                // never reaches the thread running this task.
                try {
                    myBundlesActivity.loadBundles();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


        }
    }
}
