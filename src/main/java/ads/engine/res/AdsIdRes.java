package ads.engine.res;

import com.zennolin.softwareupdate.R;

/**
 * View ids of the generated R that hold ad views.
 */
public final class AdsIdRes {

	public static final int ll_banner_native_layout = R.id.ll_banner_native_layout;

}
