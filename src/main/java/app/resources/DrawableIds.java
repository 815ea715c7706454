/*
 * Supplies integer identifiers as named constants and nothing else: no methods, no mutable state
 * and no required call order. Every field is a public static final int set from a literal, so the
 * compiler copies the value into each class that reads it, and a changed value reaches that reader
 * only after the reader is recompiled. Declarations run in ascending name order and the values
 * rise with them, from 2131230741 to 2131231300, in contiguous runs separated by skipped values.
 * No two fields here share a value, so any subset of them can serve together as case labels in one
 * switch.
 */
package app.resources;

/**
 * Marked final so it cannot be subclassed. With no constructor declared, Java supplies a default
 * one, but every member is static and is read as DrawableIds.name without creating an instance.
 */
public final class DrawableIds {

	/**
	 * Smallest value in the class. From here each declaration adds exactly one, with no hole,
	 * through 2131230933 at button_v2_password, a run of 193 constants.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230741;

	public static final int abc_action_bar_item_background_material = 2131230742;

	public static final int abc_btn_borderless_material = 2131230743;

	public static final int abc_btn_check_material = 2131230744;

	/**
	 * A name that extends another by a suffix sorts directly after it, so abc_btn_check_material
	 * (2131230744) and this field (2131230745) are neighbours in both name and value.
	 */
	public static final int abc_btn_check_material_anim = 2131230745;

	public static final int abc_btn_check_to_on_mtrl_000 = 2131230746;

	public static final int abc_btn_check_to_on_mtrl_015 = 2131230747;

	public static final int abc_btn_colored_material = 2131230748;

	public static final int abc_btn_default_mtrl_shape = 2131230749;

	public static final int abc_btn_radio_material = 2131230750;

	public static final int abc_btn_radio_material_anim = 2131230751;

	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230752;

	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230753;

	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230754;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230755;

	public static final int abc_cab_background_internal_bg = 2131230756;

	public static final int abc_cab_background_top_material = 2131230757;

	public static final int abc_cab_background_top_mtrl_alpha = 2131230758;

	public static final int abc_control_background_material = 2131230759;

	public static final int abc_dialog_material_background = 2131230760;

	public static final int abc_edit_text_material = 2131230761;

	public static final int abc_ic_ab_back_material = 2131230762;

	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230763;

	public static final int abc_ic_clear_material = 2131230764;

	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230765;

	public static final int abc_ic_go_search_api_material = 2131230766;

	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230767;

	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230768;

	public static final int abc_ic_menu_overflow_material = 2131230769;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230770;

	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230771;

	public static final int abc_ic_menu_share_mtrl_alpha = 2131230772;

	public static final int abc_ic_search_api_material = 2131230773;

	public static final int abc_ic_voice_search_api_material = 2131230774;

	public static final int abc_item_background_holo_dark = 2131230775;

	public static final int abc_item_background_holo_light = 2131230776;

	public static final int abc_list_divider_material = 2131230777;

	public static final int abc_list_divider_mtrl_alpha = 2131230778;

	public static final int abc_list_focused_holo = 2131230779;

	public static final int abc_list_longpressed_holo = 2131230780;

	public static final int abc_list_pressed_holo_dark = 2131230781;

	public static final int abc_list_pressed_holo_light = 2131230782;

	public static final int abc_list_selector_background_transition_holo_dark = 2131230783;

	public static final int abc_list_selector_background_transition_holo_light = 2131230784;

	public static final int abc_list_selector_disabled_holo_dark = 2131230785;

	public static final int abc_list_selector_disabled_holo_light = 2131230786;

	public static final int abc_list_selector_holo_dark = 2131230787;

	public static final int abc_list_selector_holo_light = 2131230788;

	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230789;

	public static final int abc_popup_background_mtrl_mult = 2131230790;

	public static final int abc_ratingbar_indicator_material = 2131230791;

	public static final int abc_ratingbar_material = 2131230792;

	public static final int abc_ratingbar_small_material = 2131230793;

	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230794;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230795;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230796;

