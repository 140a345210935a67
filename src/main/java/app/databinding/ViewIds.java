/*
 * Declares a flat table of named int identifiers: 840 public static final fields whose values run
 * without a break from 2131296256 to 2131297095, one per name, so no two names share a value. The
 * names are laid out in character-code order, with uppercase before lowercase and digits and
 * underscores placed by their codes, and each value is one more than the field before it in that
 * order. 831 fields are compile-time constants. The other nine are blank finals filled in by the
 * static block at the end, which keeps the run continuous. Callers only read fields by name; there
 * are no methods and no mutable state.
 */
package app.databinding;

/**
 * Final, with only static members, so there is nothing to subclass and nothing held per instance;
 * every use goes through the class name. Values are unique across the whole table, so an int taken
 * from any field matches exactly one name. A caller comparing an incoming id against these fields
 * with == can therefore never get two matches.
 */
public final class ViewIds {
		/**
		 * First and lowest value of the table. Every later field holds 2131296256 plus its
		 * position counted from zero. For example, SHIFT is position 5, so 2131296256 + 5 =
		 * 2131296261, which matches its initializer. To keep that rule, a new field goes at the
		 * end with 2131297096. If it is placed by name in the middle instead, every later value
		 * must be raised by one.
		 */
		public static final int ALT = 2131296256;
	
		/**
		 * Like every field whose value is on its declaration line, this is a constant variable,
		 * and Java copies 2131296257 into each class that uses it. Changing the number here has no
		 * effect on already compiled callers until they are compiled again. A build mixing old and
		 * new callers can disagree about what this name means.
		 */
		public static final int CTRL = 2131296257;
	
		/**
		 * Reading a constant field such as this one does not make the JVM initialize ViewIds, so
		 * it never runs the static block at the bottom. Only a read of one of the nine blank
		 * finals starts class initialization.
		 */
		public static final int FUNCTION = 2131296258;
	
		public static final int META = 2131296259;
	
		public static final int NO_DEBUG = 2131296260;
	
		public static final int SHIFT = 2131296261;
	
		public static final int SHOW_ALL = 2131296262;
	
		public static final int SHOW_PATH = 2131296263;
	
		public static final int SHOW_PROGRESS = 2131296264;
	
		/**
		 * Ends the run of all-uppercase names, ALT through SYM, ten fields holding 2131296256 to
		 * 2131296265. They come before TextView01 and every lowercase name only because uppercase
		 * letters have lower character codes than lowercase ones.
		 */
		public static final int SYM = 2131296265;
	
		/**
		 * Mixed-case names sort by their first differing character. TextView01 lands after SYM
		 * because S comes before T, and ahead of every lowercase name, which gives it 2131296266.
		 * Names that differ only in case are separate fields, so a name lookup must match case
		 * exactly.
		 */
		public static final int TextView01 = 2131296266;
	
		public static final int about_aws = 2131296267;
	
		public static final int about_ca_privacy_policy = 2131296268;
	
		public static final int about_do_not_sell_info = 2131296269;
	
		public static final int about_eula = 2131296270;
	
		public static final int about_open_source = 2131296271;
	
		public static final int about_privacy_policy = 2131296272;
	
		public static final int about_terms_of_service = 2131296273;
	
		public static final int about_tos_separator = 2131296274;
	
		public static final int accelerate = 2131296275;
	
		public static final int accept_button = 2131296276;
	
		public static final int accessibility_action_clickable_span = 2131296277;
	
		/**
		 * Starts 32 suffixed names, _0 through _31, holding 2131296278 to 2131296309. The suffix
		 * sorts as text, not as a number, so _10 through _19 come right after _1. As a result _2
		 * is 2131296290, twelve above _0, because the eleven names _1 and _10 to _19 sit between
		 * them. The id for suffix n cannot be computed as 2131296278 + n; read the named field
		 * instead.
		 */
		public static final int accessibility_custom_action_0 = 2131296278;
	
		public static final int accessibility_custom_action_1 = 2131296279;
	
		public static final int accessibility_custom_action_10 = 2131296280;
	
		public static final int accessibility_custom_action_11 = 2131296281;
	
		public static final int accessibility_custom_action_12 = 2131296282;
	
		public static final int accessibility_custom_action_13 = 2131296283;
	
		public static final int accessibility_custom_action_14 = 2131296284;
	
		public static final int accessibility_custom_action_15 = 2131296285;
	
		public static final int accessibility_custom_action_16 = 2131296286;
	
		public static final int accessibility_custom_action_17 = 2131296287;
	
		public static final int accessibility_custom_action_18 = 2131296288;
	
		public static final int accessibility_custom_action_19 = 2131296289;
	
		public static final int accessibility_custom_action_2 = 2131296290;
	
		public static final int accessibility_custom_action_20 = 2131296291;
	
		public static final int accessibility_custom_action_21 = 2131296292;
	
		public static final int accessibility_custom_action_22 = 2131296293;
	
		public static final int accessibility_custom_action_23 = 2131296294;
	
		public static final int accessibility_custom_action_24 = 2131296295;
	
		public static final int accessibility_custom_action_25 = 2131296296;
	
		public static final int accessibility_custom_action_26 = 2131296297;
	
		public static final int accessibility_custom_action_27 = 2131296298;
	
		public static final int accessibility_custom_action_28 = 2131296299;
	
		public static final int accessibility_custom_action_29 = 2131296300;
	
		public static final int accessibility_custom_action_3 = 2131296301;
	
		public static final int accessibility_custom_action_30 = 2131296302;
	
		public static final int accessibility_custom_action_31 = 2131296303;
	
		public static final int accessibility_custom_action_4 = 2131296304;
	
		public static final int accessibility_custom_action_5 = 2131296305;
	
		public static final int accessibility_custom_action_6 = 2131296306;
	
		public static final int accessibility_custom_action_7 = 2131296307;
	
		public static final int accessibility_custom_action_8 = 2131296308;
	
		/**
		 * Closes the suffixed run at 2131296309, 31 above _0. It is last by character order even
		 * though 31 is the larger suffix, because _30 and _31 fall between _3 and _4.
		 */
		public static final int accessibility_custom_action_9 = 2131296309;
	
		/**
		 * accountName, accountTitle and account_background are three distinct fields holding
		 * 2131296310 to 2131296312. The camel-case forms come first because N and T have lower
		 * character codes than the underscore.
		 */
		public static final int accountName = 2131296310;
	
		public static final int accountTitle = 2131296311;
	
		public static final int account_background = 2131296312;
	
		public static final int account_bar_view = 2131296313;
	
		public static final int account_button = 2131296314;
	
		public static final int account_button_view = 2131296315;
	
