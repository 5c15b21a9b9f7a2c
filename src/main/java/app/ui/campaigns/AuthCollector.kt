/*
 * Turns each profile response state into an authorization result: either of two error codes
 * triggers retryCampaigns, and any other state sets authState to true.
 */
package app.ui.campaigns

import app.network.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class AuthCollector(
    private val vm: CampaignsViewModel,
) : FlowCollector<DataState<Any?>> {
    override suspend fun emit(value: DataState<Any?>) {
        if (value.error?.code == "#user-service-10002"
            || value.error?.code == "belvavik.900001") {
            vm.retryCampaigns()
        } else {
            vm.authState.value=true
        }
    }

}
