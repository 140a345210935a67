/*
 * Holds the list's view, its layout manager and whether a scroll-down notice has gone out, shared
 * by the scroll listener and its callers.
 */
package app.input;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Contains card list state data
 */
public class CardListScrollState {

  public RecyclerView recyclerView;
  public LinearLayoutManager layoutManager;
  /**
   * Set on the first downward scroll and cleared by the next scroll that is not downward, so each
   * notice fires once per direction change.
   */
  public boolean loadTriggered = false;

  public CardListScrollState(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
    this.recyclerView = recyclerView;
    this.layoutManager = layoutManager;
  }
}