		public static final int account_category_button = 2131296316;
	
		public static final int account_layout = 2131296317;
	
		/**
		 * Holds 2131296318, just below a slot that no initializer fills. The next declared field
		 * has no initializer and receives 2131296319 in the static block, so account_spinner at
		 * 2131296320 still follows with no hole.
		 */
		public static final int account_progress_bar = 2131296318;
	
		/**
		 * Blank final, set to 2131296319 in the static block. Until that block runs it reads as 0,
		 * so code that reaches this field during a cycle of class initialization could see 0. It
		 * is not a constant expression, so it cannot be a switch case label or an annotation
		 * element value; test it with == in an if instead.
		 */
		public static final int account_recycle_view;
	
		public static final int account_spinner = 2131296320;
	
		public static final int account_title_view = 2131296321;
	
		/**
		 * action0, actionButton, actionButton2 and action_bar hold 2131296322 to 2131296325 in
		 * that order. The digit 0 sorts before uppercase B, and the underscore sorts after both.
		 */
		public static final int action0 = 2131296322;
	
		public static final int actionButton = 2131296323;
	
		public static final int actionButton2 = 2131296324;
	
		public static final int action_bar = 2131296325;
	
		public static final int action_bar_activity_content = 2131296326;
	
		public static final int action_bar_container = 2131296327;
	
		public static final int action_bar_root = 2131296328;
	
		public static final int action_bar_spinner = 2131296329;
	
		public static final int action_bar_subtitle = 2131296330;
	
		public static final int action_bar_title = 2131296331;
	
		public static final int action_container = 2131296332;
	
		public static final int action_context_bar = 2131296333;
	
		public static final int action_divider = 2131296334;
	
		public static final int action_icon = 2131296335;
	
		public static final int action_image = 2131296336;
	
		public static final int action_menu_divider = 2131296337;
	
		public static final int action_menu_presenter = 2131296338;
	
		public static final int action_mode_bar = 2131296339;
	
		public static final int action_mode_bar_stub = 2131296340;
	
		public static final int action_mode_close_button = 2131296341;
	
		public static final int action_search = 2131296342;
	
		public static final int action_text = 2131296343;
	
		public static final int actions = 2131296344;
	
		public static final int activity_chooser_view_content = 2131296345;
	
		public static final int activity_contact = 2131296346;
	
		public static final int add = 2131296347;
	
		public static final int add_to_self_guided_tour_button = 2131296348;
	
		public static final int adjust_height = 2131296349;
	
		public static final int adjust_width = 2131296350;
	
		public static final int alertTitle = 2131296351;
	
		public static final int aligned = 2131296352;
	
		public static final int all = 2131296353;
	
		public static final int always = 2131296354;
	
		public static final int ambassador_card_textbottom_description = 2131296355;
	
		public static final int amu_text = 2131296356;
	
		public static final int animateToEnd = 2131296357;
	
		public static final int animateToStart = 2131296358;
	
		public static final int app_version_text = 2131296359;
	
		public static final int appbar = 2131296360;
	
		public static final int area_list = 2131296361;
	
		public static final int area_list_head = 2131296362;
	
		public static final int arrow = 2131296363;
	
		public static final int arrow_image = 2131296364;
	
		public static final int asConfigured = 2131296365;
	
		public static final int async = 2131296366;
	
		public static final int authenticating_view = 2131296367;
	
		public static final int auto = 2131296368;
	
		public static final int autoComplete = 2131296369;
	
		public static final int autoCompleteToEnd = 2131296370;
	
		public static final int autoCompleteToStart = 2131296371;
	
		public static final int automatic = 2131296372;
	
		public static final int back_button = 2131296373;
	
		public static final int back_to_home = 2131296374;
	
		public static final int background = 2131296375;
	
		public static final int background_video_view = 2131296376;
	
		public static final int banner_frame_layout = 2131296377;
	
		public static final int banner_image = 2131296378;
	
		public static final int banner_title = 2131296379;
	
		public static final int barrier = 2131296380;
	
		public static final int base_image = 2131296381;
	
		public static final int baseline = 2131296382;
	
		public static final int beacon_section_title = 2131296383;
	
		public static final int beginning = 2131296384;
	
		public static final int blocking = 2131296385;
	
		public static final int bottom = 2131296386;
	
		public static final int bottom_image = 2131296387;
	
		public static final int bottom_to_top = 2131296388;
	
		public static final int bounce = 2131296389;
	
		public static final int browser_actions_header_text = 2131296390;
	
		public static final int browser_actions_menu_item_icon = 2131296391;
	
		public static final int browser_actions_menu_item_text = 2131296392;
	
		public static final int browser_actions_menu_items = 2131296393;
	
		public static final int browser_actions_menu_view = 2131296394;
	
		public static final int build_tour_button = 2131296395;
	
		public static final int bulk_download_status_container = 2131296396;
	
		public static final int bulk_title = 2131296397;
	
		public static final int bullets_textview = 2131296398;
	
		public static final int button = 2131296399;
	
		public static final int buttonPanel = 2131296400;
	
		public static final int button_container = 2131296401;
	
		public static final int button_label = 2131296402;
	
		public static final int button_list = 2131296403;
	
		public static final int buttons_container = 2131296404;
	
		public static final int caPrivacyLink = 2131296405;
	
		public static final int camera_not_supported_text = 2131296406;
	
		public static final int camera_overlay_layout = 2131296407;
	
		public static final int camera_texture_view = 2131296408;
	
		public static final int cancel_action = 2131296409;
	
		public static final int cancel_tour_button = 2131296410;
	
		public static final int capture_screen_button = 2131296411;
	
		public static final int card_description = 2131296412;
	
		public static final int card_icon = 2131296413;
	
		public static final int card_icon_view = 2131296414;
	
		public static final int card_tour_stop_enabled = 2131296415;
	
		public static final int card_tour_stop_title = 2131296416;
	
		public static final int cardboard_video_view = 2131296417;
	
		public static final int cardboard_vr_mode_button = 2131296418;
	
		public static final int category_description = 2131296419;
	
		public static final int category_recycler_view = 2131296420;
	
		public static final int center = 2131296421;
	
		public static final int center_horizontal = 2131296422;
	
		public static final int center_vertical = 2131296423;
	
		public static final int chain = 2131296424;
	
		public static final int chains = 2131296425;
	
		/**
		 * checkBox at 2131296426 and checkbox at 2131296427 differ only in the case of one letter
		 * and hold different values. Using one in place of the other still compiles but selects a
		 * different id.
		 */
		public static final int checkBox = 2131296426;
	
		public static final int checkbox = 2131296427;
	
