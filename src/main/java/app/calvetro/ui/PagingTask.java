/*
 * Runnable with two roles chosen by the action number. Action 0 runs on the fragment's executor,
 * slices the next 20 items of dataItems and posts them to the main thread. Any other value
 * attaches a text watcher to the search box.
 */
package app.calvetro.ui;

import app.paymentoptions.MultiTextWatcher;
import app.tasks.CallbackTask;

public final class PagingTask implements Runnable {
    public final int action;
    public final CalveTroFragment fragment;

    public PagingTask(CalveTroFragment calveTroFragment, int i) {
        this.action = i;
        this.fragment = calveTroFragment;
    }

    @Override
    public void run() {
        CalveTroFragment calveTroFragment = this.fragment;
        switch (this.action) {
            case 0:
                // For example, pageIndex 2 with 45 items gives start 40 and the slice 40 to 45;
                // once start reaches the end, only loading is cleared.
                int start = calveTroFragment.pageIndex * 20;
                if (start >= calveTroFragment.dataItems.size()) {
                    calveTroFragment.loading = false;
                    return;
                }
                calveTroFragment.mainHandler.post(new CallbackTask(23, calveTroFragment, calveTroFragment.dataItems.subList(start, Math.min(start + 20, calveTroFragment.dataItems.size()))));
                return;
            default:
                calveTroFragment.searchEdit.addTextChangedListener(new MultiTextWatcher(calveTroFragment, 17));
                return;
        }
    }
}
