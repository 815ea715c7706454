package app.resources;

import com.zennolin.softwareupdate.R;

/**
 * View ids of the generated R, under the names the screens read.
 */
public final class IdRes {

	public static final int adsbanner = R.id.adsbanner;

	public static final int appImageIcon1 = R.id.appImageIcon1;

	public static final int appName = R.id.appName;

	public static final int bottom_image = R.id.bottom_image;

	public static final int buttonLaunch = R.id.buttonLaunch;

	public static final int buttonUninstall = R.id.buttonUninstall;

	public static final int buttonUpdate = R.id.buttonUpdate;

	public static final int buttonview = R.id.buttonview;

	public static final int currentversion = R.id.currentversion;

	public static final int fixed_name = R.id.fixed_name;

	public static final int fixed_view = R.id.fixed_view;

	public static final int holeLayoutClick = R.id.holeLayoutClick;

	public static final int iconList = R.id.iconList;

	public static final int iv_details_back = R.id.iv_details_back;

	public static final int listViewApkSize = R.id.listViewApkSize;

	public static final int listViewAppDisplay = R.id.listViewAppDisplay;

	public static final int listViewClickUpdate = R.id.listViewClickUpdate;

	public static final int listViewInstallationDate = R.id.listViewInstallationDate;

	public static final int listdownloadedapp = R.id.listdownloadedapp;

	public static final int nativeads = R.id.nativeads;

	public static final int noapps = R.id.noapps;

	public static final int ok_btn = R.id.ok_btn;

	public static final int overlay_bg = R.id.overlay_bg;

	public static final int page_name = R.id.page_name;

	public static final int pager = R.id.pager;

	public static final int parent_layout = R.id.parent_layout;

	public static final int pending_count = R.id.pending_count;

	public static final int progressBar = R.id.progressBar;

	public static final int progress_container = R.id.progress_container;

	public static final int radioButton1 = R.id.radioButton1;

	public static final int radioButton2 = R.id.radioButton2;

	public static final int radioButton3 = R.id.radioButton3;

	public static final int radioButton4 = R.id.radioButton4;

	public static final int radioButton5 = R.id.radioButton5;

	public static final int radioButton6 = R.id.radioButton6;

	public static final int radioGroup = R.id.radioGroup;

	public static final int recycler_view = R.id.recycler_view;

	public static final int tab_layout = R.id.tab_layout;

	public static final int tentative_name = R.id.tentative_name;

	public static final int tentative_view = R.id.tentative_view;

	public static final int text = R.id.text;

	public static final int toolbar_main = R.id.toolbar_main;

	public static final int tv_available_version = R.id.tv_available_version;

	public static final int updatedVersion = R.id.updatedVersion;

}
