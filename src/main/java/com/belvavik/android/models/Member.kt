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
    // The member's own values are those of the user info that the login or profile load sets.
    val id: Int? get() = userInfo?.id
    val externalId: String? get() = userInfo?.externalId
    val username: String? get() = userInfo?.username
    val fullName: String? get() = userInfo?.fullName
    val displayedRealName: String? get() = userInfo?.fullName
    /** Registration time in epoch milliseconds. */
    val registerDate: Long? get() = userInfo?.registerDate
    val monetaryGroup: String? get() = userInfo?.monetaryGroup
    var team: Team? = null
    // The next two: the server's answer until the app records a change (the phone verified).
    var mobileNumber: String? = null
        get() = field ?: userInfo?.mobileNumber
    var mobileNumberVerified: Boolean
        get() = verified ?: userInfo?.mobileNumberVerified ?: false
        set(value) { verified = value }
    private var verified: Boolean? = null
    var reservedAgreement: Boolean? = null
    var balance: BalanceDto? = null
    var preferences: UserPreferencesDto? = null
    /** The user info as last read; its opening-odds agreement flag becomes the member's. */
    var userInfo: UserInfoDto? = null
        set(value) { field = value; reservedAgreement = value?.reservedAgreement }
    /** The last answer of the profile request, as the profile screen received it. */
    var userProfile: Any? = null

    /** registerDate as dd.MM.yyyy, or null when unknown. */
    val formattedRegisterDate: String?
        get() = registerDate?.let { SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(it)) }

    class Team {
        var name: String? = null
    }
}
