package app.ui.click;

import android.view.View;

/** A click listener that reports its fixed id to a handler (the data-binding click callbacks). */
public class PositionClickListener implements View.OnClickListener {

    public interface PositionClickHandler {
        void onItemClick(int id, View view);
    }

    private final PositionClickHandler handler;
    private final int id;

    public PositionClickListener(PositionClickHandler handler, int id) {
        this.handler = handler;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        handler.onItemClick(id, view);
    }
}
