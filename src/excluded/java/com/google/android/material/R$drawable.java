/*
 * Declares one int constant per drawable resource, so callers can pass a drawable by ID to Android
 * APIs such as Resources.getDrawable or ContextCompat.getDrawable. There are no methods and no
 * mutable state: every member is a public static final int read directly through the class name.
 * Each field is a constant variable, so Java copies its value into any class that reads it when
 * that class is compiled. A changed value here reaches callers only after they are recompiled too.
 */
package com.google.android.material;

/**
 * Being final, the class cannot be subclassed. With only a private constructor, no instance can
 * exist, and the fields are reached statically as R$drawable.name.
 */
public final class R$drawable {
  /**
   * Private so that nothing outside the class can build an instance; nothing inside builds one
   * either, so no object of this type ever exists.
   */
  private R$drawable() {
  }

  /**
   * Fields are listed in name order and their values rise in that same order, from 2131230762 here
   * to 2131231457 on the last field. Any code that walks or searches these IDs by order depends on
   * new entries keeping both orders in step.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230762;

  public static final int abc_action_bar_item_background_material = 2131230763;

  public static final int abc_btn_borderless_material = 2131230764;

  /**
   * This and abc_btn_check_material_anim on the next field are separate IDs, 2131230765 and
   * 2131230766, so choosing between them is up to the caller, not derived from either value.
   */
  public static final int abc_btn_check_material = 2131230765;

  public static final int abc_btn_check_material_anim = 2131230766;

  /**
   * The _000 and _015 entries differ by exactly one (2131230767 and 2131230768), but nothing shown
   * makes adjacent values a rule, so one ID should not be computed from another.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230767;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230768;

  public static final int abc_btn_colored_material = 2131230769;

  public static final int abc_btn_default_mtrl_shape = 2131230770;

  public static final int abc_btn_radio_material = 2131230771;

  public static final int abc_btn_radio_material_anim = 2131230772;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230773;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230774;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230775;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230776;

  public static final int abc_cab_background_internal_bg = 2131230777;

  public static final int abc_cab_background_top_material = 2131230778;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230779;

  public static final int abc_control_background_material = 2131230780;

  public static final int abc_dialog_material_background = 2131230781;

  /**
   * Each value is strictly greater than the one before, so no two fields share a value and all of
   * them can serve together as case labels in one switch.
   */
  public static final int abc_edit_text_material = 2131230782;

  public static final int abc_ic_ab_back_material = 2131230783;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230784;

  public static final int abc_ic_clear_material = 2131230785;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230786;

  public static final int abc_ic_go_search_api_material = 2131230787;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230788;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230789;

  public static final int abc_ic_menu_overflow_material = 2131230790;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230791;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230792;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230793;

  public static final int abc_ic_search_api_material = 2131230794;

  public static final int abc_ic_voice_search_api_material = 2131230795;

  public static final int abc_item_background_holo_dark = 2131230796;

  public static final int abc_item_background_holo_light = 2131230797;

  public static final int abc_list_divider_material = 2131230798;

  public static final int abc_list_divider_mtrl_alpha = 2131230799;

  public static final int abc_list_focused_holo = 2131230800;

  public static final int abc_list_longpressed_holo = 2131230801;

  public static final int abc_list_pressed_holo_dark = 2131230802;

  public static final int abc_list_pressed_holo_light = 2131230803;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230804;

  public static final int abc_list_selector_background_transition_holo_light = 2131230805;

  public static final int abc_list_selector_disabled_holo_dark = 2131230806;

  public static final int abc_list_selector_disabled_holo_light = 2131230807;

  public static final int abc_list_selector_holo_dark = 2131230808;

  public static final int abc_list_selector_holo_light = 2131230809;

