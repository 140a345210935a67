/*
 * Abstract base whose subclasses supply getUrl; the constructor ignores its Context.
 */
package consent.client;

import android.content.Context;

public abstract class ConsentRequest {
	
	public ConsentRequest(Context context) {		
	}
	
	public abstract String getUrl();	
}
