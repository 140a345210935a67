/*
 * Adds spacing around grid items. Each column's left and right insets come from its index so the
 * gaps between columns add up to the full spacing. Right-to-left layouts use a separate formula,
 * and top and bottom spacing apply only when includeEdge is set.
 */
package app.ui.links.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Preconditions;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
	public int spanCount;
	public int spacing;
	public boolean isRtl;
	public boolean includeEdge;

	public GridSpacingDecoration(int spanCount, int spacing, boolean isRtl, boolean includeEdge) {
		this.spanCount = spanCount;
		this.spacing = Preconditions.dpToPx(spacing);
		this.isRtl = isRtl;
		this.includeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view); // item position
		// Column comes from the adapter position modulo spanCount, so items are assumed to fill
		// rows left to right, one cell each.
		int column = position % spanCount; // item column

		if (isRtl) {
			outRect.left = spacing - column * spacing / spanCount;
			outRect.right = (column + 1) * spacing / spanCount;
			if (includeEdge) {
				if (position < spanCount) { // top edge
					outRect.top = spacing;
				}
				outRect.bottom = spacing; // item bottom
			}
		} else {
			// Integer division; for spanCount 3 and spacing 30, columns 0, 1 and 2 get left 0, 10,
			// 20 and right 20, 10, 0, so each inner gap is 30 and the outer edges 0.
			outRect.left = column * spacing / spanCount;
			outRect.right = spacing - (column + 1) * spacing / spanCount;
			if (includeEdge) {
				// Here only rows after the first get a top inset.
				if (position >= spanCount) {
					outRect.top = spacing; // item top
				}
			}
		}
	}
}
