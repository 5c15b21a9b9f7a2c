/*
 * Keeps the UI state's reserved agreement version in step with incoming agreement states;
 * FetchOddsLambda later sends that version with its odds request. Only agreements of type
 * OPENING_ODDS_CONTRACT are applied, and null data or any other type leaves the stored version
 * unchanged.
 */
package app.jalvedor.ui

import app.network.DataState
import com.belvavik.android.data.dto.contract.ReservedAgreementDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.util2.normalizeVersion

internal class ReservedAgreementCollector(
    private val viewModel: FobBetViewModel
) : FlowCollector<DataState<ReservedAgreementDto?>> {
    override suspend fun emit(value: DataState<ReservedAgreementDto?>) {
        applyAgreement(value)
    }
    suspend fun applyAgreement(data: DataState<ReservedAgreementDto?>) {
        val agreement = data.data
        if (agreement?.type == "OPENING_ODDS_CONTRACT") {
            viewModel.uiState.update { it.copy(reservedAgreementVersion = normalizeVersion(agreement?.version)) }
        }
    }
}
