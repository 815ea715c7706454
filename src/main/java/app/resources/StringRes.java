package app.resources;

import com.zennolin.softwareupdate.R;

/**
 * String ids of the generated R, under the names the screens read.
 */
public final class StringRes {

	public static final int available_version = R.string.available_version;

	public static final int buttonUpdate = R.string.buttonUpdate;

	public static final int buttonUpdatechange = R.string.buttonUpdatechange;

	public static final int internetConnetion = R.string.internetConnetion;

}
