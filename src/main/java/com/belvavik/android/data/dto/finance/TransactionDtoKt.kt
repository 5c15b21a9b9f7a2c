/*
 * Turns TransactionDto lists into TransactionUiModel rows. toTransactionItems resolves each row's
 * TransactionType once by exact name match and passes it to private helpers. They choose the
 * subtitle, amount text, colour and icon from the type's membership in the TransactionType sets,
 * and the amount text also honours a privacy flag read from the given PreferencesHelper.
 */
package com.belvavik.android.data.dto.finance

import androidx.compose.ui.graphics.Color

import app.support2.PreferencesHelper
import app.di.DrawableRes
import resources.ResourceIds
import app.support.MoneyFormat
import app.support.UiHelper
import app.ui.theme.AppColors
import app.util2.DateUtils
import app.util2.orDefault
import app.util2.TextUtils2.prependString
import app.util2.sanitize

import transaction.TransactionType
import transaction.TransactionUiModel

import java.util.Date

private const val BELVAVIK_POINT_CURRENCY_CODE = "HP"

private const val TURKISH_LIRA_CURRENCY_CODE = "TL"

/**
 * When the privacy flag is on, the amount is masked with asterisks and gets no minus prefix.
 * Otherwise HP amounts are divided by 1000 and shown with the TL unit, so 2500 HP gives 2.5 TL.
 * Other currencies keep their own code, and a null amount becomes "0 TL" before the prefix is
 * added.
 */
private fun TransactionDto.formatTransactionAmount(pref: PreferencesHelper, type: TransactionType?): String {
    if (pref.getBoolean("PRIVACY_ACCOUNT_ACTIVITIES", false)) return "*****"
    val formatted = amount?.let {
        if (currency == BELVAVIK_POINT_CURRENCY_CODE) {
            MoneyFormat.formatFloatWithUnit(it / 1000, TURKISH_LIRA_CURRENCY_CODE)
        } else {
            MoneyFormat.formatFloatWithUnit(it, currency)
        }
    } ?: "0 TL"
    return formatted.addNegativePrefix(type)
}

/**
 * Gives an empty string for any currency other than HP. For HP it shows the undivided amount, with
 * null read as 0, plus the HP unit, prefixed by the description when that equals the superOdd
 * string.
 */
private fun formatHpAmountLabel(currency: String?, amount: Float?, description: String?): String {
    val superOdd = UiHelper.getStringRes(ResourceIds.superOdd)
    var result = ""
    if (currency == BELVAVIK_POINT_CURRENCY_CODE) {
        result = MoneyFormat.formatFloatWithUnit(amount.orDefault(0.0F), currency)
        if (description == superOdd) {
            result = "$description: $result"
        }
    }
    return result
}

private fun String.addNegativePrefix(type: TransactionType?): String =
    if (type in TransactionType.negativeTypes) prependString(this, "- ") else this

private fun resolveTypeTimestamp(type: TransactionType?): Color =
    if (type in TransactionType.positiveTypes) AppColors.forest else AppColors.navy

/**
 * Positive bank types show the bank name and every other type shows the HP label; the result is
 * sanitized either way.
 */
private fun TransactionDto.resolveTransactionSubtitle(type: TransactionType?): String? =
    when (type in TransactionType.positiveBankTypes) {
        true -> bankName
        false -> formatHpAmountLabel(currency, amount, description)
    }.sanitize()

/**
 * The branches are tried in order, so a type that belongs to several sets gets the first matching
 * icon.
 */
private fun getTypeLabelRes(type: TransactionType?) =
    when (type) {
        in TransactionType.positiveBankTypes -> DrawableRes.positiveBankTransaction
        in TransactionType.negativeBankTypes -> DrawableRes.negativeBankTransaction
        in TransactionType.negativeTypes -> DrawableRes.negativeTransaction
        else -> DrawableRes.defaultTransaction
    }

fun List<TransactionDto>.toTransactionItems(encryptedSharedPreferencesHelper: PreferencesHelper): List<TransactionUiModel> {
    return map { resp ->
        val resolvedType = TransactionType.entries.firstOrNull { it.name == resp.type }
        // A null createdDate leaves both date and hour empty.
        TransactionUiModel(
            title = resp.title.sanitize(),
            description = resp.resolveTransactionSubtitle(resolvedType).orEmpty(),
            date = resp.createdDate?.let { DateUtils.formatDate(Date(it), "dd.MM.yyyy") }.orEmpty(),
            hour = resp.createdDate?.let { DateUtils.formatDate(Date(it), "HH:mm") }.orEmpty(),
            amount = resp.formatTransactionAmount(encryptedSharedPreferencesHelper, resolvedType),
            amountColor = resolveTypeTimestamp(resolvedType),
            iconResId = getTypeLabelRes(resolvedType),
            type = resolvedType,
            isSuperOdd = resp.description == UiHelper.getStringRes(ResourceIds.superOdd)
        )
    }
}
