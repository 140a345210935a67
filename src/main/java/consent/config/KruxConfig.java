/*
 * Mutable holder for the settings that ConsentManager substitutes into URL templates. Every field
 * is public, and the strings default to null while debugMode defaults to false.
 */
package consent.config;

public final class KruxConfig {
	
	public String publisherUuid;
	public String pixel;
	public String event; 
	public String consentUrl;
	public String consumerUrl;
	public String pixelUrl;
	public String site;
	public String userData;
	public String region;
	public String optout;
	public String dataSource;
	public String transaction;
	public boolean debugMode = false;
	
	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("Krux Config [publisherUuid=");
		sb.append(this.publisherUuid).append(", pixel=");
		sb.append(this.pixel).append(", event=");
		sb.append(this.event).append(", site=");
		sb.append(this.site).append(", transaction=");
		sb.append(this.transaction).append(", userData=");
		sb.append(this.userData).append(", optout=");
		sb.append(this.optout).append("]");

		return sb.toString();
	}
}
