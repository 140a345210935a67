package app.input;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

/**
 * Contains recyclerview decoration utility data
 */
public class ListDecorationState {
  public Drawable divider;
  public Context context;
  /**
   * Must be set before any swipe is drawn; the constructor leaves it null, as it does the divider.
   */
  public LinearLayout actionView;

  public ListDecorationState(Context context) {
    this.context = context;
  }

  public interface ActionCallback {
    /** The item at this adapter position was swiped away. */
    void onItemSwiped(int position);
  }
}
