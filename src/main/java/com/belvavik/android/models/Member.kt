/*
 * Holds the logged-in member's state in mutable fields. Assigning userInfo copies the server's
 * description into the separate fields, while balance, preferences and userProfile are each set on
 * their own. formattedRegisterDate derives a display date from registerDate on every read, and
 * Team is a nested holder for a name.
 */
package com.belvavik.android.models

import com.belvavik.android.data.dto.user.BalanceDto
import com.belvavik.android.data.dto.user.UserInfoDto
import com.belvavik.android.data.dto.user.UserPreferencesDto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The logged-in member, kept in BelvavikApp.member: filled piece by piece after login (preferences,
 * user info, balance, profile) and read by screens and analytics.
 */
class Member {
    var id: Int? = null
    var externalId: String? = null
    var username: String? = null
    var fullName: String? = null
    var displayedRealName: String? = null
    /** Registration time in epoch milliseconds. */
    var registerDate: Long? = null
    var monetaryGroup: String? = null
    var team: Team? = null
    var mobileNumber: String? = null
    var mobileNumberVerified: Boolean = false
    var reservedAgreement: Boolean? = null
    var balance: BalanceDto? = null
    var preferences: UserPreferencesDto? = null
    /** The server's description of the member (UserInfoDto): its fields become the member's. */
    var userInfo: UserInfoDto? = null
        set(value) {
            // The raw value is stored first; assigning null clears only userInfo and leaves the
            // copied fields as they were.
            field = value
            value ?: return
            id = value.id
            externalId = value.externalId
            username = value.username
            fullName = value.fullName
            // displayedRealName starts as the full name but is a separate field, so it can later
            // differ from fullName.
            displayedRealName = value.fullName
            registerDate = value.registerDate
            monetaryGroup = value.monetaryGroup
            mobileNumber = value.mobileNumber
            // This field is non-null, so a missing flag counts as not verified.
            mobileNumberVerified = value.mobileNumberVerified ?: false
            reservedAgreement = value.reservedAgreement
        }
    /** The last answer of the profile request, as the profile screen received it. */
    var userProfile: Any? = null

    /** registerDate as dd.MM.yyyy, or null when unknown. */
    val formattedRegisterDate: String?
        get() = registerDate?.let { SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(it)) }

    class Team {
        var name: String? = null
    }
}
