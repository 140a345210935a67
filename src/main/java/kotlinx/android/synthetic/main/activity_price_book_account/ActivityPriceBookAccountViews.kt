// The views of layout activity_price_book_account, found by id (what the retired Kotlin Android
// Extensions plugin generated under this package).
package kotlinx.android.synthetic.main.activity_price_book_account

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.draratro.psatour.R
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Looked up on every read; read before this layout is set, the view is missing and the non-null
 * type fails.
 */
val Activity.account_recycle_view: RecyclerView get() = findViewById(R.id.account_recycle_view)
val Activity.shimmer_layout: ShimmerFrameLayout get() = findViewById(R.id.shimmer_layout)
