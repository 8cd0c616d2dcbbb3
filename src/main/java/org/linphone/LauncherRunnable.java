/*
 * Lets a LinphoneLauncherActivity run one of its three static launch-flow steps as a Runnable,
 * with the step picked by the mode given at construction.
 */
package org.linphone;

public final class LauncherRunnable implements Runnable {
    public final LinphoneLauncherActivity activity;
    public final int mode;

    public LauncherRunnable(LinphoneLauncherActivity linphoneLauncherActivity, int i) {
        this.mode = i;
        this.activity = linphoneLauncherActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 starts the flow and 1 resumes it; any other value completes it.
        switch (this.mode) {
            case 0:
                LinphoneLauncherActivity.startLaunchFlow(this.activity);
                return;
            case 1:
                LinphoneLauncherActivity.resumeLaunchFlow(this.activity);
                return;
            default:
                LinphoneLauncherActivity.completeLaunchFlow(this.activity);
                return;
        }
    }
}