		public static final int checkbox_list = 2131296428;
	
		public static final int checkbox_title = 2131296429;
	
		public static final int checked = 2131296430;
	
		public static final int chronometer = 2131296431;
	
		public static final int clear_beacon_cooldown_button = 2131296432;
	
		public static final int clear_beacon_monitored_button = 2131296433;
	
		public static final int clear_beacon_monitored_title = 2131296434;
	
		public static final int clear_beacons_title = 2131296435;
	
		public static final int clear_geofence_cooldown_button = 2131296436;
	
		public static final int clear_geofence_title = 2131296437;
	
		public static final int clip_horizontal = 2131296438;
	
		public static final int clip_vertical = 2131296439;
	
		public static final int close = 2131296440;
	
		public static final int close_caption_btn = 2131296441;
	
		public static final int cms_section_title = 2131296442;
	
		public static final int collapseActionView = 2131296443;
	
		public static final int collapsing = 2131296444;
	
		public static final int column = 2131296445;
	
		public static final int column_reverse = 2131296446;
	
		public static final int company_button = 2131296447;
	
		public static final int confirm_button = 2131296448;
	
		public static final int constraintLayout = 2131296449;
	
		public static final int constraintLayout2 = 2131296450;
	
		public static final int contact_form_content = 2131296451;
	
		public static final int contact_page_title = 2131296452;
	
		public static final int container = 2131296453;
	
		public static final int content = 2131296454;
	
		public static final int contentPanel = 2131296455;
	
		public static final int content_constraint_layout = 2131296456;
	
		public static final int content_layout = 2131296457;
	
		public static final int control = 2131296458;
	
		public static final int control_layout = 2131296459;
	
		/**
		 * Holds 2131296460. The next field, coordinator_layout, has no initializer and gets
		 * 2131296461 in the static block, which is one above this value and one below cos at
		 * 2131296462.
		 */
		public static final int coordinator = 2131296460;
	
		/**
		 * Blank final, set to 2131296461 in the static block. Code that uses it reads it as an
		 * ordinary static field at run time. Changing its assignment in the static block therefore
		 * reaches already compiled callers without recompiling them, unlike the constant fields
		 * around it.
		 */
		public static final int coordinator_layout;
	
		public static final int cos = 2131296462;
	
		public static final int current_time = 2131296463;
	
		public static final int current_video_description = 2131296464;
	
		public static final int current_video_title = 2131296465;
	
		public static final int custom = 2131296466;
	
		public static final int customPanel = 2131296467;
	
		public static final int customize_tour_button = 2131296468;
	
		public static final int dark = 2131296469;
	
		public static final int dataBinding = 2131296470;
	
		public static final int debug_setting_title = 2131296471;
	
		public static final int decelerate = 2131296472;
	
		public static final int decelerateAndComplete = 2131296473;
	
		public static final int decline_button = 2131296474;
	
		public static final int decor_content_parent = 2131296475;
	
		public static final int default_activity_button = 2131296476;
	
		public static final int deltaRelative = 2131296477;
	
		public static final int description = 2131296478;
	
		/**
		 * description_text_view at 2131296479 and description_textview at 2131296480 differ by a
		 * single underscore. Because the underscore sorts after letters, the form with the extra
		 * underscore comes first here.
		 */
		public static final int description_text_view = 2131296479;
	
		public static final int description_textview = 2131296480;
	
		public static final int design_bottom_sheet = 2131296481;
	
		public static final int design_menu_item_action_area = 2131296482;
	
		public static final int design_menu_item_action_area_stub = 2131296483;
	
		public static final int design_menu_item_text = 2131296484;
	
		public static final int design_navigation_view = 2131296485;
	
		public static final int details = 2131296486;
	
		public static final int develop_by_sony_button = 2131296487;
	
		public static final int dialog_body = 2131296488;
	
		public static final int dialog_body_text = 2131296489;
	
		public static final int dialog_button = 2131296490;
	
		public static final int dialog_button_separator = 2131296491;
	
		public static final int dialog_button_spacer = 2131296492;
	
		public static final int dialog_header = 2131296493;
	
		public static final int dialog_icon = 2131296494;
	
		public static final int dialog_message = 2131296495;
	
		public static final int dialog_negative_button = 2131296496;
	
		public static final int dialog_positive_button = 2131296497;
	
		public static final int dialog_title = 2131296498;
	
		public static final int dimensions = 2131296499;
	
		public static final int direct = 2131296500;
	
		public static final int disableHome = 2131296501;
	
		public static final int dismiss_menu_button = 2131296502;
	
		public static final int divider = 2131296503;
	
		public static final int divider1 = 2131296504;
	
		public static final int divider2 = 2131296505;
	
		public static final int divider3 = 2131296506;
	
		public static final int divider4 = 2131296507;
	
		public static final int doNotSellLink = 2131296508;
	
		public static final int download = 2131296509;
	
		public static final int downloadStatus = 2131296510;
	
		public static final int download_button_container = 2131296511;
	
		public static final int download_recycler_list = 2131296512;
	
		public static final int download_status = 2131296513;
	
		public static final int download_status_text = 2131296514;
	
		public static final int dragDown = 2131296515;
	
		public static final int dragLeft = 2131296516;
	
		public static final int dragRight = 2131296517;
	
		public static final int dragUp = 2131296518;
	
		/**
		 * Last value before the drop_down_title slot. drawer_card is 2131296519, drop_down_title
		 * receives 2131296520 from the static block, and easeIn continues at 2131296521.
		 */
		public static final int drawer_card = 2131296519;
	
		/**
		 * Blank final, given 2131296520 in the static block. A static blank final must be assigned
		 * exactly once by the end of static initialization. Deleting its assignment there, or
		 * assigning it a second time, stops the class from compiling.
		 */
		public static final int drop_down_title;
	
		public static final int easeIn = 2131296521;
	
		public static final int easeInOut = 2131296522;
	
		public static final int easeOut = 2131296523;
	
		public static final int editAddress = 2131296524;
	
		public static final int editCity = 2131296525;
	
		public static final int editCompany = 2131296526;
	
		public static final int editEmail = 2131296527;
	
		public static final int editFirstName = 2131296528;
	
		public static final int editLastName = 2131296529;
	
		public static final int editPhone = 2131296530;
	
		public static final int editProductOfInterest = 2131296531;
	
		public static final int editZipCode = 2131296532;
	
		public static final int edit_query = 2131296533;
	
		public static final int emphasis_text = 2131296534;
	
		public static final int empty_download_text = 2131296535;
	
		public static final int enable_beacon_switch = 2131296536;
	
		public static final int enable_beacon_title = 2131296537;
	
