// Stand-in for the Calldorado SDK's CalldoradoCustomView, the base of the app's after-call and
// in-call views; the SDK is not served.
package com.calldorado.ui.views.custom;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class CalldoradoCustomView extends View {

    public CalldoradoCustomView(Context context) {
        super(context);
    }

    /** The activity hosting this view, or null when it is not in one. */
    public Activity g() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The parent a subclass inflates its content into. The stand-in has no SDK container, so there
     * is none: View.inflate then returns the inflated layout's own root.
     */
    public ViewGroup h() {
        return null;
    }

    /** dp to pixels. */
    public int a(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
