package consent.client;

import android.os.Bundle;

/**
 * Page view event.
 */

public final class PageViewEvent extends ApplicationComponent {

  /**
   * The URL of this page that is being viewed.
   */
  public String pageUrl;

  /**
   * Bundle of page attributes for this page.
   */
  public Bundle pageAttributes;

  /**
   * Bundle of user attributes that describe the viewer.
   */
  public Bundle userAttributes;

  /**
   * Constructs a new {@link PageViewEvent} object.
   */
  public PageViewEvent(String pageUrl, Bundle pageAttributes, Bundle userAttributes) {
    // Bundles are stored by reference; changes the caller makes later show up in the request.
    super();
    this.pageUrl = pageUrl;
    this.pageAttributes = pageAttributes;
    this.userAttributes = userAttributes;
  }

}
