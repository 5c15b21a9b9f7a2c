/*
 * Mutable record of registration input, including accepted contract versions and consent flags; as
 * a data class it gets equals, hashCode and copy over every field.
 */
package com.belvavik.android.models.user

/**
 * All properties have defaults, so RegisterForm() gives an empty form; identityNumber starts at 0,
 * not null.
 */
data class RegisterForm(

    var firstName: String? = null,

    var lastName: String? = null,

    var birthDate: String? = null,

    var communicationPermissionContractVersion: String? = null,

    var personalDataProtectionContractVersion: String? = null,

    var userContractVersion: String? = null,

    var identityNumber: Long = 0,

    var mobileNumber: String? = null,

    var password: String? = null,

    var email: String? = null,

    var personalDataContractVersion: String? = null,

    var referenceId: String? = null,

    var consentContractVersion: String? = null,

    var commercialMessageContractVersion: String? = null,

    var allowCommercialMessage: Boolean = false,

    var allowConsent: Boolean = false,

    var occupationId: Int? = null
)
