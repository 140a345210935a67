/*
 * On every scroll of the list, this listener seeks the owner's video to the position that matches
 * the new scroll fraction, using VideoScrollSync.syncSeek.
 */
package app.fenbelix.stops;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollSyncListener extends RecyclerView.OnScrollListener {
    public final VideoScrollSync owner;

    public ScrollSyncListener(VideoScrollSync owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        VideoScrollSync.syncSeek(owner, recyclerView);
    }
}
