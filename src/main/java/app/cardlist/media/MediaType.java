/*
 * Two media categories, used as the keys of MediaViewFactory's extension table.
 */
package app.cardlist.media;

public enum MediaType {
    VIDEO,
    IMAGE;
}
