/*
 * Empty interface implemented by DeepLinkBinder; it declares no members.
 */
package app.deeplink.factory;

public interface DeepLinkBound {

}