		public static final int end = 2131296538;
	
		public static final int end_padder = 2131296539;
	
		public static final int end_time = 2131296540;
	
		public static final int enterAlways = 2131296541;
	
		public static final int enterAlwaysCollapsed = 2131296542;
	
		public static final int entry = 2131296543;
	
		public static final int entry_button = 2131296544;
	
		public static final int entry_edit_text = 2131296545;
	
		public static final int entry_options = 2131296546;
	
		public static final int entry_text = 2131296547;
	
		public static final int entry_view = 2131296548;
	
		public static final int error_block = 2131296549;
	
		public static final int error_text = 2131296550;
	
		public static final int exitUntilCollapsed = 2131296551;
	
		/**
		 * The 21 names with the exo_ prefix run from 2131296552 to 2131296572 in character order.
		 * exo_ffwd precedes exo_next, and exo_track_selection_view ends the group; their order
		 * follows spelling alone.
		 */
		public static final int exo_artwork = 2131296552;
	
		public static final int exo_buffering = 2131296553;
	
		public static final int exo_content_frame = 2131296554;
	
		public static final int exo_controller = 2131296555;
	
		public static final int exo_controller_placeholder = 2131296556;
	
		public static final int exo_duration = 2131296557;
	
		public static final int exo_error_message = 2131296558;
	
		public static final int exo_ffwd = 2131296559;
	
		public static final int exo_next = 2131296560;
	
		public static final int exo_overlay = 2131296561;
	
		public static final int exo_pause = 2131296562;
	
		public static final int exo_play = 2131296563;
	
		public static final int exo_position = 2131296564;
	
		public static final int exo_prev = 2131296565;
	
		public static final int exo_progress = 2131296566;
	
		public static final int exo_repeat_toggle = 2131296567;
	
		public static final int exo_rew = 2131296568;
	
		public static final int exo_shuffle = 2131296569;
	
		public static final int exo_shutter = 2131296570;
	
		public static final int exo_subtitles = 2131296571;
	
		public static final int exo_track_selection_view = 2131296572;
	
		public static final int expand_activities_button = 2131296573;
	
		public static final int expand_collapse = 2131296574;
	
		public static final int expand_img_desc_text = 2131296575;
	
		public static final int expand_img_logo_image = 2131296576;
	
		public static final int expand_img_main = 2131296577;
	
		public static final int expand_img_time = 2131296578;
	
		public static final int expand_img_title_text = 2131296579;
	
		public static final int expand_img_topbar = 2131296580;
	
		public static final int expand_txt_desc_text = 2131296581;
	
		public static final int expand_txt_logo_image = 2131296582;
	
		public static final int expand_txt_main = 2131296583;
	
		public static final int expand_txt_main_text = 2131296584;
	
		public static final int expand_txt_time = 2131296585;
	
		public static final int expand_txt_title_text = 2131296586;
	
		public static final int expand_txt_topbar = 2131296587;
	
		public static final int expandable_text = 2131296588;
	
		public static final int expanded_img_image = 2131296589;
	
		public static final int expanded_menu = 2131296590;
	
		public static final int experience_icon = 2131296591;
	
		public static final int experience_title_text = 2131296592;
	
		public static final int external_url_link = 2131296593;
	
		public static final int fab_button = 2131296594;
	
		public static final int featured_products = 2131296595;
	
		public static final int fetch_monitored_beacons_button = 2131296596;
	
		public static final int fetch_monitored_beacons_title = 2131296597;
	
		public static final int fileSizeText = 2131296598;
	
		public static final int fill = 2131296599;
	
		public static final int fill_horizontal = 2131296600;
	
		public static final int fill_vertical = 2131296601;
	
		public static final int filled = 2131296602;
	
		public static final int filter_camera_container = 2131296603;
	
		public static final int filter_icon = 2131296604;
	
		public static final int finished_text = 2131296605;
	
		public static final int first_horizontal_cards_recycler_view = 2131296606;
	
		public static final int first_list_header = 2131296607;
	
		public static final int first_list_view = 2131296608;
	
		public static final int fit = 2131296609;
	
		public static final int fixed = 2131296610;
	
		public static final int fixed_height = 2131296611;
	
		public static final int fixed_width = 2131296612;
	
		public static final int flash_button = 2131296613;
	
		public static final int flex_end = 2131296614;
	
		public static final int flex_start = 2131296615;
	
		public static final int flip = 2131296616;
	
		public static final int footer = 2131296617;
	
		public static final int footer_container = 2131296618;
	
		public static final int footer_text_view = 2131296619;
	
		public static final int footer_text_view_not_enough = 2131296620;
	
		public static final int footer_view = 2131296621;
	
		public static final int forever = 2131296622;
	
		public static final int form_option_button = 2131296623;
	
		public static final int fragment_container = 2131296624;
	
		public static final int fragment_container_view_tag = 2131296625;
	
		public static final int frameLayout = 2131296626;
	
		public static final int fullscreen_back_button = 2131296627;
	
		public static final int fullscreen_button = 2131296628;
	
		public static final int geofence_section_title = 2131296629;
	
		public static final int gestureView = 2131296630;
	
		public static final int ghost_view = 2131296631;
	
		public static final int go_back_button = 2131296632;
	
		public static final int go_forward_button = 2131296633;
	
		public static final int go_home_button = 2131296634;
	
		public static final int go_to_experience_button = 2131296635;
	
		public static final int gone = 2131296636;
	
		public static final int graph = 2131296637;
	
		public static final int graph_wrap = 2131296638;
	
		public static final int grid_recycler_view = 2131296639;
	
		public static final int griditem = 2131296640;
	
		public static final int griditem_image = 2131296641;
	
		public static final int griditem_name = 2131296642;
	
		public static final int group_divider = 2131296643;
	
		public static final int groups = 2131296644;
	
		public static final int guided_stop_recycler_view = 2131296645;
	
		public static final int guided_tour_section_container = 2131296646;
	
		public static final int guided_tour_section_section = 2131296647;
	
		public static final int gvrViewContainer = 2131296648;
	
		public static final int gvr_view = 2131296649;
	
		public static final int hardware = 2131296650;
	
		public static final int header = 2131296651;
	
		public static final int header_background = 2131296652;
	
		public static final int header_image = 2131296653;
	
		public static final int header_text_view = 2131296654;
	
		public static final int home = 2131296655;
	
		public static final int homeAsUp = 2131296656;
	
		public static final int hybrid = 2131296657;
	
		public static final int icon = 2131296658;
	
		public static final int icon_container = 2131296659;
	
		public static final int icon_frame = 2131296660;
	
		public static final int icon_group = 2131296661;
	
