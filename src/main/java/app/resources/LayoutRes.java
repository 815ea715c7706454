package app.resources;

import com.zennolin.softwareupdate.R;

/**
 * Layout ids of the generated R, under the names the screens read.
 */
public final class LayoutRes {

	public static final int activity_softwareupdate = R.layout.activity_softwareupdate;

	public static final int downloadedappdetail_news = R.layout.downloadedappdetail_news;

	public static final int layout_list_native_ads = R.layout.layout_list_native_ads;

	public static final int permission_text = R.layout.permission_text;

	public static final int tentative_layout = R.layout.tentative_layout;

	public static final int updatedownloadedapplistviews = R.layout.updatedownloadedapplistviews;

}
