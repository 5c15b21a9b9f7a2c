/*
 * Loads campaigns, campaign details and the user's authorization for the campaigns screens, and
 * exposes each result as LiveData. Each load starts through launchWithErrorCallback, casts the
 * repository flow to DataState<Any?> and collects it with a small collector. The collector classes
 * write directly into the matching internal MutableLiveData. An exception caught inside the load
 * becomes an error state, while the launch error callback falls back to false or to an empty
 * loading state.
 */
package app.ui.campaigns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import app.network.DataState
import repository.ContentRepository
import repository.UserRepository
import app.util2.ErrorMapper
import app.util2.launchWithErrorCallback
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.ui.campaigns.CampaignsAdapter
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
class CampaignsViewModel(
    private val contentRepository: ContentRepository,
    private val userRepository: UserRepository,
) : BaseViewModel() {

    /**
     * Both loads empty this adapter before they request anything, so old items are cleared even
     * when the request then fails.
     */
    val campaignFilter = CampaignsAdapter()
    internal val campaignsState = MutableLiveData<DataState<Any?>>()
    internal val detailsState = MutableLiveData<DataState<Any?>>()
    internal val authState = MutableLiveData<Boolean>()
    val authLiveData: LiveData<Boolean> = authState

    /**
     * AuthCollector calls this on either of its two error codes, and it delegates to
     * onSessionExpired.
     */
    fun retryCampaigns() = onSessionExpired()

    fun checkAuthorization() {
        // The profile request only runs while a member is logged in; otherwise
        // authorization is reported as false at once.
        if (BelvavikApp.isLoggedIn()) {
            // Any failure here reaches onAuthError, which reports the user as not authorized.
            launchWithErrorCallback(::onAuthError) {
                (userRepository.getUserProfile() as Flow<DataState<Any?>>).collect(AuthCollector(this@CampaignsViewModel))
            }
        } else {
            authState.value = false
        }
    }

    private fun onAuthError(throwable: Throwable) {
        authState.value = false
    }

    fun loadCampaigns() {
        campaignFilter.clearItems()
        launchWithErrorCallback(::onCampaignsError) {
            try {
                (contentRepository.getCampaigns() as Flow<DataState<Any?>>).collect(CampaignsCollector(this@CampaignsViewModel))
            } catch (ex: Exception) {
                campaignsState.value = DataState.error(ErrorMapper.toServiceError(ex))
            }
        }
    }

    private fun onCampaignsError(throwable: Throwable) {
        // The fallback here is a loading state holding an empty list, not an error state.
        campaignsState.value = DataState.loading(listOf<Any>())
    }

    fun campaignsLiveData(): LiveData<DataState<Any?>> = campaignsState

    fun loadCampaignDetails() {
        campaignFilter.clearItems()
        launchWithErrorCallback(::onDetailsError) {
            try {
                (contentRepository.getCampaignDetails() as Flow<DataState<Any?>>).collect(DetailsCollector(this@CampaignsViewModel))
            } catch (ex: Exception) {
                detailsState.value = DataState.error(ErrorMapper.toServiceError(ex))
            }
        }
    }

    private fun onDetailsError(throwable: Throwable) {
        campaignsState.value = DataState.loading(listOf<Any>())
    }

    fun detailsLiveData(): LiveData<DataState<Any?>> = detailsState
}
