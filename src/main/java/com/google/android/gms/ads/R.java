package com.google.android.gms.ads;

public final class R {
	public static final class attr {
		public static final int adSize = 2130772011;
		public static final int adSizes = 2130772012;
		public static final int adUnitId = 2130772013;
		public static final int cameraBearing = 0x7f01007a;
		public static final int cameraTargetLat = 0x7f01007b;
		public static final int cameraTargetLng = 0x7f01007c;
		public static final int cameraTilt = 0x7f01007d;
		public static final int cameraZoom = 0x7f01007e;
		public static final int liteMode = 0x7f01007f;
		public static final int uiCompass = 0x7f010080;
		public static final int uiMapToolbar = 0x7f010088;
		public static final int uiRotateGestures = 0x7f010081;
		public static final int uiScrollGestures = 0x7f010082;
		public static final int uiTiltGestures = 0x7f010083;
		public static final int uiZoomControls = 0x7f010084;
		public static final int uiZoomGestures = 0x7f010085;
		public static final int useViewLifecycle = 0x7f010086;
		public static final int zOrderOnTop = 0x7f010087;
		public static final int circleCrop = 0x7f010078;
		public static final int imageAspectRatio = 0x7f010077;
		public static final int imageAspectRatioAdjust = 0x7f010076;
		public static final int mapType = 0x7f010079;
		public static final int ambientEnabled = 0x7f010089;
	}
	public static final class color {
		public static final int common_action_bar_splitter = 2131558425;
		public static final int common_signin_btn_dark_text_default = 2131558426;
		public static final int common_signin_btn_dark_text_disabled = 2131558427;
		public static final int common_signin_btn_dark_text_focused = 2131558428;
		public static final int common_signin_btn_dark_text_pressed = 2131558429;
		public static final int common_signin_btn_default_background = 2131558430;
		public static final int common_signin_btn_light_text_default = 2131558431;
		public static final int common_signin_btn_light_text_disabled = 2131558432;
		public static final int common_signin_btn_light_text_focused = 2131558433;
		public static final int common_signin_btn_light_text_pressed = 2131558434;
		public static final int common_signin_btn_text_dark = 2131558523;
		public static final int common_signin_btn_text_light = 2131558524;
	}
	public static final class drawable {
		public static final int common_ic_googleplayservices = 2130837588;
		public static final int common_full_open_on_phone = 2130837587;
		public static final int common_signin_btn_icon_dark = 2130837589;
		public static final int common_signin_btn_icon_disabled_dark = 2130837590;
		public static final int common_signin_btn_icon_disabled_focus_dark = 2130837591;
		public static final int common_signin_btn_icon_disabled_focus_light = 2130837592;
		public static final int common_signin_btn_icon_disabled_light = 2130837593;
		public static final int common_signin_btn_icon_focus_dark = 2130837594;
		public static final int common_signin_btn_icon_focus_light = 2130837595;
		public static final int common_signin_btn_icon_light = 2130837596;
		public static final int common_signin_btn_icon_normal_dark = 2130837597;
		public static final int common_signin_btn_icon_normal_light = 2130837598;
		public static final int common_signin_btn_icon_pressed_dark = 2130837599;
		public static final int common_signin_btn_icon_pressed_light = 2130837600;
		public static final int common_signin_btn_text_dark = 2130837601;
		public static final int common_signin_btn_text_disabled_dark = 2130837602;
		public static final int common_signin_btn_text_disabled_focus_dark = 2130837603;
		public static final int common_signin_btn_text_disabled_focus_light = 2130837604;
		public static final int common_signin_btn_text_disabled_light = 2130837605;
		public static final int common_signin_btn_text_focus_dark = 2130837606;
		public static final int common_signin_btn_text_focus_light = 2130837607;
		public static final int common_signin_btn_text_light = 2130837608;
		public static final int common_signin_btn_text_normal_dark = 2130837609;
		public static final int common_signin_btn_text_normal_light = 2130837610;
		public static final int common_signin_btn_text_pressed_dark = 2130837611;
		public static final int common_signin_btn_text_pressed_light = 2130837612;
		public static final int powered_by_google_dark = 2130837670;
		public static final int ic_plusone_medium_off_client = 2130837636;
		public static final int ic_plusone_small_off_client = 2130837637;
		public static final int ic_plusone_standard_off_client = 2130837638;
		public static final int ic_plusone_tall_off_client = 2130837639;
		public static final int powered_by_google_light = 2130837671;
	}
	public static final class id {
		public static final int adjust_width = 2131624009;
		public static final int normal = 2131623969;
		public static final int none = 2131623973;
		public static final int hybrid = 2131624010;
		public static final int satellite = 2131624011;
		public static final int terrain = 2131624012;
		public static final int wrap_content = 2131624020;
		public static final int adjust_height = 2131624008;
	}
	public static final class integer {
		public static final int google_play_services_version = 2131427335;
	}
	public static final class raw {
		public static final int gtm_analytics = 2131099648;
	}
	public static final class string {
		public static final int accept = 2131165232;
		public static final int auth_google_play_services_client_facebook_display_name = 2131165236;
		public static final int auth_google_play_services_client_google_display_name = 2131165237;
		public static final int common_android_wear_notification_needs_update_text = 2131165201;
		public static final int common_android_wear_update_text = 2131165202;
		public static final int common_android_wear_update_title = 2131165203;
		public static final int common_google_play_services_api_unavailable_text = 2131165204;
		public static final int common_google_play_services_enable_button = 2131165205;
		public static final int common_google_play_services_enable_text = 2131165206;
		public static final int common_google_play_services_enable_title = 2131165207;
		public static final int common_google_play_services_error_notification_requested_by_msg = 2131165208;
		public static final int common_google_play_services_install_button = 2131165209;
		public static final int common_google_play_services_install_text_phone = 2131165210;
		public static final int common_google_play_services_install_text_tablet = 2131165211;
		public static final int common_google_play_services_install_title = 2131165212;
		public static final int common_google_play_services_invalid_account_text = 2131165213;
		public static final int common_google_play_services_invalid_account_title = 2131165214;
		public static final int common_google_play_services_needs_enabling_title = 2131165215;
		public static final int common_google_play_services_network_error_text = 2131165216;
		public static final int common_google_play_services_network_error_title = 2131165217;
		public static final int common_google_play_services_notification_needs_update_title = 2131165218;
		public static final int common_google_play_services_notification_ticker = 2131165219;
		public static final int common_google_play_services_sign_in_failed_text = 2131165220;
		public static final int common_google_play_services_sign_in_failed_title = 2131165221;
		public static final int common_google_play_services_unknown_issue = 2131165222;
		public static final int common_google_play_services_unsupported_text = 2131165223;
		public static final int common_google_play_services_unsupported_title = 2131165224;
		public static final int common_google_play_services_update_button = 2131165225;
		public static final int common_google_play_services_update_text = 2131165226;
		public static final int common_google_play_services_update_title = 2131165227;
		public static final int common_google_play_services_updating_text = 2131165228;
		public static final int common_google_play_services_updating_title = 2131165229;
		public static final int common_open_on_phone = 2131165230;
		public static final int common_signin_button_text = 2131165242;
		public static final int common_signin_button_text_long = 2131165243;
		public static final int create_calendar_message = 2131165246;
		public static final int create_calendar_title = 2131165247;
		public static final int decline = 2131165251;
		public static final int store_picture_title = 2131165351;
		public static final int store_picture_message = 2131165350;
	}
	public static final class style {
		public static final int Theme_IAPTheme = 2131296526;
	}
	public static final class styleable {
		public static final int[] AdsAttrs = new int[]{2130772011, 2130772012, 2130772013};
		public static final int AdsAttrs_adSize = 0;
		public static final int AdsAttrs_adSizes = 1;
		public static final int AdsAttrs_adUnitId = 2;
		public static final int[] LoadingImageView = new int[]{2130772086, 2130772087, 2130772088};
		public static final int[] MapAttrs = new int[]{2130772089, 2130772090, 2130772091, 2130772092, 2130772093, 2130772094, 2130772095, 2130772096, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105};
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		public static final int MapAttrs_ambientEnabled = 16;
		public static final int MapAttrs_cameraBearing = 1;
		public static final int MapAttrs_cameraTargetLat = 2;
		public static final int MapAttrs_cameraTargetLng = 3;
		public static final int MapAttrs_cameraTilt = 4;
		public static final int MapAttrs_cameraZoom = 5;
		public static final int MapAttrs_liteMode = 6;
		public static final int MapAttrs_mapType = 0;
		public static final int MapAttrs_uiCompass = 7;
		public static final int MapAttrs_uiMapToolbar = 15;
		public static final int MapAttrs_uiRotateGestures = 8;
		public static final int MapAttrs_uiScrollGestures = 9;
		public static final int MapAttrs_uiTiltGestures = 10;
		public static final int MapAttrs_uiZoomControls = 11;
		public static final int MapAttrs_uiZoomGestures = 12;
		public static final int MapAttrs_useViewLifecycle = 13;
		public static final int MapAttrs_zOrderOnTop = 14;
	}
}
