/*
 * Builds the register call's request body from a filled form by copying each field across under
 * the same name. It keeps no state, so one instance can map any number of forms, and it neither
 * checks nor converts values: whatever the form holds reaches the request as it is.
 */
package mapper

import com.belvavik.android.data.request.RegisterRequest
import com.belvavik.android.models.user.RegisterForm

/** Turns the registration form into the body of the register call, field by field. */
class RegisterRequestMapper {
    /**
     * Named arguments pair the fields by name, so their order here need not follow
     * RegisterRequest's constructor. A field added to both classes must also be added here, unless
     * RegisterRequest gives it a default.
     */
    fun map(form: RegisterForm): RegisterRequest = RegisterRequest(
        birthDate = form.birthDate,
        communicationPermissionContractVersion = form.communicationPermissionContractVersion,
        email = form.email,
        firstName = form.firstName,
        personalDataProtectionContractVersion = form.personalDataProtectionContractVersion,
        identityNumber = form.identityNumber,
        lastName = form.lastName,
        mobileNumber = form.mobileNumber,
        password = form.password,
        userContractVersion = form.userContractVersion,
        commercialMessageContractVersion = form.commercialMessageContractVersion,
        consentContractVersion = form.consentContractVersion,
        personalDataContractVersion = form.personalDataContractVersion,
        referenceId = form.referenceId,
        allowCommercialMessage = form.allowCommercialMessage,
        allowConsent = form.allowConsent,
        occupationId = form.occupationId,
    )
}
