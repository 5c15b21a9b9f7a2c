package privacymodel

import app.support2.PreferencesHelper
import app.viewmodel.BaseViewModel

/**
 * The privacy screen's view model: it hands the screen the preferences where the masking choices
 * (PRIVACY_NAME, PRIVACY_BALANCE, PRIVACY_ACCOUNT_ACTIVITIES) are kept, which BaseViewModel's
 * maskName/maskBalance read.
 */
class PrivacyViewModel(val preferencesHelper: PreferencesHelper) : BaseViewModel()
