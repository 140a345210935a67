/*
 * Holds the current auth token in LiveData and runs at most one coroutine that flags expiry
 * shortly before the token runs out. Set token first, then call startLogoutTimer.
 */
package app.session

import com.crashlytics.android.Crashlytics

import androidx.lifecycle.MutableLiveData
import app.analytics.AppStateHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/** Information about the user's current session/login token. */
object SessionManager {
    private var expirationTimerJob: Job? = null

    /**
     * The timer reads this once when it starts, so a later token needs a new startLogoutTimer
     * call.
     */
    val token by lazy { MutableLiveData<AuthToken?>() }
    val expireTokenReached by lazy { MutableLiveData(false) }

    fun cancelExpirationJob() {
        expirationTimerJob?.cancel()
        expirationTimerJob = null
    }

    /** Notify UI (with grace) when token expires. */
    fun startLogoutTimer() {
        // Cancelling first means only the most recent timer can ever post expiry.
        cancelExpirationJob()
        expirationTimerJob = GlobalScope.launch {
            // With no token set, the job ends and never posts expiry.
            val currentToken = token.value ?: return@launch
            try {
                val debugDelay =
                    if (AppStateHelper.getInt("debug_token_expiration_minutes", 0) > 0) {
                        AppStateHelper.getInt("debug_token_expiration_minutes", 0) * 1_000 * 60
                    } else {
                        0
                    }
                // Seconds left times 1000; e.g. expiresAt 1000s ahead gives 1,000,000 ms and a
                // warningDelay of 970,000 ms.
                val expireDelay = ((currentToken.expiresAt - (System.currentTimeMillis() / 1000)) * 1000).toInt()
                val warningDelay = (expireDelay - (1000 * 30))
                // A debug value of 2 minutes waits 120,000 ms whatever the token's real expiry; a
                // negative warningDelay makes delay return at once.
                val delayMillis = if (debugDelay > 0) debugDelay else warningDelay
                delay(delayMillis.toLong())

                expireTokenReached.postValue(true)
            } catch (exception: Exception) {
                Timber.e(exception, "error")
                Crashlytics.log("error")
                Crashlytics.logException(exception)
            }
        }
    }
}
