/*
 * Single click listener whose kind chooses among row actions across several lists. target and
 * payload are cast to the types that kind needs, so a wrong pairing fails with ClassCastException
 * only on click. Most kinds read a listener from target when clicked and hand it payload. Kinds 11
 * and 12 build intents and start screens, with kind 11 mapping a tile's category through
 * tileScreen. Unhandled kinds do nothing.
 */
package app.velvovio;

import numero.virtualmobile.bundles.category.BundlesListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import app.offers.OffersAdapter;
import app.wrapper.Counter;

import numero.bean.NumeroAds;
import numero.bean.balance.creditbundle.MyCreditBundle;
import numero.presenter.AppCategory;
import numero.presenter.AppsAdapter;
import numero.presenter.Presenter;
import numero.velnovan.refer.ReferralAndEarnActivity;
import numero.virtualmobile.pages.App;
import numero.virtualmobile.settings.SettingsActivity;

import render.RenderRouter;
import numero.bean.balance.creditbundle.VelvoVioBundle;
import numero.bean.travel.BundleCountry;

/**
 * One click listener shared by the calling-credit rows and a few other lists; kind picks the role
 * and fixes the types of target and payload: 0 a bundle card (BundleViewHolder, VelvoVioBundle),
 * 1 the countries of a bundle group (BundleGroupViewHolder, the countries), 2 buying an expired
 * credit again (MyBundleAdapter, MyCreditBundle), 5 the countries of a marketing offer
 * (OffersAdapter, the countries), 22 a country of the bundle countries list
 * (app.country2.CountryListAdapter, BundleCountry), 4 a Europe bundle card (app.bundles2.BundleAdapter,
 * EUBundle), which opens its payment options, 12 the home page's house ad (Presenter, NumeroAds or
 * null), 15 a platform (app.platforms.PlatformViewHolder,
 * Platform). A listener that is not set drops the click.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Unlike ClickDispatcher, kind comes first here.
     */
    public ClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                VelvoVioBundleListener listener = ((BundleViewHolder) target).bundleListener;
                if (listener != null) {
                    // The bundle in payload goes straight to the holder's listener, read when the
                    // card is clicked.
                    listener.onBundleClicked((VelvoVioBundle) payload);
                }
                break;
            }
            case 1: {
                CreditSelectionListener listener = ((BundleGroupViewHolder) target).buyListener;
                if (listener != null) {
                    // No price or title is passed: both are null and both flags are false.
                    listener.onCreditsSelected((ArrayList) payload, false, null, null, false);
                }
                break;
            }
            case 2: {
                // The store product of the expired credit is bought again; its result comes back
                // through the expired screen's purchase listener.
                ExpiredVelvoVioCallbacks listener = ((MyBundleAdapter) target).itemListener;
                if (listener != null) {
                    MyVelvoVioExpiredFragment fragment = listener.fragment;
                    MyCreditBundle bundle = (MyCreditBundle) payload;
                    // selectedBundle and sku are set before the query so that whatever handles the
                    // product result finds them. Without an offersLoader they are still stored,
                    // but no query starts.
                    fragment.selectedBundle = bundle;
                    fragment.sku = bundle.identifier;
                    if (fragment.offersLoader != null) {
                        fragment.offersLoader.queryInAppProducts(fragment.sku, new Counter(true));
                    }
                }
                break;
            }
            case 5: {
                CreditSelectionListener listener = ((OffersAdapter) target).eventListener;
                if (listener != null) {
                    // Same call as kind 1 except the last flag, which is true here.
                    listener.onCreditsSelected((ArrayList) payload, false, null, null, true);
                }
                break;
            }
            case 11: {
                // A home grid tile opens its category's screen, through the screen keys that pushes use.
                AppsAdapter adapter = (AppsAdapter) target;
                AppCategory category = ((App) payload).target;
                String screen = tileScreen(category);
                Intent intent = null;
                // Settings, the bundle categories and referral are checked before the screen key,
                // so they open their own activities. For example, mobile_data has no branch of its
                // own and goes through "world_data", while a category that tileScreen maps to null
                // starts nothing.
                if (category == AppCategory.settings) {
                    intent = new Intent(adapter.activity, SettingsActivity.class);
                } else if (category == AppCategory.bundles || category == AppCategory.bundles_Cate) {
                    intent = new Intent(adapter.activity, BundlesListActivity.class);
                } else if (category == AppCategory.refer_and_earn) {
                    intent = new Intent(adapter.activity, ReferralAndEarnActivity.class);
                } else if (screen != null) {
                    // setFlags(0) replaces whatever flags the router's intent carried.
                    intent = RenderRouter.intentFor(adapter.activity, screen).setFlags(0);
                }
                if (intent != null) {
                    adapter.activity.startActivity(intent);
                }
                break;
            }
            case 4: {
                app.bundles2.PurchaseFlowListener listener = ((app.bundles2.BundleAdapter) target).bundleClickListener;
                if (listener != null) {
                    // selectedBundle is set first because the next two lines read it.
                    listener.host.selectedBundle = (numero.virtualsim.recharge.eu.model.EUBundle) payload;
                    // The store product: the store is offered, and its checkout started, only with one.
                    listener.host.purchaseId = listener.host.selectedBundle.identifier;
                    listener.host.showPaymentOptions(listener.host.selectedBundle);
                }
                break;
            }
            case 12: {
                // A web link opens in a viewer; any other link is a screen key, as the pushes name them.
                NumeroAds ad = (NumeroAds) payload;
                Presenter presenter = (Presenter) target;
                if (ad == null || ad.link == null || presenter.getActivity() == null) {
                    break;
                }
                try {
                    // Any link containing http anywhere in the string opens with ACTION_VIEW; the
                    // rest go through the router. When no activity can handle the intent, the
                    // exception is only logged.
                    presenter.startActivity(ad.link.contains("http")
                            ? new Intent(Intent.ACTION_VIEW, Uri.parse(ad.link))
                            : RenderRouter.intentFor(presenter.getActivity(), ad.link).setFlags(0));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 15: {
                // A platform of the platforms list opens the social media numbers for it.
                numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity.launchWithSocialMediaId(view.getContext(),
                        ((numero.bean.numbers.Platform) payload).id);
                break;
            }
            case 22: {
                app.country2.CountryListAdapter adapter = (app.country2.CountryListAdapter) target;
                // dispatcher is read when clicked, so one set after the row was bound still
                // receives the click.
                if (adapter.dispatcher != null) {
                    adapter.dispatcher.onCountrySelected((BundleCountry) payload);
                }
                break;
            }
        }
    }

    /** The screen key of a tile's category; null for a category no screen in the build serves. */
    private static String tileScreen(AppCategory category) {
        switch (category) {
            case buy_numbers: return "all_numbers";
            case social_number_numbers: return "social_media";
            case mobile_data: return "world_data";
            case calls_credit: return "world_credit";
            case my_products: return "my_products";
            case free_coins_center: return "coins_center";
            case offers_marketing: return "offers";
            case support_center: return "support_center";
            case local_esim: return "local_esim";
            case full_esim: return "full_esims";
            // Every category not listed, including settings, bundles and refer_and_earn, yields
            // null here.
            default: return null;
        }
    }
}
