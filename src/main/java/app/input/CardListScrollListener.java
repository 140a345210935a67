package app.input;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draratro.mobiletour.feature.cardlist.CardListFragment;

/**
 * Utility class to handle card list scrolling state.
 * Used for setting the visible list range and reporting the scroll direction
 */
public class CardListScrollListener extends RecyclerView.OnScrollListener {

  public final CardListScrollState state;
  public final CardListCallback callback;

  public CardListScrollListener(CardListScrollState state, CardListCallback callback) {
    this.state = state;
    this.callback = callback;
  }

  /**
   * For the first view, checks if at least the threshold part of it is shown;
   * for the last view, checks if at least the threshold part of it is hidden
   * @param view RecyclerView child view
   * @param isFirst whether the view is the first visible RecyclerView child view
   * @return true if the measured part reaches the threshold
   */
  public final boolean isViewHalfVisible(View view, boolean isFirst){
    float threshold = 0.5f;
    float viewHeight = view.getHeight();

    //getLocalVisibleRect helps us to find the visible part of the view
    Rect viewRect = new Rect();
    view.getLocalVisibleRect(viewRect);

    //Top of the visible part for the first view, bottom for the last one
    float partial = isFirst ? viewRect.top : viewRect.bottom;
    // Fraction of the height outside the measured edge, e.g. height 200 with top 60 gives 0.7. A
    // zero height divides to NaN or infinity.
    float visibility = (viewHeight - partial) / viewHeight;

    return visibility >= threshold;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    // Runs only when scrolling stops and the list has children.
    if(newState == RecyclerView.SCROLL_STATE_IDLE && state.layoutManager.getChildCount() != 0) {
      //Get the first visible view index
      int firstItemIndex = state.layoutManager.findFirstVisibleItemPosition();
      //If the view is displayed less than 50% shift to the next one
      if(!isViewHalfVisible(state.layoutManager.findViewByPosition(firstItemIndex), true))
        firstItemIndex++;

      //Get the last visible view index
      int lastItemIndex = state.layoutManager.findLastVisibleItemPosition();
      //If the view is hidden at least 50% shift to the previous one
      if(isViewHalfVisible(state.layoutManager.findViewByPosition(lastItemIndex), false))
        lastItemIndex--;

      // The list belongs to a CardListFragment; any other host throws ClassCastException.
      CardListFragment fragment = FragmentManager.findFragment(recyclerView);
      fragment.rangeStart = firstItemIndex;
      fragment.rangeEnd = lastItemIndex;
      fragment.highlightRange(firstItemIndex, lastItemIndex);
    }
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    // dy of zero counts as the upward branch, so it can also reset the trigger.
    if(dy > 0) {
      //Scrolling down, notify only once
      if(!state.loadTriggered) {
        callback.onCardLayoutFullHidden();
        state.loadTriggered = true;
      }
    } else if(state.loadTriggered) {
      //Scrolling up, notify only once
      callback.onCardLayoutFullVisible();
      state.loadTriggered = false;
    }
  }
}