		public static final int icon_image_view = 2131296662;
	
		public static final int icon_only = 2131296663;
	
		public static final int ifRoom = 2131296664;
	
		public static final int ignore = 2131296665;
	
		/**
		 * image, imageView, imageView2, imageView3 and image_loading hold 2131296666 to
		 * 2131296670. A name that is a prefix of another sorts first, and uppercase V sorts before
		 * the underscore.
		 */
		public static final int image = 2131296666;
	
		public static final int imageView = 2131296667;
	
		public static final int imageView2 = 2131296668;
	
		public static final int imageView3 = 2131296669;
	
		public static final int image_loading = 2131296670;
	
		public static final int image_overlay_recycler_view = 2131296671;
	
		public static final int inbox_empty_description = 2131296672;
	
		public static final int inbox_empty_media = 2131296673;
	
		public static final int inbox_empty_title = 2131296674;
	
		public static final int inbox_empty_view = 2131296675;
	
		public static final int industrySpinner = 2131296676;
	
		public static final int info = 2131296677;
	
		public static final int info_button = 2131296678;
	
		public static final int information_card_list = 2131296679;
	
		public static final int instructionsText = 2131296680;
	
		public static final int interest_bubble = 2131296681;
	
		public static final int interest_point_image = 2131296682;
	
		public static final int interest_point_image_container = 2131296683;
	
		public static final int interest_point_label = 2131296684;
	
		public static final int interest_point_player_list_root = 2131296685;
	
		public static final int interest_point_title = 2131296686;
	
		public static final int invisible = 2131296687;
	
		public static final int italic = 2131296688;
	
		public static final int item_touch_helper_previous_elevation = 2131296689;
	
		public static final int jobFunctionSpinner = 2131296690;
	
		public static final int jumpToEnd = 2131296691;
	
		public static final int jumpToStart = 2131296692;
	
		public static final int labeled = 2131296693;
	
		public static final int largeLabel = 2131296694;
	
		public static final int layout = 2131296695;
	
		public static final int left = 2131296696;
	
		public static final int left_to_right = 2131296697;
	
		public static final int legal_agreement_view = 2131296698;
	
		public static final int light = 2131296699;
	
		public static final int line1 = 2131296700;
	
		public static final int line3 = 2131296701;
	
		public static final int linear = 2131296702;
	
		public static final int link_label = 2131296703;
	
		public static final int link_textview = 2131296704;
	
		public static final int listMode = 2131296705;
	
		public static final int list_item = 2131296706;
	
		public static final int live_play_learn_pager = 2131296707;
	
		public static final int loading_indicator = 2131296708;
	
		public static final int login_logout_timer_title = 2131296709;
	
		public static final int login_timer_minutes = 2131296710;
	
		public static final int logout_section_title = 2131296711;
	
		public static final int lottie_layer_name = 2131296712;
	
		/**
		 * Holds 2131296713 and is followed by two blank finals in a row, main_drawer_layout and
		 * main_nav_list. The static block sets these to 2131296714 and 2131296715, so map can
		 * still sit at 2131296716.
		 */
		public static final int main_card_header = 2131296713;
	
		/**
		 * Blank final, set to 2131296714 in the static block. It is one of only two adjacent blank
		 * finals in the table, so its value and main_nav_list's must stay consecutive for the +1
		 * rule to hold around them.
		 */
		public static final int main_drawer_layout;
	
		/**
		 * Blank final holding 2131296715. The first read of it, or of any other blank final,
		 * initializes ViewIds and runs the static block once. Every later read returns the same
		 * value for as long as the class is loaded.
		 */
		public static final int main_nav_list;
	
		public static final int map = 2131296716;
	
		public static final int map_image = 2131296717;
	
		public static final int map_layout = 2131296718;
	
		public static final int map_overlay_card_image = 2131296719;
	
		public static final int map_overlay_card_item = 2131296720;
	
		public static final int map_overlay_card_title = 2131296721;
	
		public static final int map_window_icon = 2131296722;
	
		public static final int masked = 2131296723;
	
		public static final int media_actions = 2131296724;
	
		public static final int media_container = 2131296725;
	
		public static final int media_controller_progress = 2131296726;
	
		public static final int media_download_text = 2131296727;
	
		public static final int media_image_type = 2131296728;
	
		public static final int media_placeholder = 2131296729;
	
		public static final int media_player_container = 2131296730;
	
		public static final int media_section_title = 2131296731;
	
		public static final int message = 2131296732;
	
		public static final int middle = 2131296733;
	
		public static final int middle_section = 2131296734;
	
		public static final int mini = 2131296735;
	
		public static final int motion_base = 2131296736;
	
		public static final int mtrl_child_content_container = 2131296737;
	
		public static final int mtrl_internal_children_alpha_tag = 2131296738;
	
		public static final int multiply = 2131296739;
	
		public static final int myListButton = 2131296740;
	
		public static final int name = 2131296741;
	
		/**
		 * Blank final, given 2131296742 in the static block. That fills the slot between name at
		 * 2131296741 and navigation_header_container at 2131296743.
		 */
		public static final int nav_container;
	
		public static final int navigation_header_container = 2131296743;
	
		public static final int negativeButton = 2131296744;
	
		public static final int nestedScrollView = 2131296745;
	
		public static final int network_container = 2131296746;
	
		public static final int network_message = 2131296747;
	
		public static final int network_progress_bar = 2131296748;
	
		public static final int never = 2131296749;
	
		public static final int next_btn = 2131296750;
	
		public static final int next_filter = 2131296751;
	
		public static final int no_expand_desc_text = 2131296752;
	
		public static final int no_expand_logo_image = 2131296753;
	
		public static final int no_expand_rootview = 2131296754;
	
		public static final int no_expand_time = 2131296755;
	
		public static final int no_expand_title_text = 2131296756;
	
		public static final int no_network_message = 2131296757;
	
		public static final int no_presentations = 2131296758;
	
		public static final int no_presentations_description = 2131296759;
	
		public static final int no_presentations_image = 2131296760;
	
		public static final int no_presentations_title = 2131296761;
	
		public static final int no_results_text_view = 2131296762;
	
		public static final int none = 2131296763;
	
		public static final int normal = 2131296764;
	
		public static final int not_supported_back_button = 2131296765;
	
		public static final int notification_background = 2131296766;
	
		public static final int notification_count = 2131296767;
	
		public static final int notification_date_time_label = 2131296768;
	
		public static final int notification_description = 2131296769;
	
		public static final int notification_main_column = 2131296770;
	
		public static final int notification_main_column_container = 2131296771;
	
		public static final int notification_recycler_view = 2131296772;
	
