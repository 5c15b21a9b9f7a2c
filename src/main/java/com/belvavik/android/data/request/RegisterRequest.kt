/*
 * Gathers sign-up data into one mutable object that Gson turns into JSON under the annotated keys.
 * Every property has a default, so the object can be built empty and filled field by field through
 * its var setters. Under Gson's default settings, null strings and a null occupationId are left
 * out.
 */
package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

/**
 * When left unset, identityNumber serializes as 0 and allowCommercialMessage and allowConsent as
 * false. allowMembershipAgreement is a val that stays true unless the constructor is given another
 * value. referenceId is written under the key "referanceId".
 */
data class RegisterRequest (
    @SerializedName("birthDate")
    var birthDate: String? = null,
    @SerializedName("communicationPermissionContractVersion")
    var communicationPermissionContractVersion: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("personalDataProtectionContractVersion")
    var personalDataProtectionContractVersion: String? = null,
    @SerializedName("identityNumber")
    var identityNumber: Long = 0,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("mobileNumber")
    var mobileNumber: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("userContractVersion")
    var userContractVersion: String? = null,
    @SerializedName("commercialMessageContractVersion")
    var commercialMessageContractVersion: String? = null,
    @SerializedName("consentContractVersion")
    var consentContractVersion: String? = null,
    @SerializedName("personalDataContractVersion")
    var personalDataContractVersion: String? = null,
    @SerializedName("referanceId")
    var referenceId: String? = null,
    @SerializedName("allowCommercialMessage")
    var allowCommercialMessage: Boolean=false,
    @SerializedName("allowConsent")
    var allowConsent: Boolean = false,
    @SerializedName("allowMembershipAgreement")
    val allowMembershipAgreement: Boolean=true,
    @SerializedName("occupationId")
    public var occupationId: Int? = null)
