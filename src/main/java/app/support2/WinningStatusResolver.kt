/*
 * Marks which runners and legs of a horse-racing coupon count as winning, according to the bet
 * type, by setting flags on the leg and runner objects in place. settleByGameType picks a settle
 * or keep method; each settle method flags runners whose finishing result fits that bet's rule and
 * sets the leg's isWinningStatus. When no runner placed, several methods fall back to evaluateLeg,
 * which uses the shared stablematesByLeg map to decide whether a stablemate of a runner won
 * instead. stablematesByLeg must be filled before any settling; while it is empty, every
 * stablemate check returns false.
 */
package app.support2

import betting.BetType
import com.belvavik.android.data.dto.coupons.CouponLegDto
import com.belvavik.android.data.dto.tjk.StablematesDto
import app.util2.isNotEmpty
import app.util2.orFalse
import app.util2.orZero

object WinningStatusResolver {
    /**
     * Stablemate data keyed by leg number; shared by every call on this singleton, so whatever was
     * stored last is what each later evaluation uses.
     */
    var stablematesByLeg: Map<Int, List<StablematesDto>> = emptyMap()

    /**
     * Overwrites isWinningStablemate on every runner and the leg's isWinningStatus (true or
     * false), so an earlier status on the leg is replaced.
     */
    fun evaluateLeg(leg: CouponLegDto, isPlase: Boolean = false): CouponLegDto {
        val runners = leg.couponRunnerResponse
        var count = 0
        runners?.forEach { runner ->
            val legNo = leg.no.orZero()
            val no = runner.no.orZero()
            val stableNo = runner.stablemateNo.orZero()
            val hasWinningStablemate = findWinningStablemate(legNo, no, stableNo, isPlase)
            // The leg wins if at least one runner has a winning stablemate, e.g. 0 of 5 runners
            // gives false and 1 of 5 gives true.
            if (hasWinningStablemate) count++
            runner.isWinningStablemate = hasWinningStablemate
        }
        leg.isWinningStatus = count > 0
        return leg
    }

    fun evaluateLegs(
        legs: List<CouponLegDto>,
        isPlase: Boolean = false,
    ): List<CouponLegDto> {
        // The mapped list is discarded; the work is the in-place mutation done by evaluateLeg, so
        // the same list that was passed in is returned.
        legs.map { leg ->
            evaluateLeg(leg, isPlase)
        }
        return legs
    }

    /**
     * Only the first leg's runners are checked for a result of 1 or 2; if any are found, only that
     * leg is marked. Otherwise every leg falls back to the place stablemate rule.
     */
    fun settlePlase(legs: List<CouponLegDto>): List<CouponLegDto> {
        val legWithRunners = legs.firstOrNull()
        val runners = legWithRunners?.couponRunnerResponse?.filter { runner ->
            val result = runner.result
            result != null && (result == 1 || result == 2)
        }
        if (runners.isNotEmpty()) {
            runners?.forEach { runner ->
                runner.isWinningClient = true
            }

            val legToMark = legs.firstOrNull()
            // Inside this branch runners is non-empty, so the first leg always ends up winning
            // here.
            legToMark?.isWinningStatus = runners.isNotEmpty()
        } else {
            evaluateLegs(legs, isPlase = true)
        }
        return legs
    }

    fun settlePlaseIkili(legs: List<CouponLegDto>): List<CouponLegDto> {
        legs.forEach { leg ->
            val legRunners = leg.couponRunnerResponse?.filter { runner ->
                val result = runner.result
                // Places 1 to 3 count here, so a runner finishing 3rd wins, unlike in settlePlase.
                result != null && (result == 1 || result == 2 || result == 3)
            }

            legRunners?.forEach { runner ->
                runner.isWinningClient = true
            }
            leg.isWinningStatus = legRunners.isNotEmpty()
        }
        return legs
    }

    fun settleIkiliBahis(legs: List<CouponLegDto>): List<CouponLegDto> {
        // First tries the ordered rule, where leg i needs a runner with result i+1. If exactly two
        // legs pass, that result stands.
        var result = settleUclu(legs)
        val winningLegs = result
            .filter { it.isWinningStatus }
        if (winningLegs.size == 2) {
            return result
        }

        // Otherwise each leg is re-marked by whether any runner finished 1st or 2nd.
        // isWinningClient flags already set by settleUclu stay set.
        legs.forEach { leg ->
            val legRunners = leg.couponRunnerResponse?.filter { runner ->
                val r = runner.result
                r != null && (r == 1 || r == 2)
            }
            legRunners?.forEach { runner -> runner.isWinningClient = true }
            leg.isWinningStatus = legRunners.isNotEmpty()
        }

        return legs
    }

