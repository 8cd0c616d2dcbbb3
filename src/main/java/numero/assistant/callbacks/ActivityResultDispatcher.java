/*
 * One callback class serves every launcher. The screen passes itself as target, together with a
 * kind, when it registers, and onActivityResult casts target to that kind's screen and updates its
 * fields and views. Picker results arrive as an ActivityResult whose Intent carries the picked
 * country, and image pickers as a Uri. Payment pages arrive as an ActivityResult whose result code
 * alone decides what happens. The two private helpers read a picked file's name and turn its
 * bitmap into text on a background thread.
 */
package numero.assistant.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;

import java.io.InputStream;
import java.util.function.Function;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import numero.assistant.auth.ChangeNumberActivity;
import numero.support.OtherSupportActivity;
import numero.support.TicketDetailsActivity;
import numero.velnovan.numbers.documents.DocumentActivity;

import org.linphone.R;

/**
 * Results of the launchers a screen registered (a screen opened for a result, a permission
 * answer); kind picks the screen: 0 the country picked in LoginCountryListSearch for
 * ChangeNumberActivity, which sets the code and flag of the new number; 15 and 16 the image picked for
 * a support ticket (OtherSupportActivity) or a ticket's reply (TicketDetailsActivity); 13 the photo
 * picked for DocumentActivity; 18 the local payment page of a Europe bundle (EuropeZalleToFragment),
 * whose bundle is added later; 14 and 17 the local payment page of a calling-credit offer, from the offers'
 * list (CallingCreditBundleFragment) or a group of them (CallingCreditOffersFragment); 22 the home's
 * notification permission. Each screen's part adds its case.
 */
public final class ActivityResultDispatcher implements ActivityResultCallback {
    /**
     * Must be of the class that kind's case casts to; a mismatch throws ClassCastException when
     * the result arrives.
     */
    public final Object target;
    /**
     * Fixed at registration; a value with no case makes every result throw.
     */
    public final int kind;

