/*
 * Checks the data layer's JSON handling and request rules: parsing the response wrapper and leg
 * runs, the wager request's derived fields, hippodrome availability and bet-type lookups. The Gson
 * instance registers IntOrListDeserializer, so one field may arrive as a single number or as an
 * array.
 */
package com.belvavik.android.data

import betting.BetType
import com.belvavik.android.data.deserializers.IntOrList
import com.belvavik.android.data.deserializers.IntOrListDeserializer
import com.belvavik.android.data.deserializers.toIntList
import com.belvavik.android.data.dto.WrapResponse
import com.belvavik.android.data.dto.tjk.HippodromeDto
import com.belvavik.android.data.dto.tjk.LegRunsDto
import com.belvavik.android.data.dto.tjk.isHippodromeAvailable
import com.belvavik.android.data.request.WagerFobHorse
import com.belvavik.android.data.request.WagerFobRequest
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val gson = GsonBuilder().registerTypeAdapter(IntOrList::class.java, IntOrListDeserializer()).create()

    @Test
    fun legWinnersComeAsOneNumberOrAList() {
        // A TypeToken keeps the generic list type, which a plain class literal would erase.
        val type = object : TypeToken<WrapResponse<List<LegRunsDto>>>() {}.type
        // Leg 1 gives its winner as a plain number and leg 2 as a list, and the short key rns is
        // read into selectedHorses.
        val reply: WrapResponse<List<LegRunsDto>> = gson.fromJson(
            """{"success":true,"data":[{"no":1,"rns":[2,5],"io":false,"wn":5},{"no":2,"rns":[1],"io":true,"wn":[3,4]}]}""", type)
        assertEquals(listOf(2, 5), reply.data!![0].selectedHorses)
        // toIntList turns both shapes into a list, so the single 5 becomes [5].
        assertEquals(listOf(5), reply.data!![0].winnerNumbers!!.toIntList())
        assertEquals(listOf(3, 4), reply.data!![1].winnerNumbers!!.toIntList())
    }

    @Test
    fun serviceErrorsAreReadFromTheErrorKey() {
        // Errors come under the key "error" and are read through the errors field.
        val reply = gson.fromJson("""{"success":false,"error":[{"message":"Yetersiz bakiye","code":"belvavik.1001"}]}""",
            WrapResponse::class.java)
        assertEquals("belvavik.1001", reply.errors!![0].code)
        assertEquals("Yetersiz bakiye", reply.errors!![0].message)
    }

    @Test
    fun aWagerIsCombinedWhenItHasMoreThanOneCombination() {
        val horse = WagerFobHorse(7, 3, "GANYAN", listOf("4"))
        // With one combination and multiplier 3 the request is not combined and its ticket cost is
        // 3.0.
        val single = WagerFobRequest(multiplier = 3, acceptDrop = true, requestedOdd = 2.5, combinations = listOf(horse), superOdd = false)
        assertFalse(single.isCombined)
        assertEquals(3.0, single.ticketCost, 0.0)
        // An isCombined set through copy is written into the JSON under its own name.
        val json = gson.toJson(single.copy(combinations = listOf(horse, horse.copy(runNo = 4)), isCombined = true))
        assertTrue(json.contains("\"isCombined\":true"))
        // Built with two combinations, the request reports itself combined without being told.
        assertTrue(WagerFobRequest(1, false, 1.0, listOf(horse, horse), superOdd = false).isCombined)
    }

    @Test
    fun foreignHippodromesAreAvailableOnlyWithTheirTimeForm() {
        // A local hippodrome is available even with availableTimeForm false, while a foreign one
        // needs it true, and null counts as unavailable.
        val local = HippodromeDto(1, "IST", "İstanbul", "İstanbul", isForeign = false, availableTimeForm = false)
        val foreign = local.copy(isForeign = true, availableTimeForm = null)
        assertTrue(local.isHippodromeAvailable())
        assertFalse(foreign.isHippodromeAvailable())
        assertTrue(foreign.copy(availableTimeForm = true).isHippodromeAvailable())
    }

    @Test
    fun betTypeNamesAreFoundByTheirType() {
        // Type code 62 resolves to the BESLI_BAHIS_KOMPLE name, and an unknown code such as -1
        // gives an empty name.
        assertEquals(BetType.BESLI_BAHIS_KOMPLE.value, BetType.findValueByType(62))
        assertEquals("", BetType.findValueByType(-1))
    }
}
