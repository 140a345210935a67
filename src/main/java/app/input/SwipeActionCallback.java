/*
 * Handles swipe gestures on list items and draws the shared action view in the strip a swiped item
 * uncovers. A finished swipe reports the item's adapter position through the supplied callback;
 * dragging to reorder is refused.
 */
package app.input;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Swipe callback that draws the action view in the area revealed by a swiped item
 */
public class SwipeActionCallback extends ItemTouchHelper.SimpleCallback {

  public final ListDecorationState.ActionCallback swipeCallback;
  public final ListDecorationState state;

  public SwipeActionCallback(ListDecorationState state, int movementFlags, int swipeFlags, ListDecorationState.ActionCallback swipeCallback) {
    super(movementFlags, swipeFlags);
    this.state = state;
    this.swipeCallback = swipeCallback;
  }


  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
    // Returning false means items are never reordered by dragging.
    return false;
  }

  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    int position = viewHolder.getAdapterPosition();
    swipeCallback.onItemSwiped(position);
  }

  @Override
  public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    View itemView = viewHolder.itemView;
    int itemPosition = viewHolder.getAdapterPosition();
    // Items already removed from the adapter have no position, so nothing is drawn for them.
    if (itemPosition == RecyclerView.NO_POSITION) {
      return;
    }

    int top = itemView.getTop();
    int right = itemView.getRight();
    int bottom = itemView.getBottom();

    state.actionView.measure(itemView.getMeasuredWidth(), itemView.getMeasuredHeight());

    // Layout and draw
    state.actionView.layout((int) (right + dX), top, right, bottom);
    c.translate(right + dX, top);
    state.actionView.draw(c);

    // The superclass applies the swipe translation to the item view itself.
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
  }
}
