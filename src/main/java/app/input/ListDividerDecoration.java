/*
 * During item animations, fills the gap left by moving items with the shared divider drawable. It
 * finds the views shifted up and down by their translation and sizes the divider to span the space
 * between them. It draws nothing while no animation runs or while nothing is translated.
 */
package app.input;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider in the gap between items that move during animations
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

  public final ListDecorationState state;

  public ListDividerDecoration(ListDecorationState state) {
    this.state = state;
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    RecyclerView.ItemAnimator itemAnimator = parent.getItemAnimator();
    if (!itemAnimator.isRunning()) {
      return;
    }

    // animations are running
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

    int childCount = layoutManager.getChildCount();
    View viewMovingUp = null;
    View viewMovingDown = null;
    // viewMovingUp ends as the last child moved up, because each match overwrites it;
    // viewMovingDown keeps the first child moved down.
    for (int i = 0; i < childCount; i++) {
      View child = layoutManager.getChildAt(i);
      float translationY = child.getTranslationY();
      if (translationY < 0) {
        viewMovingUp = child;
      } else if (translationY > 0) {
        if (viewMovingDown == null) {
          viewMovingDown = child;
        }
      }
    }

    int dividerLeft = 0;
    int dividerRight = parent.getWidth();

    int dividerTop;
    int dividerBottom;

    // nothing is moving
    if (viewMovingUp == null && viewMovingDown == null) {
      return;
    }

    // Bounds use the item's laid-out edge plus its translation. For example, a view with bottom
    // 300 moving up by 100 gives a divider from 200 to 300.
    if (viewMovingUp != null && viewMovingDown != null) {
      // fill the gap between the two moving views
      dividerTop = viewMovingUp.getBottom() + (int) viewMovingUp.getTranslationY();
      dividerBottom = viewMovingDown.getTop() + (int) viewMovingDown.getTranslationY();
    } else if (viewMovingUp != null) {
      // only a view moving up
      dividerTop = viewMovingUp.getBottom() + (int) viewMovingUp.getTranslationY();
      dividerBottom = viewMovingUp.getBottom();
    } else {
      // only a view moving down
      dividerTop = viewMovingDown.getTop();
      dividerBottom = viewMovingDown.getTop() + (int) viewMovingDown.getTranslationY();
    }

    // Relies on state.divider having been assigned before any animation draws; it spans the list's
    // full width.
    this.state.divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
    this.state.divider.draw(c);
  }
}
