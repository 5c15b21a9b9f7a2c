/*
 * Requests user info from the user repository and suspends until the flow's first state arrives,
 * which it returns unchanged.
 */
package app.jalvedor.ui

import app.network.DataState
import com.belvavik.android.data.dto.user.UserInfoDto
import kotlinx.coroutines.flow.first

internal class FetchRemoteLambda(
    private val viewModel: FobBetViewModel
) {
    suspend operator fun invoke(): DataState<UserInfoDto?> {
        return viewModel.userRepository.fetchUserInfo().first()
    }
}
