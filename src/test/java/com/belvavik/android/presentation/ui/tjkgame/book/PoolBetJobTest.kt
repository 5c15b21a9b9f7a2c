package com.belvavik.android.presentation.ui.tjkgame.book

import android.content.Intent
import com.belvavik.android.BelvavikApp
import com.belvavik.android.StandInJobTest
import com.belvavik.android.data.request.LoginRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A pool bet from the bulletin against the stand-in server, through the real screens. */
@RunWith(RobolectricTestRunner::class)
class PoolBetJobTest : StandInJobTest() {
    @Before
    fun logIn() {
        val users = BelvavikApp.component.userRepository
        val request = LoginRequest("12345678901", "Sifre123")
        val token = runBlocking { users.login(request, "device-1").first() }.data
        assertNotNull(token)
        users.saveCredentials(request, token)
    }

    /**
     * The bulletin for a seed race loads the race list, the race's bet types and the race with its runs and horses
     * from the server. The screen's list then shows the first leg's horses.
     */
    @Test
    fun theBulletinShowsTheRaceHorsesFromTheServer() {
        val intent = Intent(app, BookActivity::class.java).putExtra("raceId", 101)
        val book = Robolectric.buildActivity(BookActivity::class.java, intent).setup().get()
        val vm = book.viewModel
        settle { vm.getRaceDetail().value?.data != null }
        val race = vm.getRaceDetail().value?.data
        assertEquals(101, race?.id)
        assertTrue(vm.getRunBets().value?.data.orEmpty().isNotEmpty())
        assertTrue(race?.runs.orEmpty().any { it.horses.orEmpty().isNotEmpty() })
        settle { (book.binding.firstList.adapter?.itemCount ?: 0) > 0 }
        assertTrue(book.binding.firstList.adapter is tjkbook.HorseAdapter)
        assertTrue(book.binding.firstList.adapter!!.itemCount > 0)
    }

    private fun settle(done: () -> Boolean) {
        repeat(60) {
            if (done()) return
            Thread.sleep(200)
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        }
    }
}
