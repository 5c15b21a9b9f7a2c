/*
 * Loads odds and then user info in sequence, pausing 200 ms after each, and stores the user info
 * on the app's member before calling onFinished.
 */
package app.jalvedor.ui

import com.belvavik.android.BelvavikApp
import com.belvavik.android.models.Member
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal class LoadUserInfoLambda(
    private val viewModel: FobBetViewModel,
    private val onFinished: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each async is awaited at once, so the two fetches never overlap, and the odds result is
        // discarded.
        scope.async { FetchOddsLambda(viewModel).invoke() }.await()
        delay(200)
        val userInfoState = scope.async { FetchRemoteLambda(viewModel).invoke() }.await()
        delay(200)
        // Null data leaves the member untouched but onFinished still runs; a missing member is
        // created first so the info can be attached.
        userInfoState.data?.let { userInfo ->
            if (BelvavikApp.member == null) {
                BelvavikApp.member = Member()
            }
            BelvavikApp.member?.userInfo = userInfo
        }
        onFinished()
    }
}
