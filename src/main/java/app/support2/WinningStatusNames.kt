/*
 * Property aliases with no storage of their own: each get and set goes straight to the DTO flag,
 * so a value set through one name is read back through the other.
 */
package app.support2

import com.belvavik.android.data.dto.coupons.CouponLegDto
import com.belvavik.android.data.dto.coupons.CouponRunnerDto

// WinningStatusResolver sets and reads the coupon flags under these names; the DTOs hold them
// as isWinningClient, isWinningStablemate and isWinningStatus, which the coupon rows read.

internal var CouponRunnerDto.winningClient: Boolean
    get() = isWinningClient
    set(value) { isWinningClient = value }

internal var CouponRunnerDto.winningStablemate: Boolean
    get() = isWinningStablemate
    set(value) { isWinningStablemate = value }

internal var CouponLegDto.winningStatus: Boolean
    get() = isWinningStatus
    set(value) { isWinningStatus = value }

/**
 * Returns the same flag as the winningStatus getter.
 */
internal fun CouponLegDto.isWinning(): Boolean = isWinningStatus
