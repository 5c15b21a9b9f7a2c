package com.belvavik.android.presentation.ui.tjkgame.fob

import app.fob2.HorseListType
import app.support2.AppConfig
import com.belvavik.android.BelvavikApp
import com.belvavik.android.StandInJobTest
import com.belvavik.android.data.request.LoginRequest
import com.google.gson.JsonObject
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
import java.util.Date
import java.util.concurrent.TimeUnit

/** Fixed-odds betting through the race screen and the slip, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FobJobsTest : StandInJobTest() {
    @Before
    fun logIn() {
        val users = BelvavikApp.component.userRepository
        val request = LoginRequest("12345678901", "Sifre123")
        val token = runBlocking { users.login(request, "device-1").first() }.data
        assertNotNull(token)
        users.saveCredentials(request, token)
        // The splash applies the server's config (the FOB bet types, limits) before any screen.
        AppConfig.applyConfig(runBlocking { BelvavikApp.component.contentRepository.getConfig().first() }.data, Date())
    }

    /**
     * The race screen lists the FOB races, loads the picked race's runs; a tapped Ganyan horse and a
     * tapped Sıralı İkili box go into the slip, whose odd follows the server on the 10-second refresh.
     */
    @Test
    fun theRaceScreenPutsTappedPicksIntoTheSlipAndRefreshesTheirOdds() {
        val screen = Robolectric.buildActivity(FobActivity::class.java).setup().get()
        val vm = screen.viewModel
        settle { vm.uiState.value.horseListType.horseList.isNotEmpty() }
        assertTrue(vm.uiState.value.raceList.map { it.id }.containsAll(listOf(101, 103)))

        vm.loadRace(103)
        settle { vm.uiState.value.selectedRaceId == 103 && vm.uiState.value.horseListType.horseList.isNotEmpty() }
        assertEquals("2", vm.uiState.value.runNumberList[1].runNo)
        vm.onRunSelected(vm.uiState.value.runNumberList[1])
        val horse = vm.uiState.value.horseListType.horseList.first { it.no == 2 }
        assertEquals(4.0, horse.ganyan, 0.0)
        vm.onHorseSelected(horse)

        vm.selectBetAndRefresh(8)
        val boxes = (vm.uiState.value.horseListType as HorseListType.DualBettingHorseList).oddBoxModels
        val box = boxes.first { it.horseNumberList == listOf(3, 1) }
        assertEquals(13.5, box.ganyan, 0.0)
        vm.onOddBoxSelected(box)
        val slip = vm.fobRepository.getJalvedorFlow()
        assertEquals(listOf(listOf(2), listOf(3, 1)), slip.value.values.map { it.horseNumbers })
        assertEquals("54,00", vm.uiState.value.totalOddText)

        odds(103, 2).addProperty("2", 4.4)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        settle { slip.value.values.first().odd == 4.4 }
        assertEquals(listOf(4.4, 13.5), slip.value.values.map { it.odd })
    }

    private fun odds(raceId: Int, runNo: Int): JsonObject = seed.getAsJsonArray("races")
        .map { it.asJsonObject }.first { it["id"].asInt == raceId }
        .getAsJsonArray("runs").map { it.asJsonObject }.first { it["no"].asInt == runNo }
        .getAsJsonObject("odds")

    private fun settle(done: () -> Boolean) {
        repeat(60) {
            if (done()) return
            Thread.sleep(200)
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        }
    }
}
