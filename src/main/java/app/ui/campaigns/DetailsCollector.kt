/*
 * Copies every state emitted by the campaign details flow straight into the view model's
 * detailsState.
 */
package app.ui.campaigns

import app.network.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class DetailsCollector(private val vm: CampaignsViewModel) : FlowCollector<DataState<Any?>> {

    override suspend fun emit(value: DataState<Any?>) {
        vm.detailsState.value=value
    }
}
