/*
 * Holds the int constants that the UI layer uses as view resource ids, one constant per view.
 */
package ui.ids;

/**
 * Resource ids of the UI layer views.
 */
public final class UiIds {
  public static final int ui_layer = 2131493072;
  public static final int back_button = 2131492910;
  public static final int ui_view_embed = 2131493074;
  public static final int settings_button = 2131493054;
  public static final int ui_layer_with_portrait_support = 2131493073;
  public static final int transition_view = 2131493065;
}