		public static final int notification_title = 2131296773;
	
		public static final int notification_type_icon = 2131296774;
	
		public static final int nowrap = 2131296775;
	
		public static final int off = 2131296776;
	
		public static final int on = 2131296777;
	
		public static final int onAttachStateChangeListener = 2131296778;
	
		public static final int onDateChanged = 2131296779;
	
		public static final int one = 2131296780;
	
		public static final int open_gl_container = 2131296781;
	
		public static final int optInMarketing = 2131296782;
	
		public static final int optInRaffle = 2131296783;
	
		public static final int option_list = 2131296784;
	
		public static final int options_button = 2131296785;
	
		public static final int outline = 2131296786;
	
		public static final int overlay_view = 2131296787;
	
		public static final int packed = 2131296788;
	
		public static final int parallax = 2131296789;
	
		/**
		 * parent, parentPanel, parentRelative and parent_matrix hold 2131296790 to 2131296793. The
		 * bare prefix sorts first, then P before R, and the underscore last.
		 */
		public static final int parent = 2131296790;
	
		public static final int parentPanel = 2131296791;
	
		public static final int parentRelative = 2131296792;
	
		public static final int parent_matrix = 2131296793;
	
		public static final int path = 2131296794;
	
		public static final int pathRelative = 2131296795;
	
		public static final int pause = 2131296796;
	
		public static final int percent = 2131296797;
	
		public static final int photo_capture_button = 2131296798;
	
		public static final int pin = 2131296799;
	
		/**
		 * placeholder and its fourteen numbered forms occupy 2131296800 to 2131296814.
		 * placeholder1 is 2131296801, but placeholder2 is 2131296807, six higher, because
		 * placeholder10 through placeholder14 sort between them as text. Adding an index to
		 * placeholder1 lands on the wrong field after the first step.
		 */
		public static final int placeholder = 2131296800;
	
		public static final int placeholder1 = 2131296801;
	
		public static final int placeholder10 = 2131296802;
	
		public static final int placeholder11 = 2131296803;
	
		public static final int placeholder12 = 2131296804;
	
		public static final int placeholder13 = 2131296805;
	
		public static final int placeholder14 = 2131296806;
	
		public static final int placeholder2 = 2131296807;
	
		public static final int placeholder3 = 2131296808;
	
		public static final int placeholder4 = 2131296809;
	
		public static final int placeholder5 = 2131296810;
	
		public static final int placeholder6 = 2131296811;
	
		public static final int placeholder7 = 2131296812;
	
		public static final int placeholder8 = 2131296813;
	
		public static final int placeholder9 = 2131296814;
	
		public static final int placeholder_constraint_layout = 2131296815;
	
		public static final int playback_complete_ui = 2131296816;
	
		public static final int playback_control_ui = 2131296817;
	
		public static final int position = 2131296818;
	
		public static final int positiveButton = 2131296819;
	
		public static final int postLayout = 2131296820;
	
		public static final int presButton = 2131296821;
	
		public static final int presentation_detail = 2131296822;
	
		public static final int presentation_header = 2131296823;
	
		public static final int presentation_header_text = 2131296824;
	
		public static final int presentation_list = 2131296825;
	
		public static final int presentation_listview_item = 2131296826;
	
		public static final int presentation_short_desc = 2131296827;
	
		public static final int presentation_title = 2131296828;
	
		public static final int preview_image_view = 2131296829;
	
		public static final int preview_mode_switch = 2131296830;
	
		public static final int preview_mode_title = 2131296831;
	
		public static final int previous_filter = 2131296832;
	
		public static final int price = 2131296833;
	
		public static final int pricing_button = 2131296834;
	
		public static final int pricing_constraint_layout = 2131296835;
	
		public static final int pricing_image = 2131296836;
	
		/**
		 * Blank final, set to 2131296837 in the static block, between pricing_image at 2131296836
		 * and product_image at 2131296838. A switch that must handle this id needs an explicit if
		 * test, because the field cannot serve as a case label.
		 */
		public static final int pricing_recycler_view;
	
		public static final int product_image = 2131296838;
	
		public static final int progess_bar_icon = 2131296839;
	
		public static final int progress_bar = 2131296840;
	
		public static final int progress_bar_loading = 2131296841;
	
		public static final int progress_circular = 2131296842;
	
		public static final int progress_container = 2131296843;
	
		public static final int progress_horizontal = 2131296844;
	
		public static final int promo_body = 2131296845;
	
		public static final int promo_button = 2131296846;
	
		public static final int promo_header = 2131296847;
	
		public static final int promo_layout = 2131296848;
	
		public static final int qr_camera_container = 2131296849;
	
		public static final int qr_progress_bar = 2131296850;
	
		public static final int question_text = 2131296851;
	
		public static final int questions_container = 2131296852;
	
		public static final int radial = 2131296853;
	
		public static final int radio = 2131296854;
	
		public static final int radio_button = 2131296855;
	
		public static final int raffleLink = 2131296856;
	
		public static final int ratio = 2131296857;
	
		public static final int recent_picture = 2131296858;
	
		public static final int rectangles = 2131296859;
	
		/**
		 * recyclerView at 2131296860 and recycler_view at 2131296861 are separate fields with
		 * adjacent values. An id equal to one is never equal to the other, so callers must compare
		 * against the exact name that produced the id.
		 */
		public static final int recyclerView = 2131296860;
	
		public static final int recycler_view = 2131296861;
	
		public static final int registration_scrollview = 2131296862;
	
		public static final int related_media_card_list = 2131296863;
	
		public static final int related_video_card_view = 2131296864;
	
		public static final int related_video_title_text_view = 2131296865;
	
		public static final int reminder_icon = 2131296866;
	
		public static final int replay = 2131296867;
	
		public static final int replay_container = 2131296868;
	
		public static final int replay_title = 2131296869;
	
		public static final int request_info_button = 2131296870;
	
		public static final int restart = 2131296871;
	
		public static final int retry = 2131296872;
	
		public static final int retry_button = 2131296873;
	
		public static final int retry_network_button = 2131296874;
	
		public static final int reverse = 2131296875;
	
		public static final int reverseSawtooth = 2131296876;
	
		public static final int right = 2131296877;
	
		public static final int right_icon = 2131296878;
	
		public static final int right_side = 2131296879;
	
		public static final int right_to_left = 2131296880;
	
		public static final int row = 2131296881;
	
		public static final int row_reverse = 2131296882;
	
		public static final int satellite = 2131296883;
	
		public static final int save_image_matrix = 2131296884;
	
		public static final int save_non_transition_alpha = 2131296885;
	
		public static final int save_photo = 2131296886;
	
