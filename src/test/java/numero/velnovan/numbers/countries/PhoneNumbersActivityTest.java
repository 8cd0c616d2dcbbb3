package numero.velnovan.numbers.countries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zensavan.common.utils.NumeroPrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.BaseResponse2;
import numero.api.BuyNumberRequest;
import numero.api.BuyNumberWithBalanceTask;
import numero.bean.numbers.PhoneNumbersCountry;
import stubserver.State;
import stubserver.StubServer;

/** Finding a virtual number: the numbers screen lists the backend's countries; buying one from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumbersActivityTest {
    private StubServer server;
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opened with no extras, as the top bar and the dialer open it, the screen loads the categories and lists their countries. */
    @Test
    public void theScreenListsTheBackendsCountries() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneNumbersActivity.class);
        PhoneNumbersActivity screen = Robolectric.buildActivity(PhoneNumbersActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && screen.fragment.countryAdapter == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull("the country list was never filled", screen.fragment.countryAdapter);
        assertEquals(2, screen.fragment.countryList.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (Object country : screen.fragment.countryAdapter.countries) {
            names.add(((PhoneNumbersCountry) country).name);
        }
        assertEquals(List.of("United States", "Germany"), names);
        assertEquals("1", screen.fragment.selectedCategory.getId());
    }

    /** The details screen's confirm (PaymentCallback) buys with the balance: the account owns the number and pays for it. */
    @Test
    public void buyingWithTheBalanceGivesTheNumberAndTakesThePrice() throws Exception {
        account.balance = 10.0;
        BuyNumberRequest request = new BuyNumberRequest();
        request.countryCode = "1";
        request.areaCode = "212";
        request.quantity = "1";
        request.number = "+12125550101".replace("+", "");
        request.couponCode = "";
        request.categoryId = "1";
        request.subscriptionType = "monthly";

        BaseResponse2[] answer = {null};
        boolean[] answered = {false};
        BuyNumberWithBalanceTask task = new BuyNumberWithBalanceTask(RuntimeEnvironment.getApplication(), request);
        task.listener = response -> { answer[0] = response; answered[0] = true; };
        for (int i = 0; i < 300 && !answered[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull("no answer from the buy task", answer[0]);
        assertEquals("1", answer[0].getResponseCode());
        assertEquals("12125550101", answer[0].responseId);
        assertEquals(5.01, account.balance, 0.001);
        assertEquals(1, account.numbers.size());
        assertEquals("12125550101", ((Map<?, ?>) account.numbers.get(0)).get("number"));
        assertTrue(server.state.numbersByArea.get("1001").stream().noneMatch(n -> "12125550101".equals(n.get("number"))));
    }
}
