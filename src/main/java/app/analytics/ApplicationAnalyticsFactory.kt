/*
 * Supplies the shared FirebaseAnalytics instance for the given Application whenever this factory
 * is invoked.
 */
package app.analytics

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics

class ApplicationAnalyticsFactory(
    private val application: Application
) : () -> FirebaseAnalytics {
    override fun invoke(): FirebaseAnalytics = FirebaseAnalytics.getInstance(application)
}
