package com.calrolin.sticker;

/**
 * View and value IDs, type 0x08 in the 0xPPTTEEEE layout. Unlike the drawables, the fields are
 * listed by name but their indices are not in name order: activity_btn_back is 0x0051 (81), while
 * adjust_height is 0x0004. Code must not derive one ID from another by adding an offset, or rely
 * on their ordering. Like the other resource classes, these are compile-time constants inlined
 * into callers.
 */
public final class R$id {
    public static final int activity_btn_back = 0x7f080051;
    public static final int activity_btn_home = 0x7f080076;
    public static final int activity_setting_list_item_flag = 0x7f080080;
    public static final int activity_setting_list_item_title = 0x7f080081;
    public static final int ad_image = 0x7f080087;
    public static final int adjust_height = 0x7f080004;
    public static final int adjust_width = 0x7f080005;
    public static final int book_now = 0x7f080015;
    public static final int both = 0x7f080023;
    public static final int bottom_view = 0x7f08004b;
    public static final int buyButton = 0x7f080011;
    public static final int buy_now = 0x7f080016;
    public static final int buy_with = 0x7f080017;
    public static final int buy_with_google = 0x7f080018;
    /**
     * Entry index 0 makes this the lowest ID of the type, 0x7f080000. Because these are constants,
     * a switch on a view ID can use them as case labels.
     */
    public static final int cast_notification_id = 0x7f080000;
    public static final int category_container = 0x7f080058;
    public static final int classic = 0x7f08001c;
    /**
     * clickRemove (0x002c) and click_remove (0x0086) are separate IDs despite their similar names.
     * Passing the wrong one to findViewById returns another view or null.
     */
    public static final int clickRemove = 0x7f08002c;
    public static final int click_remove = 0x7f080086;
    public static final int content = 0x7f080062;
    public static final int content_layout = 0x7f080054;
    public static final int cut_cancel = 0x7f080034;
    public static final int cut_next = 0x7f080039;
    public static final int detailed_description = 0x7f08006f;
    public static final int disabled = 0x7f080024;
    public static final int donate_with = 0x7f080019;
    public static final int donate_with_google = 0x7f08001a;
    public static final int down_load_btn = 0x7f08006e;
    public static final int drag_handle = 0x7f080085;
    public static final int edit_categories_container = 0x7f080043;
    public static final int edit_stickers_container = 0x7f080046;
    public static final int eye_icon = 0x7f080047;
    /**
     * fb_reply_item_view_line/tag and the umeng_fb_reply_item_view_* pair (0x00a2, 0x00a1) are
     * four different IDs. A lookup must use the one its layout declares.
     */
    public static final int fb_reply_item_view_line = 0x7f0800a9;
    public static final int fb_reply_item_view_tag = 0x7f0800a8;
    public static final int file_size = 0x7f08006c;
    public static final int fl_category = 0x7f08005a;
    public static final int fl_inner = 0x7f08007a;
    public static final int flingRemove = 0x7f08002d;
    public static final int flip = 0x7f08002a;
    public static final int four_three = 0x7f080036;
    public static final int fragment_share_bottom_content = 0x7f080071;
    public static final int fragment_share_bottom_content_cancel = 0x7f080075;
    public static final int fragment_share_bottom_content_pengyouquan = 0x7f080073;
    public static final int fragment_share_bottom_content_wechat = 0x7f080072;
    public static final int fragment_share_bottom_content_weibo = 0x7f080074;
    public static final int frame = 0x7f08003a;
    public static final int google_wallet_classic = 0x7f08001d;
    public static final int google_wallet_grayscale = 0x7f08001e;
    public static final int google_wallet_monochrome = 0x7f08001f;
    public static final int grayscale = 0x7f080020;
    public static final int grid_edit_panel_cate = 0x7f080066;
    public static final int grid_edit_panel_stickers = 0x7f080067;
    public static final int gridview = 0x7f080001;
    public static final int hint_view = 0x7f080077;
    public static final int holo_dark = 0x7f08000b;
    public static final int holo_light = 0x7f08000c;
    public static final int home_album_btn = 0x7f080048;
    public static final int home_setting = 0x7f08004e;
    public static final int hybrid = 0x7f080007;
    public static final int icon_img = 0x7f080056;
    public static final int introduction_author = 0x7f08006d;
    public static final int introduction_image = 0x7f08006a;
    public static final int introduction_name = 0x7f08006b;
    public static final int introduction_view = 0x7f080069;
    public static final int iv_category_arrow = 0x7f080060;
    public static final int iv_category_icon = 0x7f08005b;
    public static final int iv_category_new = 0x7f08005c;
    public static final int iv_edit_add = 0x7f08003d;
    public static final int iv_edit_back = 0x7f08003c;
    public static final int iv_edit_save = 0x7f08003e;
    /**
     * Field names match the declared IDs letter for letter, including this spelling. Correcting it
     * in one place only breaks the match.
     */
    public static final int iv_eidt_panel_back = 0x7f080045;
    public static final int iv_eidt_panel_close = 0x7f080042;
    public static final int iv_sticker = 0x7f080084;
    public static final int iv_sticker_category = 0x7f080083;
    public static final int loading = 0x7f08008b;
    public static final int logo_only = 0x7f08001b;
    public static final int main = 0x7f08004f;
    public static final int manualOnly = 0x7f080025;
    /**
     * match_parent and wrap_content are also ID entries of this type (0x0013, 0x0014). They are
     * not the platform's layout-size constants of the same names, which are negative.
     */
    public static final int match_parent = 0x7f080013;
    public static final int message = 0x7f080063;
    public static final int monochrome = 0x7f080021;
    public static final int negativeButton = 0x7f080065;
    public static final int none = 0x7f080006;
    public static final int normal = 0x7f080008;
    public static final int onDown = 0x7f08002e;
    public static final int onLongPress = 0x7f08002f;
    public static final int onMove = 0x7f080030;
    public static final int one_one = 0x7f080037;
    public static final int original = 0x7f080035;
    public static final int pic_view = 0x7f080031;
    public static final int positiveButton = 0x7f080064;
    public static final int preview = 0x7f080079;
    public static final int preview_image = 0x7f080070;
    public static final int production = 0x7f08000d;
    public static final int progress_bar = 0x7f080055;
    public static final int progress_frame = 0x7f080089;
    public static final int promoter_frame = 0x7f080088;
    public static final int pullDownFromTop = 0x7f080026;
    public static final int pullFromEnd = 0x7f080027;
    public static final int pullFromStart = 0x7f080028;
    public static final int pullUpFromBottom = 0x7f080029;
    public static final int pull_list = 0x7f080059;
    public static final int pull_text_container = 0x7f08007d;
    public static final int pull_to_refresh_image = 0x7f08007b;
    public static final int pull_to_refresh_progress = 0x7f08007c;
    public static final int pull_to_refresh_sub_text = 0x7f08007f;
    public static final int pull_to_refresh_text = 0x7f08007e;
    public static final int rl_edit_panel_cate = 0x7f080041;
    public static final int rl_edit_panel_stickers = 0x7f080044;
    public static final int rl_edits = 0x7f08003b;
    public static final int rl_sticker_category_frame = 0x7f080082;
    public static final int rotate = 0x7f08002b;
    public static final int sandbox = 0x7f08000e;
    public static final int satellite = 0x7f080009;
    public static final int scrollview = 0x7f080003;
    public static final int select_scence = 0x7f080032;
    public static final int selectionDetails = 0x7f080012;
    public static final int setting_activity_list = 0x7f080053;
    public static final int setting_title = 0x7f080052;
    public static final int share_photo_btn = 0x7f080078;
    public static final int share_sina = 0x7f08004d;
    public static final int share_wechat = 0x7f08004c;
    public static final int slide = 0x7f080022;
    public static final int slidup_layout = 0x7f08003f;
    public static final int src_pic = 0x7f080033;
    public static final int status_msg = 0x7f08008a;
    public static final int sticker_shop_btn = 0x7f08004a;
    public static final int store_roof = 0x7f080068;
    public static final int strict_sandbox = 0x7f08000f;
    public static final int take_photo_btn = 0x7f080049;
    public static final int terrain = 0x7f08000a;
    public static final int test = 0x7f080010;
    public static final int three_four = 0x7f080038;
    public static final int title = 0x7f080061;
    public static final int title_right = 0x7f080057;
    public static final int title_view = 0x7f080050;
    public static final int tv_category_author = 0x7f08005f;
    public static final int tv_category_name = 0x7f08005d;
    public static final int tv_category_size = 0x7f08005e;
    public static final int umeng_common_icon_view = 0x7f08008c;
    public static final int umeng_common_notification = 0x7f080090;
    public static final int umeng_common_notification_controller = 0x7f08008d;
    public static final int umeng_common_progress_bar = 0x7f080093;
    public static final int umeng_common_progress_text = 0x7f080092;
    public static final int umeng_common_rich_notification_cancel = 0x7f08008f;
    public static final int umeng_common_rich_notification_continue = 0x7f08008e;
    public static final int umeng_common_title = 0x7f080091;
    public static final int umeng_fb_action_collapse = 0x7f08009a;
    public static final int umeng_fb_audio_dialog_count_down_tag_tv = 0x7f080098;
    public static final int umeng_fb_audio_dialog_count_down_tv = 0x7f080096;
    public static final int umeng_fb_audio_dialog_count_tv = 0x7f080097;
    public static final int umeng_fb_audio_dialog_layout = 0x7f080095;
    public static final int umeng_fb_contact_spinner = 0x7f0800a3;
    public static final int umeng_fb_contact_title = 0x7f080099;
    public static final int umeng_fb_container = 0x7f080094;
    public static final int umeng_fb_image_detail_imageview = 0x7f08009f;
    public static final int umeng_fb_input_layout = 0x7f0800a0;
    public static final int umeng_fb_keyboard_tag_btn = 0x7f0800aa;
    public static final int umeng_fb_plus_btn = 0x7f0800a7;
    public static final int umeng_fb_record_btn = 0x7f0800ab;
    public static final int umeng_fb_record_tag_btn = 0x7f0800a6;
    public static final int umeng_fb_reply_audio_duration = 0x7f0800af;
    public static final int umeng_fb_reply_audio_layout = 0x7f0800ad;
    public static final int umeng_fb_reply_audio_play_anim = 0x7f0800ae;
    public static final int umeng_fb_reply_content = 0x7f0800b2;
    public static final int umeng_fb_reply_content_layout = 0x7f0800ac;
    public static final int umeng_fb_reply_date = 0x7f0800b0;
    public static final int umeng_fb_reply_image = 0x7f0800b3;
    public static final int umeng_fb_reply_item_view_line = 0x7f0800a2;
    public static final int umeng_fb_reply_item_view_tag = 0x7f0800a1;
    public static final int umeng_fb_reply_list = 0x7f08009e;
    public static final int umeng_fb_resend = 0x7f0800b1;
    public static final int umeng_fb_send_btn = 0x7f0800a4;
    public static final int umeng_fb_send_content = 0x7f0800a5;
    public static final int umeng_fb_send_layout = 0x7f08009c;
    public static final int umeng_fb_spinnerTarget = 0x7f08009b;
    public static final int umeng_fb_swipe_container = 0x7f08009d;
    public static final int umeng_fb_welcome_info = 0x7f0800b4;
    public static final int umeng_update_content = 0x7f0800b8;
    public static final int umeng_update_frame = 0x7f0800b5;
    public static final int umeng_update_id_cancel = 0x7f0800bb;
    public static final int umeng_update_id_check = 0x7f0800b9;
    public static final int umeng_update_id_close = 0x7f0800b7;
    /**
     * This is the highest index of the type, 0x00bc (188). With index 0 at cast_notification_id,
     * the IDs span 189 slots.
     */
    public static final int umeng_update_id_ignore = 0x7f0800bc;
    public static final int umeng_update_id_ok = 0x7f0800ba;
    public static final int umeng_update_wifi_indicator = 0x7f0800b6;
    public static final int vf_edit_panel = 0x7f080040;
    public static final int webview = 0x7f080002;
    public static final int wrap_content = 0x7f080014;
}
