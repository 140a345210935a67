/*
 * Event carrying a single mutable Bundle and nothing else.
 */
package consent.client;

import android.os.Bundle;

public final class ConsentBundleEvent extends ApplicationComponent {
	
	public Bundle bundle;
}
