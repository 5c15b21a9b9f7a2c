/*
 * Pins down the rules of BetCalculator: the return of a multi-leg bet, the leg count of each bet
 * type, switching between the komple and virgullu variants of a type, and which types a predefined
 * coupon can be played as. All calls take plain values or BetType constants, so each assertion
 * stands on its own.
 */
package app.support2

import app.model.BetType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BetCalculatorTest {

    @Test
    fun sixPickReturnIsPotTimesPoolUnitOverTheLegValuesTimesBoost() {
        // pot 2,500,000 · pool unit 0.25 / (40 · 25 · 50 · 20 · 10 · 50) · boost 1.2
        val legs = listOf(40.0, 25.0, 50.0, 20.0, 10.0, 50.0)
        // The leg values multiply to 500,000,000, so the expected return is 2,500,000 × 0.25 /
        // 500,000,000 × 1.2 = 0.0015.
        assertEquals(2_500_000.0 * 0.25 / 500_000_000.0 * 1.2, BetCalculator.computeReturn(legs, 2_500_000.0, 1.2, 0.25), 1e-9)
        // 100 × 0.8 / (2 × 5) × 1.5 = 8 × 1.5 = 12.
        assertEquals(12.0, BetCalculator.computeReturn(listOf(2.0, 5.0), 100.0, 1.5, 0.8), 1e-9)
        // any zero factor, or no legs at all, gives no return instead of Infinity or NaN
        assertEquals(0.0, BetCalculator.computeReturn(listOf(2.0, 0.0), 100.0, 1.5, 0.8), 0.0)
        assertEquals(0.0, BetCalculator.computeReturn(emptyList(), 100.0, 1.5, 0.8), 0.0)
        // Pot, boost and pool unit are each set to zero in turn, and each alone forces a zero
        // return.
        assertEquals(0.0, BetCalculator.computeReturn(listOf(2.0), 0.0, 1.5, 0.8), 0.0)
        assertEquals(0.0, BetCalculator.computeReturn(listOf(2.0), 100.0, 0.0, 0.8), 0.0)
        assertEquals(0.0, BetCalculator.computeReturn(listOf(2.0), 100.0, 1.5, 0.0), 0.0)
    }

    @Test
    fun betTypeRulesGroupTheKompleAndVirgulluVariants() {
        // 6, 2 and 1 legs for these types, and 0 both for UCLU_BAHIS and for no type at all.
        assertEquals(6, BetCalculator.getLegCount(BetType.ALTILI_GANYAN))
        assertEquals(2, BetCalculator.getLegCount(BetType.CIFTE_BAHIS))
        assertEquals(1, BetCalculator.getLegCount(BetType.SIRALI_IKILI_BAHIS))
        assertEquals(0, BetCalculator.getLegCount(BetType.UCLU_BAHIS))
        assertEquals(0, BetCalculator.getLegCount(null))

        // The int picks the variant: 1 turns the komple type into its virgullu one, 0 into the
        // plain type, and a type with no variants such as GANYAN comes back unchanged.
        assertEquals(BetType.UCLU_BAHIS_VIRGULLU, BetCalculator.toggleDecimalVariant(BetType.UCLU_BAHIS_KOMPLE, 1))
        assertEquals(BetType.UCLU_BAHIS, BetCalculator.toggleDecimalVariant(BetType.UCLU_BAHIS_KOMPLE, 0))
        assertEquals(BetType.GANYAN, BetCalculator.toggleDecimalVariant(BetType.GANYAN, 1))

        // Looked up by type code, both the virgullu and the plain tabela type give the name of
        // their komple type, and a type with no komple variant gives an empty name.
        assertEquals("TABELA_BAHIS_KOMPLE", BetCalculator.getCompleteBetName(BetType.TABELA_BAHIS_VIRGULLU.type))
        assertEquals("TABELA_BAHIS_KOMPLE", BetCalculator.getCompleteBetName(BetType.TABELA_BAHIS.type))
        assertEquals("", BetCalculator.getCompleteBetName(BetType.GANYAN.type))

        assertTrue(BetCalculator.isCompleteType(BetType.BESLI_BAHIS_KOMPLE))
        assertFalse(BetCalculator.isCompleteType(BetType.BESLI_BAHIS_VIRGULLU))
        assertTrue(BetCalculator.isVirgulluType(BetType.SIRALI_IKILI_VIRGULLU))
        // A komple type counts as basic, while its virgullu sibling does not.
        assertTrue(BetCalculator.isBasicBetType(BetType.SIRALI_IKILI_KOMPLE))
        assertFalse(BetCalculator.isBasicBetType(BetType.SIRALI_IKILI_VIRGULLU))
        // Lists compare element by element, so the ganyan codes must come back in exactly this
        // order.
        assertEquals(listOf(18, 17, 16, 15, 14, 1), BetCalculator.getGanyanTypeCodes())
    }

    @Test
    fun predefinedCouponsPlayOnlyAsTheTypesTheirFilterOffers() {
        val playable = listOf(
            BetType.ALTILI_GANYAN, BetType.BESLI_GANYAN, BetType.DORTLU_GANYAN, BetType.UCLU_GANYAN,
            BetType.SIRALI_IKILI_BAHIS, BetType.IKILI_BAHIS, BetType.CIFTE_BAHIS, BetType.GANYAN,
            BetType.PLASE, BetType.GANYAN_PLASE,
        )
        val texts = playable.map { BetCalculator.getPlayTextRes(it) }
        assertTrue(texts.all { it != null })
        // The set has as many texts as there are playable types, so no two types share a play
        // text.
        assertEquals(playable.size, texts.toSet().size)
        // the other types, and a coupon with no type, get no play text: the card shows "not playable"
        (BetType.values().toList() - playable).forEach { assertEquals(null, BetCalculator.getPlayTextRes(it)) }
        assertEquals(null, BetCalculator.getPlayTextRes(null))
    }
}