		public static final int save_scale_type = 2131296887;
	
		public static final int sawtooth = 2131296888;
	
		public static final int scanner = 2131296889;
	
		public static final int scanner_overlay_drawable = 2131296890;
	
		public static final int schedule_visit_button = 2131296891;
	
		public static final int screen = 2131296892;
	
		public static final int screen_container = 2131296893;
	
		public static final int scroll = 2131296894;
	
		public static final int scrollIndicatorDown = 2131296895;
	
		public static final int scrollIndicatorUp = 2131296896;
	
		/**
		 * scrollView at 2131296897 and scroll_view at 2131296898 follow the same pattern as the
		 * recycler pair. The camel-case form comes first and holds the lower value.
		 */
		public static final int scrollView = 2131296897;
	
		public static final int scroll_view = 2131296898;
	
		public static final int scrollable = 2131296899;
	
		public static final int search_badge = 2131296900;
	
		public static final int search_bar = 2131296901;
	
		public static final int search_button = 2131296902;
	
		public static final int search_close_btn = 2131296903;
	
		public static final int search_edit_frame = 2131296904;
	
		public static final int search_go_btn = 2131296905;
	
		public static final int search_mag_icon = 2131296906;
	
		public static final int search_plate = 2131296907;
	
		public static final int search_src_text = 2131296908;
	
		public static final int search_voice_btn = 2131296909;
	
		public static final int second_horizontal_cards_label = 2131296910;
	
		public static final int second_horizontal_cards_recycler_view = 2131296911;
	
		public static final int second_list_header = 2131296912;
	
		public static final int second_list_view = 2131296913;
	
		public static final int section_header_image = 2131296914;
	
		public static final int section_label = 2131296915;
	
		public static final int seekbar = 2131296916;
	
		public static final int seekbar_value = 2131296917;
	
		public static final int select_dialog_listview = 2131296918;
	
		public static final int selected = 2131296919;
	
		public static final int self_guide_tour_next_layout = 2131296920;
	
		public static final int self_guided_tour_recycler_view = 2131296921;
	
		public static final int share_icon = 2131296922;
	
		public static final int share_photo = 2131296923;
	
		/**
		 * Blank final, receiving 2131296924 in the static block, between share_photo at 2131296923
		 * and short_description at 2131296925.
		 */
		public static final int shimmer_layout;
	
		public static final int short_description = 2131296925;
	
		public static final int short_description_textview = 2131296926;
	
		public static final int shortcut = 2131296927;
	
		public static final int showCustom = 2131296928;
	
		public static final int showHome = 2131296929;
	
		public static final int showTitle = 2131296930;
	
		public static final int show_screen_id_switch = 2131296931;
	
		public static final int show_screen_id_title = 2131296932;
	
		public static final int sin = 2131296933;
	
		public static final int single_option = 2131296934;
	
		public static final int skip_button = 2131296935;
	
		public static final int smallLabel = 2131296936;
	
		public static final int smooth_progress_bar = 2131296937;
	
		public static final int snackbar_action = 2131296938;
	
		public static final int snackbar_text = 2131296939;
	
		public static final int snap = 2131296940;
	
		public static final int snapMargins = 2131296941;
	
		public static final int software = 2131296942;
	
		public static final int space_around = 2131296943;
	
		public static final int space_between = 2131296944;
	
		public static final int spacer = 2131296945;
	
		public static final int spb_interpolator_accelerate = 2131296946;
	
		public static final int spb_interpolator_acceleratedecelerate = 2131296947;
	
		public static final int spb_interpolator_decelerate = 2131296948;
	
		public static final int spb_interpolator_linear = 2131296949;
	
		public static final int spherical_view = 2131296950;
	
		public static final int spinner = 2131296951;
	
		public static final int spline = 2131296952;
	
		public static final int split_action_bar = 2131296953;
	
		public static final int spread = 2131296954;
	
		public static final int spread_inside = 2131296955;
	
		public static final int square = 2131296956;
	
		public static final int src_atop = 2131296957;
	
		public static final int src_in = 2131296958;
	
		public static final int src_over = 2131296959;
	
		public static final int standalone_scanner = 2131296960;
	
		public static final int standard = 2131296961;
	
		public static final int start = 2131296962;
	
		public static final int startHorizontal = 2131296963;
	
		public static final int startVertical = 2131296964;
	
		public static final int start_tour_button = 2131296965;
	
		public static final int start_trivia_button = 2131296966;
	
		public static final int start_trivia_description = 2131296967;
	
		public static final int start_trivia_media_container = 2131296968;
	
		public static final int start_trivia_title = 2131296969;
	
		public static final int staticLayout = 2131296970;
	
		public static final int staticPostLayout = 2131296971;
	
		public static final int status_bar_latest_event_content = 2131296972;
	
		public static final int stop = 2131296973;
	
		public static final int stop_refresh_button = 2131296974;
	
		public static final int stretch = 2131296975;
	
		public static final int submenuarrow = 2131296976;
	
		public static final int submitPrivacyLink = 2131296977;
	
		public static final int submitTermsOfUseLink = 2131296978;
	
		public static final int submit_area = 2131296979;
	
		public static final int submit_btn = 2131296980;
	
		public static final int submit_button = 2131296981;
	
		public static final int surface_view = 2131296982;
	
		public static final int survey_question_text = 2131296983;
	
		public static final int survey_submit_button = 2131296984;
	
		public static final int survey_submitted_text = 2131296985;
	
		public static final int sweepstakeswebview = 2131296986;
	
		public static final int switchWidget = 2131296987;
	
		public static final int switch_camera = 2131296988;
	
		public static final int tabMode = 2131296989;
	
		public static final int tag_accessibility_actions = 2131296990;
	
		public static final int tag_accessibility_clickable_spans = 2131296991;
	
		public static final int tag_accessibility_heading = 2131296992;
	
		public static final int tag_accessibility_pane_title = 2131296993;
	
		public static final int tag_screen_reader_focusable = 2131296994;
	
		public static final int tag_star = 2131296995;
	
		public static final int tag_text = 2131296996;
	
		public static final int tag_transition_group = 2131296997;
	
		public static final int tag_unhandled_key_event_manager = 2131296998;
	
		public static final int tag_unhandled_key_listeners = 2131296999;
	
		/**
		 * Holds 2131297000 and follows tag_unhandled_key_listeners at 2131296999. The last three
		 * digits wrapping from 999 to 000 is only the +1 step carrying over.
		 */
		public static final int tags_container = 2131297000;
	
		public static final int terrain = 2131297001;
	
		public static final int text = 2131297002;
	
		public static final int text2 = 2131297003;
	
