/*
 * A ResultParser bound to Void; like its interface, it declares no members.
 */
package ads.bridge;

public final class VoidParser implements NetworkRequester.ResultParser<Void> {
}
