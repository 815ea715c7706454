/*
 * Builds, in code, a square container with one centred image button that acts as a one-shot
 * toggle: the first tap disables the button and tints its icon green, and later taps change
 * nothing. getRootView makes a new button and re-arms canRecord on every call, so the one-shot
 * state lasts only as long as that view.
 */
package appupdate.v2.callrado;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calldorado.ui.views.custom.CalldoradoCustomView;

public class WicRecordButtonView extends CalldoradoCustomView {

    private Context context;
    private ImageButton recordButton;
    private RelativeLayout container;
    /**
     * True from getRootView until the first tap; with setClickable(false) it keeps repeated taps
     * from reapplying the tint.
     */
    private boolean canRecord = false;

    private static final String TAG = "WicRecordButtonView";

    public WicRecordButtonView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getRootView() {
        // Container and button get the same a(30) size, so the button fills the container and the
        // a(5) padding shrinks the icon inside it.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(a(30), a(30));
        container = new RelativeLayout(context);
        container.setLayoutParams(containerParams);

        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(a(30), a(30));
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        recordButton = new ImageButton(context);
        recordButton.setLayoutParams(imageParams);
        recordButton.setClickable(true);
        recordButton.setPadding(a(5), a(5), a(5), a(5));

        Drawable drawable = context.getResources().getDrawable(android.R.drawable.ic_menu_add).mutate();
        recordButton.setImageDrawable(drawable);
        recordButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        canRecord = true;

        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "wic recording pressed");
                if (canRecord) {
                    recordButton.setClickable(false);
                    canRecord = false;
                    // The green tint is applied to this view's own copy of the drawable, so it
                    // remains until the view is rebuilt and other users of the icon keep theirs.
                    recordButton.getDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
                }
            }
        });

        container.addView(recordButton);
        return container;
    }
}
