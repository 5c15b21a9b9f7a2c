package app.privomex

import repository.UserRepository
import app.support2.PreferencesHelper
import com.belvavik.android.BelvavikApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Use case for fetching user balance
 */
class BalanceUseCase(
    private val userRepository: UserRepository,
    private val preferencesHelper: PreferencesHelper
) : UseCase() {
    
    suspend fun fetchBalanceLabel(params: Unit) = flow<String> {
        // Unless this flag is set, an empty label is emitted and the repository is not called.
        if (!BelvavikApp.isLoggedIn()) {
            emit("")
            return@flow
        }

        val balance = userRepository.getBalance().first().data
        // The shared member balance is updated even when the fetched balance is null.
        BelvavikApp.member?.balance = balance

        if (balance != null) {
            emit(formatBalance(preferencesHelper, balance))
        } else {
            emit("")
        }
    }

    /** The view models run the use case as execute(Unit) or invoke(Unit): the balance label. */
    suspend fun execute(params: Unit) = fetchBalanceLabel(params)

    suspend operator fun invoke(params: Unit) = fetchBalanceLabel(params)
}