    public ActivityResultDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The country picked in LoginCountryListSearch (its result's data), or null when none was picked. */
    private static Intent pickedCountry(Object result) {
        ActivityResult picked = (ActivityResult) result;
        Intent data = picked.getData();
        // A picker closed with Back does not return RESULT_OK and may carry no data, so both
        // checks come before any extra is read; requiring countryIso skips a result with no
        // country in it.
        return picked.getResultCode() == Activity.RESULT_OK && data != null && data.hasExtra("countryIso") ? data : null;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 0: {
                ChangeNumberActivity activity = (ChangeNumberActivity) target;
                Intent data = pickedCountry(result);
                if (data != null) {
                    // ChangeNumberActivity's countryName receives the ISO code, not the name; the
                    // calling code is shown with a "+" before it, and country_omg falls back to 0
                    // when absent.
                    activity.countryName = data.getStringExtra("countryIso");
                    activity.countryCode = data.getStringExtra("countryCode");
                    activity.codeText.setText("+" + activity.countryCode);
                    activity.flagImage.setImageResource(data.getIntExtra("country_omg", 0));
                }
                return;
            }
            case 15: {
                // The image picked for a new support ticket: its name shows at once, the encoding
                // runs off the main thread and sending waits for it (imageProcessing).
                OtherSupportActivity activity = (OtherSupportActivity) target;
                Uri uri = (Uri) result;
                // The Uri is null when the user leaves the picker without choosing.
                if (uri == null) {
                    return;
                }
                // The name comes from the content provider, so it works for Uris that have no file
                // path.
                activity.imageName = displayName(activity, uri);
                activity.imageNameView.setText(activity.imageName);
                activity.imageNameView.setVisibility(View.VISIBLE);
                activity.pickImageView.setVisibility(View.GONE);
                // Set on the main thread before the worker starts, so there is no moment between
                // the pick and the encoding when it reads false.
                activity.imageProcessing = true;
                new Thread(() -> {
                    activity.imageData = encode(activity, uri, activity::encodeImage);
                    // Cleared only after imageData is assigned, so a check that sees false always
                    // finds the data; encode returns "" on failure, so imageData is never null
                    // here.
                    activity.imageProcessing = false;
                    // Views may only be touched on the main thread, hence runOnUiThread.
                    activity.runOnUiThread(() -> OtherSupportActivity.onImageProcessed(activity));
                }).start();
                return;
            }
            case 16: {
                // The image picked for a reply in a ticket's thread.
                TicketDetailsActivity activity = (TicketDetailsActivity) target;
                Uri uri = (Uri) result;
                if (uri == null) {
                    return;
                }
                activity.imageFileName = displayName(activity, uri);
                activity.imageNameText.setText(activity.imageFileName);
                activity.imageNameText.setVisibility(View.VISIBLE);
                // Decoding and encoding run on a new thread. imageBase64 is set when that thread
                // ends, then updateImageLabel runs on the main thread.
                new Thread(() -> {
                    activity.imageBase64 = encode(activity, uri, activity::encodeBitmapToBase64);
                    activity.runOnUiThread(() -> TicketDetailsActivity.updateImageLabel(activity));
                }).start();
                return;
            }
            case 13:
                // The photo picked for the documents form (null when none was picked).
                ((DocumentActivity) target).onImagePicked((Uri) result);
                return;
            case 18:
                // Only RESULT_OK completes the purchase; a closed page leaves the fragment
                // unchanged.
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    ((app.bundles2.EuropeZalleToFragment) target).completePurchase(app.paymentoptions.PaymentMethod2.StartButton);
                }
                return;
            case 7:
                // A bundle's payment page (BundleDetailsActivity): once paid, My bundles opens as
                // after a wallet purchase; a closed page leaves the details screen as it was.
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    ((numero.virtualmobile.bundles.details.BundleDetailsActivity) target).openMyBundles();
                }
                return;
            case 20: {
                // The country picked in LoginCountryListSearch for RateActivity, which loads its rates.
                numero.velnovan.call_rate.RateActivity activity = (numero.velnovan.call_rate.RateActivity) target;
                Intent data = pickedCountry(result);
                if (data != null) {
                    activity.countryIso = data.getStringExtra("countryIso");
                    activity.countryName = data.getStringExtra("countryName");
                    activity.countryCode = data.getStringExtra("countryCode");
                    activity.countryFlagRes = data.getIntExtra("country_omg", 0);
                    activity.loadRateInfo();
                }
                return;
            }
            case 21: {
                // The country picked for ForwardToActivity's forwarding number: its code, flag and an example number.
                numero.velnovan.forwardto.ForwardToActivity activity = (numero.velnovan.forwardto.ForwardToActivity) target;
                Intent data = pickedCountry(result);
                if (data != null) {
                    activity.countryIsoCode = data.getStringExtra("countryIso");
                    activity.countryName = data.getStringExtra("countryName");
                    activity.dialCode = data.getStringExtra("countryCode");
                    // dialCodeView, countryFlagView and setHintForIso are static members of
                    // ForwardToActivity, reached through the class rather than the instance.
                    numero.velnovan.forwardto.ForwardToActivity.dialCodeView.setText("+" + activity.dialCode);
                    numero.velnovan.forwardto.ForwardToActivity.countryFlagView.setImageResource(data.getIntExtra("country_omg", 0));
                    numero.velnovan.forwardto.ForwardToActivity.setHintForIso(activity.countryIsoCode);
                }
                return;
            }
            case 14: {
                // Paid: the credit comes once the provider confirms it; OK opens My calling credits. Cancelled: nothing.
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    app.velvovio.CallingCreditBundleFragment fragment = (app.velvovio.CallingCreditBundleFragment) target;
                    fragment.showMessageDialog(fragment.getString(R.string.congratulations),
                            fragment.getString(R.string.note_your_bundle_will_be_added_within_a_maximum_of_one_hour),
                            R.drawable.success, new app.velvovio.CallingOfferListener(fragment, 10));
                }
                return;
            }
            case 17: {
                // As 14; OK records the purchase and opens My calling credits.
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    app.credits.offers.CallingCreditOffersFragment fragment = (app.credits.offers.CallingCreditOffersFragment) target;
                    fragment.showMessageDialog(fragment.getString(R.string.congratulations),
                            fragment.getString(R.string.note_your_bundle_will_be_added_within_a_maximum_of_one_hour),
                            R.drawable.success, new app.credits.offers.CallingOfferListener(fragment, 3));
                }
                return;
            }
            case 22:
                // The home works whether the notification permission is granted or not.
                Log.d("ActivityResult", "notification permission granted: " + result);
                return;
            default:
                // An unknown kind fails on the first result instead of being ignored, so a screen
                // registered with a kind that has no case shows up at once.
                throw new IllegalStateException("No screen handles the result of kind " + kind);
        }
    }

    private static String displayName(Activity activity, Uri uri) {
        // try-with-resources closes the cursor; a null cursor, which a provider may return, is
        // allowed there and caught by the null check.
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Used when the query fails, returns no row or gives a null name: the last segment of the
        // Uri's path stands in as the name.
        return uri.getLastPathSegment();
    }

    /** The picked image as Base64 JPEG, or "" when it can't be read. */
    private static String encode(Activity activity, Uri uri, Function<Bitmap, String> encoder) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // decodeStream gives null for data that is not an image, which becomes "" just as a
            // failed openInputStream or any other exception does.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? "" : encoder.apply(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