	public static final int abc_scrubber_primary_mtrl_alpha = 2131230797;

	public static final int abc_scrubber_track_mtrl_alpha = 2131230798;

	public static final int abc_seekbar_thumb_material = 2131230799;

	public static final int abc_seekbar_tick_mark_material = 2131230800;

	public static final int abc_seekbar_track_material = 2131230801;

	public static final int abc_spinner_mtrl_am_alpha = 2131230802;

	public static final int abc_spinner_textfield_background_material = 2131230803;

	public static final int abc_star_black_48dp = 2131230804;

	public static final int abc_star_half_black_48dp = 2131230805;

	public static final int abc_switch_thumb_material = 2131230806;

	public static final int abc_switch_track_mtrl_alpha = 2131230807;

	public static final int abc_tab_indicator_material = 2131230808;

	public static final int abc_tab_indicator_mtrl_alpha = 2131230809;

	public static final int abc_text_cursor_material = 2131230810;

	public static final int abc_text_select_handle_left_mtrl = 2131230811;

	public static final int abc_text_select_handle_middle_mtrl = 2131230812;

	public static final int abc_text_select_handle_right_mtrl = 2131230813;

	public static final int abc_textfield_activated_mtrl_alpha = 2131230814;

	public static final int abc_textfield_default_mtrl_alpha = 2131230815;

	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230816;

	public static final int abc_textfield_search_default_mtrl_alpha = 2131230817;

	public static final int abc_textfield_search_material = 2131230818;

	/**
	 * Last of the 79 abc_ names, which fill 2131230741 through 2131230819 without a gap; the next
	 * name, about_arrow, continues at 2131230820.
	 */
	public static final int abc_vector_test = 2131230819;

	public static final int about_arrow = 2131230820;

	public static final int about_us_bg = 2131230821;

	public static final int about_us_fb = 2131230822;

	public static final int about_us_insta = 2131230823;

	public static final int about_us_logo = 2131230824;

	public static final int about_us_twitter = 2131230825;

	/**
	 * Every about_us_ name precedes this one because the underscore sorts before 'u'. The values
	 * follow the same order: 2131230825 for about_us_twitter, then 2131230826 here.
	 */
	public static final int aboutus_otherapp = 2131230826;

	public static final int aboutus_privacy = 2131230827;

	public static final int aboutus_tnc = 2131230828;

	public static final int aboutus_website = 2131230829;

	public static final int adaptive_icon = 2131230830;

	public static final int adaptive_icon_background = 2131230831;

	public static final int adaptive_icon_foreground = 2131230832;

	public static final int admob_close_button_black_circle_white_cross = 2131230833;

	public static final int admob_close_button_white_circle_black_cross = 2131230834;

	/**
	 * MipmapIds declares a field with this same name holding 2131689472, not 2131230835, so
	 * callers must qualify the name with its class. With both members statically imported, an
	 * unqualified use of the name is ambiguous and does not compile.
	 */
	public static final int apnxt_adchoices = 2131230835;

	public static final int apnxt_ads_empty_star = 2131230836;

	public static final int apnxt_ads_full_star = 2131230837;

	public static final int apnxt_ads_i_icon = 2131230838;

	public static final int apnxt_ads_mute = 2131230839;

	public static final int apnxt_ads_rating_bar = 2131230840;

	public static final int apnxt_ads_unmute = 2131230841;

	public static final int apnxt_banner_empty_star = 2131230842;

	public static final int apnxt_banner_full_star = 2131230843;

	public static final int apnxt_banner_i_icon = 2131230844;

	public static final int apnxt_banner_mute = 2131230845;

	public static final int apnxt_banner_pause = 2131230846;

	public static final int apnxt_banner_play = 2131230847;

	public static final int apnxt_banner_rating_bar = 2131230848;

	public static final int apnxt_banner_unmute = 2131230849;

	public static final int apnxt_big_play_button = 2131230850;

	public static final int apnxt_green_round_rect = 2131230851;

	public static final int apnxt_green_round_rect_banner = 2131230852;

	public static final int apnxt_loader = 2131230853;

