package app.core.resources;

import com.zennolin.softwareupdate.R;

/**
 * Colour ids of the generated R, under the names the screens read.
 */
public final class ColorRes {

	public static final int grey = R.color.grey;

	public static final int light_blue = R.color.light_blue;

	public static final int light_grey = R.color.light_grey;

	public static final int lines_color = R.color.lines_color;

	public static final int white = R.color.white;

}
