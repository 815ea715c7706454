/*
 * Checks the record button view the caller-ID host shows. Its first tap makes the button
 * unclickable and tints its drawable green with SRC_ATOP. A second tap tints nothing again.
 */
package appupdate.v2.callrado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.calldorado.ui.aftercall.CallerIdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WicRecordButtonViewTest {

    @Test
    public void firstTapDisablesAndTintsSecondChangesNothing() {
        // The host's part, as the Calldorado SDK does it: build the view and show its root.
        CallerIdActivity host = Robolectric.buildActivity(CallerIdActivity.class).setup().get();
        ViewGroup root = (ViewGroup) new WicRecordButtonView(host).getRootView();
        host.setContentView(root);
        // The button is the root view's first child.
        ImageButton button = (ImageButton) root.getChildAt(0);
        assertTrue(button.isClickable());
        assertNull(button.getDrawable().getColorFilter());

        button.performClick();
        assertFalse(button.isClickable());
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP), button.getDrawable().getColorFilter());

        // The tint is cleared before the second tap to show whether that tap applies it again; it
        // stays cleared and the button stays unclickable.
        button.getDrawable().clearColorFilter();
        button.performClick();
        assertFalse(button.isClickable());
        assertNull(button.getDrawable().getColorFilter());
    }
}
