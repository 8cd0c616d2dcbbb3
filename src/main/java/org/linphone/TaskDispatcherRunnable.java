package org.linphone;

import java.util.concurrent.ExecutorService;

/**
 * Shared Runnable whose target type depends on mode. A target of the wrong type for its mode
 * throws ClassCastException when run.
 */
public final class TaskDispatcherRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public TaskDispatcherRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Modes 0, 4, 5 and 7 are listed here. Any other value, including negative ones, runs the
        // LinphoneService task. Modes 1, 2, 3 and 6 are for LinphoneManager$2, CallActivity, ChatFragment
        // and HistoryListFragment tasks, which are not built (their text is in src/unbuilt).
        switch (this.mode) {
            case 0:
                PushTokenListener.onValueReady((String) this.target);
                return;
            case 4:
                ((ContactsManager.OnFetchContactsListener) this.target).onFetchContacts();
                return;
            case 5:
                ((ContactsManager) this.target).fetchContactsSync();
                return;
            case 7:
                ((ExecutorService) this.target).shutdown();
                return;
            default:
                LinphoneService.runServiceTask((LinphoneService) this.target);
                return;
        }
    }
}