	public static final int apnxt_na_i_icon_dark = 2131230854;

	public static final int apnxt_na_i_icon_light = 2131230855;

	public static final int apnxt_na_mute = 2131230856;

	public static final int apnxt_na_pause = 2131230857;

	public static final int apnxt_na_play = 2131230858;

	public static final int apnxt_na_unmute = 2131230859;

	public static final int apnxt_play_button = 2131230860;

	public static final int apnxt_progressbar = 2131230861;

	public static final int apnxt_small_play_button = 2131230862;

	public static final int apnxt_streaming_loader = 2131230863;

	public static final int apnxt_v = 2131230864;

	public static final int apnxt_white_rect = 2131230865;

	public static final int apnxt_white_round_rect = 2131230866;

	public static final int apnxt_x_icon = 2131230867;

	/**
	 * app_icon sorts ahead of the longer names starting with 'appl' because the underscore
	 * precedes lowercase letters, which puts its value, 2131230868, just before theirs.
	 */
	public static final int app_icon = 2131230868;

	/**
	 * This and the next 38 declarations share one name prefix and hold the consecutive values
	 * 2131230869 through 2131230907.
	 */
	public static final int applovin_card_learn_more = 2131230869;

	public static final int applovin_card_replay = 2131230870;

	public static final int applovin_ic_check_mark_bordered = 2131230871;

	public static final int applovin_ic_check_mark_borderless = 2131230872;

	public static final int applovin_ic_disclosure_arrow = 2131230873;

	public static final int applovin_ic_mediation_adcolony = 2131230874;

	public static final int applovin_ic_mediation_admob = 2131230875;

	public static final int applovin_ic_mediation_amazon_marketplace = 2131230876;

	public static final int applovin_ic_mediation_amazon_tam = 2131230877;

	public static final int applovin_ic_mediation_applovin = 2131230878;

	public static final int applovin_ic_mediation_chartboost = 2131230879;

	public static final int applovin_ic_mediation_criteo = 2131230880;

	public static final int applovin_ic_mediation_facebook = 2131230881;

	public static final int applovin_ic_mediation_fyber = 2131230882;

	public static final int applovin_ic_mediation_google_ad_manager = 2131230883;

	public static final int applovin_ic_mediation_hyprmx = 2131230884;

	public static final int applovin_ic_mediation_inmobi = 2131230885;

	public static final int applovin_ic_mediation_ironsource = 2131230886;

	public static final int applovin_ic_mediation_line = 2131230887;

	public static final int applovin_ic_mediation_maio = 2131230888;

	public static final int applovin_ic_mediation_mintegral = 2131230889;

	public static final int applovin_ic_mediation_mopub = 2131230890;

	public static final int applovin_ic_mediation_mytarget = 2131230891;

	public static final int applovin_ic_mediation_nend = 2131230892;

	public static final int applovin_ic_mediation_ogury_presage = 2131230893;

	public static final int applovin_ic_mediation_pangle = 2131230894;

	public static final int applovin_ic_mediation_placeholder = 2131230895;

	public static final int applovin_ic_mediation_smaato = 2131230896;

	public static final int applovin_ic_mediation_snap = 2131230897;

	public static final int applovin_ic_mediation_tapjoy = 2131230898;

	public static final int applovin_ic_mediation_tiktok = 2131230899;

	public static final int applovin_ic_mediation_unity = 2131230900;

	public static final int applovin_ic_mediation_verizon = 2131230901;

	public static final int applovin_ic_mediation_verve = 2131230902;

	public static final int applovin_ic_mediation_vungle = 2131230903;

	public static final int applovin_ic_mediation_yandex = 2131230904;

	public static final int applovin_ic_share = 2131230905;

	public static final int applovin_ic_white_small = 2131230906;

	public static final int applovin_ic_x_mark = 2131230907;

	public static final int avd_hide_password = 2131230908;

	public static final int avd_show_password = 2131230909;

	public static final int background_gradient = 2131230910;

	public static final int banner_border = 2131230911;

