/*
 * Checks that the resource numbers held as constants in DrawableIds and MipmapIds still point to
 * the resources they are meant to. For each id, its type and entry name must form the expected
 * string and the drawable must load.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinnedIdsTest {

    @Test
    public void numbersUsedInCodeAreTheRealResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int[] ids = {DrawableIds.app_icon, DrawableIds.button_round_bg, DrawableIds.no_update_button_round_bg,
                MipmapIds.ic_launcher};
        String[] names = {"drawable/app_icon", "drawable/button_round_bg", "drawable/no_update_button_round_bg",
                "mipmap/ic_launcher"};
        // ids and names are parallel arrays, so index i of one must describe index i of the other.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(names[i], res.getResourceTypeName(ids[i]) + "/" + res.getResourceEntryName(ids[i]));
            assertNotNull(names[i], res.getDrawable(ids[i], null));
        }
    }
}
