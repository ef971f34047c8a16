/*
 * Runs helper classes under Robolectric. It checks StateViews wrapping a view in a
 * StateFrameLayout for state overlays, and restoring it when the overlays go. It checks
 * StringFileUtils for newest-first listing, URL coding and the resource language, DensityUtils for
 * dp to pixel conversion, and the DragDistanceConverter curve.
 */
package com.quavivan.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.quavivan.ja.mm.ii.download.DragDistanceConverter;
import com.quavivan.ui.state.StateFrameLayout;
import com.quavivan.ui.state.StateViews;
import com.quavivan.ui.state.ViewState;
import com.quavivan.util.DensityUtils;
import com.quavivan.util.StringFileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The state overlays, StringFileUtils, DensityUtils and DragDistanceConverter. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void overlaysWrapTheViewAndUnwrapItWhenTheLastOneGoes() {
        LinearLayout parent = new LinearLayout(context);
        parent.addView(new View(context));
        View list = new View(context);
        // The list is the second child, so the tests can check the wrapper takes and gives back
        // index 1.
        parent.addView(list);

        // The first overlay request puts a StateFrameLayout at the list's index, holding the list,
        // and hides the list as INVISIBLE.
        View empty = StateViews.getStateView(list, ViewState.EMPTY);
        View failed = StateViews.getStateView(list, ViewState.LOADING_FAILED);
        StateFrameLayout frame = (StateFrameLayout) parent.getChildAt(1);
        assertSame(frame, list.getParent());
        // Overlay views are found in the frame by an id equal to the state's ordinal.
        assertSame(empty, frame.findViewById(ViewState.EMPTY.ordinal()));
        assertSame(failed.findViewById(com.quavivan.ja.mm.ii.R.id.retry_btn).getParent(), failed);
        assertEquals(View.INVISIBLE, list.getVisibility());

        StateViews.setStates(list, ViewState.EMPTY);
        // With EMPTY set the frame stays; after setStates with LOADING_FAILED the list is back at
        // index 1 in its parent and VISIBLE again.
        assertSame(frame, list.getParent());
        StateViews.setStates(list, ViewState.LOADING_FAILED);
        assertSame(parent, list.getParent());
        assertSame(list, parent.getChildAt(1));
        assertEquals(View.VISIBLE, list.getVisibility());
        // A view with no parent gets no overlay, only null.
        assertNull(StateViews.getStateView(new View(context), ViewState.LOADING));
    }

    @Test
    public void filesComeNewestFirstAndOnlyFromAFolder() throws Exception {
        File older = folder.newFile("a.mp3");
        File newer = folder.newFile("b.mp4");
        // Fixed times make b.mp4 newer, so it comes first.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        assertArrayEquals(new File[]{newer, older}, StringFileUtils.listFilesNewestFirst(folder.getRoot()));
        // A plain file, not a folder, gives null.
        assertNull(StringFileUtils.listFilesNewestFirst(older));
    }

    @Test
    public void urlsEncodeAndDecode() {
        // Encoding uses form rules: a space becomes + and & becomes %26.
        assertEquals("Aurora+Lane+%26+Blue", StringFileUtils.urlEncode("Aurora Lane & Blue"));
        assertEquals("http://host/a b", StringFileUtils.urlDecode("http%3A%2F%2Fhost%2Fa+b"));
        // A malformed escape like %zz is returned unchanged.
        assertEquals("%zz", StringFileUtils.urlDecode("%zz"));
    }

    @Test
    @Config(qualifiers = "ko-xhdpi")
    public void languageAndDensityComeFromTheResources() {
        assertEquals("ko", StringFileUtils.getLanguage(context));
        assertEquals(20f, DensityUtils.dpToPx(context, 10), 0.001f);
    }

    @Test
    public void dragResistanceGrowsTowardsItsLimit() {
        // With limit 400, the expected values fit limit * x / (x + 2 * limit): 0 gives 0, 400
        // gives 160000 / 1200 = 133.3, and 199200 gives 400 * 0.996 = 398.4, approaching 400.
        DragDistanceConverter converter = new DragDistanceConverter(400);
        assertEquals(0f, converter.convert(0, 0), 0.001f);
        assertEquals(400f / 3, converter.convert(400, 0), 0.001f);
        assertEquals(398.4f, converter.convert(199_200, 0), 0.01f);
    }
}
