package com.selrivel.tiku;

/**
 * Holds one int ID for each drawable resource. The field name is how code refers to the resource,
 * and the value is the key into the resource table packaged with the app, so the two must stay in
 * step. Every field is a public static final int initialised with a literal, which makes it a
 * compile-time constant. Java copies such constants into each class that reads them, so changing a
 * value here has no effect on classes already compiled against the old value. They keep the old
 * number until they are recompiled.
 */
public final class R$drawable {
    /**
     * IDs follow the Android 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry
     * index. Here 0x7F070006 splits into package 0x7F, type 0x07 and entry 0x0006. Every field in
     * this class shares the 0x7F07 prefix, so only the low 16 bits tell the drawables apart.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7F070006;
    public static final int abc_action_bar_item_background_material = 0x7F070007;
    public static final int abc_btn_borderless_material = 0x7F070008;
    public static final int abc_btn_check_material = 0x7F070009;
    public static final int abc_btn_check_material_anim = 0x7F07000A;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7F07000B;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7F07000C;
    public static final int abc_btn_colored_material = 0x7F07000D;
    public static final int abc_btn_default_mtrl_shape = 0x7F07000E;
    public static final int abc_btn_radio_material = 0x7F07000F;
    public static final int abc_btn_radio_material_anim = 0x7F070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F070012;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F070014;
    public static final int abc_cab_background_internal_bg = 0x7F070015;
    public static final int abc_cab_background_top_material = 0x7F070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7F070017;
    public static final int abc_control_background_material = 0x7F070018;
    public static final int abc_dialog_material_background = 0x7F070019;
    public static final int abc_edit_text_material = 0x7F07001A;
    public static final int abc_ic_ab_back_material = 0x7F07001B;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F07001C;
    public static final int abc_ic_clear_material = 0x7F07001D;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F07001E;
    public static final int abc_ic_go_search_api_material = 0x7F07001F;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F070021;
    public static final int abc_ic_menu_overflow_material = 0x7F070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7F070025;
    public static final int abc_ic_search_api_material = 0x7F070026;
    public static final int abc_ic_star_black_16dp = 0x7F070027;
    public static final int abc_ic_star_black_36dp = 0x7F070028;
    public static final int abc_ic_star_black_48dp = 0x7F070029;
    public static final int abc_ic_star_half_black_16dp = 0x7F07002A;
    public static final int abc_ic_star_half_black_36dp = 0x7F07002B;
    public static final int abc_ic_star_half_black_48dp = 0x7F07002C;
    public static final int abc_ic_voice_search_api_material = 0x7F07002D;
    public static final int abc_item_background_holo_dark = 0x7F07002E;
    public static final int abc_item_background_holo_light = 0x7F07002F;
    public static final int abc_list_divider_material = 0x7F070030;
    public static final int abc_list_divider_mtrl_alpha = 0x7F070031;
    public static final int abc_list_focused_holo = 0x7F070032;
    public static final int abc_list_longpressed_holo = 0x7F070033;
    public static final int abc_list_pressed_holo_dark = 0x7F070034;
    public static final int abc_list_pressed_holo_light = 0x7F070035;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7F070036;
    public static final int abc_list_selector_background_transition_holo_light = 0x7F070037;
    public static final int abc_list_selector_disabled_holo_dark = 0x7F070038;
    public static final int abc_list_selector_disabled_holo_light = 0x7F070039;
    public static final int abc_list_selector_holo_dark = 0x7F07003A;
    public static final int abc_list_selector_holo_light = 0x7F07003B;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F07003C;
    public static final int abc_popup_background_mtrl_mult = 0x7F07003D;
    public static final int abc_ratingbar_indicator_material = 0x7F07003E;
    public static final int abc_ratingbar_material = 0x7F07003F;
    public static final int abc_ratingbar_small_material = 0x7F070040;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F070041;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F070042;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F070043;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7F070044;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7F070045;
    public static final int abc_seekbar_thumb_material = 0x7F070046;
    public static final int abc_seekbar_tick_mark_material = 0x7F070047;
    public static final int abc_seekbar_track_material = 0x7F070048;
    public static final int abc_spinner_mtrl_am_alpha = 0x7F070049;
    public static final int abc_spinner_textfield_background_material = 0x7F07004A;
    public static final int abc_switch_thumb_material = 0x7F07004B;
    public static final int abc_switch_track_mtrl_alpha = 0x7F07004C;
    public static final int abc_tab_indicator_material = 0x7F07004D;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7F07004E;
    public static final int abc_text_cursor_material = 0x7F07004F;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7F070050;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7F070051;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7F070052;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7F070053;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7F070054;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7F070055;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7F070056;
    public static final int abc_textfield_default_mtrl_alpha = 0x7F070057;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F070058;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7F070059;
    public static final int abc_textfield_search_material = 0x7F07005A;
    /**
     * Names are listed in ascending character order, and the entry index rises by exactly one per
     * name. Each ID is therefore fixed by the name's position in the list, not by anything about
     * the drawable itself.
     */
    public static final int abc_vector_test = 0x7F07005B;
    public static final int avd_hide_password = 0x7F07005C;
    public static final int avd_show_password = 0x7F07005D;
    public static final int before_login = 0x7F07005E;
    /**
     * This entry takes the index right after before_login (0x5E, then 0x5F). Any name sorting
     * between the two would push this one and every later ID up by one. That is why a single added
     * or removed drawable can change most of the numbers below it.
     */
    public static final int before_login2 = 0x7F07005F;
    public static final int bg_dialog = 0x7F070060;
    public static final int bg_identify_code_normal = 0x7F070061;
    public static final int bg_identify_code_press = 0x7F070062;
    public static final int btn_checkbox_checked_mtrl = 0x7F070063;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F070064;
    public static final int btn_checkbox_unchecked_mtrl = 0x7F070065;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F070066;
    public static final int btn_radio_off_mtrl = 0x7F070067;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7F070068;
    public static final int btn_radio_on_mtrl = 0x7F070069;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7F07006A;
    public static final int choose_exam_item_style = 0x7F07006B;
    public static final int choose_exam_item_style_no = 0x7F07006C;
    public static final int course_shape1 = 0x7F07006D;
    public static final int course_shape2 = 0x7F07006E;
    public static final int course_shape3 = 0x7F07006F;
    public static final int course_shape4 = 0x7F070070;
    public static final int course_shape5 = 0x7F070071;
    public static final int course_shape6 = 0x7F070072;
    public static final int course_shape7 = 0x7F070073;
    public static final int design_bottom_navigation_item_background = 0x7F070074;
    public static final int design_fab_background = 0x7F070075;
    public static final int design_ic_visibility = 0x7F070076;
    public static final int design_ic_visibility_off = 0x7F070077;
    public static final int design_password_eye = 0x7F070078;
    public static final int design_snackbar_background = 0x7F070079;
    public static final int expandview_style = 0x7F07007A;
    public static final int ic_arrow_back_black_24dp = 0x7F07007B;
    public static final int ic_back_dark = 0x7F07007C;
    public static final int ic_calendar_black_24dp = 0x7F07007D;
    public static final int ic_clear_black_24dp = 0x7F07007E;
    /**
     * All fields are plain ints, so passing a name from this class where some other kind of ID is
     * expected still compiles. Pairs like ic_course and ic_course_press differ by one index. A
     * mix-up between them shows only at run time, as the wrong image.
     */
    public static final int ic_course = 0x7F07007F;
    public static final int ic_course_list_jt = 0x7F070080;
    public static final int ic_course_list_jt_s = 0x7F070081;
    public static final int ic_course_list_jt_x = 0x7F070082;
    public static final int ic_course_list_sx = 0x7F070083;
    public static final int ic_course_list_sx_red = 0x7F070084;
    /**
     * This entry sits 6 indices after ic_course (0x7F to 0x85), with the ic_course_list_* names
     * between them. Code that computes one ID from another by adding an offset would break as soon
     * as a name is added in between.
     */
    public static final int ic_course_press = 0x7F070085;
    public static final int ic_dt = 0x7F070086;
    public static final int ic_dt_error = 0x7F070087;
    public static final int ic_dt_right = 0x7F070088;
    public static final int ic_dtk = 0x7F070089;
    public static final int ic_edit_black_24dp = 0x7F07008A;
    public static final int ic_fee_course = 0x7F07008B;
    public static final int ic_fee_course_press = 0x7F07008C;
    public static final int ic_free_course = 0x7F07008D;
    public static final int ic_free_course_press = 0x7F07008E;
    public static final int ic_head_back = 0x7F07008F;
    public static final int ic_history_exam = 0x7F070090;
    public static final int ic_keyboard_arrow_left_black_24dp = 0x7F070091;
    public static final int ic_keyboard_arrow_right_black_24dp = 0x7F070092;
    public static final int ic_ky = 0x7F070093;
    public static final int ic_ky_red = 0x7F070094;
    public static final int ic_launcher_background = 0x7F070095;
    public static final int ic_logo_login = 0x7F070096;
    public static final int ic_menu_arrow_down_black_24dp = 0x7F070097;
    public static final int ic_menu_arrow_up_black_24dp = 0x7F070098;
    public static final int ic_mtrl_checked_circle = 0x7F070099;
    public static final int ic_mtrl_chip_checked_black = 0x7F07009A;
    public static final int ic_mtrl_chip_checked_circle = 0x7F07009B;
    public static final int ic_mtrl_chip_close_circle = 0x7F07009C;
    public static final int ic_mulu_xs = 0x7F07009D;
    public static final int ic_mulu_xx = 0x7F07009E;
    public static final int ic_my = 0x7F07009F;
    public static final int ic_my_about_us = 0x7F0700A0;
    public static final int ic_my_banben = 0x7F0700A1;
    public static final int ic_my_grzl = 0x7F0700A2;
    public static final int ic_my_lxls = 0x7F0700A3;
    public static final int ic_my_press = 0x7F0700A4;
    public static final int ic_my_qh = 0x7F0700A5;
    public static final int ic_my_setting = 0x7F0700A6;
    public static final int ic_my_xgsj = 0x7F0700A7;
    public static final int ic_pay_ali = 0x7F0700A8;
    public static final int ic_pay_choose = 0x7F0700A9;
    public static final int ic_pay_choose_right = 0x7F0700AA;
    public static final int ic_pay_coupons = 0x7F0700AB;
    public static final int ic_pay_wechat = 0x7F0700AC;
    public static final int ic_photo_comfirm = 0x7F0700AD;
    public static final int ic_qr = 0x7F0700AE;
    public static final int ic_refresh = 0x7F0700AF;
    public static final int ic_refresh_xx = 0x7F0700B0;
    public static final int ic_share = 0x7F0700B1;
    public static final int ic_sj = 0x7F0700B2;
    public static final int ic_study = 0x7F0700B3;
    public static final int ic_study_icon1 = 0x7F0700B4;
    public static final int ic_study_icon2 = 0x7F0700B5;
    public static final int ic_study_press = 0x7F0700B6;
    public static final int ic_tiku = 0x7F0700B7;
    public static final int ic_tiku_isplay = 0x7F0700B8;
    public static final int ic_tiku_mnks = 0x7F0700B9;
    public static final int ic_tiku_play = 0x7F0700BA;
    public static final int ic_tiku_press = 0x7F0700BB;
    public static final int ic_tiku_qhtk = 0x7F0700BC;
    public static final int ic_tiku_sjlx = 0x7F0700BD;
    public static final int ic_tiku_style = 0x7F0700BE;
    public static final int ic_tiku_wdsc = 0x7F0700BF;
    public static final int ic_tiku_zcj = 0x7F0700C0;
    public static final int ic_tiku_zjlx = 0x7F0700C1;
    public static final int ic_tiku_ztjl = 0x7F0700C2;
    public static final int ic_tiku_ztks = 0x7F0700C3;
    public static final int ic_tk_bj = 0x7F0700C4;
    public static final int ic_tk_indicator = 0x7F0700C5;
    public static final int ic_tk_indicator_selected = 0x7F0700C6;
    public static final int ic_tk_yd = 0x7F0700C7;
    public static final int ic_tk_yd_1 = 0x7F0700C8;
    public static final int ic_tk_yd_error = 0x7F0700C9;
    public static final int ic_try_listen = 0x7F0700CA;
    public static final int ic_xing = 0x7F0700CB;
    public static final int ic_xing_d = 0x7F0700CC;
    public static final int ic_zt = 0x7F0700CD;
    public static final int icon_main_loading = 0x7F0700CE;
    public static final int j_recycle_icon_refresh_arrow = 0x7F0700CF;
    public static final int j_recycle_icon_reload = 0x7F0700D0;
    /**
     * The names load and load_bg are distinct resources at consecutive indices, 0xD1 and 0xD2.
     * Because they share a prefix, a search on "load" matches both.
     */
    public static final int load = 0x7F0700D1;
    public static final int load_bg = 0x7F0700D2;
    public static final int login_btn = 0x7F0700D3;
    public static final int mtrl_dialog_background = 0x7F0700D4;
    public static final int mtrl_dropdown_arrow = 0x7F0700D5;
    public static final int mtrl_ic_arrow_drop_down = 0x7F0700D6;
    public static final int mtrl_ic_arrow_drop_up = 0x7F0700D7;
    public static final int mtrl_ic_cancel = 0x7F0700D8;
    public static final int mtrl_ic_error = 0x7F0700D9;
    public static final int mtrl_popupmenu_background = 0x7F0700DA;
    public static final int mtrl_popupmenu_background_dark = 0x7F0700DB;
    public static final int mtrl_tabs_default_indicator = 0x7F0700DC;
    public static final int my_cursor = 0x7F0700DD;
    public static final int my_top_1 = 0x7F0700DE;
    public static final int my_top_2 = 0x7F0700DF;
    public static final int my_top_3 = 0x7F0700E0;
    public static final int navigation_empty_icon = 0x7F0700E1;
    public static final int notification_action_background = 0x7F0700E2;
    public static final int notification_bg = 0x7F0700E3;
    public static final int notification_bg_low = 0x7F0700E4;
    public static final int notification_bg_low_normal = 0x7F0700E5;
    public static final int notification_bg_low_pressed = 0x7F0700E6;
    public static final int notification_bg_normal = 0x7F0700E7;
    public static final int notification_bg_normal_pressed = 0x7F0700E8;
    public static final int notification_icon_background = 0x7F0700E9;
    public static final int notification_template_icon_bg = 0x7F0700EA;
    public static final int notification_template_icon_low_bg = 0x7F0700EB;
    public static final int notification_tile_bg = 0x7F0700EC;
    public static final int notify_panel_notification_icon_bg = 0x7F0700ED;
    public static final int page_item_style = 0x7F0700EE;
    public static final int pay_choose_style = 0x7F0700EF;
    public static final int personal_info_login_out_bt_bg = 0x7F0700F0;
    public static final int picture_album_bg = 0x7F0700F1;
    public static final int picture_anim_progress = 0x7F0700F2;
    public static final int picture_audio_placeholder = 0x7F0700F3;
    public static final int picture_btn_left_bottom_selector = 0x7F0700F4;
    public static final int picture_btn_left_false = 0x7F0700F5;
    public static final int picture_btn_left_true = 0x7F0700F6;
    public static final int picture_btn_music_shape = 0x7F0700F7;
    public static final int picture_btn_right_bottom_selector = 0x7F0700F8;
    public static final int picture_btn_right_false = 0x7F0700F9;
    public static final int picture_btn_right_true = 0x7F0700FA;
    public static final int picture_check_green = 0x7F0700FB;
    public static final int picture_checkbox_selector = 0x7F0700FC;
    public static final int picture_dialog_custom_bg = 0x7F0700FD;
    public static final int picture_dialog_shadow = 0x7F0700FE;
    /**
     * Index 0xFF is the last value that fits in one byte. The next entry shows the index carrying
     * on into the second byte while the 0x07 type byte stays the same.
     */
    public static final int picture_gif_tag = 0x7F0700FF;
    /**
     * The entry index passes 0xFF here and becomes 0x100, giving 0x7F070100. The type byte is
     * unchanged. Any code that masks IDs must keep all 16 low bits, since an 8-bit mask would map
     * this entry back onto 0x00.
     */
    public static final int picture_ic_camera = 0x7F070100;
    public static final int picture_ic_flash_auto = 0x7F070101;
    public static final int picture_ic_flash_off = 0x7F070102;
    public static final int picture_ic_flash_on = 0x7F070103;
    public static final int picture_icon_arrow_down = 0x7F070104;
    public static final int picture_icon_arrow_up = 0x7F070105;
    public static final int picture_icon_audio = 0x7F070106;
    public static final int picture_icon_audio_bg = 0x7F070107;
    public static final int picture_icon_back = 0x7F070108;
    public static final int picture_icon_black_delete = 0x7F070109;
    public static final int picture_icon_blue_org_normal = 0x7F07010A;
    public static final int picture_icon_camera = 0x7F07010B;
    public static final int picture_icon_check = 0x7F07010C;
    public static final int picture_icon_checked = 0x7F07010D;
    public static final int picture_icon_close = 0x7F07010E;
    public static final int picture_icon_data_error = 0x7F07010F;
    public static final int picture_icon_def = 0x7F070110;
    public static final int picture_icon_def_qq = 0x7F070111;
    public static final int picture_icon_delete = 0x7F070112;
    public static final int picture_icon_delete_photo = 0x7F070113;
    public static final int picture_icon_grey_org_normal = 0x7F070114;
    public static final int picture_icon_more = 0x7F070115;
    public static final int picture_icon_no_data = 0x7F070116;
    public static final int picture_icon_org_normal = 0x7F070117;
    public static final int picture_icon_org_selected = 0x7F070118;
    public static final int picture_icon_placeholder = 0x7F070119;
    public static final int picture_icon_progress = 0x7F07011A;
    public static final int picture_icon_sel = 0x7F07011B;
    public static final int picture_icon_sel_qq = 0x7F07011C;
    public static final int picture_icon_shadow_bg = 0x7F07011D;
    public static final int picture_icon_video = 0x7F07011E;
    public static final int picture_icon_video_play = 0x7F07011F;
    public static final int picture_icon_warning = 0x7F070120;
    public static final int picture_icon_wechat_check = 0x7F070121;
    public static final int picture_icon_wechat_down = 0x7F070122;
    public static final int picture_icon_wechat_up = 0x7F070123;
    public static final int picture_image_placeholder = 0x7F070124;
    public static final int picture_item_select_bg = 0x7F070125;
    public static final int picture_layer_progress = 0x7F070126;
    public static final int picture_num_oval = 0x7F070127;
    public static final int picture_orange_oval = 0x7F070128;
    public static final int picture_original_blue_checkbox = 0x7F070129;
    public static final int picture_original_checkbox = 0x7F07012A;
    public static final int picture_original_wechat_checkbox = 0x7F07012B;
    public static final int picture_original_wechat_normal = 0x7F07012C;
    public static final int picture_original_wechat_selected = 0x7F07012D;
    public static final int picture_preview_gallery_border_bg = 0x7F07012E;
    public static final int picture_sb_thumb = 0x7F07012F;
    public static final int picture_seek_bar_thumb_normal = 0x7F070130;
    public static final int picture_seek_bar_thumb_pressed = 0x7F070131;
    public static final int picture_send_button_bg = 0x7F070132;
    public static final int picture_send_button_default_bg = 0x7F070133;
    public static final int picture_wechat_num_oval_normal = 0x7F070134;
    public static final int picture_wechat_num_oval_selected = 0x7F070135;
    public static final int picture_wechat_num_selector = 0x7F070136;
    public static final int picture_wechat_select_cb = 0x7F070137;
    /**
     * The polyv_ names run from 0x138 to 0x1EC, which is 181 consecutive IDs. They are ordered by
     * the same rule as every other name, so they have no block of their own. A name sorting just
     * before polyv_ would shift the whole run.
     */
    public static final int polyv_answer_back = 0x7F070138;
    public static final int polyv_answer_choice_normal = 0x7F070139;
    public static final int polyv_answer_choice_normal_multi = 0x7F07013A;
    public static final int polyv_answer_choice_select = 0x7F07013B;
    public static final int polyv_answer_choice_select_multi = 0x7F07013C;
    public static final int polyv_answer_choice_selector = 0x7F07013D;
    public static final int polyv_answer_choice_selector_multi = 0x7F07013E;
    public static final int polyv_answer_right = 0x7F07013F;
    public static final int polyv_answer_wrong = 0x7F070140;
    public static final int polyv_avatar_def = 0x7F070141;
    public static final int polyv_bg_cover_default = 0x7F070142;
    public static final int polyv_bg_dm = 0x7F070143;
    public static final int polyv_bg_tv_l = 0x7F070144;
    public static final int polyv_bg_tv_s = 0x7F070145;
    public static final int polyv_black_click_to_gray = 0x7F070146;
    public static final int polyv_blue = 0x7F070147;
    public static final int polyv_blue_click_to_gray = 0x7F070148;
    public static final int polyv_blue_sel = 0x7F070149;
    public static final int polyv_border_m = 0x7F07014A;
    public static final int polyv_border_s = 0x7F07014B;
    public static final int polyv_bt_dm_set = 0x7F07014C;
    public static final int polyv_btn_back = 0x7F07014D;
    public static final int polyv_btn_back_s = 0x7F07014E;
    public static final int polyv_btn_close = 0x7F07014F;
    public static final int polyv_btn_dlpause = 0x7F070150;
    public static final int polyv_btn_dm_off = 0x7F070151;
    public static final int polyv_btn_dm_on = 0x7F070152;
    public static final int polyv_btn_dmsettings = 0x7F070153;
    public static final int polyv_btn_download = 0x7F070154;
    public static final int polyv_btn_exitfulls = 0x7F070155;
    public static final int polyv_btn_fullscreen = 0x7F070156;
    public static final int polyv_btn_keyboard = 0x7F070157;
    public static final int polyv_btn_lock120 = 0x7F070158;
    public static final int polyv_btn_lock96 = 0x7F070159;
    public static final int polyv_btn_pause = 0x7F07015A;
    public static final int polyv_btn_pause_port = 0x7F07015B;
    public static final int polyv_btn_pip_l = 0x7F07015C;
    public static final int polyv_btn_pip_p = 0x7F07015D;
    public static final int polyv_btn_play = 0x7F07015E;
    public static final int polyv_btn_play_port = 0x7F07015F;
    public static final int polyv_btn_play_s = 0x7F070160;
    public static final int polyv_btn_proj = 0x7F070161;
    public static final int polyv_btn_proj_b = 0x7F070162;
    public static final int polyv_btn_proj_q_android = 0x7F070163;
    public static final int polyv_btn_proj_sel = 0x7F070164;
    public static final int polyv_btn_refresh_b = 0x7F070165;
    public static final int polyv_btn_refresh_w = 0x7F070166;
    public static final int polyv_btn_reply = 0x7F070167;
    public static final int polyv_btn_screenshot = 0x7F070168;
    public static final int polyv_btn_senddm = 0x7F070169;
    public static final int polyv_btn_settings = 0x7F07016A;
    public static final int polyv_btn_share = 0x7F07016B;
    public static final int polyv_btn_share_s = 0x7F07016C;
    public static final int polyv_btn_slider = 0x7F07016D;
    public static final int polyv_btn_slider_settings = 0x7F07016E;
    public static final int polyv_btn_unlock120 = 0x7F07016F;
    public static final int polyv_btn_unlock96 = 0x7F070170;
    public static final int polyv_btn_upload = 0x7F070171;
    public static final int polyv_btn_vice_hide = 0x7F070172;
    public static final int polyv_btn_vice_show = 0x7F070173;
    public static final int polyv_btn_vol_a = 0x7F070174;
    public static final int polyv_btn_vol_r = 0x7F070175;
    public static final int polyv_cling_arrow_up = 0x7F070176;
    public static final int polyv_commom_click_color_gray = 0x7F070177;
    public static final int polyv_demo = 0x7F070178;
    public static final int polyv_dm_blue = 0x7F070179;
    public static final int polyv_dm_green = 0x7F07017A;
    public static final int polyv_dm_purple = 0x7F07017B;
    public static final int polyv_dm_red = 0x7F07017C;
    public static final int polyv_dm_switch = 0x7F07017D;
    public static final int polyv_dm_white = 0x7F07017E;
    public static final int polyv_dm_yellow = 0x7F07017F;
    public static final int polyv_error_back = 0x7F070180;
    public static final int polyv_et_corners = 0x7F070181;
    public static final int polyv_et_corners_l = 0x7F070182;
    public static final int polyv_et_cursor_color = 0x7F070183;
    public static final int polyv_green = 0x7F070184;
    public static final int polyv_green_sel = 0x7F070185;
    public static final int polyv_ic_airplay_dgray = 0x7F070186;
    public static final int polyv_ic_airplay_w = 0x7F070187;
    public static final int polyv_ic_attent = 0x7F070188;
    public static final int polyv_ic_cache = 0x7F070189;
    public static final int polyv_ic_disc = 0x7F07018A;
    public static final int polyv_ic_download = 0x7F07018B;
    public static final int polyv_ic_launcher = 0x7F07018C;
    public static final int polyv_ic_left = 0x7F07018D;
    public static final int polyv_ic_light = 0x7F07018E;
    public static final int polyv_ic_light_b = 0x7F07018F;
    public static final int polyv_ic_light_s = 0x7F070190;
    public static final int polyv_ic_nowifi_dgray = 0x7F070191;
    public static final int polyv_ic_nowifi_lgray = 0x7F070192;
    public static final int polyv_ic_right = 0x7F070193;
    public static final int polyv_ic_upload = 0x7F070194;
    public static final int polyv_ic_volume = 0x7F070195;
    public static final int polyv_ic_volume_b = 0x7F070196;
    public static final int polyv_ic_volume_s = 0x7F070197;
    public static final int polyv_ic_wifi_dgray = 0x7F070198;
    public static final int polyv_ic_wifi_lgray = 0x7F070199;
    public static final int polyv_icon_empty = 0x7F07019A;
    public static final int polyv_icon_mic_off = 0x7F07019B;
    public static final int polyv_icon_mic_on = 0x7F07019C;
    public static final int polyv_icon_video_off = 0x7F07019D;
    public static final int polyv_icon_video_on = 0x7F07019E;
    public static final int polyv_iv_corners = 0x7F07019F;
    public static final int polyv_iv_corners_normal = 0x7F0701A0;
    public static final int polyv_iv_corners_press = 0x7F0701A1;
    public static final int polyv_iv_frame = 0x7F0701A2;
    public static final int polyv_iv_mic_selector = 0x7F0701A3;
    public static final int polyv_iv_screencast_selector = 0x7F0701A4;
    public static final int polyv_iv_video_selector = 0x7F0701A5;
    public static final int polyv_iv_wifi_selector = 0x7F0701A6;
    public static final int polyv_iv_wifi_selector_l = 0x7F0701A7;
    public static final int polyv_ll_corners = 0x7F0701A8;
    public static final int polyv_ll_shade = 0x7F0701A9;
    public static final int polyv_loading = 0x7F0701AA;
    public static final int polyv_logo = 0x7F0701AB;
    public static final int polyv_pb_pg_drawable = 0x7F0701AC;
    public static final int polyv_pic_def = 0x7F0701AD;
    public static final int polyv_pic_demo = 0x7F0701AE;
    public static final int polyv_play_bt_pic = 0x7F0701AF;
    public static final int polyv_play_bt_pic_port = 0x7F0701B0;
    public static final int polyv_ppt_index_bg = 0x7F0701B1;
    public static final int polyv_progressbar_circle_rotate = 0x7F0701B2;
    public static final int polyv_purple = 0x7F0701B3;
    public static final int polyv_purple_sel = 0x7F0701B4;
    public static final int polyv_qq = 0x7F0701B5;
    public static final int polyv_qq_s = 0x7F0701B6;
    public static final int polyv_rectangle = 0x7F0701B7;
    public static final int polyv_red = 0x7F0701B8;
    public static final int polyv_red_sel = 0x7F0701B9;
    public static final int polyv_regain_ppt_bg = 0x7F0701BA;
    public static final int polyv_regain_ppt_bg_land = 0x7F0701BB;
    public static final int polyv_rl_corners = 0x7F0701BC;
    public static final int polyv_rotate_cover_default = 0x7F0701BD;
    public static final int polyv_sb_pg_drawable = 0x7F0701BE;
    public static final int polyv_sb_thumb = 0x7F0701BF;
    public static final int polyv_screen_lock_audio_selector = 0x7F0701C0;
    public static final int polyv_screen_lock_selector = 0x7F0701C1;
    public static final int polyv_sel_def = 0x7F0701C2;
    public static final int polyv_sel_ed = 0x7F0701C3;
    public static final int polyv_select_pic = 0x7F0701C4;
    public static final int polyv_start_bg = 0x7F0701C5;
    public static final int polyv_tag_dling = 0x7F0701C6;
    public static final int polyv_tag_dlpause = 0x7F0701C7;
    public static final int polyv_tag_ldfinish = 0x7F0701C8;
    public static final int polyv_tag_ulfinish = 0x7F0701C9;
    public static final int polyv_tag_uling = 0x7F0701CA;
    public static final int polyv_tag_ulpause = 0x7F0701CB;
    public static final int polyv_tag_video = 0x7F0701CC;
    public static final int polyv_tick_seek = 0x7F0701CD;
    public static final int polyv_time = 0x7F0701CE;
    public static final int polyv_tips_corners = 0x7F0701CF;
    public static final int polyv_top_cache = 0x7F0701D0;
    public static final int polyv_top_upload = 0x7F0701D1;
    public static final int polyv_top_videolist = 0x7F0701D2;
    public static final int polyv_touch_bg = 0x7F0701D3;
    public static final int polyv_touch_bg_land = 0x7F0701D4;
    public static final int polyv_trash = 0x7F0701D5;
    public static final int polyv_tv_bg_corners = 0x7F0701D6;
    public static final int polyv_tv_corners = 0x7F0701D7;
    public static final int polyv_tv_corners_normal = 0x7F0701D8;
    public static final int polyv_tv_corners_press = 0x7F0701D9;
    public static final int polyv_tv_lb_corners = 0x7F0701DA;
    public static final int polyv_tv_no_corners = 0x7F0701DB;
    public static final int polyv_tv_radius_blue = 0x7F0701DC;
    public static final int polyv_tv_radius_green = 0x7F0701DD;
    public static final int polyv_tv_radius_normal_blue = 0x7F0701DE;
    public static final int polyv_tv_radius_normal_green = 0x7F0701DF;
    public static final int polyv_tv_radius_press = 0x7F0701E0;
    public static final int polyv_tv_rb_corners = 0x7F0701E1;
    public static final int polyv_vice_selected = 0x7F0701E2;
    public static final int polyv_wechat = 0x7F0701E3;
    public static final int polyv_wechat_s = 0x7F0701E4;
    public static final int polyv_weibo = 0x7F0701E5;
    public static final int polyv_weibo_s = 0x7F0701E6;
    public static final int polyv_white = 0x7F0701E7;
    public static final int polyv_white_click_to_gray = 0x7F0701E8;
    public static final int polyv_white_click_to_white = 0x7F0701E9;
    public static final int polyv_white_sel = 0x7F0701EA;
    public static final int polyv_yellow = 0x7F0701EB;
    public static final int polyv_yellow_sel = 0x7F0701EC;
    public static final int progressbar_bg = 0x7F0701ED;
    public static final int red_bg = 0x7F0701EE;
    /**
     * The field names are kept exactly as spelled, e.g. resgister_style. Renaming a field here
     * without renaming the resource would break the link between code and resource table. It would
     * also move the ID if the new spelling sorts to another position.
     */
    public static final int resgister_style = 0x7F0701EF;
    public static final int resgister_style_hqyzm = 0x7F0701F0;
    public static final int rv_item_style = 0x7F0701F1;
    public static final int select_expandable_black = 0x7F0701F2;
    public static final int shape_corner = 0x7F0701F3;
    public static final int shape_dialog = 0x7F0701F4;
    public static final int shape_et_bottom_line = 0x7F0701F5;
    public static final int shape_point_normal = 0x7F0701F6;
    public static final int shape_point_select = 0x7F0701F7;
    public static final int shape_round_8dp = 0x7F0701F8;
    public static final int study_fragment_ll_shape = 0x7F0701F9;
    public static final int study_linearlayout_shape = 0x7F0701FA;
    public static final int study_linearlayout_shape1 = 0x7F0701FB;
    public static final int style_class = 0x7F0701FC;
    public static final int test_custom_background = 0x7F0701FD;
    public static final int tiku_new_linearlayout_shape = 0x7F0701FE;
    public static final int tk_top_1 = 0x7F0701FF;
    public static final int tk_top_2 = 0x7F070200;
    public static final int tooltip_frame_dark = 0x7F070201;
    public static final int tooltip_frame_light = 0x7F070202;
    /**
     * The ucrop_ names occupy 0x203 to 0x218. They come after tooltip_ because 'u' sorts after
     * 't', which keeps them in the same single ascending sequence as the rest of the class.
     */
    public static final int ucrop_crop = 0x7F070203;
    public static final int ucrop_gif_bg = 0x7F070204;
    public static final int ucrop_ic_angle = 0x7F070205;
    public static final int ucrop_ic_crop = 0x7F070206;
    public static final int ucrop_ic_crop_unselected = 0x7F070207;
    public static final int ucrop_ic_cross = 0x7F070208;
    public static final int ucrop_ic_default_video = 0x7F070209;
    public static final int ucrop_ic_done = 0x7F07020A;
    public static final int ucrop_ic_next = 0x7F07020B;
    public static final int ucrop_ic_reset = 0x7F07020C;
    public static final int ucrop_ic_rotate = 0x7F07020D;
    public static final int ucrop_ic_rotate_unselected = 0x7F07020E;
    public static final int ucrop_ic_scale = 0x7F07020F;
    public static final int ucrop_ic_scale_unselected = 0x7F070210;
    public static final int ucrop_oval_true = 0x7F070211;
    public static final int ucrop_rotate = 0x7F070212;
    public static final int ucrop_scale = 0x7F070213;
    public static final int ucrop_shadow_upside = 0x7F070214;
    public static final int ucrop_vector_ic_crop = 0x7F070215;
    public static final int ucrop_vector_loader = 0x7F070216;
    public static final int ucrop_vector_loader_animated = 0x7F070217;
    public static final int ucrop_wrapper_controls_shape = 0x7F070218;
    /**
     * Last entry, 0x7F070219. The indices run without gaps from 0x006 to 0x219, giving 0x219 −
     * 0x006 + 1 = 0x214 = 532 fields. Because no two names share a value, every constant can serve
     * as a distinct case label in a switch without a duplicate-label error.
     */
    public static final int view_style = 0x7F070219;
}
