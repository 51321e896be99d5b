/*
 * Contract for looking up Android resource IDs by purpose, grouped by the dialog or service they
 * serve. Code such as ExitListAdapter can take any implementation and stay independent of one R
 * class. Each method takes no arguments and returns an int resource ID. ResIDController is the
 * implementation shown.
 */
package com.daltaren.HappyToss;

public interface ResIDControllerDelegate {

	// 退出对话框
	public int GetID_drawable_ad_dialog_bg();

	/**
	 * ExitListAdapter sets this as the background of each row's layout view.
	 */
	public int GetID_drawable_ad_item_bg();

	/**
	 * ExitListAdapter sets this as the background of each row's download button.
	 */
	public int GetID_drawable_ad_button_bg();

	public int GetID_layout_slide_ad();

	public int GetID_style_popup_dialog();

	public int GetID_drawable_ad_icon();

	public int GetID_layout_exit_dialog();

	/**
	 * Must contain the layout, game_icon, game_name, game_desc and download IDs, since every exit
	 * list row is inflated from it and searched for them.
	 */
	public int GetID_layout_exit_list_item();
	
	public int GetID_id_layout();
	
	public int GetID_id_game_icon();

	public int GetID_id_game_name();

	public int GetID_id_game_desc();

	public int GetID_id_download();

	public int GetID_id_title_layout();

	public int GetID_style_customized_dialog();
	
	public int GetID_id_ok();

	public int GetID_id_no();

	public int GetID_id_yes();

	public int GetID_id_ads_loading();

	public int GetID_id_game_list();

	// 评分对话框
	public int GetID_string_rate_title();

	public int GetID_string_rate_text();

	public int GetID_string_rate_remind();

	public int GetID_string_rate_btn();

	public int GetID_string_rate_no();

	public int GetID_id_layout_root();

	public int GetID_string_app_name();

	// 退出提示对话框
	public int GetID_string_quit_no();

	public int GetID_string_quit_yes();

	public int GetID_string_quit_question();

	// 数字评分
	public int GetID_string_score_rate_content();

	public int GetID_string_score_rate_ok();

	public int GetID_string_score_rate_no();

	public int GetID_string_score_rate_title();

	// 启用对话框
	public int GetID_id_enable_accept_btn();

	public int GetID_id_enable_no_btn();

	public int GetID_layout_banner_dialog();

	public int GetID_drawable_banner_enable_dialog();

	public int GetID_id_layout_enable_root();

	// Google play game service
	public int GetID_string_gamehelper_sign_in_failed();

	public int GetID_string_gamehelper_license_failed();

	public int GetID_string_gamehelper_app_misconfigured();

	public int GetID_string_gamehelper_unknown_error();

	// google analytics
	public int GetID_string_ga_trackingId();
}
