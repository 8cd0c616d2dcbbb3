/*
 * Each test starts a stub server, clears the session-expired listener and stores the token of a
 * freshly created account. It then builds Retrofit with the header interceptor and creates the
 * repository from the resulting ApiService. Tests run each repository flow with runBlocking and
 * take its first emission, checking status, data and server messages. Between steps the stub keeps
 * state: coins from a check-in or a spin show up in later wallet, prefs and notification reads.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.repository

import com.zensavan.coinscenter.data.remote.coinsCenter.service.ApiService
import com.zensavan.common.utils.NumeroPrefsManager
import com.zensavan.common.utils.networking.HeaderInterceptor
import com.zensavan.common.utils.networking.RetrofitBuilder
import com.zensavan.common.utils.networking.SessionManager
import com.zensavan.common.utils.networking.model.Status
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.Response
import stubserver.StubServer

/** The coins centre's repository, built as NetworkingModule builds it, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class CoinsRepositoryTest {
    private lateinit var server: StubServer
    private lateinit var repository: CoinsRepository

    @Before
    fun setUp() {
        server = StubServer.start()
        // A home built by an earlier test of this JVM leaves its session-expired listener, which
        // would try to show a dialog on that finished screen.
        SessionManager.setListener(null)
        // The new account starts with no coins, which is what makes the balances of 5 and 3 in the
        // tests exact.
        NumeroPrefsManager.getInstance().setToken(server.state.newAccount("+15550100").token)
        val context = RuntimeEnvironment.getApplication()
        val retrofit = RetrofitBuilder(context).addInterceptors(HeaderInterceptor(context)).build()
        repository = CoinsRepository(retrofit.create(ApiService::class.java))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun dailyCheckInAddsCoinsOnceADay() = runBlocking {
        val first = repository.attemptCheckIn("token").first()
        assertEquals(Status.SUCCESS, first.status)
        assertEquals("5", first.data?.giftAmount)
        assertEquals(1, first.data?.todayCheckIn)
        // A balance of 5 right after the check-in shows the gift went into the wallet; the refused
        // second attempt below leaves it at 5.
        assertEquals(5, repository.getWalletBalance().first().data?.coinsBalance)

        val second = repository.attemptCheckIn("token").first()
        assertEquals(Status.ERROR, second.status)
        assertEquals("You have already checked in today", second.message)
        assertEquals(5, repository.getWalletBalance().first().data?.coinsBalance)
    }

    @Test
    fun spinAddsItsCoinsAndStoresTheTotal() = runBlocking {
        // Spinning for 3 coins gives a total of "3" as a string, while todayAttempts is a number.
        // The repository also stores the total in prefs, and the spin adds one notification.
        val spin = repository.spinWheelAttempts("coins", "3", "token").first()
        assertEquals(Status.SUCCESS, spin.status)
        assertEquals("3", spin.data?.totalCoins)
        assertEquals(1, spin.data?.todayAttempts)
        assertEquals(3, NumeroPrefsManager.getInstance().userCoins)
        assertEquals(1, repository.getNotifications(1).first().data?.notifications?.size)
    }

    @Test
    fun refusalInAnOkReplyGivesTheServersMessage() = runBlocking {
        // Overrides only the balance route, with a reply the server marks as failed. The
        // repository must report ERROR and pass through the server's own message.
        server.route("/api/v2/coins-center/wallet/balance") { _, _ -> Response.fail("Wallet is closed") }
        val result = repository.getWalletBalance().first()
        assertEquals(Status.ERROR, result.status)
        assertEquals("Wallet is closed", result.message)
    }

    @Test
    fun unknownSessionIsRefused() = runBlocking {
        // Replaces the token after the repository was built. The 401 expected below shows that the
        // request carries this replaced token, which the stub does not recognise.
        NumeroPrefsManager.getInstance().setToken("expired")
        val result = repository.getDailyCheckIn().first()
        assertEquals(Status.ERROR, result.status)
        assertEquals(401, result.statusCode)
    }
}
