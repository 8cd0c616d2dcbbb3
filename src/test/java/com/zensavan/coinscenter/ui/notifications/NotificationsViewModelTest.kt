/*
 * Builds the repository through the same NetworkingModule and RepositoryModule provider functions
 * the app uses, seeds two notifications with a check-in and a spin, then drives
 * NotificationsViewModel. getNotificationList and readAllNotification both work asynchronously, so
 * each is followed by a waitUntil on the state it changes.
 */
package com.zensavan.coinscenter.ui.notifications

import com.zensavan.coinscenter.di.NetworkingModule
import com.zensavan.coinscenter.di.RepositoryModule
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.common.utils.NumeroPrefsManager
import com.zensavan.common.utils.networking.HeaderInterceptor
import com.zensavan.common.utils.networking.RetrofitBuilder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import numero.util.TestHost.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** The coin notifications list, with the view model wired as the app's Hilt modules wire it. */
@RunWith(RobolectricTestRunner::class)
class NotificationsViewModelTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start()
        NumeroPrefsManager.getInstance().setToken(server.state.newAccount("+15550100").token)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun listsTheCoinsNotificationsAndMarksThemRead() {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = NetworkingModule.provideRetrofit(RetrofitBuilder(app), HeaderInterceptor(app))
        val repository = RepositoryModule.providerHomeRepository(NetworkingModule.provideApi(retrofit))
        val prefs = NetworkingModule.provideLocalPreference(app)
        // Seeding comes before the view model is built, so its first list already holds both
        // entries.
        runBlocking {
            repository.attemptCheckIn("token").first()
            repository.spinWheelAttempts("coins", "2", "token").first()
        }
        val viewModel = NotificationsViewModel(repository, prefs, NetworkingModule.providePreferenceState(prefs))

        viewModel.getNotificationList()
        waitUntil({ viewModel.uiNotificationState.value.state == State.SUCCESS }, 200, 20, 0)
        // The spin was seeded after the check-in yet is listed first, so the list runs newest
        // first.
        assertEquals(listOf("Spin wheel", "Daily check-in"), viewModel.notificationMutableList.map { it.title })

        viewModel.readAllNotification()
        waitUntil({ viewModel.readAllClicked }, 200, 20, 0)
        // Read back from the server rather than from the view model, so the read flags must have
        // reached the stub: status 1 for both entries.
        val statuses = runBlocking { repository.getNotifications(1).first().data!!.notifications.map { it.status } }
        assertEquals(listOf(1, 1), statuses)
    }
}
