/*
 * Holds int identifiers for drawable resources as public static final constants, one per name,
 * with no methods and no mutable state. Code hands these values to Android wherever a drawable
 * resource id is expected. Every value packs three fields into 32 bits: the top byte 0x7f for the
 * package, the next byte 0x08 for the resource type shared by all fields here, and the low 16 bits
 * for the entry index. The entry indexes climb by one per field, from 0x0007 to 0x015d, in the
 * same order as a byte-wise sort of the field names.
 */
package com.qualera.llxalprj;

/**
 * Declared final and made only of static constants, so callers read fields directly as
 * R$drawable.name without an instance; the dollar sign is an ordinary identifier character in
 * Java. Because each field is a compile-time constant, javac copies its value into every class
 * that reads it. A value changed here therefore reaches those classes only after they are
 * recompiled, and until then they keep using the old number.
 */
public final class R$drawable {

    
        /**
         * _xpopup_shadow comes first because the underscore (0x5f) sorts below every lowercase
         * letter (0x61 and up). Its entry index 0x0007 = 7 is the lowest in this class, so any id
         * from this table is at least 0x7f080007.
         */
        public static final int _xpopup_shadow=0x7f080007;

    
        /**
         * Decoding 0x7f080008: package byte 0x7f, type byte 0x08, entry 0x0008 = 8. That is
         * exactly one above the previous field, the same step kept between every pair of
         * neighbouring fields down to the last.
         */
        public static final int abc_ab_share_pack_mtrl_alpha=0x7f080008;

    
        public static final int abc_action_bar_item_background_material=0x7f080009;

    
        public static final int abc_btn_borderless_material=0x7f08000a;

    
        public static final int abc_btn_check_material=0x7f08000b;

    
        /**
         * A name that extends another sorts right after it, because a prefix orders before any
         * longer string. abc_btn_check_material_anim therefore follows abc_btn_check_material and
         * takes the next entry, 0x000c = 12.
         */
        public static final int abc_btn_check_material_anim=0x7f08000c;

    
        public static final int abc_btn_check_to_on_mtrl_000=0x7f08000d;

    
        public static final int abc_btn_check_to_on_mtrl_015=0x7f08000e;

    
        public static final int abc_btn_colored_material=0x7f08000f;

    
        public static final int abc_btn_default_mtrl_shape=0x7f080010;

    
        public static final int abc_btn_radio_material=0x7f080011;

    
        public static final int abc_btn_radio_material_anim=0x7f080012;

    
        public static final int abc_btn_radio_to_on_mtrl_000=0x7f080013;

    
        public static final int abc_btn_radio_to_on_mtrl_015=0x7f080014;

    
        /**
         * Numeric suffixes compare as text, digit by digit: 00001 sorts before 00012 because the
         * fourth digits are 0 and 1. That places this field at entry 0x0015 = 21 and the next one
         * at 22.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080015;

    
        public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080016;

    
        public static final int abc_cab_background_internal_bg=0x7f080017;

    
        public static final int abc_cab_background_top_material=0x7f080018;

    
        public static final int abc_cab_background_top_mtrl_alpha=0x7f080019;

    
        public static final int abc_control_background_material=0x7f08001a;

    
        public static final int abc_dialog_material_background=0x7f08001b;

    
        public static final int abc_edit_text_material=0x7f08001c;

    
        /**
         * Worked decoding: 0x7f08001d splits into 0x7f, 0x08 and 0x001d, and 0x001d = 1×16 + 13 =
         * 29. That is the entry index a caller would see in the low half of the id.
         */
        public static final int abc_ic_ab_back_material=0x7f08001d;

    
        public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001e;

    
        public static final int abc_ic_clear_material=0x7f08001f;

    
        public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f080020;

    
        public static final int abc_ic_go_search_api_material=0x7f080021;

    
        public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080022;

    
        public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080023;

    
        public static final int abc_ic_menu_overflow_material=0x7f080024;

    
        public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080025;

    
        public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080026;

    
        public static final int abc_ic_menu_share_mtrl_alpha=0x7f080027;

    
        public static final int abc_ic_search_api_material=0x7f080028;

    
        public static final int abc_ic_voice_search_api_material=0x7f080029;

    
        public static final int abc_item_background_holo_dark=0x7f08002a;

    
        public static final int abc_item_background_holo_light=0x7f08002b;

    
        public static final int abc_list_divider_material=0x7f08002c;

    
        public static final int abc_list_divider_mtrl_alpha=0x7f08002d;

    
        public static final int abc_list_focused_holo=0x7f08002e;

    
        public static final int abc_list_longpressed_holo=0x7f08002f;

    
        public static final int abc_list_pressed_holo_dark=0x7f080030;

    
        public static final int abc_list_pressed_holo_light=0x7f080031;

    
        /**
         * Long names are compared like short ones, a character at a time. The _dark and _light
         * variants differ first at 'd' versus 'l', so _dark takes 0x0032 = 50 and _light 0x0033 =
         * 51. The same dark-before-light order appears for the other holo pairs around it.
         */
        public static final int abc_list_selector_background_transition_holo_dark=0x7f080032;

    
        public static final int abc_list_selector_background_transition_holo_light=0x7f080033;

    
        public static final int abc_list_selector_disabled_holo_dark=0x7f080034;

    
        public static final int abc_list_selector_disabled_holo_light=0x7f080035;

    
        public static final int abc_list_selector_holo_dark=0x7f080036;

    
        public static final int abc_list_selector_holo_light=0x7f080037;

    
        public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f080038;

    
        public static final int abc_popup_background_mtrl_mult=0x7f080039;

    
        public static final int abc_ratingbar_indicator_material=0x7f08003a;

    
        public static final int abc_ratingbar_material=0x7f08003b;

    
        public static final int abc_ratingbar_small_material=0x7f08003c;

    
        public static final int abc_scrubber_control_off_mtrl_alpha=0x7f08003d;

    
        public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f08003e;

    
        public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f08003f;

    
        public static final int abc_scrubber_primary_mtrl_alpha=0x7f080040;

    
        public static final int abc_scrubber_track_mtrl_alpha=0x7f080041;

    
        public static final int abc_seekbar_thumb_material=0x7f080042;

    
        public static final int abc_seekbar_tick_mark_material=0x7f080043;

    
        public static final int abc_seekbar_track_material=0x7f080044;

    
        public static final int abc_spinner_mtrl_am_alpha=0x7f080045;

    
        public static final int abc_spinner_textfield_background_material=0x7f080046;

    
        public static final int abc_star_black_48dp=0x7f080047;

    
        public static final int abc_star_half_black_48dp=0x7f080048;

    
        public static final int abc_switch_thumb_material=0x7f080049;

    
        public static final int abc_switch_track_mtrl_alpha=0x7f08004a;

    
        public static final int abc_tab_indicator_material=0x7f08004b;

    
        public static final int abc_tab_indicator_mtrl_alpha=0x7f08004c;

    
        public static final int abc_text_cursor_material=0x7f08004d;

    
        public static final int abc_text_select_handle_left_mtrl=0x7f08004e;

    
        public static final int abc_text_select_handle_middle_mtrl=0x7f08004f;

    
        public static final int abc_text_select_handle_right_mtrl=0x7f080050;

    
        public static final int abc_textfield_activated_mtrl_alpha=0x7f080051;

    
        public static final int abc_textfield_default_mtrl_alpha=0x7f080052;

    
        public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080053;

    
        public static final int abc_textfield_search_default_mtrl_alpha=0x7f080054;

    
        public static final int abc_textfield_search_material=0x7f080055;

    
        /**
         * abc_vector_test at 0x0056 = 86 is the last of the abc_ names. The next field starts with
         * "ad", and 'd' sorts after 'b', so it takes 87.
         */
        public static final int abc_vector_test=0x7f080056;

    
        /**
         * The three adminssion_border_ fields hold consecutive ids 0x57, 0x58 and 0x59 (87 to 89),
         * one for each trailing digit 0 to 2 in text order.
         */
        public static final int adminssion_border_0=0x7f080057;

    
        public static final int adminssion_border_1=0x7f080058;

    
        public static final int adminssion_border_2=0x7f080059;

    
        public static final int avd_hide_password=0x7f08005a;

    
        public static final int avd_show_password=0x7f08005b;

    
        public static final int bg_corner_border_gray=0x7f08005c;

    
        public static final int bg_corner_border_line=0x7f08005d;

    
        public static final int bg_corner_gray=0x7f08005e;

    
        public static final int bg_corner_sky=0x7f08005f;

    
        public static final int border_corner=0x7f080060;

    
        public static final int border_corner_tag_n=0x7f080061;

    
        public static final int border_corner_tag_s=0x7f080062;

    
        public static final int bottom_line=0x7f080063;

    
        public static final int bottom_line_pink=0x7f080064;

    
        public static final int btn_checkbox_checked_mtrl=0x7f080065;

    
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080066;

    
        public static final int btn_checkbox_unchecked_mtrl=0x7f080067;

    
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f080068;

    
        public static final int btn_radio_off_mtrl=0x7f080069;

    
        public static final int btn_radio_off_to_on_mtrl_animation=0x7f08006a;

    
        public static final int btn_radio_on_mtrl=0x7f08006b;

    
        public static final int btn_radio_on_to_off_mtrl_animation=0x7f08006c;

    
        /**
         * The six case_d_ fields span 0x6d to 0x72, that is 109 to 114. An id is just an int, so
         * code holding a stored id can tell these six apart only by comparing it with the
         * constants themselves; no arithmetic on the names is possible.
         */
        public static final int case_d_001=0x7f08006d;

    
        public static final int case_d_002=0x7f08006e;

    
        public static final int case_d_003=0x7f08006f;

    
        public static final int case_d_004=0x7f080070;

    
        public static final int case_d_005=0x7f080071;

    
        public static final int case_d_006=0x7f080072;

    
        public static final int corner_6_bg_white=0x7f080073;

    
        public static final int design_fab_background=0x7f080074;

    
        public static final int design_ic_visibility=0x7f080075;

    
        public static final int design_ic_visibility_off=0x7f080076;

    
        public static final int design_password_eye=0x7f080077;

    
        public static final int design_snackbar_background=0x7f080078;

    
        public static final int divider_line=0x7f080079;

    
        /**
         * The ic_ group begins at 0x7a = 122. It sorts after divider_line because 'i' comes after
         * 'd', and before the icon_ names because after the shared 'ic' an underscore (0x5f) sorts
         * below 'o' (0x6f).
         */
        public static final int ic_clock_black_24dp=0x7f08007a;

    
        public static final int ic_keyboard_black_24dp=0x7f08007b;

    
        public static final int ic_launcher_background=0x7f08007c;

    
        public static final int ic_launcher_foreground=0x7f08007d;

    
        public static final int ic_m3_chip_check=0x7f08007e;

    
        public static final int ic_m3_chip_checked_circle=0x7f08007f;

    
        public static final int ic_m3_chip_close=0x7f080080;

    
        public static final int ic_mtrl_checked_circle=0x7f080081;

    
        public static final int ic_mtrl_chip_checked_black=0x7f080082;

    
        public static final int ic_mtrl_chip_checked_circle=0x7f080083;

    
        public static final int ic_mtrl_chip_close_circle=0x7f080084;

    
        public static final int icon_black_down_arrow=0x7f080085;

    
        public static final int icon_black_left_arrow=0x7f080086;

    
        public static final int icon_black_right_arrow=0x7f080087;

    
        public static final int icon_error_net=0x7f080088;

    
        public static final int icon_lcp=0x7f080089;

    
        public static final int icon_place_holder=0x7f08008a;

    
        public static final int icon_qs_blue=0x7f08008b;

    
        public static final int icon_search=0x7f08008c;

    
        public static final int icon_times_pink=0x7f08008d;

    
        /**
         * icon_uni_01 through icon_uni_06 take 0x8e to 0x93, that is 142 to 147. The zero-padded
         * two-digit suffixes keep text order equal to numeric order within this run.
         */
        public static final int icon_uni_01=0x7f08008e;

    
        public static final int icon_uni_02=0x7f08008f;

    
        public static final int icon_uni_03=0x7f080090;

    
        public static final int icon_uni_04=0x7f080091;

    
        public static final int icon_uni_05=0x7f080092;

    
        public static final int icon_uni_06=0x7f080093;

    
        public static final int jz_add_volume=0x7f080094;

    
        public static final int jz_back_normal=0x7f080095;

    
        public static final int jz_back_pressed=0x7f080096;

    
        public static final int jz_back_tiny_normal=0x7f080097;

    
        public static final int jz_back_tiny_pressed=0x7f080098;

    
        public static final int jz_backward_icon=0x7f080099;

    
        /**
         * Text order, not numeric order, decides placement here. jz_battery_level_10 gets 0x9a =
         * 154, then _100 gets 155 because "10" is a prefix of "100", then _30 gets 156 because '1'
         * sorts before '3'. The remaining levels 50, 70 and 90 follow at 157 to 159.
         */
        public static final int jz_battery_level_10=0x7f08009a;

    
        public static final int jz_battery_level_100=0x7f08009b;

    
        public static final int jz_battery_level_30=0x7f08009c;

    
        public static final int jz_battery_level_50=0x7f08009d;

    
        public static final int jz_battery_level_70=0x7f08009e;

    
        public static final int jz_battery_level_90=0x7f08009f;

    
        public static final int jz_bottom_bg=0x7f0800a0;

    
        public static final int jz_bottom_progress=0x7f0800a1;

    
        public static final int jz_bottom_seek_poster=0x7f0800a2;

    
        public static final int jz_bottom_seek_progress=0x7f0800a3;

    
        public static final int jz_brightness_video=0x7f0800a4;

    
        public static final int jz_clarity_popwindow_bg=0x7f0800a5;

    
        /**
         * The jz_click_ selector names take 0xa6 to 0xab (166 to 171) in the order back,
         * back_tiny, pause, play, replay, share. back_tiny follows back because back is its
         * prefix.
         */
        public static final int jz_click_back_selector=0x7f0800a6;

    
        public static final int jz_click_back_tiny_selector=0x7f0800a7;

    
        public static final int jz_click_pause_selector=0x7f0800a8;

    
        public static final int jz_click_play_selector=0x7f0800a9;

    
        public static final int jz_click_replay_selector=0x7f0800aa;

    
        public static final int jz_click_share_selector=0x7f0800ab;

    
        public static final int jz_close_volume=0x7f0800ac;

    
        public static final int jz_dialog_progress=0x7f0800ad;

    
        public static final int jz_dialog_progress_bg=0x7f0800ae;

    
        public static final int jz_enlarge=0x7f0800af;

    
        public static final int jz_forward_icon=0x7f0800b0;

    
        public static final int jz_loading=0x7f0800b1;

    
        public static final int jz_loading_bg=0x7f0800b2;

    
        /**
         * The jz_ normal/pressed pairs each take two adjacent ids with _normal first, since 'n'
         * sorts before 'p'. For example, jz_pause_normal is 0xb3 = 179 and jz_pause_pressed is
         * 180.
         */
        public static final int jz_pause_normal=0x7f0800b3;

    
        public static final int jz_pause_pressed=0x7f0800b4;

    
        public static final int jz_play_normal=0x7f0800b5;

    
        public static final int jz_play_pressed=0x7f0800b6;

    
        public static final int jz_restart_normal=0x7f0800b7;

    
        public static final int jz_restart_pressed=0x7f0800b8;

    
        public static final int jz_retry=0x7f0800b9;

    
        public static final int jz_seek_poster_normal=0x7f0800ba;

    
        public static final int jz_seek_poster_pressed=0x7f0800bb;

    
        public static final int jz_share_normal=0x7f0800bc;

    
        public static final int jz_share_pressed=0x7f0800bd;

    
        public static final int jz_shrink=0x7f0800be;

    
        public static final int jz_title_bg=0x7f0800bf;

    
        public static final int jz_volume_icon=0x7f0800c0;

    
        public static final int jz_volume_progress_bg=0x7f0800c1;

    
        /**
         * kprogresshud_spinner is the only k name and sits at 0xc2 = 194, between the last jz_
         * entry at 193 and logo at 195.
         */
        public static final int kprogresshud_spinner=0x7f0800c2;

    
        public static final int logo=0x7f0800c3;

    
        /**
         * logo_place_holder takes 0xc4 = 196, directly after logo at 195, because logo is a prefix
         * of it.
         */
        public static final int logo_place_holder=0x7f0800c4;

    
        public static final int m3_appbar_background=0x7f0800c5;

    
        public static final int m3_popupmenu_background_overlay=0x7f0800c6;

    
        public static final int m3_radiobutton_ripple=0x7f0800c7;

    
        public static final int m3_selection_control_ripple=0x7f0800c8;

    
        public static final int m3_tabs_background=0x7f0800c9;

    
        public static final int m3_tabs_line_indicator=0x7f0800ca;

    
        public static final int m3_tabs_rounded_line_indicator=0x7f0800cb;

    
        public static final int m3_tabs_transparent_background=0x7f0800cc;

    
        public static final int material_cursor_drawable=0x7f0800cd;

    
        /**
         * The material_ic_ names run 0xce to 0xd6 (206 to 214). Within the keyboard arrows the
         * order is left, next, previous, right, following the first differing letters l, n, p, r.
         */
        public static final int material_ic_calendar_black_24dp=0x7f0800ce;

    
        public static final int material_ic_clear_black_24dp=0x7f0800cf;

    
        public static final int material_ic_edit_black_24dp=0x7f0800d0;

    
        public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f0800d1;

    
        public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f0800d2;

    
        public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f0800d3;

    
        public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f0800d4;

    
        public static final int material_ic_menu_arrow_down_black_24dp=0x7f0800d5;

    
        public static final int material_ic_menu_arrow_up_black_24dp=0x7f0800d6;

    
        public static final int mtrl_dialog_background=0x7f0800d7;

    
        public static final int mtrl_dropdown_arrow=0x7f0800d8;

    
        public static final int mtrl_ic_arrow_drop_down=0x7f0800d9;

    
        public static final int mtrl_ic_arrow_drop_up=0x7f0800da;

    
        public static final int mtrl_ic_cancel=0x7f0800db;

    
        public static final int mtrl_ic_error=0x7f0800dc;

    
        public static final int mtrl_navigation_bar_item_background=0x7f0800dd;

    
        public static final int mtrl_popupmenu_background=0x7f0800de;

    
        public static final int mtrl_popupmenu_background_overlay=0x7f0800df;

    
        public static final int mtrl_tabs_default_indicator=0x7f0800e0;

    
        public static final int navigation_empty_icon=0x7f0800e1;

    
        public static final int notification_action_background=0x7f0800e2;

    
        public static final int notification_bg=0x7f0800e3;

    
        public static final int notification_bg_low=0x7f0800e4;

    
        public static final int notification_bg_low_normal=0x7f0800e5;

    
        public static final int notification_bg_low_pressed=0x7f0800e6;

    
        public static final int notification_bg_normal=0x7f0800e7;

    
        public static final int notification_bg_normal_pressed=0x7f0800e8;

    
        public static final int notification_icon_background=0x7f0800e9;

    
        public static final int notification_template_icon_bg=0x7f0800ea;

    
        public static final int notification_template_icon_low_bg=0x7f0800eb;

    
        public static final int notification_tile_bg=0x7f0800ec;

    
        public static final int notify_panel_notification_icon_bg=0x7f0800ed;

    
        /**
         * picture_icon_placeholder at 0xee = 238 sorts before the ps_ block because 'i' comes
         * before 's' after the shared 'p'. The ps_ block then runs from 239 to 299.
         */
        public static final int picture_icon_placeholder=0x7f0800ee;

    
        public static final int ps_album_bg=0x7f0800ef;

    
        public static final int ps_anim_progress=0x7f0800f0;

    
        public static final int ps_audio_placeholder=0x7f0800f1;

    
        public static final int ps_btn_left_bottom_selector=0x7f0800f2;

    
        public static final int ps_btn_left_normal=0x7f0800f3;

    
        public static final int ps_btn_left_select=0x7f0800f4;

    
        public static final int ps_btn_right_bottom_selector=0x7f0800f5;

    
        public static final int ps_btn_right_normal=0x7f0800f6;

    
        public static final int ps_btn_right_select=0x7f0800f7;

    
        public static final int ps_btn_selector=0x7f0800f8;

    
        public static final int ps_cancel_default_bg=0x7f0800f9;

    
        public static final int ps_checkbox_selector=0x7f0800fa;

    
        public static final int ps_default_num_oval_normal=0x7f0800fb;

    
        public static final int ps_default_num_oval_selected=0x7f0800fc;

    
        public static final int ps_default_num_selector=0x7f0800fd;

    
        public static final int ps_dialog_loading_bg=0x7f0800fe;

    
        public static final int ps_dialog_shadow=0x7f0800ff;

    
        public static final int ps_gif_tag=0x7f080100;

    
        public static final int ps_ic_audio=0x7f080101;

    
        public static final int ps_ic_audio_placeholder=0x7f080102;

    
        public static final int ps_ic_audio_play=0x7f080103;

    
        public static final int ps_ic_audio_play_cover=0x7f080104;

    
        public static final int ps_ic_audio_stop=0x7f080105;

    
        public static final int ps_ic_back=0x7f080106;

    
        public static final int ps_ic_black_back=0x7f080107;

    
        public static final int ps_ic_camera=0x7f080108;

    
        public static final int ps_ic_default_arrow=0x7f080109;

    
        public static final int ps_ic_delete=0x7f08010a;

    
        public static final int ps_ic_editor=0x7f08010b;

    
        public static final int ps_ic_fast_play=0x7f08010c;

    
        public static final int ps_ic_grey_arrow=0x7f08010d;

    
        public static final int ps_ic_no_data=0x7f08010e;

    
        public static final int ps_ic_normal=0x7f08010f;

    
        public static final int ps_ic_normal_back=0x7f080110;

    
        public static final int ps_ic_placeholder=0x7f080111;

    
        public static final int ps_ic_preview_selected=0x7f080112;

    
        public static final int ps_ic_progress=0x7f080113;

    
        public static final int ps_ic_seek_bar_thumb=0x7f080114;

    
        public static final int ps_ic_selected=0x7f080115;

    
        public static final int ps_ic_shadow_bg=0x7f080116;

    
        public static final int ps_ic_slow_audio=0x7f080117;

    
        public static final int ps_ic_trans_1px=0x7f080118;

    
        public static final int ps_ic_video=0x7f080119;

    
        public static final int ps_ic_video_play=0x7f08011a;

    
        public static final int ps_image_placeholder=0x7f08011b;

    
        public static final int ps_item_select_bg=0x7f08011c;

    
        public static final int ps_layer_progress=0x7f08011d;

    
        public static final int ps_num_oval=0x7f08011e;

    
        public static final int ps_orange_oval=0x7f08011f;

    
        public static final int ps_original_checkbox=0x7f080120;

    
        /**
         * Both ps_original_wechat_ variants hold adjacent ids, 0x121 = 289 for normal and 290 for
         * selected. This keeps the same n-before-s order used by the other state pairs.
         */
        public static final int ps_original_wechat_normal=0x7f080121;

    
        public static final int ps_original_wechat_selected=0x7f080122;

    
        public static final int ps_preview_checkbox_selector=0x7f080123;

    
        public static final int ps_preview_gallery_bg=0x7f080124;

    
        public static final int ps_preview_gallery_frame=0x7f080125;

    
        public static final int ps_seek_bar_thumb_normal=0x7f080126;

    
        public static final int ps_seek_bar_thumb_pressed=0x7f080127;

    
        public static final int ps_select_complete_bg=0x7f080128;

    
        public static final int ps_select_complete_normal_bg=0x7f080129;

    
        public static final int ps_view_normal=0x7f08012a;

    
        public static final int ps_view_press=0x7f08012b;

    
        /**
         * The six rank_ fields take 0x12c to 0x131, which is 300 to 305. These are the first
         * entries above 0xff in this class, so the entry index now needs more than one byte while
         * still fitting the 16-bit field.
         */
        public static final int rank_01=0x7f08012c;

    
        public static final int rank_02=0x7f08012d;

    
        public static final int rank_03=0x7f08012e;

    
        public static final int rank_04=0x7f08012f;

    
        public static final int rank_05=0x7f080130;

    
        public static final int rank_06=0x7f080131;

    
        public static final int selector_blue_bg=0x7f080132;

    
        public static final int selector_bottom_bar_home=0x7f080133;

    
        public static final int selector_bottom_bar_rank=0x7f080134;

    
        public static final int selector_bottom_bar_usercenter=0x7f080135;

    
        public static final int selector_bottom_line=0x7f080136;

    
        public static final int selector_tag_bg=0x7f080137;

    
        public static final int selector_uni_star=0x7f080138;

    
        public static final int shape_point_normal=0x7f080139;

    
        public static final int shape_point_select=0x7f08013a;

    
        /**
         * star_n is 0x13b = 315 and star_s is 316. The tab_item_ pairs below keep the same _n then
         * _s pattern, with home, rank and user each taking two consecutive ids from 317 to 322.
         */
        public static final int star_n=0x7f08013b;

    
        public static final int star_s=0x7f08013c;

    
        public static final int tab_item_home_n=0x7f08013d;

    
        public static final int tab_item_home_s=0x7f08013e;

    
        public static final int tab_item_rank_n=0x7f08013f;

    
        public static final int tab_item_rank_s=0x7f080140;

    
        public static final int tab_item_user_n=0x7f080141;

    
        public static final int tab_item_user_s=0x7f080142;

    
        public static final int tabbaritem_text_select=0x7f080143;

    
        public static final int tag_bg_select=0x7f080144;

    
        public static final int test_custom_background=0x7f080145;

    
        public static final int test_level_drawable=0x7f080146;

    
        public static final int tooltip_frame_dark=0x7f080147;

    
        public static final int tooltip_frame_light=0x7f080148;

    
        /**
         * The ucrop_ names cover 0x149 to 0x15b, that is 329 to 347. Each _unselected variant
         * comes right after its base name, for example ucrop_ic_crop at 331 and
         * ucrop_ic_crop_unselected at 332.
         */
        public static final int ucrop_crop=0x7f080149;

    
        public static final int ucrop_ic_angle=0x7f08014a;

    
        public static final int ucrop_ic_crop=0x7f08014b;

    
        public static final int ucrop_ic_crop_unselected=0x7f08014c;

    
        public static final int ucrop_ic_cross=0x7f08014d;

    
        public static final int ucrop_ic_done=0x7f08014e;

    
        public static final int ucrop_ic_next=0x7f08014f;

    
        public static final int ucrop_ic_reset=0x7f080150;

    
        public static final int ucrop_ic_rotate=0x7f080151;

    
        public static final int ucrop_ic_rotate_unselected=0x7f080152;

    
        public static final int ucrop_ic_scale=0x7f080153;

    
        public static final int ucrop_ic_scale_unselected=0x7f080154;

    
        public static final int ucrop_rotate=0x7f080155;

    
        public static final int ucrop_scale=0x7f080156;

    
        public static final int ucrop_shadow_upside=0x7f080157;

    
        public static final int ucrop_vector_ic_crop=0x7f080158;

    
        public static final int ucrop_vector_loader=0x7f080159;

    
        public static final int ucrop_vector_loader_animated=0x7f08015a;

    
        public static final int ucrop_wrapper_controls_shape=0x7f08015b;

    
        /**
         * user_center_header_bg_arrow takes 0x15c = 348. It comes after the ucrop_ names because
         * 's' sorts after 'c' at the second letter.
         */
        public static final int user_center_header_bg_arrow=0x7f08015c;

    
        /**
         * x_bg_28 holds the highest entry, 0x15d = 349. Counting from 7 through 349 gives 343
         * fields, with no index skipped or repeated, so any id from this class lies in 0x7f080007
         * to 0x7f08015d.
         */
        public static final int x_bg_28=0x7f08015d;

}