		public static final int textLayout = 2131297004;
	
		public static final int textSpacerNoButtons = 2131297005;
	
		public static final int textSpacerNoTitle = 2131297006;
	
		public static final int textStart = 2131297007;
	
		public static final int textView2 = 2131297008;
	
		public static final int textView3 = 2131297009;
	
		public static final int textWatcher = 2131297010;
	
		public static final int text_input_password_toggle = 2131297011;
	
		public static final int text_layout = 2131297012;
	
		public static final int text_view_add_to_queue_label = 2131297013;
	
		public static final int text_view_interest_label = 2131297014;
	
		public static final int textinput_counter = 2131297015;
	
		public static final int textinput_error = 2131297016;
	
		public static final int textinput_helper_text = 2131297017;
	
		public static final int texture_view = 2131297018;
	
		public static final int textview_loading = 2131297019;
	
		public static final int things_to_do_here_label = 2131297020;
	
		public static final int thumbnail_image = 2131297021;
	
		public static final int time = 2131297022;
	
		public static final int timer_text = 2131297023;
	
		public static final int title = 2131297024;
	
		public static final int titleDividerNoCustom = 2131297025;
	
		public static final int titleText = 2131297026;
	
		public static final int title_template = 2131297027;
	
		/**
		 * Blank final, set to 2131297028 in the static block. It sits beside three look-alike
		 * names: titleText at 2131297026, title_template at 2131297027 and title_textview at
		 * 2131297029. The last differs from this name by one underscore and holds a different
		 * value.
		 */
		public static final int title_text_view;
	
		public static final int title_textview = 2131297029;
	
		public static final int title_view = 2131297030;
	
		public static final int toggle = 2131297031;
	
		public static final int toolbar = 2131297032;
	
		public static final int top = 2131297033;
	
		public static final int topPanel = 2131297034;
	
		public static final int top_image = 2131297035;
	
		public static final int top_to_bottom = 2131297036;
	
		public static final int touch_outside = 2131297037;
	
		public static final int tour_go_button = 2131297038;
	
		public static final int tour_next_spot = 2131297039;
	
		public static final int tour_next_title = 2131297040;
	
		public static final int tour_stop_card_view = 2131297041;
	
		public static final int tour_stop_name_textview = 2131297042;
	
		/**
		 * transitionToEnd and transitionToStart hold 2131297043 and 2131297044. The thirteen
		 * transition_ names then run from 2131297045 to 2131297057? No: they run from 2131297045
		 * to 2131297056, because uppercase T sorts before the underscore.
		 */
		public static final int transitionToEnd = 2131297043;
	
		public static final int transitionToStart = 2131297044;
	
		public static final int transition_bottom_frame = 2131297045;
	
		public static final int transition_current_scene = 2131297046;
	
		public static final int transition_frame = 2131297047;
	
		public static final int transition_icon = 2131297048;
	
		public static final int transition_layout_save = 2131297049;
	
		public static final int transition_position = 2131297050;
	
		public static final int transition_question_text = 2131297051;
	
		public static final int transition_scene_layoutid_cache = 2131297052;
	
		public static final int transition_switch_action = 2131297053;
	
		public static final int transition_text = 2131297054;
	
		public static final int transition_top_frame = 2131297055;
	
		public static final int transition_transform = 2131297056;
	
		public static final int triangle = 2131297057;
	
		public static final int trivia_answer_summary_layout = 2131297058;
	
		public static final int trivia_finished_media_container = 2131297059;
	
		public static final int trivia_footer = 2131297060;
	
		public static final int trivia_media_container = 2131297061;
	
		public static final int type_icon = 2131297062;
	
		public static final int ui_alignment_marker = 2131297063;
	
		public static final int ui_back_button = 2131297064;
	
		public static final int ui_settings_button = 2131297065;
	
		public static final int unchecked = 2131297066;
	
		public static final int uniform = 2131297067;
	
		public static final int unlabeled = 2131297068;
	
		public static final int up = 2131297069;
	
		public static final int useLogo = 2131297070;
	
		public static final int value_text = 2131297071;
	
		public static final int vertical_cards_label = 2131297072;
	
		public static final int vertical_cards_layout = 2131297073;
	
		public static final int video_360_description = 2131297074;
	
		public static final int video_360_title = 2131297075;
	
		public static final int video_container = 2131297076;
	
		public static final int video_overlay = 2131297077;
	
		public static final int video_player_container = 2131297078;
	
		public static final int video_player_view = 2131297079;
	
		public static final int video_tag_layout = 2131297080;
	
		/**
		 * Holds 2131297081, one above video_tag_layout at 2131297080. The trailing digits only
		 * extend the name, so it sorts directly after its prefix.
		 */
		public static final int video_tag_layout100 = 2131297081;
	
		public static final int view_offset_helper = 2131297082;
	
		public static final int visible = 2131297083;
	
		public static final int visible_removing_fragment_view_tag = 2131297084;
	
		public static final int vr_mode_button = 2131297085;
	
		public static final int vrwidget_inner_view = 2131297086;
	
		public static final int webview = 2131297087;
	
		public static final int when_playing = 2131297088;
	
		public static final int wide = 2131297089;
	
		public static final int window = 2131297090;
	
		public static final int withText = 2131297091;
	
		public static final int wrap = 2131297092;
	
		public static final int wrap_content = 2131297093;
	
		public static final int wrap_reverse = 2131297094;
	
		/**
		 * Last and highest value, 2131297095, which is 839 above ALT. With 840 fields, that
		 * confirms the run has no gaps and no repeats. The value is below Integer.MAX_VALUE,
		 * 2147483647, leaving 16186552 further values before +1 steps at the end would overflow.
		 */
		public static final int zoom = 2131297095;
	
		// Assigned at class initialization, so these are not compile-time constants
		static {
			// Each value assigned here must fit the slot its field holds in name order. None of
			// the nine values, 2131296319 up to 2131297028, appears among the initializers above,
			// so no blank final collides with a constant field.
			account_recycle_view = 2131296319;
			coordinator_layout = 2131296461;
			drop_down_title = 2131296520;
			// main_drawer_layout and main_nav_list are assigned on adjacent lines, matching their
			// adjacent declarations and consecutive values 2131296714 and 2131296715.
			main_drawer_layout = 2131296714;
			main_nav_list = 2131296715;
			nav_container = 2131296742;
			pricing_recycler_view = 2131296837;
			shimmer_layout = 2131296924;
			// Assigned last, at 2131297028, the highest of the nine. Each assignment is a plain
			// literal that reads no other field, so the order of these lines does not change any
			// result.
			title_text_view = 2131297028;
		}

}
