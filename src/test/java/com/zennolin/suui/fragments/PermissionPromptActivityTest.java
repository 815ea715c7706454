/*
 * Robolectric test for the permission prompt: it receives permission names as a string-list extra,
 * shows one row per name in a RecyclerView, and finishes either on a tap on its outer layout or on
 * the OK button.
 */
package com.zennolin.suui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.softwareupdate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class PermissionPromptActivityTest {

    @Test
    public void showsThePassedPermissionsAndClosesOnATapOutsideOrOk() {
        // The extra key must be "permissionList"; the names are shown exactly as passed.
        Intent intent = new Intent(Host.platform(), PermissionPromptActivity.class).putExtra("permissionList",
                new ArrayList<>(Arrays.asList("android.permission.CAMERA", "android.permission.READ_CONTACTS")));
        PermissionPromptActivity prompt = Robolectric.buildActivity(PermissionPromptActivity.class, intent).setup().get();

        RecyclerView rows = prompt.findViewById(R.id.recycler_view);
        // After setup both rows are laid out as children.
        assertEquals(2, rows.getChildCount());
        assertEquals("android.permission.CAMERA", ((TextView) rows.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertEquals("android.permission.READ_CONTACTS", ((TextView) rows.getChildAt(1).findViewById(R.id.text)).getText().toString());
        assertFalse(prompt.isFinishing());
        // A tap on the outer layout finishes the prompt.
        prompt.findViewById(R.id.parent_layout).performClick();
        assertTrue(prompt.isFinishing());

        // A second instance is needed because the first is already finishing.
        PermissionPromptActivity again = Robolectric.buildActivity(PermissionPromptActivity.class, intent).setup().get();
        again.findViewById(R.id.ok_btn).performClick();
        assertTrue(again.isFinishing());
    }
}
