// The views of layout activity_price_book_search, found by id (what the retired Kotlin Android
// Extensions plugin generated under this package).
package kotlinx.android.synthetic.main.activity_price_book_search

import android.app.Activity
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.draratro.psatour.R

/**
 * Each property calls findViewById on every access, so repeated reads repeat the lookup; the
 * activity must have set this layout first, or the non-null type fails.
 */
val Activity.coordinator_layout: CoordinatorLayout get() = findViewById(R.id.coordinator_layout)
val Activity.main_drawer_layout: DrawerLayout get() = findViewById(R.id.main_drawer_layout)
val Activity.nav_container: RelativeLayout get() = findViewById(R.id.nav_container)
val Activity.main_nav_list: RecyclerView get() = findViewById(R.id.main_nav_list)
