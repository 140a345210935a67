package app.analytics

import com.crashlytics.android.Crashlytics

import android.annotation.SuppressLint
import android.util.Log
import timber.log.Timber

/**
 * A Timber Tree to ensure critical errors make it to the crash reporter
 */
class CrashReportingTree : Timber.Tree() {
    @SuppressLint("LogNotTimber")
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Errors and asserts are sent twice: the message, then a throwable, synthesized if absent.
        if (priority == Log.ERROR || priority == Log.ASSERT) {
            Crashlytics.log(message)
            Crashlytics.logException(t ?: Exception(message))
        }

        // Every standard priority is below 100, so nothing reaches logcat and the ASSERT branch
        // never runs.
        if (priority < 100) {
            // Standard log priorities are not printed to logcat
            return
        }

        when (priority) {
            Log.ASSERT -> Log.wtf(tag, message, t)
        }
    }
}
