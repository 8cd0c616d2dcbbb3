/*
 * Runs one action chosen by an integer type fixed at construction, applied to a single target
 * object. Each case casts the target to the class it expects and then calls one method on it or
 * changes its state. The caller must pair each type with a target of the matching class, or the
 * cast throws ClassCastException. Case 0 reloads the bundle list of MyBundlesActivity, and the
 * cases that follow touch side-sheet settling, pending runnables, scheduled jobs, notification
 * lists and classes imported from library packages.
 */
package app.bundles;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.mobilefuse.sdk.omid.viewtree.ViewTreeInspector;

import ads.TaskLauncher;

import delegate.DelegateTask;
import delegate.RunnableHolder;

import drag.DragHelper;

import executors.TaskExecutor;

import io.appmetrica.analytics.impl.f2_2;
import io.appmetrica.analytics.impl.m1_2;
import io.bidmachine.BidMachineAd$d;
import io.bidmachine.InitializationCallback;
import io.bidmachine.NetworkRegistry;
import io.bidmachine.NetworkRegistryCallback;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.media3.exoplayer.StreamVolumeManager;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSession;
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSessionManager;
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper;
import io.bidmachine.media3.exoplayer.offline.DownloadHelper;

import jobs.ScheduledJob;

import loading.LoadController;

import notifications.NotificationsHolder;

import numero.virtualmobile.bundles.mybundle.MyBundlesActivity;

import org.linphone.mediastream.Log;

import sheet.SheetSettleTracker;

import ui.DeferredAction;

// Runs one of several unrelated actions on the target, selected by type.
public final class BundleActionRunnable implements Runnable {
    /**
     * Cases 0 to 28 each have their own branch. Any other value, negative ones included, falls
     * into the default branch.
     */
    public final int type;

    /**
     * Its runtime class must match the class that the chosen case casts to.
     */
    public final Object target;

    public BundleActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target is cast inside each case, so a mismatch fails only when run executes, not at
        // construction.
        Object actionRunnable = target;
        switch (type) {
            case 0:
                MyBundlesActivity myBundlesActivity = (MyBundlesActivity) actionRunnable;


                Log.d("getGetMyBundleApi", "getGetMyBundleApi==>" + "11111");

                // Only loadMyBundles is guarded by this catch. The cast above it sits outside the
                // try, so a wrong target still throws.
                try {
                    myBundlesActivity.loadMyBundles();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            case 1:
                SheetSettleTracker tracker = (SheetSettleTracker) actionRunnable;
                // The flag is cleared before any checks so that the tracker no longer counts a
                // settle step as posted while it decides what to do next.
                tracker.settlingPosted = false;
                SideSheetBehavior behavior = (SideSheetBehavior) tracker.behavior;
                DragHelper dragHelper = behavior.i;
                // While the drag helper reports that settling continues, targetState goes back to
                // tracker.continueSettling. Otherwise targetState is passed to behavior.x only
                // when behavior.h equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettling(tracker.targetState);
                } else if (behavior.h == 2) {
                    behavior.x(tracker.targetState);
                }
                return;

            case 2:
                RunnableHolder runnableHolder = (RunnableHolder) actionRunnable;
                if (runnableHolder.pending != null) {
                    // The pending runnable is cleared only after it runs, so each value set runs
                    // once. If run throws, the field stays set.
                    runnableHolder.pending.run();
                    runnableHolder.pending = null;
                }
                return;

            case 3:
                DelegateTask.execute((DelegateTask) actionRunnable);
                return;

            case 4:
                ScheduledJob job = (ScheduledJob) actionRunnable;
                // The job is wrapped together with the constant 16, and the wrapper is handed to
                // the job's own executor instead of running on this thread.
                com.vungle.ads.internal.platform.a_2 task = new com.vungle.ads.internal.platform.a_2(job, 16);
                TaskExecutor executor = (TaskExecutor) job.executor;
                executor.execute(task);
                return;

            case 5:
                ViewTreeInspector.a((ViewTreeInspector) actionRunnable);
                return;

            case 6:
                DeferredAction.perform((DeferredAction) actionRunnable);
                return;

            case 7:
                NotificationsHolder holder = (NotificationsHolder) actionRunnable;
                // This notifies the adapter that the last item was inserted. On an empty list the
                // index passed is -1.
                holder.notifyItemInserted(holder.items.size() - 1);
                return;

            case 8:
                TaskLauncher launcher = (TaskLauncher) actionRunnable;
                // The launcher's target field must be a LoadController, and update is always
                // called with false.
                LoadController.update((LoadController) launcher.target, false);
                return;

            case 9:
                ((io.appmetrica.analytics.impl.e_2) actionRunnable).a();
                return;

            case 10:
                f2_2.a((f2_2) actionRunnable);
                return;

            case 11:
                // Here the target is cast to an Object array, not to m1_2 itself, unlike case 12.
                m1_2.a((Object[]) actionRunnable);
                return;

            case 12:
                ((m1_2) actionRunnable).e();
                return;

            case 13:
                io.bidmachine.f_2.c((io.bidmachine.f_2) actionRunnable);
                return;

            case 14:
                BidMachineAd$d.b((BidMachineAd$d) actionRunnable);
                return;

            case 15:
                ((InitializationCallback) actionRunnable).onInitialized();
                return;

            case 16:
                NetworkRegistry.b((NetworkRegistryCallback) actionRunnable);
                return;

            case 17:
                InternalGAMAd.d((InternalGAMAd) actionRunnable);
                return;

            case 18:
                InternalAd.a((InternalAd) actionRunnable);
                return;

            case 19:
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2.a_2.a((io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2.a_2) actionRunnable);
                return;

            case 20:
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.c_2.a_2.b((io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.c_2.a_2) actionRunnable);
                return;

            case 21:
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c_2.a_2.a((io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c_2.a_2) actionRunnable);
                return;

            case 22:
                io.bidmachine.ads.networks.vungle.b_2.a((io.bidmachine.ads.networks.vungle.b_2) actionRunnable);
                return;

            case 23:
                StreamVolumeManager.a_2.a((StreamVolumeManager) actionRunnable);
                return;

            case 24:
                DefaultAnalyticsCollector.q((DefaultAnalyticsCollector) actionRunnable);
                return;

            case 25:
                DefaultDrmSessionManager.c_2.b((DefaultDrmSessionManager.c_2) actionRunnable);
                return;

            case 26:
                DefaultDrmSessionManager.e_2.a((DefaultDrmSession) actionRunnable);
                return;

            case 27:
                ((HlsSampleStreamWrapper.Callback) actionRunnable).onPrepared();
                return;

            case 28:
                io.bidmachine.media3.exoplayer.mediacodec.c_2.a((io.bidmachine.media3.exoplayer.mediacodec.c_2) actionRunnable);
                return;

            default:
                // Every type outside 0 to 28 lands here, so a target that is not a DownloadHelper
                // throws ClassCastException.
                DownloadHelper.e((DownloadHelper) actionRunnable);
        }
    }
}
