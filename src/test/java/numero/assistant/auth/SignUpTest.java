/*
 * Drives sign-up screen by screen in Robolectric against a StubServer. Each screen is built from
 * the intent the previous one asked to start, fetched with nextStarted, so one test walks
 * launcher, onboarding, registration and verification to the home activity. It then checks the
 * account the server created and the client ID and token saved locally. Other tests cover the
 * country picker, a wrong code, resend while offline, and number validation. The static helpers
 * are shared: ChangeNumberActivityTest uses idleUntil.
 */
package numero.assistant.auth;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import numero.assistant.LoginCountryListSearch;
import numero.assistant.callbacks.ConfirmDialogFragment;
import numero.onboarding.OnBoardingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.LinphoneLauncherActivity;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/** Sign-up with a phone number, from the first start to the home, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * Full international form without "+", as the intent extras and the server carry it.
     */
    private static final String NUMBER = "201001234567";
    /**
     * The home activity is compared by class name only.
     */
    private static final String HOME = "numero.virtualmobile.MainActivity";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Google Play services are on this device, as MainActivity and VerificationActivity record;
        // reCAPTCHA runs only with them.
        RuntimeEnvironment.getApplication().getSharedPreferences("NumeroPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("isGooglePlayServicesAvailable", true).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fails the test unless done turns true within the limits given to waitUntil.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        assertTrue(waitUntil(done, 500, 10, 0));
    }

    /** In the country picker (LoginCountryListSearch) that the screen has just opened: the one country found by name, handed back. */
    public static void pickCountry(Activity screen, String name) throws InterruptedException {
        // The same intent builds the picker and later hands its result back, since Robolectric
        // does not run the result round trip itself.
        Intent toPicker = shadowOf(screen).getNextStartedActivity();
        LoginCountryListSearch picker = Robolectric.buildActivity(LoginCountryListSearch.class, toPicker).setup().get();
        picker.searchField.setText(name);
        // Waits until the search leaves exactly one country, so position 0 is the one wanted; a
        // name matching several countries never gets there.
        idleUntil(() -> picker.adapter.getCount() == 1);
        picker.countryList.performItemClick(null, 0, 0);
        // Delivers the picker's result code and intent to the screen's onActivityResult.
        shadowOf(screen).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static Intent nextStarted(FragmentActivity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent, since each call to
        // getNextStartedActivity takes it off the queue.
        Intent[] next = {null};
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Types the number on the registration screen and confirms it in the dialog. */
    static void enterNumber(Registration2Activity registration, String code, String number) {
        registration.codeField.setText(code);
        registration.phoneNumberField.setText(number);
        // Running the main looper a second ahead lets delayed work from the text changes finish
        // before the click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        registration.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signUpFromFirstStartToHome() throws Exception {
        LinphoneLauncherActivity launcher = Robolectric.buildActivity(LinphoneLauncherActivity.class).setup().get();
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, nextStarted(launcher)).setup().get();
        // Jumps without animation to page index 3 before the create-account button is tapped.
        onBoarding.viewPager.setCurrentItem(3, false);
        onBoarding.createAccountButton.performClick();
        Registration2Activity registration = Robolectric.buildActivity(Registration2Activity.class, nextStarted(onBoarding)).setup().get();

        // Spaces and the trunk zero are typed in; the extra checked below must still be NUMBER,
        // that is "20" followed by 1001234567.
        enterNumber(registration, "20", "0100 123 4567");
        ConfirmDialogFragment dialog = (ConfirmDialogFragment) registration.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment");
        dialog.requireView().findViewById(R.id.confirm_btn).performClick();
        Intent toVerification = nextStarted(registration);
        assertEquals(NUMBER, toVerification.getStringExtra("phon_number"));
        assertEquals("EG", toVerification.getStringExtra("countryIso")); // from the code typed

        // Firebase reads the code it sent and signs the number in; the server takes its token.
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, toVerification).setup().get();
        // Polls while verification goes through Firebase and the stub server before home is
        // started.
        Intent home = nextStarted(verification);

        assertEquals(HOME, home.getComponent().getClassName());
        // The server must now hold a verified account for NUMBER, and its ID and token must be the
        // ones saved.
        State.Account account = server.state.accountByMobile(NUMBER);
        assertTrue(account.verified);
        assertEquals(String.valueOf(account.id), NumeroPrefsManager.getInstance().getClientID());
        assertEquals(account.token, NumeroPrefsManager.getInstance().getToken());
    }

    @Test
    public void countryPickedSetsTheCallingCode() throws Exception {
        Registration2Activity registration = Robolectric.buildActivity(Registration2Activity.class).setup().get();
        // Tapping the flag opens the picker that pickCountry completes.
        registration.flagContainer.performClick();
        pickCountry(registration, "egypt");

        assertEquals("20", registration.codeField.getText().toString());
        assertEquals("+20", registration.countryCodeText.getText().toString());
    }

    @Test
    public void wrongCodeStaysOnVerificationWithItsMessage() throws Exception {
        // A number the server has no account for: Firebase's sign-in is refused by the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationActivity.class).putExtra("phon_number", NUMBER);
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, intent).setup().get();
        // The error shows once the server refuses the automatic sign-in.
        idleUntil(() -> verification.errorCodeText.getVisibility() == View.VISIBLE);

        // the countdown ends and a code is asked for by SMS; a wrong one is typed
        ShadowLooper.idleMainLooper(47, TimeUnit.SECONDS);
        // The resend tap comes only after the countdown has run out.
        verification.resendButton.performClick();
        idleUntil(() -> server.state.codesSent.containsKey(NUMBER));
        // Whichever of the two six-digit codes differs from the one the stub recorded is typed, so
        // the code is wrong whatever was sent.
        verification.otpView.setOTP(server.state.codesSent.get(NUMBER).equals("000000") ? "111111" : "000000");
        verification.confirmButton.performClick();
        String incorrect = verification.getString(R.string.Verification_code_incorrect);
        idleUntil(() -> incorrect.equals(verification.errorCodeText.getText().toString()));
        // No next screen is started and the server still has no account for the number.
        assertNull(shadowOf(verification).getNextStartedActivity());
        assertNull(server.state.accountByMobile(NUMBER));
    }

    /** A tap on resend while offline leaves the button for another try. */
    @Test
    public void resendTappedOfflineStaysEnabled() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationActivity.class).putExtra("phon_number", NUMBER);
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, intent).setup().get();
        idleUntil(() -> verification.errorCodeText.getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(47, TimeUnit.SECONDS);

        // With no active network info, checks through ConnectivityManager see the device as
        // offline.
        shadowOf((ConnectivityManager) verification.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        verification.resendButton.performClick();
        // Checked straight after the tap, with no idling in between.
        assertTrue(verification.resendButton.isEnabled());
    }

    @Test
    public void emptyOrShortNumberIsRefused() {
        Registration2Activity registration = Robolectric.buildActivity(Registration2Activity.class).setup().get();
        // With an empty number, the button is disabled, the error is shown and no confirmation
        // dialog is added.
        enterNumber(registration, "20", "");
        assertFalse(registration.confirmButton.isEnabled());
        assertEquals(View.VISIBLE, registration.errorMsg.getVisibility());
        assertNull(registration.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment"));

        // the country code typed with the number is taken off, and so is the trunk zero
        assertEquals("1001234567", registration.getPhoneNumber("20", "+20 0100 123 4567"));
        // Five digits and sixteen digits are both refused with null.
        assertNull(registration.validatePhoneNumber("20", "12345"));
        assertNull(registration.validatePhoneNumber("20", "1234567890123456"));
    }
}