	public static final int bg_purchage_ok = 2131230912;

	public static final int bg_rate_us_v2 = 2131230913;

	public static final int bg_remove_ads_v2 = 2131230914;

	public static final int bg_restart_later = 2131230915;

	public static final int bg_restart_now = 2131230916;

	public static final int billing_check = 2131230917;

	public static final int billing_close = 2131230918;

	public static final int billing_detail_bg = 2131230919;

	public static final int blank = 2131230920;

	public static final int bottom_sheet_corners = 2131230921;

	public static final int btn_checkbox_checked_mtrl = 2131230922;

	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230923;

	public static final int btn_checkbox_unchecked_mtrl = 2131230924;

	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230925;

	public static final int btn_radio_off_mtrl = 2131230926;

	public static final int btn_radio_off_to_on_mtrl_animation = 2131230927;

	public static final int btn_radio_on_mtrl = 2131230928;

	public static final int btn_radio_on_to_off_mtrl_animation = 2131230929;

	public static final int button_background = 2131230930;

	public static final int button_blur = 2131230931;

	public static final int button_round_bg = 2131230932;

	/**
	 * Ends the first contiguous run at 2131230933; the next declaration jumps past 111 values.
	 */
	public static final int button_v2_password = 2131230933;

	/**
	 * No field in this class holds 2131230934 through 2131231044. Code that walks a numeric range,
	 * or maps a value back to a name, must not assume that every number between the smallest and
	 * largest constant belongs to a field.
	 */
	public static final int chekit = 2131231045;

	/**
	 * 2131231046 is skipped just before this field. circular_drawable and the next name,
	 * circuler_bottom_bg, differ by one letter yet are separate constants, 2131231047 and
	 * 2131231048, and using the wrong one still compiles.
	 */
	public static final int circular_drawable = 2131231047;

	/**
	 * Starts a run of 53 consecutive values that ends at 2131231100 with get_started_button.
	 */
	public static final int circuler_bottom_bg = 2131231048;

	/**
	 * Opens 23 consecutive values, 2131231049 through 2131231071, whose names share one prefix and
	 * are ordered by their suffixes.
	 */
	public static final int com_facebook_auth_dialog_background = 2131231049;

	public static final int com_facebook_auth_dialog_cancel_background = 2131231050;

	public static final int com_facebook_auth_dialog_header_background = 2131231051;

	public static final int com_facebook_button_background = 2131231052;

	public static final int com_facebook_button_icon = 2131231053;

	public static final int com_facebook_button_like_background = 2131231054;

	public static final int com_facebook_button_like_icon_selected = 2131231055;

	public static final int com_facebook_button_send_background = 2131231056;

	public static final int com_facebook_button_send_icon_blue = 2131231057;

	public static final int com_facebook_button_send_icon_white = 2131231058;

	public static final int com_facebook_close = 2131231059;

	public static final int com_facebook_favicon_blue = 2131231060;

	public static final int com_facebook_profile_picture_blank_portrait = 2131231061;

	public static final int com_facebook_profile_picture_blank_square = 2131231062;

	public static final int com_facebook_send_button_icon = 2131231063;

	public static final int com_facebook_tooltip_black_background = 2131231064;

	public static final int com_facebook_tooltip_black_bottomnub = 2131231065;

	public static final int com_facebook_tooltip_black_topnub = 2131231066;

	public static final int com_facebook_tooltip_black_xout = 2131231067;

	public static final int com_facebook_tooltip_blue_background = 2131231068;

	public static final int com_facebook_tooltip_blue_bottomnub = 2131231069;

	public static final int com_facebook_tooltip_blue_topnub = 2131231070;

	public static final int com_facebook_tooltip_blue_xout = 2131231071;

	public static final int common_full_open_on_phone = 2131231072;

	/**
	 * Begins 18 constants with one shared prefix, 2131231073 through 2131231090. The plain name
	 * and its _focused, _normal and _normal_background extensions are four separate values,
	 * 2131231073 to 2131231076 for this first group.
	 */
	public static final int common_google_signin_btn_icon_dark = 2131231073;

