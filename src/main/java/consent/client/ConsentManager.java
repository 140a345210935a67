/*
 * Holds the shared KruxConfig and fills its values into URL templates. sendRequest runs the URL
 * build and an HTTP send on its TaskExecutor, and failures are only logged, with no listener
 * notified.
 */
package consent.client;

import android.net.Uri;

import java.net.MalformedURLException;
import java.net.URL;

import consent.config.KruxConfig;
import consent.util.ErrorLogger;
import consent.util.UrlTemplates;

public class ConsentManager {
	
	public static KruxConfig config = new KruxConfig();

	public static final ConsentManager instance = new ConsentManager();
	public static ConsentObserver listener;
	
	public TaskExecutor executor = new TaskExecutor();

	public static synchronized ConsentManager getInstance() {
		return instance;
	}

	public final void sendRequest(final String template) {

		Runnable task = new Runnable() {
		    public void run() {
		    	
		    	// The URL is built inside the task, so config changes made before the task runs
		    	// are picked up.
		    	String requestUrl = buildRequestUrl(template);
				try {
					if (!requestUrl.isEmpty()) {
	
						HttpSender sender = HttpSender.getInstance();						
						sender.send(new URL(requestUrl));
					}
				}
				catch (MalformedURLException mue) {
					ErrorLogger.log("Error executing request " + requestUrl + " : " + mue);
				}
				catch (Exception e) {
					ErrorLogger.log("Error executing request " + requestUrl + " : " + e);
				}
		    }
		};
		
		executor.execute(task);
	}
	
	public static String buildRequestUrl(String template) {
		String url = "";
		try {

			//unescape the %7B and %7D
			url = template.replaceAll("\\%7B", "\\{");
			url = url.replaceAll("\\%7D", "\\}");

			// Only site is URI-encoded, and the other config values go in as they are. Any null
			// value throws, which leaves url holding the substitutions made so far.
			url = url.replaceAll(UrlTemplates.SITE, Uri.encode(config.site));
			url = url.replaceAll(UrlTemplates.PIXEL, config.pixel);
			url = url.replaceAll(UrlTemplates.PUBLISHER_UUID, config.publisherUuid);
			url = url.replaceAll(UrlTemplates.EVENT, config.event);

			url = url.replaceAll(UrlTemplates.DATA_SOURCE, config.dataSource);

			url = url.replaceAll(UrlTemplates.TRANSACTION, config.transaction);
			
		} catch (Exception e) {
			ErrorLogger.log("Error creating request URL " + template + " : " + e);
		}
		//re-escape the %7B and %7D
		url = url.replaceAll("\\{", "%7B");
		url = url.replaceAll("\\}", "%7D");
		
		// For example, a null template makes the first replaceAll throw, so the method returns an
		// empty string.
		return url;
	}

	public static String getTag() {
		
		return "i";
	}
}
