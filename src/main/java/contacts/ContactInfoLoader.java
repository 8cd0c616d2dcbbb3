/*
 * The constructor itself starts the lookup: a new single-thread executor queries the contacts
 * provider's phone lookup for the number, then posts the first matching display name to the main
 * looper. The callback field is read only when that post runs, so a caller can assign it right
 * after construction; if it is still null then, the result is dropped.
 */
package contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import java.util.concurrent.Executors;

/**
 * Looks up, off the main thread, the device contact's name for a phone number and hands it to
 * callback on the main thread ("" when no contact matches or contacts cannot be read).
 */
public final class ContactInfoLoader {
    public interface Callback {
        void onLookupResult(String displayName);
    }

    public Callback callback;

    public ContactInfoLoader(Context context, String number) {
        // The application context is used so the background task does not hold on to an activity.
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(() -> {
            String name = "";
            // A null number is looked up as an empty string instead of throwing.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number == null ? "" : number));
            try (Cursor cursor = appContext.getContentResolver().query(uri,
                    new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (Exception e) {
                // A failed query, such as one refused for lack of the contacts permission, still
                // delivers the empty name below.
                e.printStackTrace();
            }
            // Copied into a final local so the posted lambda can capture it.
            final String result = name;
            handler.post(() -> {
                if (callback != null) callback.onLookupResult(result);
            });
        });
    }
}
