package updateviewmodel

import app.viewmodel.BaseViewModel

/**
 * The update screen's view model: the screen reads the update config (AppConfig.update) itself, so
 * it needs only what every screen's view model gives (BaseViewModel).
 */
class UpdateAppViewModel : BaseViewModel()
