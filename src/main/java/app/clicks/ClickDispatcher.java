/*
 * Routes a tap on a list row to a screen, chosen by an integer kind fixed at construction. Each
 * instance holds the adapter or holder it serves and a row position. On click it reads that row's
 * item from the target's list and first checks the target's listener or activity field; when that
 * field is null the tap does nothing. Otherwise it starts an activity with extras, shows a dialog,
 * or creates a plans-loading task, and it logs tracking events for category and re-buy taps. Kind
 * 4 is the largest path: it maps a notification item's type string to one of many destinations,
 * testing types in a fixed order in which earlier substring tests win over later ones.
 */
package app.clicks;

import android.util.Log;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.numbers.dialogs.CategoryDialog;
import app.numbers.dialogs.CategoryDialogHolder;

import org.linphone.R;

import numero.presenter.CategoriesAdapter;

/**
 * One listener type serves several unrelated lists. Because kind decides what target is cast to, a
 * kind that does not match the target's class fails with ClassCastException only when the row is
 * tapped, not when the listener is built.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Read on every click to pick the branch. All fields are final, so to send a row elsewhere a
     * new instance with another kind must be created.
     */
    public final int kind;
    /**
     * The adapter or holder whose listener field and item list the chosen branch reads. It is
     * typed Object because its class depends on kind.
     */
    public final Object target;
    /**
     * Index into the target's list: categories, displayedCountries, notification items or expired
     * items, depending on kind. The list is read at click time, so the item used is whatever sits
     * at this index when the tap happens.
     */
    public final int position;

    /**
     * The argument order (target, position, kind) differs from the field order. Position and kind
     * are both int, so swapping them still compiles but sends the tap to the wrong branch or the
     * wrong row.
     */
    public ClickDispatcher(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    /**
     * The tapped view v is never read; everything the click needs comes from the three fields.
     */
    @Override
    public final void onClick(android.view.View v) {
        int position = this.position;
        Object target = this.target;
        // Kinds 2, 3, 4 and 8 have their own branches; any other value falls to default, which casts
        // target to app.esim.CountryListAdapter.
        switch (kind) {
            case 2: {
                // Kind 2: a category row whose holder owns a country list fragment, which does the
                // navigation.
                gf0.CategoryAdapter adapter = (gf0.CategoryAdapter) target;
                // A null itemClickListener makes the tap a no-op, with no tracking and no
                // navigation.
                gf0.CategoriesHolder holder = adapter.itemClickListener;
                if (holder != null) {
                    // The category is looked up by position in the adapter's categories list. Its
                    // id is then compared as a string to pick one of three paths.
                    numero.bean.numbers.PhoneNumbersCategory category = (numero.bean.numbers.PhoneNumbersCategory) adapter.categories.get(position);
                    gf0.CountryListFragment fragment = holder.owner;
                    // The result of getClass() is unused. The call only makes a null owner throw
                    // NullPointerException here, before any branch runs.
                    fragment.getClass();
                    // Id "120" takes the bottom-sheet path only. It never builds a country or logs
                    // the category events below.
                    if (category.getId().equalsIgnoreCase("120")) {
                        try {
                            android.app.Dialog dialog = fragment.bottomSheetDialog;
                            // Stops sheets from stacking. A tap while the sheet is showing does
                            // nothing, while a dismissed or never-created dialog lets a new sheet
                            // open.
                            if (dialog == null || !dialog.isShowing()) {
                                fragment.showBottomSheet(category);
                            }
                        } catch (Exception e) {
                            // Any failure while opening the sheet is rethrown unchecked and leaves
                            // onClick. Kind 8 handles the same id differently: it prints the error
                            // and carries on.
                            throw new RuntimeException(e);
                        }
                    } else {
                        // The country is built before the branch below, but only the openCountryAreas
                        // path reads it; the "2499"/"2500" path sends the category alone.
                        numero.bean.numbers.PhoneNumbersCountry country = new numero.bean.numbers.PhoneNumbersCountry();
                        country.id = category.getId();
                        country.name = category.getName();
                        // The tag is a fixed literal. Copying the category's id and name is what
                        // lets the category be passed where a country is expected.
                        country.tag = "tsst";
                        // These two ids use equals, while "120" and "95" use equalsIgnoreCase.
                        // Since the ids are digits, the choice makes no difference for them.
                        if (category.getId().equals("2499") || category.getId().equals("2500")) {
                            String id = category.getId();
                            id.getClass();
                            // Each of the two ids logs exactly one tracking event before the
                            // shared intent below is built.
                            switch (id) {
                                case "2499":
                                    com.zensavan.common.utils.tracking.EventLogHelper.getInstance().tollFreeNumbersCategory();
                                    break;
                                case "2500":
                                    com.zensavan.common.utils.tracking.EventLogHelper.getInstance().mobileNumbersCategory();
                                    break;
                            }
                            // The category travels as the "category" extra, so the bean must be
                            // storable in an Intent.
                            android.content.Intent intent = new android.content.Intent(fragment.getActivity(), numero.velnovan.numbers.countries.CategoryCountriesWithDocuActivity.class);
                            int requestCode = numero.velnovan.numbers.countries.CategoryCountriesWithDocuActivity.REQUEST_CODE;
                            intent.putExtra("category", category);
                            // Opens with fade-in and fade-out animations. The options bundle is
                            // built from the activity's application context.
                            fragment.startActivity(intent, android.app.ActivityOptions.makeCustomAnimation(fragment.getActivity().getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
                        } else {
                            // "95" only adds a tracking event; the screen opened is the same
                            // openCountryAreas as for every other id.
                            if (category.getId().equalsIgnoreCase("95")) {
                                com.zensavan.common.utils.tracking.EventLogHelper.getInstance().speicalOffersCategory();
                            }
                            // Receives both the synthetic country built above and the original
                            // category.
                            fragment.openCountryAreas(country, category);
                        }
                    }
                }
                break;
            }
            case 3: {
                // Kind 3: a country row whose offerListener owns the activity that opens the
                // number screen.
                gf0.CountryAdapter adapter = (gf0.CountryAdapter) target;
                gf0.CountryListener listener = adapter.offerListener;
                // A null offerListener makes the tap a no-op.
                if (listener != null) {
                    // The item comes from displayedCountries, so position must index the list as
                    // it is currently shown.
                    numero.bean.numbers.PhoneNumbersCountry country = (numero.bean.numbers.PhoneNumbersCountry) adapter.displayedCountries.get(position);
                    int requestCode = numero.velnovan.numbers.countries.CategoryCountriesWithDocuActivity.REQUEST_CODE;
                    // The country goes straight to the listener's activity. Unlike kinds 2 and 8,
                    // no tracking event is logged.
                    listener.activity.goToNumber(country);
                }
                break;
            }
            case 4: {
                // Kind 4: the holder's activity is the notification center screen. It is both the
                // source of the items and the Context for every intent below.
                numero.notifications.NotificationCenter notificationCenter = ((app.notifications.NotificationsHolder) target).activity;
                if (notificationCenter != null) {
                    // The item is looked up by position in the center's own adapter, not in the
                    // holder.
                    app.notifications.model.NotificationItem item = notificationCenter.adapter.items.get(position);
                    String notificationId = item.id;
                    // The type string drives the chain below. It must be non-null, because the
                    // first test calls equals on it.
                    String action = item.type;
                    String payloadJson;
                    try {
                        app.ui2.NotificationPayload payload = item.payload;
                        // A missing payload is not an error. payloadJson is then an empty object,
                        // and branches that parse it fail or fall back on their own.
                        if (payload != null) {
                            // If serialization throws, the error is printed and payloadJson falls
                            // back to "{}", the same value used for a missing payload.
                            payloadJson = payload.toJsonString();
                        } else {
                            payloadJson = "{}";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        payloadJson = "{}";
                    }
                    // The timestamp is a string of seconds; it is multiplied by 1000 because Date
                    // takes milliseconds, so "1700000000" becomes 1700000000000L. A non-numeric
                    // timestamp throws NumberFormatException, which is not caught here. The
                    // pattern with Locale.ENGLISH gives a short English day name, a two-digit day
                    // and a full English month name, whatever the device language. The date is
                    // computed before branching, even for types that never use it.
                    String dateNow = new SimpleDateFormat("E dd MMMM", Locale.ENGLISH).format(new Date(Long.parseLong(item.timestamp) * 1000L));
                    String title = item.title;
                    String message = item.message;
                    // These nine exact types show the generic details screen. "recharge_payment"
                    // is caught here by equals before the later contains("recharge") test could
                    // send it to the recharge screen.
                    if (action.equals("welcome_notification") || action.equals("new_esim_request") || action.equals("recharge_payment") || action.equals("buy_number") || action.equals("required_documents") || action.equals("free_trail_number") || action.equals("notify_about_disabled_auto_renewal") || action.equals("number_is_available") || action.equals("renewal_notification")) {
                        Log.d("NotificationCenter", "1 ");
                        android.content.Intent intent = new android.content.Intent(notificationCenter, numero.notifications.NotificationDetails.class);
                        intent.putExtra("message", message);
                        intent.putExtra("title", title);
                        intent.putExtra("notific_id", notificationId);
                        intent.putExtra("date", dateNow);
                        intent.putExtra("from", "center");
                        notificationCenter.startActivity(intent, android.app.ActivityOptions.makeCustomAnimation(notificationCenter.getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
                    } else if (action.equals("new_ticket_submitted")) {
                        try {
                            Log.d("NotificationCenter", "ticket ");
                            // The payload must hold ticket_id. With the "{}" fallback, getString
                            // throws, the error is printed, and no screen opens.
                            String trackId = new org.json.JSONObject(payloadJson).getString("ticket_id");
                            android.content.Intent intent = new android.content.Intent(notificationCenter, numero.support.TicketDetailsActivity.class);
                            intent.putExtra("track_id", trackId);
                            intent.putExtra("from", "center");
                            intent.putExtra("notific_id", notificationId);
                            notificationCenter.startActivity(intent);
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (action.contains("toll_free_numbers") || action.contains("toll_free")) {
                        numero.velnovan.numbers.areas.SimCountryAreasActivity.startTollFreeActivity(notificationCenter);
                    } else if (action.equalsIgnoreCase("support_center") || action.equalsIgnoreCase("support")) {
                        notificationCenter.startActivity(new android.content.Intent(notificationCenter, numero.support.SupportActivity2.class));
                    } else if (action.contains("coins_offers")) {
                        android.content.Intent intent = new android.content.Intent(notificationCenter, com.zensavan.coinscenter.CoinsCenterActivityNew.class);
                        // The destination is passed as the enum constant's name string, which the
                        // coins center must map back.
                        intent.putExtra("navigation_destination", com.zensavan.coinscenter.navigation.Screens.Offers.name());
                        notificationCenter.startActivity(intent);
                    } else if (action.equals("sm_num_calls")) {
                        notificationCenter.startActivity(numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity.createSecondTabIntent(notificationCenter));
                    } else if (action.contains("coins_center")) {
                        notificationCenter.startActivity(new android.content.Intent(notificationCenter, com.zensavan.coinscenter.CoinsCenterActivityNew.class));
                    } else if (action.equalsIgnoreCase("eu_calling") || action.equalsIgnoreCase("eu_bundles")) {
                        android.content.Intent intent = new android.content.Intent(notificationCenter, numero.velnovan.recharge.RechargeActivity.class);
                        intent.putExtra("screen", "EU_Bundles");
                        notificationCenter.startActivity(intent);
                    } else if (action.equals("call_credit_offer")) {
                        Log.d("NotificationCenter", "offer");
                        try {
                            // The parsed object is thrown away; building it only checks that
                            // payloadJson is valid JSON. If parsing fails, the recharge offers
                            // screen does not open.
                            new org.json.JSONObject(payloadJson);
                            android.content.Intent intent = new android.content.Intent(notificationCenter, numero.velnovan.recharge.RechargeActivity.class);
                            intent.putExtra("screen", "offers");
                            intent.putExtra("from", "center");
                            intent.putExtra("notific_id", notificationId);
                            notificationCenter.startActivity(intent);
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (action.contains("voicemail")) {
                        notificationCenter.startActivity(new android.content.Intent(notificationCenter, numero.velnovan.voicemail.VoiceMail.class));
                    } else if (action.contains("local_esim")) {
                        notificationCenter.startActivity(new android.content.Intent(notificationCenter, numero.local_esim.LocalESimCountriesActivity.class));
                    } else if (action.contains("special_offers")) {
                        numero.velnovan.numbers.areas.SimCountryAreasActivity.startUsaOffersActivity(notificationCenter);
                    } else if (action.contains("asia_data")) {
                        android.content.Intent intent = new android.content.Intent(notificationCenter, numero.velnovan.mobile_data.BuyDataActivity.class);
                        intent.putExtra("screen", "BuyData");
                        intent.putExtra("inner_screen", "regional");
                        notificationCenter.startActivity(intent);
                    } else if (action.contains("europe_data")) {
                        android.content.Intent intent = new android.content.Intent(notificationCenter, numero.velnovan.mobile_data.BuyDataActivity.class);
                        intent.putExtra("screen", "BuyData");
                        intent.putExtra("inner_screen", "regional");
                        notificationCenter.startActivity(intent);
                    } else if (action.contains("world_data")) {
                        android.content.Intent intent = new android.content.Intent(notificationCenter, numero.velnovan.mobile_data.BuyDataActivity.class);
                        intent.putExtra("screen", "BuyData");
                        intent.putExtra("inner_screen", "regional");
                        notificationCenter.startActivity(intent);
                    } else if (action.contains("regional_data")) {
                        android.content.Intent intent = new android.content.Intent(notificationCenter, numero.velnovan.mobile_data.BuyDataActivity.class);
                        intent.putExtra("screen", "BuyData");
                        intent.putExtra("inner_screen", "regional");
                        notificationCenter.startActivity(intent);
                    } else if (action.equals("marketing_message")) {
                        Log.d("NotificationCenter", "marketing_message ");
                        try {
                            // If payloadJson does not parse, the outer catch prints the error and
                            // no marketing screen opens.
                            org.json.JSONObject jsonObject = new org.json.JSONObject(payloadJson);
                            try {
                                // The log call sits in its own try, so a failure there still lets
                                // the fields be read.
                                Log.d("_pushdata", "onOpenClicked:_pushdata--> " + payloadJson);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Each optional field falls back on its own when it cannot be read
                            String marketingMessage;
                            try {
                                marketingMessage = jsonObject.getString("message");
                            } catch (org.json.JSONException e) {
                                e.printStackTrace();
                                marketingMessage = null;
                            }
                            String marketingTitle;
                            try {
                                marketingTitle = jsonObject.getString("title");
                            } catch (org.json.JSONException e) {
                                e.printStackTrace();
                                marketingTitle = null;
                            }
                            // Defaults differ by field. cover_image, button_color and button_text
                            // fall back to null, while offer_image falls back to "", so the
                            // receiving screen sees an empty string for that one rather than a
                            // null extra.
                            String coverImage = null;
                            if (jsonObject.has("cover_image")) {
                                try {
                                    coverImage = jsonObject.getString("cover_image");
                                } catch (org.json.JSONException e) {
                                    e.printStackTrace();
                                    coverImage = null;
                                }
                            }
                            String offerImage = "";
                            if (jsonObject.has("offer_image")) {
                                try {
                                    offerImage = jsonObject.getString("offer_image");
                                } catch (org.json.JSONException e) {
                                    e.printStackTrace();
                                    offerImage = "";
                                }
                            }
                            String buttonColor = null;
                            if (jsonObject.has("button_color")) {
                                try {
                                    buttonColor = jsonObject.getString("button_color");
                                } catch (org.json.JSONException e) {
                                    e.printStackTrace();
                                    buttonColor = null;
                                }
                            }
                            String buttonText = null;
                            if (jsonObject.has("button_text")) {
                                try {
                                    buttonText = jsonObject.getString("button_text");
                                } catch (org.json.JSONException e) {
                                    e.printStackTrace();
                                    buttonText = null;
                                }
                            }
                            String marketingAction;
                            try {
                                marketingAction = jsonObject.getString("action");
                            } catch (org.json.JSONException e) {
                                e.printStackTrace();
                                marketingAction = null;
                            }
                            // category_id and country_id share one try. If reading category_id
                            // throws, country_id is skipped and set to null. If only country_id
                            // throws, the category id already read is kept.
                            String categoryId = null;
                            String countryId;
                            try {
                                if (jsonObject.has("category_id")) {
                                    categoryId = jsonObject.getString("category_id");
                                } else {
                                    categoryId = null;
                                }
                                countryId = jsonObject.has("country_id") ? jsonObject.getString("country_id") : null;
                            } catch (org.json.JSONException e) {
                                e.printStackTrace();
                                countryId = null;
                            }
                            // custom_url and promo_code have no try of their own. A failure
                            // reading either jumps to the outer catch, and the whole screen is
                            // skipped. An absent custom_url becomes "" and an absent promo_code
                            // becomes null.
                            String customUrl = jsonObject.has("custom_url") ? jsonObject.getString("custom_url") : "";
                            String promoCode = jsonObject.has("promo_code") ? jsonObject.getString("promo_code") : null;
                            // Fourteen extras are sent. Note that the JSON key custom_url is
                            // forwarded under the extra name "customUrl".
                            android.content.Intent intent = new android.content.Intent(notificationCenter, numero.velnovan.MarketingMsg.class);
                            intent.putExtra("message", marketingMessage);
                            intent.putExtra("title", marketingTitle);
                            intent.putExtra("cover_image", coverImage);
                            intent.putExtra("button_color", buttonColor);
                            intent.putExtra("button_text", buttonText);
                            intent.putExtra("notific_id", notificationId);
                            intent.putExtra("action", marketingAction);
                            intent.putExtra("from", "center");
                            intent.putExtra("date", dateNow);
                            intent.putExtra("category_id", categoryId);
                            intent.putExtra("country_id", countryId);
                            intent.putExtra("promo_code", promoCode);
                            intent.putExtra("offer_image", offerImage);
                            intent.putExtra("customUrl", customUrl);
                            notificationCenter.startActivity(intent);
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (action.equals("marketing_offer")) {
                        Log.d("NotificationCenter", "marketing_offer ");
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(payloadJson);
                            // Unlike marketing_message, these six fields are all required. Any
                            // missing one throws, skips to the catch, and no screen opens. Only
                            // custom_url is optional, defaulting to "".
                            String offerMessage = jsonObject.getString("message");
                            String offerTitle = jsonObject.getString("title");
                            String offerImage = jsonObject.getString("offer_image");
                            String buttonColor = jsonObject.getString("button_color");
                            String buttonText = jsonObject.getString("button_text");
                            String offerAction = jsonObject.getString("action");
                            String customUrl = jsonObject.has("custom_url") ? jsonObject.getString("custom_url") : "";
                            // This screen receives no "from" or "date" extras, unlike the
                            // marketing message screen.
                            android.content.Intent intent = new android.content.Intent(notificationCenter, numero.velnovan.MaketingOfferMsg.class);
                            intent.putExtra("message", offerMessage);
                            intent.putExtra("title", offerTitle);
                            intent.putExtra("offer_image", offerImage);
                            intent.putExtra("button_color", buttonColor);
                            intent.putExtra("button_text", buttonText);
                            intent.putExtra("notific_id", notificationId);
                            intent.putExtra("action", offerAction);
                            intent.putExtra("customUrl", customUrl);
                            notificationCenter.startActivity(intent);
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (action.equals("usa_num_calls")) {
                        // The type string itself is passed to the intent builder together with
                        // true.
                        notificationCenter.startActivity(numero.velnovan.numbers.areas.SimCountryAreasActivity.buildUsaOffersIntent(notificationCenter, "usa_num_calls", true));
                    } else if (action.equals("all_offers") || (action.contains("offers") && !action.equals("usa_offers"))) {
                        notificationCenter.startActivity(new android.content.Intent(notificationCenter, numero.virtualmobile.marketing.OffersActivity.class));
                    } else if (action.contains("recharge") || action.contains("world_credit")) {
                        notificationCenter.startActivity(new android.content.Intent(notificationCenter, numero.velnovan.recharge.RechargeActivity.class));
                    } else if (action.contains("local_plans")) {
                        android.content.Intent intent = new android.content.Intent(notificationCenter, numero.velnovan.recharge.RechargeActivity.class);
                        // "local_plans" opens the recharge screen on its "buy_plans" screen.
                        intent.putExtra("screen", "buy_plans");
                        notificationCenter.startActivity(intent);
                    } else if (action.equalsIgnoreCase("calling_plans")) {
                        notificationCenter.startActivity(new android.content.Intent(notificationCenter, numero.velnovan.recharge.RechargeActivity.class));
                    } else if (action.contains("country_list") || action.contains("all_numbers")) {
                        notificationCenter.startActivity(new android.content.Intent(notificationCenter, numero.velnovan.numbers.countries.PhoneNumbersActivity.class));
                    } else if (action.contains("social_media")) {
                        numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity.launch(notificationCenter);
                    } else if (action.contains("my_products")) {
                        notificationCenter.startActivity(new android.content.Intent(notificationCenter, numero.virtualmobile.myproducts.MyProductsActivity.class));
                    } else if (action.contains("home_page")) {
                        notificationCenter.startActivity(new android.content.Intent(notificationCenter, numero.virtualmobile.MainActivity.class));
                    } else if (action.equals("usa_offers")) {
                        numero.velnovan.numbers.areas.SimCountryAreasActivity.startUsaOffersActivity(notificationCenter);
                    } else if (action.equals("usa_areas")) {
                        numero.velnovan.numbers.areas.SimCountryAreasActivity.startUsaOffersActivity(notificationCenter);
                    } else if (action.contains("countries_list") || action.equals("phone_numbers")) {
                        android.content.Intent intent = new android.content.Intent(notificationCenter, numero.virtualmobile.MainActivity.class);
                        // The main screen is told through the "ACTION" extra to open its phone
                        // numbers section.
                        intent.putExtra("ACTION", "OPEN_PHONE_NUMBERS");
                        notificationCenter.startActivity(intent);
                    } else if (action.contains("dial")) {
                        notificationCenter.startActivity(new android.content.Intent(notificationCenter, org.linphone.LinphoneActivity.class));
                    } else if (action.equalsIgnoreCase("buy_data") || action.equalsIgnoreCase("local_data")) {
                        android.content.Intent intent = new android.content.Intent(notificationCenter, numero.velnovan.mobile_data.BuyDataActivity.class);
                        intent.putExtra("screen", "BuyData");
                        notificationCenter.startActivity(intent);
                    } else if (action.equals("normal_message")) {
                        // buttonText and messageAction both start empty. Each is overwritten
                        // only if its key reads before the first failure.
                        String buttonText = "";
                        String messageAction = buttonText;
                        String offerImage = "";
                        String promoCode = "";
                        // Fields read before a parsing error keep their values
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(payloadJson);
                            buttonText = jsonObject.getString("button_text");
                            messageAction = jsonObject.getString("action");
                            offerImage = jsonObject.getString("offer_image");
                            promoCode = jsonObject.getString("promo_code");
                        } catch (org.json.JSONException e) {
                            android.util.Log.e("Notification Center", "JSON parsing error", e);
                        }
                        // The details screen opens whether or not parsing succeeded. With payload
                        // "{}", all four payload extras are empty strings; if only offer_image is
                        // missing, button_text and action carry values while offer_image and
                        // promo_code stay "".
                        android.content.Intent intent = new android.content.Intent(notificationCenter, numero.notifications.NotificationDetails.class);
                        intent.putExtra("message", message);
                        intent.putExtra("title", title);
                        intent.putExtra("notific_id", notificationId);
                        intent.putExtra("date", dateNow);
                        intent.putExtra("from", "center");
                        intent.putExtra("offer_image", offerImage);
                        intent.putExtra("button_text", buttonText);
                        intent.putExtra("action", messageAction);
                        intent.putExtra("promo_code", promoCode);
                        notificationCenter.startActivity(intent, android.app.ActivityOptions.makeCustomAnimation(notificationCenter.getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
                    } else if (action.contains("call_forwarding")) {
                        notificationCenter.startActivity(new android.content.Intent(notificationCenter, numero.velnovan.forwardto.ForwardToActivity.class));
                    } else if (action.equals("reminder_for_check_in")) {
                        android.content.Intent intent = new android.content.Intent(notificationCenter, com.zensavan.coinscenter.CoinsCenterActivityNew.class);
                        intent.putExtra("navigation_destination", com.zensavan.coinscenter.navigation.Screens.CheckIn.name());
                        intent.putExtra("from", "center");
                        intent.putExtra("notific_id", notificationId);
                        notificationCenter.startActivity(intent, android.app.ActivityOptions.makeCustomAnimation(notificationCenter.getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
                    } else if (action.equals("full_esim_purchase")) {
                        // Built on the application context, unlike most intents here. After the
                        // screen starts, the notification is marked through NotificationMarker and
                        // dropped from the stored unread set. Only the two purchase types in this
                        // chain update read state.
                        android.content.Intent intent = new android.content.Intent(notificationCenter.getApplicationContext(), numero.notifications.NotificationDetails.class);
                        intent.putExtra("message", message);
                        intent.putExtra("title", title);
                        intent.putExtra("notific_id", notificationId);
                        intent.putExtra("date", dateNow);
                        intent.putExtra("from", "center");
                        intent.putExtra("action", "full_esim_purchase");
                        intent.putExtra("notific_id", notificationId);
                        notificationCenter.startActivity(intent, android.app.ActivityOptions.makeCustomAnimation(notificationCenter.getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
                        // The created object is not kept; constructing it with the context and id
                        // is the whole call.
                        new numero.api.NotificationMarker(notificationCenter.getApplicationContext(), notificationId);
                        com.zensavan.common.utils.NumeroPrefsManager.getInstance().removeFromUnReadNotification(notificationId);
                    } else if (action.equals("data_package_purchase")) {
                        String promo_code_data;
                        try {
                            // A missing promo_code is printed and sent as a null extra; the
                            // details screen still opens.
                            promo_code_data = new org.json.JSONObject(payloadJson).getString("promo_code");
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                            promo_code_data = null;
                        }
                        android.content.Intent intent = new android.content.Intent(notificationCenter.getApplicationContext(), numero.notifications.NotificationDetails.class);
                        intent.putExtra("message", message);
                        intent.putExtra("title", title);
                        intent.putExtra("notific_id", notificationId);
                        intent.putExtra("date", dateNow);
                        intent.putExtra("promo_code", promo_code_data);
                        intent.putExtra("from", "center");
                        intent.putExtra("action", "data_package_purchase");
                        intent.putExtra("notific_id", notificationId);
                        notificationCenter.startActivity(intent, android.app.ActivityOptions.makeCustomAnimation(notificationCenter.getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
                        new numero.api.NotificationMarker(notificationCenter.getApplicationContext(), notificationId);
                        com.zensavan.common.utils.NumeroPrefsManager.getInstance().removeFromUnReadNotification(notificationId);
                    } else if (action.contains("global_data")) {
                        // Same extras as the region data branches, plus a "global_data" deep link.
                        android.content.Intent intent = new android.content.Intent(notificationCenter, numero.velnovan.mobile_data.BuyDataActivity.class);
                        intent.putExtra("screen", "BuyData");
                        intent.putExtra("inner_screen", "regional");
                        intent.putExtra("deepLink", "global_data");
                        notificationCenter.startActivity(intent);
                    } else if (action.contains("unlimited_data")) {
                        android.content.Intent intent = new android.content.Intent(notificationCenter, numero.velnovan.mobile_data.BuyDataActivity.class);
                        intent.putExtra("screen", "BuyData");
                        intent.putExtra("deepLink", "unlimited_data");
                        notificationCenter.startActivity(intent);
                    } else if (action.contains("unlimited_turkey")) {
                        android.content.Intent intent = new android.content.Intent(notificationCenter, numero.velnovan.mobile_data.BuyDataActivity.class);
                        intent.putExtra("screen", "local");
                        intent.putExtra("deepLink", "tr");
                        notificationCenter.startActivity(intent);
                    } else if (action.contains("unlimited_egypt")) {
                        android.content.Intent intent = new android.content.Intent(notificationCenter, numero.velnovan.mobile_data.BuyDataActivity.class);
                        intent.putExtra("screen", "local");
                        intent.putExtra("deepLink", "eg");
                        notificationCenter.startActivity(intent);
                    } else if (action.contains("unlimited_europe")) {
                        android.content.Intent intent = new android.content.Intent(notificationCenter, numero.velnovan.mobile_data.BuyDataActivity.class);
                        intent.putExtra("screen", "regional");
                        intent.putExtra("deepLink", "unlimited_europe");
                        notificationCenter.startActivity(intent);
                    } else if (action.contains("data_")) {
                        // The deep link is the text after the last underscore. For "data_fr",
                        // lastIndexOf gives 4 and the deep link is "fr"; for "my_data_pack" it is
                        // "pack". A type ending in "_" yields an empty deep link.
                        String destination = action.substring(action.lastIndexOf("_") + 1);
                        android.content.Intent intent = new android.content.Intent(notificationCenter, numero.velnovan.mobile_data.BuyDataActivity.class);
                        intent.putExtra("screen", "local");
                        intent.putExtra("deepLink", destination);
                        notificationCenter.startActivity(intent);
                    } else if (action.equals("mobile_numbers")) {
                        // The mobile numbers intent is built with null and false.
                        notificationCenter.startActivity(numero.velnovan.numbers.areas.SimCountryAreasActivity.buildMobileNumbersIntent(notificationCenter, null, false));
                    } else if (action.equals("new_coins_add")) {
                        // Same screen and extras as the fallback below; it is kept as a named
                        // branch ahead of it.
                        android.content.Intent intent = new android.content.Intent(notificationCenter, numero.notifications.NotificationDetails.class);
                        intent.putExtra("message", message);
                        intent.putExtra("title", title);
                        intent.putExtra("notific_id", notificationId);
                        intent.putExtra("date", dateNow);
                        intent.putExtra("from", "center");
                        notificationCenter.startActivity(intent, android.app.ActivityOptions.makeCustomAnimation(notificationCenter.getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
                    } else {
                        // The fallback: any type not matched above still opens the details screen
                        // with its title, message and date.
                        android.content.Intent intent = new android.content.Intent(notificationCenter, numero.notifications.NotificationDetails.class);
                        intent.putExtra("message", message);
                        intent.putExtra("title", title);
                        intent.putExtra("notific_id", notificationId);
                        intent.putExtra("date", dateNow);
                        intent.putExtra("from", "center");
                        notificationCenter.startActivity(intent, android.app.ActivityOptions.makeCustomAnimation(notificationCenter.getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
                    }
                }
                break;
            }
            case 8: {
                // Kind 8: a category row inside a bottom sheet. The holder exposes the sheet,
                // which is also the fragment that starts each activity.
                CategoriesAdapter presenter = (CategoriesAdapter) target;
                CategoryDialogHolder holder = presenter.listener;
                // A null listener makes the tap a no-op.
                if (holder != null) {
                    numero.bean.numbers.PhoneNumbersCategory category = (numero.bean.numbers.PhoneNumbersCategory) presenter.categories.get(position);
                    CategoryDialog dialog = holder.sheet;
                    // The category name is logged to the second tracking helper on every tap of
                    // this kind, before any branch, including "120".
                    com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper.getInstance().selectPhoneNumberCategory(category.getName());
                    if (category.getId().equalsIgnoreCase("120")) {
                        try {
                            // The sheet is dismissed before its dismissListener is asked to show
                            // the social media dialog. Any exception is printed and swallowed,
                            // unlike the rethrow in kind 2.
                            dialog.dismiss();
                            app.numbers.dialogs.CategoryDialogListener listener = dialog.dismissListener;
                            if (listener != null) {
                                listener.showSocialMediaDialog(category);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The synthetic country is read only by the "95" path below.
                        numero.bean.numbers.PhoneNumbersCountry country = new numero.bean.numbers.PhoneNumbersCountry();
                        country.id = category.getId();
                        country.name = category.getName();
                        country.tag = "tsst";
                        String categoryId = category.getId();
                        if (categoryId.equals("2499") || categoryId.equals("2500")) {
                            // The result of getClass() is unused; categoryId was already
                            // dereferenced by the equals calls above.
                            categoryId.getClass();
                            // Each of the two ids logs a category event and a phone-number-type
                            // event before the shared intent below.
                            if (categoryId.equals("2499")) {
                                com.zensavan.common.utils.tracking.EventLogHelper.getInstance().tollFreeNumbersCategory();
                                com.zensavan.common.utils.tracking.EventLogHelper.getInstance().viewPhoneNumberType(com.zensavan.common.utils.tracking.events.TrackEventsConstants.TollFreeNumbersEventName);
                            } else if (categoryId.equals("2500")) {
                                com.zensavan.common.utils.tracking.EventLogHelper.getInstance().mobileNumbersCategory();
                                com.zensavan.common.utils.tracking.EventLogHelper.getInstance().viewPhoneNumberType(com.zensavan.common.utils.tracking.events.TrackEventsConstants.MobileNumbersEventName);
                            }
                            // The intent is built and started while the sheet is still attached,
                            // which requireActivity needs, and the sheet is dismissed only
                            // afterwards.
                            android.content.Intent intent = new android.content.Intent(dialog.requireActivity(), numero.velnovan.numbers.countries.CategoryCountriesWithDocuActivity.class);
                            int requestCode = numero.velnovan.numbers.countries.CategoryCountriesWithDocuActivity.REQUEST_CODE;
                            intent.putExtra("category", category);
                            dialog.startActivity(intent);
                            dialog.dismiss();
                        } else {
                            // The "95" path dismisses the sheet first, then builds its intent from
                            // getActivity().
                            if (category.getId().equalsIgnoreCase("95")) {
                                com.zensavan.common.utils.tracking.EventLogHelper.getInstance().speicalOffersCategory();
                                com.zensavan.common.utils.tracking.EventLogHelper.getInstance().viewPhoneNumberType(com.zensavan.common.utils.tracking.events.TrackEventsConstants.UsaSpecialOffersEventName);
                                dialog.dismiss();
                                // GalteNia receives both the country and the category, plus flags
                                // marking the source as the USA special offers and the buy layout.
                                android.content.Intent intent = new android.content.Intent(dialog.getActivity(), numero.velnovan.numbers.details.GalteNia.class);
                                int requestCode = numero.velnovan.numbers.details.GalteNia.REQUEST_CODE;
                                intent.putExtra("country", country);
                                intent.putExtra("category", category);
                                intent.putExtra("comeFrom", com.zensavan.common.utils.Constants.Come_From_Country_list);
                                intent.putExtra("isFromUSASpecialOffers", true);
                                intent.putExtra("fromTo", "Numbers");
                                intent.putExtra("fromLayout", "buy");
                                dialog.startActivity(intent);
                            } else {
                                com.zensavan.common.utils.tracking.EventLogHelper.getInstance().viewPhoneNumberType(com.zensavan.common.utils.tracking.events.TrackEventsConstants.AllCountriesNumbersEventName);
                                // Every other id opens the phone numbers list with the category
                                // and its countries. The countries are sent as a parcelable list,
                                // so the category's countries must hold Parcelable elements.
                                android.content.Intent intent = new android.content.Intent(dialog.requireActivity(), numero.velnovan.numbers.countries.PhoneNumbersActivity.class);
                                intent.putExtra("cat", category);
                                intent.putParcelableArrayListExtra("catlist", category.countries);
                                dialog.startActivity(intent, android.app.ActivityOptions.makeCustomAnimation(dialog.requireActivity(), R.anim.fadein, R.anim.fadeout).toBundle());
                            }
                            // Runs after both the "95" path and the catch-all path.
                            dialog.dismiss();
                        }
                    }
                }
                break;
            }
            default: {
                // Default kind: a row in an expired-eSIM list. A null listener makes the tap a
                // no-op.
                app.wrapper.Counter counter = ((app.esim.CountryListAdapter) target).listener;
                if (counter != null) {
                    // The re-buy tap is logged before the item is read, so it is logged even for
                    // categories that end in the confirm dialog.
                    com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper.getInstance().clickRebuyPhoneNumber();
                    // counter.target must be an ExpiredEsimFragment, or the cast throws
                    // ClassCastException.
                    app.esim.ExpiredEsimFragment fragment = (app.esim.ExpiredEsimFragment) counter.target;
                    // The tapped item is stored on the fragment, overwriting any earlier
                    // selection, and then read back from it.
                    fragment.category = (app.model.MyExpiredNumber) fragment.adapter.items.get(position);
                    app.model.MyExpiredNumber expiredNumber = fragment.category;
                    // "120".equals(...) tolerates a null categoryId; such an item takes the direct
                    // plans path below.
                    if (expiredNumber != null && "120".equals(expiredNumber.categoryId)) {
                        // Either buy button goes on to the number's plans; closing leaves the list.
                        app.galtenia.dialogs.ConfirmBuyWhatsAppDialog confirmBuyWhatsAppDialog = new app.galtenia.dialogs.ConfirmBuyWhatsAppDialog();
                        // The listener uses expiredNumber, the local copy, so the number confirmed
                        // is the one tapped, even if fragment.category changes while the dialog is
                        // open.
                        confirmBuyWhatsAppDialog.listener = new app.galtenia.dialogs.ConfirmBuyWhatsAppListener() {
                            @Override
                            public void onCloseClicked() {
                            }

                            @Override
                            public void onBuyWhatsAppClicked() {
                                onConfirmClicked();
                            }

                            @Override
                            public void onConfirmClicked() {
                                fragment.showWaitDialog();
                                // The new task replaces whatever pendingTask held. It is given the
                                // fragment and the tapped number.
                                fragment.pendingTask = new app.esim.PlansLoadTask(fragment, expiredNumber.number);
                            }
                        };
                        // Shown on the fragment's child fragment manager, so the dialog is tied to
                        // that fragment's lifecycle.
                        confirmBuyWhatsAppDialog.show(fragment.getChildFragmentManager());
                    } else {
                        // The validity-check event is logged only on this direct path, not after
                        // the "120" confirm dialog.
                        com.zensavan.common.utils.tracking.EventLogHelper.getInstance().check_eSIMValidity();
                        // Loading is shown before the task is created, and the reference is kept
                        // on the fragment in pendingTask.
                        fragment.showWaitDialog();
                        String phoneNumber = fragment.category.number;
                        fragment.pendingTask = new app.esim.PlansLoadTask(fragment, phoneNumber);
                    }
                }
                break;
            }
        }
    }
}