	public static final int common_google_signin_btn_icon_dark_focused = 2131231074;

	public static final int common_google_signin_btn_icon_dark_normal = 2131231075;

	public static final int common_google_signin_btn_icon_dark_normal_background = 2131231076;

	public static final int common_google_signin_btn_icon_disabled = 2131231077;

	public static final int common_google_signin_btn_icon_light = 2131231078;

	public static final int common_google_signin_btn_icon_light_focused = 2131231079;

	public static final int common_google_signin_btn_icon_light_normal = 2131231080;

	public static final int common_google_signin_btn_icon_light_normal_background = 2131231081;

	public static final int common_google_signin_btn_text_dark = 2131231082;

	public static final int common_google_signin_btn_text_dark_focused = 2131231083;

	public static final int common_google_signin_btn_text_dark_normal = 2131231084;

	public static final int common_google_signin_btn_text_dark_normal_background = 2131231085;

	public static final int common_google_signin_btn_text_disabled = 2131231086;

	public static final int common_google_signin_btn_text_light = 2131231087;

	public static final int common_google_signin_btn_text_light_focused = 2131231088;

	public static final int common_google_signin_btn_text_light_normal = 2131231089;

	public static final int common_google_signin_btn_text_light_normal_background = 2131231090;

	public static final int corner_color = 2131231091;

	public static final int cross = 2131231092;

	public static final int design_fab_background = 2131231093;

	public static final int design_ic_visibility = 2131231094;

	public static final int design_ic_visibility_off = 2131231095;

	public static final int design_password_eye = 2131231096;

	public static final int design_snackbar_background = 2131231097;

	public static final int gcm_icon = 2131231098;

	/**
	 * gcm_icon and gcm_icon2 are independent constants with adjacent values, 2131231098 and
	 * 2131231099.
	 */
	public static final int gcm_icon2 = 2131231099;

	public static final int get_started_button = 2131231100;

	/**
	 * The values jump again: nothing here holds 2131231101 through 2131231133, 33 values in all.
	 */
	public static final int googleg_disabled_color_18 = 2131231134;

	public static final int googleg_standard_color_18 = 2131231135;

	/**
	 * Digits sort before letters, so ic_5_stars leads the ic_ names at 2131231136. Up to
	 * 2131231182 the ic_ constants leave several single or paired holes, noted below, so
	 * neighbouring names need not hold neighbouring values.
	 */
	public static final int ic_5_stars = 2131231136;

	/**
	 * Skips 2131231137, which no field here holds.
	 */
	public static final int ic_apps24_more_apps_ad = 2131231138;

	/**
	 * Skips 2131231139.
	 */
	public static final int ic_back_icon = 2131231140;

	public static final int ic_call_icon = 2131231141;

	/**
	 * Skips 2131231142, between ic_call_icon and this field.
	 */
	public static final int ic_clock_black_24dp = 2131231143;

	public static final int ic_error = 2131231144;

	public static final int ic_feedback = 2131231145;

	/**
	 * ic_feedback and ic_feedback_icon are separate constants, 2131231145 and 2131231146, as are
	 * ic_filter_button and ic_filter_icon just below.
	 */
	public static final int ic_feedback_icon = 2131231146;

	public static final int ic_filter_button = 2131231147;

	public static final int ic_filter_icon = 2131231148;

	/**
	 * Skips 2131231149, between ic_filter_icon and ic_gift.
	 */
	public static final int ic_gift = 2131231150;

	public static final int ic_install = 2131231151;

	public static final int ic_keyboard_black_24dp = 2131231152;

	public static final int ic_launch = 2131231153;

	/**
	 * ic_launcher_background here is 2131231154 and ic_launcher_foreground below is 2131231155,
	 * while MipmapIds declares the same two names as 2131689474 and 2131689475. The class prefix
	 * decides which value a caller gets, and mixing them up still compiles.
	 */
	public static final int ic_launcher_background = 2131231154;

	public static final int ic_launcher_foreground = 2131231155;

