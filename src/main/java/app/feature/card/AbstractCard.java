package app.feature.card;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.VideoView;

import ads.bridge.Logger;
import app.analytics3.RxBus;
import app.analytics.event2.TextEvent;
import app.list.adapter.ListItem;
import app.cardlist.media.MediaView;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardConfigInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardInfo;
import com.draratro.psatour.R;

/**
 * Base for cards in the list; holds the card data, the factory that builds its media view, and the
 * bus that dismiss events go to.
 */
public abstract class AbstractCard implements ListItem {

    private static final String TAG = "a";
    public MediaView viewFactory;
    public CardInfo cardInfo;
    public RxBus eventBus;

    public AbstractCard(CardInfo cardInfo, MediaView viewFactory, RxBus eventBus) {
        this.viewFactory = viewFactory;
        this.cardInfo = cardInfo;
        this.eventBus = eventBus;
    }

    /**
     * Adds the view representing the given media to the layout, unless the layout already
     * contains it.
     *
     * @param inlineFrameLayout the {@link FrameLayout} instance where the view is added as a child
     * @param videoRef reference of the media to show
     */
    public void attachView(final FrameLayout inlineFrameLayout,
            final String videoRef) {

        // The factory builds a fresh view on every call; it is only attached when the layout lacks
        // a child with the factory's view id.
        View view = viewFactory.createView(inlineFrameLayout.getContext(),
                videoRef,
                0.0F);

        if (view != null && inlineFrameLayout.findViewById(viewFactory.getViewId()) == null) {
            // Clears any previous media so the frame holds at most one child.
            inlineFrameLayout.removeAllViews();

            // A view that already has a parent cannot be added again, so its old parent is emptied
            // first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeAllViews();
            }

            inlineFrameLayout.addView(view);

            // A VideoView is detached and added once more right after the first add; the end state
            // still has it as the frame's only child.
            if (view instanceof VideoView) {
                ((ViewGroup) view.getParent()).removeAllViews();
                inlineFrameLayout.addView(view);
            }
        }
    }


    /**
     * Set the button's state based on the {@link CardConfigInfo} of the {@link CardInfo}.
     * If dismissible is set to {@code true}, make the button visible and add a tap listener.
     * Otherwise, set the button's visibility to GONE.
     *
     * @param dismissButton for dismissing a card
     */
    public void setupDismissButton(View dismissButton) {
        // Without config info the card counts as not dismissible and the button is hidden.
        CardConfigInfo config = cardInfo.getConfigInfo();
        if (config != null && config.isDismissible()) {
            dismissButton.setVisibility(View.VISIBLE);
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu cardMenu = new PopupMenu(v.getContext(), v);
                    cardMenu.inflate(R.menu.card_menu);
                    cardMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {
                                case R.id.dismiss_menu_button:
                                    final String id = cardInfo.getId();
                                    Logger.debug(TAG, "Dismissing Card: " + id);
                                    // Dismissal is reported only as a text event carrying the card
                                    // id; this class does not remove the card itself.
                                    eventBus.post(new TextEvent(id));
                                    break;
                                default:
                                    Logger.error(TAG, "This shouldn't happen!!");
                                    break;
                            }

                            // Returning false reports the click as not consumed, for both the
                            // dismiss item and any other item.
                            return false;
                        }
                    });
                    cardMenu.show();
                }
            });
        } else {
            dismissButton.setVisibility(View.GONE);
        }
    }
}
