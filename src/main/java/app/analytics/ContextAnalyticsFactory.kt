/*
 * Supplies the shared FirebaseAnalytics instance from any Context each time it is invoked.
 */
package app.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

class ContextAnalyticsFactory(
    private val context: Context
) : () -> FirebaseAnalytics {
    override fun invoke(): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
}
