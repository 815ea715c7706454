/*
 * Five menu constants in ascending name and value order; no field holds 2131623942 through
 * 2131623944.
 */
package app.resources;

public final class MenuIds {

	public static final int dash_menu = 2131623938;

	public static final int example_menu = 2131623939;

	public static final int example_menu2 = 2131623940;

	public static final int filter_menus = 2131623941;

	public static final int mediation_debugger_activity_menu = 2131623945;

}