    fun keepGanyanVirgul(legs: List<CouponLegDto>): List<CouponLegDto> {
        return legs
    }

    fun settleUclu(
        legs: List<CouponLegDto>,
        ofKomple: Boolean = false,
    ): List<CouponLegDto> {
        // Leg order is the finishing order: leg 0 needs a runner with result 1, leg 1 result 2,
        // and so on. result starts as the same list, so the returned list is legs unless the
        // reverse pass runs.
        var result = legs
        legs.forEachIndexed { index, leg ->
            val runners = leg.couponRunnerResponse?.filter { runner ->
                runner.result == index + 1
            }
            runners?.forEach { runner -> runner.isWinningClient = true }

            leg.isWinningStatus = runners.isNotEmpty()
        }

        val ucluStatus = result.filter { leg -> leg.isWinningStatus }
        // Settled only when every leg passed, e.g. 3 legs with 2 winning gives false.
        val isSettledUclu = ucluStatus.size == result.size

        if (ofKomple && !isSettledUclu) {
            // Komple also wins in reverse order: re-check the legs from the end
            val reversedLegs = result.reversed()
            reversedLegs
                .forEachIndexed { index, leg ->
                    val runners = leg.couponRunnerResponse?.filter { runner ->
                        runner.result == index + 1
                    }
                    runners?.forEach { runner -> runner.isWinningClient = true }

                    leg.isWinningStatus = runners.isNotEmpty()
                }
            // Reversing back restores the original leg order in the returned list.
            result = reversedLegs.reversed()
        }

        return result
    }

    fun keepUcluVirgul(legs: List<CouponLegDto>): List<CouponLegDto> {
        return legs
    }

    fun settleIkiliTekKolon(legs: List<CouponLegDto>): List<CouponLegDto> {
        legs.forEach { leg ->
            val runners = leg.couponRunnerResponse?.filter { runner ->
                runner.result == 1 || runner.result == 2
            }
            runners?.forEach { runner -> runner.isWinningClient = true }
            // The leg wins only when exactly two runners have result 1 or 2. For example, runners
            // with results 1, 2 and 2 give a size of 3 and do not win.
            leg.isWinningStatus = runners?.size == 2
        }
        return legs
    }

    fun keepSiraliVirgul(legs: List<CouponLegDto>): List<CouponLegDto> = legs

    fun settleTabela(
        legs: List<CouponLegDto>,
        ofKomple: Boolean = false,
    ): List<CouponLegDto> {
        // winningCounts содержит пары <result - no>, где:
        // result - занятое лошадью место
        // no - настоящий номер лошади
        val winningCounts = hashMapOf(1 to 0, 2 to 0, 3 to 0, 4 to 0)

        legs.forEach { leg ->
            val runners = leg.couponRunnerResponse?.filter { runner ->
                runner.result == 1 || runner.result == 2 || runner.result == 3 || runner.result == 4
            }

            runners?.forEach { runner ->
                val realNumber: Int? = runner.result
                val runnerNo = runner.no
                if (realNumber != null && runnerNo != null &&
                    winningCounts[realNumber] != null
                ) {
                    // A later runner with the same place overwrites the earlier number; only a
                    // value above zero matters for the check below.
                    winningCounts[realNumber] = runnerNo
                }
            }

            // takeIf turns false into null, so the leg is marked only once places 1 to 4 all hold
            // a runner number. Otherwise isWinningStatus is left as it was.
            val result = winningCounts.entries.all { it.value > 0 }.takeIf { it }
            if (result != null) {
                runners?.forEach { runner -> runner.isWinningClient = true }
                leg.isWinningStatus = true
            }
        }
        return legs
    }

    fun keepTabelaVirgul(legs: List<CouponLegDto>): List<CouponLegDto> {
        return legs
    }

    fun settleYediliPlase(legs: List<CouponLegDto>): List<CouponLegDto> {
        legs.map { leg ->
            val runners = leg.couponRunnerResponse?.filter { runner ->
                runner.result == 1 || runner.result == 2
            }
            // Each leg is judged on its own: a 1st or 2nd place wins directly, and otherwise the
            // stablemate check with the place rule decides.
            if (runners.isNotEmpty()) {
                runners?.forEach { runner -> runner.isWinningClient = true }
                leg.isWinningStatus = true
            } else evaluateLeg(leg, isPlase = true)
        }
        return legs
    }