	/**
	 * The digit in ic_m3_ sorts before the letter in ic_more_, so these three chip constants,
	 * 2131231156 to 2131231158, come first.
	 */
	public static final int ic_m3_chip_check = 2131231156;

	public static final int ic_m3_chip_checked_circle = 2131231157;

	public static final int ic_m3_chip_close = 2131231158;

	/**
	 * Skips 2131231159 and 2131231160, a two-value hole.
	 */
	public static final int ic_more_ad_app_icon = 2131231161;

	/**
	 * Skips 2131231162.
	 */
	public static final int ic_more_app_with_ad = 2131231163;

	/**
	 * ic_mtrl_checked_circle (2131231164), ic_mtrl_chip_checked_circle (2131231166) and
	 * ic_m3_chip_checked_circle (2131231157) are three different values despite their nearly
	 * matching names.
	 */
	public static final int ic_mtrl_checked_circle = 2131231164;

	public static final int ic_mtrl_chip_checked_black = 2131231165;

	public static final int ic_mtrl_chip_checked_circle = 2131231166;

	public static final int ic_mtrl_chip_close_circle = 2131231167;

	public static final int ic_navigation_icon = 2131231168;

	public static final int ic_network_error = 2131231169;

	public static final int ic_notification_bell = 2131231170;

	public static final int ic_pending_update = 2131231171;

	public static final int ic_permission = 2131231172;

	/**
	 * Skips 2131231173 and 2131231174.
	 */
	public static final int ic_removeads = 2131231175;

	public static final int ic_search_icon = 2131231176;

	public static final int ic_setting = 2131231177;

	public static final int ic_share = 2131231178;

	/**
	 * Skips 2131231179.
	 */
	public static final int ic_system = 2131231180;

	/**
	 * Skips 2131231181. This value, 2131231182, starts a run of 23 consecutive constants ending at
	 * 2131231204.
	 */
	public static final int ic_uninstall = 2131231182;

	public static final int ic_view_update = 2131231183;

	/**
	 * icon_with_gradient sorts after every ic_ name because the underscore precedes 'o'. Its
	 * value, 2131231184, follows ic_view_update's 2131231183 in the same order.
	 */
	public static final int icon_with_gradient = 2131231184;

	public static final int line = 2131231185;

	public static final int list_layer_dialog = 2131231186;

	public static final int m3_appbar_background = 2131231187;

	public static final int m3_popupmenu_background_overlay = 2131231188;

	public static final int m3_radiobutton_ripple = 2131231189;

	public static final int m3_selection_control_ripple = 2131231190;

	public static final int m3_tabs_background = 2131231191;

	public static final int m3_tabs_line_indicator = 2131231192;

	public static final int m3_tabs_rounded_line_indicator = 2131231193;

	public static final int m3_tabs_transparent_background = 2131231194;

	public static final int material_cursor_drawable = 2131231195;

	public static final int material_ic_calendar_black_24dp = 2131231196;

	public static final int material_ic_clear_black_24dp = 2131231197;

	public static final int material_ic_edit_black_24dp = 2131231198;

	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231199;

	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231200;

	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231201;

	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231202;

	public static final int material_ic_menu_arrow_down_black_24dp = 2131231203;

	public static final int material_ic_menu_arrow_up_black_24dp = 2131231204;

	/**
	 * Nothing here holds 2131231205 through 2131231231, 27 values. From 2131231232 a run of 25
	 * consecutive constants continues to native_rect_button_color at 2131231256.
	 */
	public static final int messenger_bubble_large_blue = 2131231232;

	public static final int messenger_bubble_large_white = 2131231233;

	public static final int messenger_bubble_small_blue = 2131231234;

	public static final int messenger_bubble_small_white = 2131231235;

	public static final int messenger_button_blue_bg_round = 2131231236;

	public static final int messenger_button_blue_bg_selector = 2131231237;

	public static final int messenger_button_send_round_shadow = 2131231238;

	public static final int messenger_button_white_bg_round = 2131231239;

	public static final int messenger_button_white_bg_selector = 2131231240;

	public static final int mtrl_dialog_background = 2131231241;

