// Stand-in for the Calldorado SDK's after-call screen (com.calldorado.ui.aftercall.CallerIdActivity);
// the SDK is not served.
package com.calldorado.ui.aftercall;

import android.app.Activity;

public class CallerIdActivity extends Activity {
}