    fun settleGanyan(legs: List<CouponLegDto>): List<CouponLegDto> {
        legs.forEach { leg ->
            val runners = leg.couponRunnerResponse?.filter { runner ->
                val result = runner.result
                result != null &&
                    result == 1
            }
            // Only a 1st place wins directly here. Otherwise evaluateLeg applies the win-only
            // stablemate rule.
            if (runners.isNotEmpty()) {
                runners?.forEach { runner -> runner.isWinningClient = true }
                leg.isWinningStatus = true
            } else {
                evaluateLeg(leg)
            }
        }

        return legs
    }

    fun settleByGameType(
        gameType: BetType,
        listLegs: List<CouponLegDto>,
    ): List<CouponLegDto> {
        // Used as an expression, so the when must cover every BetType. The komple entry at 264 and
        // the virgullu entries return the legs unchanged.
        return when (gameType) {
            BetType.PLASE,
            BetType.GANYAN_PLASE,
            -> {
                settlePlase(listLegs)
            }

            BetType.PLASE_IKILI,
            BetType.PLASE_IKILI_TEK_KOLON,
            -> {
                settlePlaseIkili(listLegs)
            }

            BetType.IKILI_BAHIS_TEK_KOLON -> {
                settleIkiliTekKolon(listLegs)
            }

            BetType.IKILI_BAHIS -> {
                settleIkiliBahis(listLegs)
            }

            BetType.SIRALI_IKILI_BAHIS,
            BetType.UCLU_BAHIS,
            BetType.BESLI_BAHIS,
            -> {
                settleUclu(listLegs)
            }

            BetType.GANYAN,
            BetType.CIFTE_BAHIS,
            BetType.UCLU_GANYAN,
            BetType.DORTLU_GANYAN,
            BetType.BESLI_GANYAN,
            BetType.ALTILI_GANYAN,
            -> {
                settleGanyan(listLegs)
            }

            BetType.YEDILI_PLASE -> {
                settleYediliPlase(listLegs)
            }

            BetType.BESLI_BAHIS_KOMPLE -> {
                listLegs
            }

            BetType.UCLU_BAHIS_KOMPLE -> {
                settleUclu(listLegs, ofKomple = true)
            }

            BetType.SIRALI_IKILI_KOMPLE -> {
                settleIkiliTekKolon(listLegs)
            }

            BetType.BESLI_BAHIS_VIRGULLU -> {
                keepGanyanVirgul(listLegs)
            }

            BetType.TABELA_BAHIS_KOMPLE -> {
                settleTabela(listLegs, ofKomple = true)
            }

            BetType.SIRALI_IKILI_VIRGULLU -> {
                keepSiraliVirgul(listLegs)
            }

            BetType.UCLU_BAHIS_VIRGULLU -> {
                keepUcluVirgul(listLegs)
            }

            BetType.TABELA_BAHIS -> {
                settleTabela(listLegs, ofKomple = false)
            }

            BetType.TABELA_BAHIS_VIRGULLU -> {
                keepTabelaVirgul(listLegs)
            }
        }
    }

    /**
     * True when, in this leg, another horse (different number) with the same stablemate number is
     * running and finished under the given rule. A missing leg key returns false at once.
     */
    fun findWinningStablemate(
        legNumber: Int,
        runnerTavlaNo: Int,
        stablematesNo: Int,
        isPlace: Boolean,
    ): Boolean {
        if (!stablematesByLeg.containsKey(legNumber)) return false
        val winningHorseNo =
            stablematesByLeg[legNumber]
                ?.firstOrNull { stable ->
                    // Если ПЛАСЕ, то лошадь должна занять либо 1-е либо 2-е место
                    // чтобы оценить победу напарника в данной ноге
                    val isWinner = isWinner(isPlace, stable)
                    stable.stablemate == stablematesNo &&
                        stable.no != runnerTavlaNo &&
                        isWinner &&
                        stable.isRunning.orFalse()
                }
        return winningHorseNo != null
    }

    private fun isWinner(
        isPlace: Boolean,
        stable: StablematesDto,
    ): Boolean = if (isPlace) {
        // The stablemate result is a string, so it is compared with "1" and "2", not with numbers
        // as runner results are.
        stable.result?.result == "1" || stable.result?.result == "2"
    } else {
        stable.result?.result == "1"
    }
}
