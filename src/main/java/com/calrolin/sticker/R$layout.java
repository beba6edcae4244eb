package com.calrolin.sticker;

/**
 * Layout resource IDs, type 0x03, as passed to setContentView or an inflater. Indices follow name
 * order from 0x0000 to 0x0028 (40), so there are 41 layouts. Each field is tied to its layout file
 * by name, so names must match exactly, including frament_edit_categories.
 */
public final class R$layout {
    public static final int activity_clip = 0x7f030000;
    public static final int activity_edit = 0x7f030001;
    public static final int activity_home = 0x7f030002;
    public static final int activity_setting = 0x7f030003;
    public static final int activity_share = 0x7f030004;
    public static final int activity_splash = 0x7f030005;
    public static final int activity_sticker_manager = 0x7f030006;
    public static final int activity_store = 0x7f030007;
    public static final int category_list_item = 0x7f030008;
    public static final int dialog_normal_layout = 0x7f030009;
    public static final int dslv_fragment_main = 0x7f03000a;
    public static final int edit_stickers_panel = 0x7f03000b;
    public static final int expression_detail = 0x7f03000c;
    public static final int fragment_share = 0x7f03000d;
    public static final int frament_edit_categories = 0x7f03000e;
    public static final int main = 0x7f03000f;
    public static final int preview = 0x7f030010;
    public static final int pull_to_refresh_header_horizontal = 0x7f030011;
    public static final int pull_to_refresh_header_vertical = 0x7f030012;
    public static final int setting_list_item = 0x7f030013;
    public static final int sticker_category_grid_item = 0x7f030014;
    public static final int sticker_grid_item = 0x7f030015;
    public static final int sticker_manager_list_item = 0x7f030016;
    public static final int sticker_manager_removeable_list_item = 0x7f030017;
    public static final int tb_munion_aditem = 0x7f030018;
    public static final int tb_munion_adview = 0x7f030019;
    public static final int umeng_common_download_notification = 0x7f03001a;
    public static final int umeng_fb_activity_conversation = 0x7f03001b;
    public static final int umeng_fb_audio_dialog = 0x7f03001c;
    public static final int umeng_fb_contact = 0x7f03001d;
    public static final int umeng_fb_contact_spinner = 0x7f03001e;
    public static final int umeng_fb_fragment = 0x7f03001f;
    public static final int umeng_fb_image_dialog = 0x7f030020;
    public static final int umeng_fb_input_contact = 0x7f030021;
    public static final int umeng_fb_input_conversation = 0x7f030022;
    public static final int umeng_fb_input_conversation_audio = 0x7f030023;
    public static final int umeng_fb_reply_item_audio = 0x7f030024;
    public static final int umeng_fb_reply_item_image = 0x7f030025;
    public static final int umeng_fb_reply_item_text = 0x7f030026;
    public static final int umeng_fb_welcome_item = 0x7f030027;
    public static final int umeng_update_dialog = 0x7f030028;
}
