package com.calrolin.sticker;

/**
 * Drawable resource IDs. Each value packs three fields as 0xPPTTEEEE: package 0x7f, type 0x02 for
 * every drawable here, and a 16-bit entry index. These are static final int constants with
 * constant initializers, so Java copies the number into every class that reads them, and a changed
 * value only reaches callers that are recompiled. The numbers come from the resource set and can
 * shift when a drawable is added or removed, so code should use the field and never the literal.
 */
public final class R$drawable {
    /**
     * Entry indices start at 0x0000 and run without gaps, in the alphabetical order of the names,
     * up to 0x008f (143). That makes 144 drawables.
     */
    public static final int cast_ic_notification_0 = 0x7f020000;
    public static final int cast_ic_notification_1 = 0x7f020001;
    public static final int cast_ic_notification_2 = 0x7f020002;
    public static final int cast_ic_notification_connecting = 0x7f020003;
    public static final int cast_ic_notification_on = 0x7f020004;
    public static final int category_item_selector = 0x7f020005;
    public static final int common_full_open_on_phone = 0x7f020006;
    public static final int common_ic_googleplayservices = 0x7f020007;
    public static final int common_signin_btn_icon_dark = 0x7f020008;
    public static final int common_signin_btn_icon_disabled_dark = 0x7f020009;
    public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02000a;
    public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02000b;
    public static final int common_signin_btn_icon_disabled_light = 0x7f02000c;
    public static final int common_signin_btn_icon_focus_dark = 0x7f02000d;
    public static final int common_signin_btn_icon_focus_light = 0x7f02000e;
    public static final int common_signin_btn_icon_light = 0x7f02000f;
    public static final int common_signin_btn_icon_normal_dark = 0x7f020010;
    public static final int common_signin_btn_icon_normal_light = 0x7f020011;
    public static final int common_signin_btn_icon_pressed_dark = 0x7f020012;
    public static final int common_signin_btn_icon_pressed_light = 0x7f020013;
    public static final int common_signin_btn_text_dark = 0x7f020014;
    public static final int common_signin_btn_text_disabled_dark = 0x7f020015;
    public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020016;
    public static final int common_signin_btn_text_disabled_focus_light = 0x7f020017;
    public static final int common_signin_btn_text_disabled_light = 0x7f020018;
    public static final int common_signin_btn_text_focus_dark = 0x7f020019;
    public static final int common_signin_btn_text_focus_light = 0x7f02001a;
    public static final int common_signin_btn_text_light = 0x7f02001b;
    public static final int common_signin_btn_text_normal_dark = 0x7f02001c;
    public static final int common_signin_btn_text_normal_light = 0x7f02001d;
    public static final int common_signin_btn_text_pressed_dark = 0x7f02001e;
    public static final int common_signin_btn_text_pressed_light = 0x7f02001f;
    public static final int cut_cancel_btn = 0x7f020020;
    /**
     * Worked split: 0x7f020021 is package 0x7f, type 0x02 and entry 0x0021 = 33, one past
     * cut_cancel_btn.
     */
    public static final int cut_next_btn = 0x7f020021;
    public static final int default_ptr_flip = 0x7f020022;
    public static final int default_ptr_rotate = 0x7f020023;
    public static final int detail_download_btn = 0x7f020024;
    public static final int edit_add_btn = 0x7f020025;
    public static final int edit_back2_btn = 0x7f020026;
    public static final int edit_back_btn = 0x7f020027;
    /**
     * The double underscore is part of the resource name. The field has to match that name
     * exactly, so it stays as written.
     */
    public static final int edit_close_panel__btn = 0x7f020028;
    public static final int edit_recent_btn = 0x7f020029;
    public static final int edit_save_btn = 0x7f02002a;
    public static final int edit_store_icon = 0x7f02002b;
    public static final int feedback = 0x7f02002c;
    public static final int home_album = 0x7f02002d;
    public static final int home_album_circle_bg = 0x7f02002e;
    public static final int home_album_circle_press_bg = 0x7f02002f;
    public static final int home_album_circle_selector = 0x7f020030;
    public static final int home_camera = 0x7f020031;
    public static final int home_icon = 0x7f020032;
    public static final int home_new_tag = 0x7f020033;
    public static final int home_setting = 0x7f020034;
    public static final int home_setting_btn = 0x7f020035;
    public static final int home_sina_btn = 0x7f020036;
    public static final int home_store = 0x7f020037;
    public static final int home_store_btn = 0x7f020038;
    public static final int home_store_btn_selector = 0x7f020039;
    public static final int home_take_phone_circle_bg = 0x7f02003a;
    public static final int home_take_phone_circle_press_bg = 0x7f02003b;
    public static final int home_take_phone_circle_selector = 0x7f02003c;
    public static final int home_wechat_btn = 0x7f02003d;
    public static final int ic_launcher = 0x7f02003e;
    public static final int ic_plusone_medium_off_client = 0x7f02003f;
    public static final int ic_plusone_small_off_client = 0x7f020040;
    public static final int ic_plusone_standard_off_client = 0x7f020041;
    public static final int ic_plusone_tall_off_client = 0x7f020042;
    public static final int icon_category_bg = 0x7f020043;
    public static final int img_delete = 0x7f020044;
    public static final int img_move = 0x7f020045;
    public static final int img_symmetry = 0x7f020046;
    public static final int indicator_arrow = 0x7f020047;
    public static final int indicator_bg_bottom = 0x7f020048;
    public static final int indicator_bg_top = 0x7f020049;
    public static final int juju_share = 0x7f02004a;
    public static final int launch = 0x7f02004b;
    public static final int loading_animation = 0x7f02004c;
    public static final int loading_inner = 0x7f02004d;
    public static final int loading_outer = 0x7f02004e;
    public static final int manage_delete_btn = 0x7f02004f;
    public static final int manage_orgnize_btn = 0x7f020050;
    public static final int powered_by_google_dark = 0x7f020051;
    public static final int powered_by_google_light = 0x7f020052;
    public static final int rate = 0x7f020053;
    public static final int selected_portion_btn_bg = 0x7f020054;
    /**
     * These two names are spelled differently from selected_portion_btn_bg above. Each field
     * matches its own resource name, so they stay distinct rather than being aligned.
     */
    public static final int selected_protion_btn_press_bg = 0x7f020055;
    public static final int selected_protion_btn_unpress_bg = 0x7f020056;
    public static final int share = 0x7f020057;
    public static final int share_home_btn = 0x7f020058;
    public static final int share_moments_icon = 0x7f020059;
    public static final int share_saved = 0x7f02005a;
    public static final int share_wechat_icon = 0x7f02005b;
    public static final int share_weibo_icon = 0x7f02005c;
    public static final int speaking_dialog_selector = 0x7f02005d;
    public static final int sticker_category_bg = 0x7f02005e;
    public static final int sticker_icon = 0x7f02005f;
    public static final int store_back_btn = 0x7f020060;
    public static final int store_detail_btn = 0x7f020061;
    public static final int store_downloaded = 0x7f020062;
    public static final int store_new = 0x7f020063;
    public static final int store_rootf_bg = 0x7f020064;
    public static final int store_setting_btn = 0x7f020065;
    public static final int storeroof = 0x7f020066;
    public static final int tb_munion_icon = 0x7f020067;
    public static final int tb_munion_item_selector = 0x7f020068;
    public static final int title_bg = 0x7f020069;
    public static final int title_btn_bg = 0x7f02006a;
    public static final int title_btn_bg_normal = 0x7f02006b;
    public static final int title_btn_bg_pressed = 0x7f02006c;
    public static final int umeng_common_gradient_green = 0x7f02006d;
    public static final int umeng_common_gradient_orange = 0x7f02006e;
    public static final int umeng_common_gradient_red = 0x7f02006f;
    public static final int umeng_fb_action_replay = 0x7f020070;
    public static final int umeng_fb_arrow_right = 0x7f020071;
    public static final int umeng_fb_audio_dialog_cancel = 0x7f020072;
    public static final int umeng_fb_audio_dialog_content = 0x7f020073;
    public static final int umeng_fb_audio_play_01 = 0x7f020074;
    public static final int umeng_fb_audio_play_02 = 0x7f020075;
    public static final int umeng_fb_audio_play_03 = 0x7f020076;
    public static final int umeng_fb_audio_play_bg = 0x7f020077;
    public static final int umeng_fb_keyboard = 0x7f020078;
    public static final int umeng_fb_plus = 0x7f020079;
    public static final int umeng_fb_record = 0x7f02007a;
    public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f02007b;
    public static final int umeng_update_btn_check_off_holo_light = 0x7f02007c;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f02007d;
    public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f02007e;
    public static final int umeng_update_btn_check_on_holo_light = 0x7f02007f;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f020080;
    public static final int umeng_update_button_cancel_bg_focused = 0x7f020081;
    public static final int umeng_update_button_cancel_bg_normal = 0x7f020082;
    public static final int umeng_update_button_cancel_bg_selector = 0x7f020083;
    public static final int umeng_update_button_cancel_bg_tap = 0x7f020084;
    public static final int umeng_update_button_check_selector = 0x7f020085;
    public static final int umeng_update_button_close_bg_selector = 0x7f020086;
    public static final int umeng_update_button_ok_bg_focused = 0x7f020087;
    public static final int umeng_update_button_ok_bg_normal = 0x7f020088;
    public static final int umeng_update_button_ok_bg_selector = 0x7f020089;
    public static final int umeng_update_button_ok_bg_tap = 0x7f02008a;
    public static final int umeng_update_close_bg_normal = 0x7f02008b;
    public static final int umeng_update_close_bg_tap = 0x7f02008c;
    public static final int umeng_update_dialog_bg = 0x7f02008d;
    public static final int umeng_update_title_bg = 0x7f02008e;
    /**
     * This is the highest drawable index, 0x008f. A new drawable sorting after this name could
     * take 0x7f020090. One sorting earlier can move later values, which is another reason not to
     * store these numbers.
     */
    public static final int umeng_update_wifi_disable = 0x7f02008f;
}
