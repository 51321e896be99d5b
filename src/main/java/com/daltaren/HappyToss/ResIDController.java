/*
 * Concrete ResIDControllerDelegate that maps each named resource slot to this app's generated R
 * identifiers. Shared exit, rate, quit, enable-dialog, sign-in and analytics code can then fetch
 * layouts, view IDs, strings, styles and drawables through the interface instead of naming R
 * itself. Every method is a constant lookup with no state and no side effects. The returned view
 * IDs must exist in the layouts they are looked up in, or findViewById returns null.
 */
package com.daltaren.HappyToss;

public final class ResIDController implements ResIDControllerDelegate {

	// ------------------------------------------------------
	// 退出对话框
	public final int GetID_drawable_ad_dialog_bg() {
		// Slot names and resource names differ in places: the ad_* drawable slots resolve to
		// banner_* drawables.
		return R.drawable.banner_ad_dialog_bg;
	}

	public final int GetID_drawable_ad_item_bg() {
		return R.drawable.banner_ad_item_bg;
	}

	public final int GetID_drawable_ad_button_bg() {
		return R.drawable.banner_ad_button_bg;
	}

	public final int GetID_layout_slide_ad() {
		return R.layout.slide_ad;
	}

	public final int GetID_style_popup_dialog() {
		// The popup dialog slot resolves to the AnimationPopup style, not a resource named
		// popup_dialog.
		return R.style.AnimationPopup;
	}

	public final int GetID_drawable_ad_icon() {
		return R.drawable.banner_ad_icon;
	}

	public final int GetID_layout_exit_dialog() {
		return R.layout.banner_exit_dialog;
	}
	
	public final int GetID_layout_exit_list_item(){
		// ExitListAdapter inflates this layout once per row, so it must contain the five view IDs
		// that follow.
		return R.layout.banner_exit_list_item;
	}
	public final int GetID_id_layout() {
		// ExitListAdapter casts what it finds under these IDs: layout to RelativeLayout, game_icon
		// to ImageView, game_name and game_desc to TextView, and download to Button. A view of
		// another type makes that row come out null.
		return R.id.layout;
	}

	public final int GetID_id_game_icon() {
		return R.id.game_icon;
	}

	public final int GetID_id_game_name() {
		return R.id.game_name;
	}

	public final int GetID_id_game_desc() {
		return R.id.game_desc;
	}

	public final int GetID_id_download() {
		return R.id.download;
	}

	public final int GetID_id_title_layout() {
		return R.id.title_layout;
	}
	
	public final int GetID_style_customized_dialog(){
		return R.style.customized_dialog;
	}
	
	public final int GetID_id_ok(){
		return R.id.ok;
	}

	public final int GetID_id_no() {
		return R.id.no;
	}

	public final int GetID_id_yes() {
		return R.id.yes;
	}

	public final int GetID_id_ads_loading() {
		return R.id.ads_loading;
	}

	public final int GetID_id_game_list() {
		return R.id.game_list;
	}

	// ------------------------------------------------------
	// 评分对话框
	public final int GetID_string_rate_title() {
		return R.string.rate_title;
	}

	public final int GetID_string_rate_text() {
		return R.string.rate_text;
	}

	public final int GetID_string_rate_remind() {
		return R.string.rate_remind;
	}

	public final int GetID_string_rate_btn() {
		return R.string.rate_btn;
	}

	public final int GetID_string_rate_no() {
		return R.string.rate_no;
	}

	public final int GetID_id_layout_root() {
		return R.id.layout_root;
	}

	public final int GetID_string_app_name() {
		return R.string.app_name;
	}

	// ------------------------------------------------------
	// 退出提示对话框
	public final int GetID_string_quit_no() {
		return R.string.quit_no;
	}

	public final int GetID_string_quit_yes() {
		return R.string.quit_yes;
	}

	public final int GetID_string_quit_question() {
		return R.string.quit_question;
	}

	// ------------------------------------------------------
	// 数字评分
	public final int GetID_string_score_rate_content() {
		// The numeric score strings use upper-case resource names, unlike the other strings here.
		return R.string.SCORE_RATE_CONTENT;
	}

	public final int GetID_string_score_rate_ok() {
		return R.string.SCORE_RATE_OK;
	}

	public final int GetID_string_score_rate_no() {
		return R.string.SCORE_RATE_NO;
	}

	public final int GetID_string_score_rate_title() {
		return R.string.SCORE_RATE_TITLE;
	}

	// ------------------------------------------------------
	// 启用对话框

	public final int GetID_id_enable_accept_btn() {
		return R.id.enable_accept_btn;
	}

	public final int GetID_id_enable_no_btn() {
		return R.id.enable_no_btn;
	}

	public final int GetID_layout_banner_dialog() {
		// The banner_dialog slot resolves to the banner_enable_dialog layout, whose root and
		// buttons are the enable_* IDs in this group.
		return R.layout.banner_enable_dialog;
	}

	public final int GetID_drawable_banner_enable_dialog() {
		return R.drawable.banner_enable_dialog;
	}

	public final int GetID_id_layout_enable_root() {
		return R.id.layout_enable_root;
	}
	// ------------------------------------------------------
	// Google Play Game Service
	public final int GetID_string_gamehelper_sign_in_failed() {
		return R.string.gamehelper_sign_in_failed;
	}

	public final int GetID_string_gamehelper_license_failed() {
		return R.string.gamehelper_license_failed;
	}

	public final int GetID_string_gamehelper_app_misconfigured() {
		return R.string.gamehelper_app_misconfigured;
	}

	public final int GetID_string_gamehelper_unknown_error() {
		return R.string.gamehelper_unknown_error;
	}

	// ------------------------------------------------------
	// google analytics
	public int GetID_string_ga_trackingId() {
		return R.string.ga_trackingId;
	}
}
