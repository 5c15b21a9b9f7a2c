/*
 * Copies every state emitted by the campaigns flow straight into the view model's campaignsState.
 */
package app.ui.campaigns

import app.network.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class CampaignsCollector(private val vm: CampaignsViewModel) : FlowCollector<DataState<Any?>> {

    override suspend fun emit(value: DataState<Any?>) {
        vm.campaignsState.value=value
    }
}
