/*
 * Five consecutive constants, 2131689472 through 2131689476; three of the names also appear in
 * DrawableIds with different values.
 */
package app.resources;

public final class MipmapIds {

	public static final int apnxt_adchoices = 2131689472;

	public static final int ic_launcher = 2131689473;

	public static final int ic_launcher_background = 2131689474;

	public static final int ic_launcher_foreground = 2131689475;

	public static final int ic_launcher_round = 2131689476;

}