  /**
   * Values here are positive ints well below Integer.MAX_VALUE (2147483647), so storing or
   * comparing them as int never overflows. Zero is not used, matching the Android convention that
   * 0 means no resource.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230810;

  public static final int abc_popup_background_mtrl_mult = 2131230811;

  public static final int abc_ratingbar_indicator_material = 2131230812;

  public static final int abc_ratingbar_material = 2131230813;

  public static final int abc_ratingbar_small_material = 2131230814;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230815;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230816;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230817;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230818;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230819;

  public static final int abc_seekbar_thumb_material = 2131230820;

  public static final int abc_seekbar_tick_mark_material = 2131230821;

  public static final int abc_seekbar_track_material = 2131230822;

  public static final int abc_spinner_mtrl_am_alpha = 2131230823;

  public static final int abc_spinner_textfield_background_material = 2131230824;

  public static final int abc_star_black_48dp = 2131230825;

  public static final int abc_star_half_black_48dp = 2131230826;

  public static final int abc_switch_thumb_material = 2131230827;

  public static final int abc_switch_track_mtrl_alpha = 2131230828;

  public static final int abc_tab_indicator_material = 2131230829;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230830;

  public static final int abc_text_cursor_material = 2131230831;

  public static final int abc_text_select_handle_left_mtrl = 2131230832;

  public static final int abc_text_select_handle_middle_mtrl = 2131230833;

  public static final int abc_text_select_handle_right_mtrl = 2131230834;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230835;

  public static final int abc_textfield_default_mtrl_alpha = 2131230836;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230837;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230838;

  public static final int abc_textfield_search_material = 2131230839;

  /**
   * The sequence is not contiguous: this entry is 2131230840 and the next is 2131230842, a step of
   * two. Offset arithmetic between fields would therefore land on a value no field here declares.
   */
  public static final int abc_vector_test = 2131230840;

  public static final int avd_hide_password = 2131230842;

  public static final int avd_show_password = 2131230843;

  public static final int btn_checkbox_checked_mtrl = 2131230856;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230857;

  public static final int btn_checkbox_unchecked_mtrl = 2131230858;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230859;

  public static final int btn_radio_off_mtrl = 2131230860;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230861;

  public static final int btn_radio_on_mtrl = 2131230862;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230863;

  /**
   * Another jump in values: the previous field is 2131230863 and this one is 2131230945, a
   * difference of 82. Any code that relies on order rather than spacing still works across such
   * jumps.
   */
  public static final int design_fab_background = 2131230945;

  public static final int design_ic_visibility = 2131230946;

  public static final int design_ic_visibility_off = 2131230947;

  public static final int design_password_eye = 2131230948;

  public static final int design_snackbar_background = 2131230949;

  public static final int ic_arrow_back_black_24 = 2131231049;

  public static final int ic_clear_black_24 = 2131231087;

  public static final int ic_clock_black_24dp = 2131231088;

  public static final int ic_keyboard_black_24dp = 2131231126;

  public static final int ic_m3_chip_check = 2131231129;

  public static final int ic_m3_chip_checked_circle = 2131231130;

  public static final int ic_m3_chip_close = 2131231131;

  public static final int ic_mtrl_checked_circle = 2131231267;

  public static final int ic_mtrl_chip_checked_black = 2131231268;

  public static final int ic_mtrl_chip_checked_circle = 2131231269;

  public static final int ic_mtrl_chip_close_circle = 2131231270;

  public static final int ic_search_black_24 = 2131231283;

  public static final int m3_appbar_background = 2131231298;

  /**
   * This and m3_avd_show_password are distinct from avd_hide_password and avd_show_password
   * declared earlier (2131230842 and 2131230843). Code that swaps between the two sets must
   * replace both IDs of a pair, not just one.
   */
  public static final int m3_avd_hide_password = 2131231299;

  public static final int m3_avd_show_password = 2131231300;

  /**
   * Like the other fields, this value carries no link to the visibility entries above it; any
   * grouping of related drawables has to be written out explicitly by the caller.
   */
  public static final int m3_password_eye = 2131231301;

  public static final int m3_popupmenu_background_overlay = 2131231302;

  public static final int m3_radiobutton_ripple = 2131231303;

  public static final int m3_selection_control_ripple = 2131231304;

  public static final int m3_tabs_background = 2131231305;

  public static final int m3_tabs_line_indicator = 2131231306;

  public static final int m3_tabs_rounded_line_indicator = 2131231307;

  public static final int m3_tabs_transparent_background = 2131231308;

  public static final int material_cursor_drawable = 2131231309;

  public static final int material_ic_calendar_black_24dp = 2131231310;

  public static final int material_ic_clear_black_24dp = 2131231311;

  public static final int material_ic_edit_black_24dp = 2131231312;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231313;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231314;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231315;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231316;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231317;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231318;

  public static final int mtrl_bottomsheet_drag_handle = 2131231360;

