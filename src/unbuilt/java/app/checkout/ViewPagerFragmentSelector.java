/*
 * Keeps the fragments of a ViewPager2 adapter in step with the page on screen.
 * updateFragmentVisibility acts only when the pager is idle and the current page's fragment is
 * added. It then walks every stored fragment, passes the selected one with RESUMED and the others
 * with STARTED to the transaction, and sets menu visibility. Finally it calls j and dispatches the
 * collected lists through ActivityHolder. lastSelectedItemId remembers the page last handled so
 * repeat calls can be skipped. The second constructor instead sets up a logger, a queue, a
 * PrefetchExceptionHandler and an async builder limited to parallelism 4.
 */
package app.checkout;

import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.y_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import animation.Logger2;

import app.collections.FragmentSparseArray;
import app.continuation.Builders;
import app.inapp2.ActivityHolder;
import app.util.clock.ClockUnit;
import app.util.clock.ClockUtil;

import com.stripe.android.view.r_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import pager.FragmentAdapter;

import scheduling.Limits;

import unnamed.CollectionUtils;

    public final class ViewPagerFragmentSelector {
        public Object config;
        public final Object adapter;
        public Object viewPager;
        public Object queue;
        public long lastSelectedItemId;
        public Object logger;

        public ViewPagerFragmentSelector(FragmentAdapter fragmentAdapter) {
            adapter = fragmentAdapter;
            // -1 matches no page index, so the first update always passes the same-page check.
            lastSelectedItemId = -1L;
        }

        public ViewPagerFragmentSelector(r_2 viewConfig, Logger2 logger) {
            int defaultUnit = ClockUtil.DEFAULT_UNIT;
            long millis = ClockUtil.toMillis(com.bumptech.glide.e_2.y(5, ClockUnit.MINUTES));
            this.config = viewConfig;
            this.logger = logger;
            this.lastSelectedItemId = millis;
            this.queue = new ConcurrentLinkedQueue();
            this.viewPager = new PrefetchExceptionHandler(this);
            this.adapter = Builders.async(Limits.INSTANCE.limitedParallelism(4));
        }

        /**
         * The RecyclerView must sit directly inside a ViewPager2. Any other parent, including
         * null, raises IllegalStateException.
         */
        public static ViewPager2 getViewPager(RecyclerView recyclerView) {
            ViewParent parent = recyclerView.getParent();
            if (parent instanceof ViewPager2) {
                return (ViewPager2) parent;
            }
            throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
        }

        public void updateFragmentVisibility(boolean forceUpdate) {
            FragmentAdapter fragmentAdapter = (FragmentAdapter) adapter;
            FragmentManager fragmentManager = fragmentAdapter.fragmentManager;
            // Returns early while the pager is scrolling, meaning any scroll state other than 0
            // (idle). It also returns early when the manager's P check is true.
            if (fragmentManager.P() || ((ViewPager2) viewPager).getScrollState() != 0) {
                return;
            }
            FragmentSparseArray fragmentSparseArray = fragmentAdapter.fragments;
            if (fragmentSparseArray.isEmpty() || fragmentAdapter.getItemCount() == 0) {
                return;
            }
            Object obj = viewPager;
            int currentItem = ((ViewPager2) obj).getCurrentItem();
            // The current item must be a valid adapter position. It must also differ from
            // lastSelectedItemId unless forceUpdate is set, so a second call on page 2 without
            // force returns here.
            if (currentItem >= fragmentAdapter.getItemCount() || currentItem == lastSelectedItemId && !forceUpdate) {
                return;
            }
            Fragment fragment = (Fragment) fragmentSparseArray.get(currentItem);
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            // Recorded only after every early-return check has passed, so a skipped call keeps the
            // previous page as the last one handled.
            lastSelectedItemId = currentItem;
            androidx.fragment.app.a_2 beginTransaction = CollectionUtils.beginTransaction(fragmentManager, fragmentManager);
            ArrayList arrayList = new ArrayList();
            Fragment selectedFragment = null;
            // Fragments that are not added are skipped. Every other fragment is passed with
            // STARTED, except the one whose key matches the new page. That one is held back and
            // passed with RESUMED after the loop.
            for (int i = 0; i < fragmentSparseArray.size(); i++) {
                long keyAt = fragmentSparseArray.keyAt(i);
                Fragment fragmentAt = (Fragment) fragmentSparseArray.valueAt(i);
                if (fragmentAt.isAdded()) {
                    if (keyAt != lastSelectedItemId) {
                        beginTransaction.n(fragmentAt, y_2.STARTED);
                        ActivityHolder activityHolder = fragmentAdapter.activityHolder;
                        activityHolder.getClass();
                        ArrayList arrayList2 = new ArrayList();
                        CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) activityHolder.listeners;
                        Iterator it = copyOnWriteArrayList.iterator();
                        if (it.hasNext()) {
                            throw CollectionUtils.fail(it);
                        }
                        arrayList.add(arrayList2);
                    } else {
                        selectedFragment = fragmentAt;
                    }
                    // Only the fragment for the selected page keeps its options menu visible.
                    fragmentAt.setMenuVisibility(keyAt == lastSelectedItemId);
                }
            }
            if (selectedFragment != null) {
                beginTransaction.n(selectedFragment, y_2.RESUMED);
                ActivityHolder activityHolder2 = fragmentAdapter.activityHolder;
                activityHolder2.getClass();
                ArrayList arrayList3 = new ArrayList();
                CopyOnWriteArrayList copyOnWriteArrayList2 = (CopyOnWriteArrayList) activityHolder2.listeners;
                Iterator it2 = copyOnWriteArrayList2.iterator();
                if (it2.hasNext()) {
                    throw CollectionUtils.fail(it2);
                }
                arrayList.add(arrayList3);
            }
            // When the transaction's c list is empty, neither j nor any dispatch runs.
            if (beginTransaction.c.isEmpty()) {
                return;
            }
            beginTransaction.j();
            // Lists are dispatched in the reverse of the order they were added, so the selected
            // fragment's list, added last, goes first.
            Collections.reverse(arrayList);
            for (List list : (ArrayList<List>) arrayList) {
                fragmentAdapter.activityHolder.getClass();
                ActivityHolder.dispatch(list);
            }
        }
    }
