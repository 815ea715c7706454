/*
 * Supplies the custom view for the Calldorado after-call screen: it logs a screen event on
 * creation and inflates a layout with three buttons. Each button logs its own event and reopens
 * SplashActivityV3 with PARAM_FROM set and a distinct PARAM_FROM_CALL_DORADO value, which the
 * splash forwards to MainActivityV2. The CallerIdActivity behind the view is then finished.
 */
package appupdate.v2.callrado;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import appupdate.v2.SplashActivityV3;

import com.zennolin.softwareupdate.R;
import com.calldorado.ui.aftercall.CallerIdActivity;
import com.calldorado.ui.views.custom.CalldoradoCustomView;

import engine.app.analytics.EventLogger;

public class CallradoAfterCallView extends CalldoradoCustomView {
    private Context context;

    public CallradoAfterCallView(Context context) {
        super(context);
        this.context = context;
        EventLogger.logEvent(context, "CALLRADO_AFTER_CALL_SCREEN");
    }

    /**
     * Finishes the object from g() only when it is a CallerIdActivity; otherwise nothing is
     * closed.
     */
    private void finishCallerIdScreen() {
        if (g() instanceof CallerIdActivity) {
            ((CallerIdActivity) g()).finish();
        }
    }

    private void bindActionButtons(View rootView) {
        RelativeLayout btnPending = rootView.findViewById(R.id.btn_pending_update);
        RelativeLayout btnInstall = rootView.findViewById(R.id.btn_install_app);
        RelativeLayout btnSystem = rootView.findViewById(R.id.btn_system_app);

        btnPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(context, "After_call_pending_update");
                launchSplashWithParam(context, "PARAM_FROM_CDO_PENDING", SplashActivityV3.class);
                finishCallerIdScreen();
            }
        });

        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(context, "After_call_install_app");
                launchSplashWithParam(context, "PARAM_FROM_CDO_DOWNLOADED", SplashActivityV3.class);
                finishCallerIdScreen();
            }
        });

        btnSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(context, "After_call_system_app");
                launchSplashWithParam(context, "PARAM_FROM_CDO_SYSTEM", SplashActivityV3.class);
                finishCallerIdScreen();
            }
        });
    }

    @Override
    public View getRootView() {
        // Buttons are wired on the freshly inflated layout each time the root view is built.
        RelativeLayout view = (RelativeLayout) View.inflate(context, R.layout.callrado_fragment_aftercall, h());
        bindActionButtons(view);
        return view;
    }

    /**
     * NEW_TASK lets a non-activity context start the splash, and CLEAR_TASK makes it the root of a
     * fresh task, so the splash's isTaskRoot check passes instead of closing it at once.
     */
    public void launchSplashWithParam(Context context, String paramValue, Class<?> splashActivityClass) {
        Intent intent = new Intent(context, splashActivityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("PARAM_FROM", true);
        intent.putExtra("PARAM_FROM_CALL_DORADO", paramValue);
        context.startActivity(intent);
        finishCallerIdScreen();
    }
}