	public static final int mtrl_dropdown_arrow = 2131231242;

	public static final int mtrl_ic_arrow_drop_down = 2131231243;

	public static final int mtrl_ic_arrow_drop_up = 2131231244;

	public static final int mtrl_ic_cancel = 2131231245;

	public static final int mtrl_ic_error = 2131231246;

	public static final int mtrl_navigation_bar_item_background = 2131231247;

	public static final int mtrl_popupmenu_background = 2131231248;

	public static final int mtrl_popupmenu_background_overlay = 2131231249;

	public static final int mtrl_tabs_default_indicator = 2131231250;

	/**
	 * mute_to_unmute (2131231251) and unmute_to_mute (2131231298) are separate constants far apart
	 * in value, because the list is ordered by name.
	 */
	public static final int mute_to_unmute = 2131231251;

	public static final int native_button_rounded_corners_shape = 2131231252;

	public static final int native_large_button_color = 2131231253;

	public static final int native_med_button_color = 2131231254;

	public static final int native_med_button_color_grid = 2131231255;

	public static final int native_rect_button_color = 2131231256;

	/**
	 * Skips 2131231257; 15 consecutive values follow, from 2131231258 here to 2131231272.
	 */
	public static final int navigation_empty_icon = 2131231258;

	public static final int no_update_button_round_bg = 2131231259;

	public static final int notification_action_background = 2131231260;

	public static final int notification_bg = 2131231261;

	public static final int notification_bg_low = 2131231262;

	public static final int notification_bg_low_normal = 2131231263;

	public static final int notification_bg_low_pressed = 2131231264;

	public static final int notification_bg_normal = 2131231265;

	public static final int notification_bg_normal_pressed = 2131231266;

	public static final int notification_icon_background = 2131231267;

	public static final int notification_template_icon_bg = 2131231268;

	public static final int notification_template_icon_low_bg = 2131231269;

	public static final int notification_tile_bg = 2131231270;

	public static final int notification_type1_btn = 2131231271;

	public static final int notify_panel_notification_icon_bg = 2131231272;

	/**
	 * Skips 2131231273; the run from here reaches 2131231284 at rounded_button, 11 values.
	 */
	public static final int primimum_bg_color = 2131231274;

	public static final int privacy_icon = 2131231275;

	public static final int privacy_icon_layered_list = 2131231276;

	public static final int pro_header = 2131231277;

	public static final int pro_icon = 2131231278;

	/**
	 * progress_meter precedes progressbar_animation because the underscore sorts before 'b', which
	 * gives them 2131231279 and 2131231280 in that order.
	 */
	public static final int progress_meter = 2131231279;

	public static final int progressbar_animation = 2131231280;

	public static final int prompt_bg = 2131231281;

	public static final int radio_button_compound_button = 2131231282;

	public static final int rate_like = 2131231283;

	public static final int rounded_button = 2131231284;

	/**
	 * Skips 2131231285, between rounded_button and this field.
	 */
	public static final int rounded_text_view_border = 2131231286;

	public static final int search_bg = 2131231287;

	public static final int splash_icon1 = 2131231288;

	/**
	 * Skips 2131231289; the final run covers 11 values, 2131231290 through 2131231300.
	 */
	public static final int status_app_icon = 2131231290;

	public static final int switch_thumb_selector = 2131231291;

	public static final int switch_track_selector = 2131231292;

	public static final int test_custom_background = 2131231293;

	public static final int test_level_drawable = 2131231294;

	public static final int tooltip_frame_dark = 2131231295;

	public static final int tooltip_frame_light = 2131231296;

	public static final int transparent = 2131231297;

	public static final int unmute_to_mute = 2131231298;

	public static final int updatebutton = 2131231299;

	/**
	 * Largest value here. Every MenuIds value is larger, starting at 2131623938, and every
	 * MipmapIds value is larger still, from 2131689472. The three classes' ranges therefore never
	 * overlap, and a value identifies its declaring class even where names repeat.
	 */
	public static final int view_permission = 2131231300;

}
