package engine.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import engine.app.listener.BannerAdListener;

/**
 * The layout a screen puts its banner in, with the listener told about that banner.
 */
public class BannerAdLayout extends LinearLayout {
    private final BannerAdListener listener;

    public BannerAdLayout(Context context, BannerAdListener listener) {
        super(context);
        this.listener = listener;
        setGravity(Gravity.CENTER);
    }
}
