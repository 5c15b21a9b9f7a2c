/*
 * Writes the given query string into the state's balance field, replacing the earlier value.
 */
package app.fob

import kotlinx.coroutines.flow.update

internal class UpdateQueryCoroutine(
    private val viewModel: FobBetViewModel,
) {
    suspend operator fun invoke(query: String) {
        viewModel.state.update { it.copy(balance = query) }
    }
}