  /**
   * The mtrl_checkbox_button entries from here to 2131231370 form a run of ten consecutive IDs.
   * Code that maps a checkbox state to one of them still needs an explicit table, because nothing
   * in the values marks which state each names.
   */
  public static final int mtrl_checkbox_button = 2131231361;

  public static final int mtrl_checkbox_button_checked_unchecked = 2131231362;

  public static final int mtrl_checkbox_button_icon = 2131231363;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231364;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231365;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231366;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231367;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231368;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231369;

  public static final int mtrl_checkbox_button_unchecked_checked = 2131231370;

  /**
   * The consecutive run that began above continues through the mtrl_ entries to 2131231396, with
   * no gaps until navigation_empty_icon.
   */
  public static final int mtrl_dialog_background = 2131231371;

  public static final int mtrl_dropdown_arrow = 2131231372;

  public static final int mtrl_ic_arrow_drop_down = 2131231373;

  public static final int mtrl_ic_arrow_drop_up = 2131231374;

  public static final int mtrl_ic_cancel = 2131231375;

  public static final int mtrl_ic_check_mark = 2131231376;

  public static final int mtrl_ic_checkbox_checked = 2131231377;

  public static final int mtrl_ic_checkbox_unchecked = 2131231378;

  public static final int mtrl_ic_error = 2131231379;

  public static final int mtrl_ic_indeterminate = 2131231380;

  public static final int mtrl_navigation_bar_item_background = 2131231381;

  public static final int mtrl_popupmenu_background = 2131231382;

  public static final int mtrl_popupmenu_background_overlay = 2131231383;

  /**
   * The mtrl_switch_thumb entries occupy 2131231384 to 2131231393, ten values in a row. Picking
   * the thumb for a combination of pressed and checked state is done by naming the field, not by
   * adding an offset to this base.
   */
  public static final int mtrl_switch_thumb = 2131231384;

  public static final int mtrl_switch_thumb_checked = 2131231385;

  public static final int mtrl_switch_thumb_checked_pressed = 2131231386;

  public static final int mtrl_switch_thumb_checked_unchecked = 2131231387;

  public static final int mtrl_switch_thumb_pressed = 2131231388;

  public static final int mtrl_switch_thumb_pressed_checked = 2131231389;

  public static final int mtrl_switch_thumb_pressed_unchecked = 2131231390;

  public static final int mtrl_switch_thumb_unchecked = 2131231391;

  public static final int mtrl_switch_thumb_unchecked_checked = 2131231392;

  public static final int mtrl_switch_thumb_unchecked_pressed = 2131231393;

  /**
   * Track and track decoration are separate IDs (2131231394 and 2131231395); a view that draws
   * both must look up each one.
   */
  public static final int mtrl_switch_track = 2131231394;

  public static final int mtrl_switch_track_decoration = 2131231395;

  public static final int mtrl_tabs_default_indicator = 2131231396;

  public static final int navigation_empty_icon = 2131231397;

  /**
   * From here through notify_panel_notification_icon_bg the notification_ entries are consecutive,
   * 2131231398 to 2131231409.
   */
  public static final int notification_action_background = 2131231398;

  public static final int notification_bg = 2131231399;

  public static final int notification_bg_low = 2131231400;

  public static final int notification_bg_low_normal = 2131231401;

  public static final int notification_bg_low_pressed = 2131231402;

  public static final int notification_bg_normal = 2131231403;

  public static final int notification_bg_normal_pressed = 2131231404;

  /**
   * notification_icon_background and notification_template_icon_bg are different IDs one apart, so
   * reading one where the other is wanted still yields a valid drawable ID, just not the intended
   * one.
   */
  public static final int notification_icon_background = 2131231405;

  public static final int notification_template_icon_bg = 2131231406;

  public static final int notification_template_icon_low_bg = 2131231407;

  public static final int notification_tile_bg = 2131231408;

  public static final int notify_panel_notification_icon_bg = 2131231409;

  /**
   * After the notification run the values jump from 2131231409 to 2131231455, another gap between
   * neighbouring fields.
   */
  public static final int test_level_drawable = 2131231455;

  public static final int tooltip_frame_dark = 2131231456;

  /**
   * Highest value in the class, 2131231457; code that checks an ID against the range declared here
   * can use this field and abc_ab_share_pack_mtrl_alpha as the bounds, though values inside that
   * range are not all declared.
   */
  public static final int tooltip_frame_light = 2131231457;
}
