/*
 * Drives the app through Phone's start and step and checks the returned screen text against the
 * stub server's chart data. Some tests rewrite or delete the chart file between steps, to show
 * that pulling and Retry load again. Each test starts again from Fixture.reset.
 */
package com.quavivan.ja.mm.ii;

import static com.quavivan.ja.mm.ii.Fixture.STORAGE;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavivan.ja.mm.ii.download.HomeFragment;
import com.quavivan.ja.mm.ii.download.PopularFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import phone.Phone;

/** Jobs 3 and 4: the chart pages, and a chart song opening its search. */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
    /**
     * Used directly rather than through Phone.main, so that start and step return the screen text
     * for the assertions.
     */
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, because tests below overwrite or delete a chart file that other
        // tests read.
        Fixture.reset();
    }

    @Test
    public void chartPagesListTheLanguagesChartAndTheUniChartOnColouredCards() throws Exception {
        String home = phone.start(STORAGE, null);
        // The expected lines follow screen's format: two spaces before each label, in on-screen
        // order.
        assertThat(home, containsString("  Blue Sky\n  Aurora Lane\n  Love Letters\n  The Harbors\n"));
        assertThat(phone.step("tap Uni chart"), containsString("  Ocean Eyes\n  Lumen\n"));

        // The activity's first fragment is the home. Its page 0 is the first chart, and the first
        // row's inner group is the card.
        HomeFragment homeFragment = (HomeFragment) phone.activity.getFragmentManager().getFragments().get(0);
        RecyclerView list = ((PopularFragment) homeFragment.getPageFragment(0)).getRecyclerView();
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        // Checks the card's exact background colour and that the row's icon received an image.
        assertEquals(0xFFC47B3F, ((ColorDrawable) firstRow.getBackground()).getColor());
        assertNotNull(((ImageView) firstRow.findViewById(R.id.icon)).getDrawable());
    }

    @Test
    public void koreanPhoneListsTheKoreanChart() throws Exception {
        // "ko" is applied as the "+ko" qualifier, so the phone's language picks the chart.
        String home = phone.start(STORAGE, "ko");
        assertThat(home, containsString("  Spring Day\n  Han River Band\n"));
        assertThat(home, not(containsString("Blue Sky")));
    }

    @Test
    public void emptyChartShowsTheEmptyOverlayAndPullReloads() throws Exception {
        File chart = new File(Fixture.DATA, "charts/global.json");
        String songs = new String(Files.readAllBytes(chart.toPath()), "UTF-8");
        // An empty JSON array loads successfully with no songs, which brings up the empty overlay.
        Fixture.write("charts/global.json", "[]");
        assertThat(phone.start(STORAGE, null), containsString("  Progress\n  Nothing here yet\n"));

        Fixture.write("charts/global.json", songs);
        // Restoring the songs and then pulling reloads the list, and the empty overlay goes away.
        String out = phone.step("pull");
        assertThat(out, containsString("  Progress\n  Blue Sky\n"));
        assertThat(out, not(containsString("Nothing here yet")));

        // A second pull has to show the file's new contents, so the list is not served from the
        // first load.
        Fixture.write("charts/global.json", "[{\"songName\": \"New Song\", \"singer\": \"Someone\"}]");
        assertThat(phone.step("pull"), containsString("  Progress\n  New Song\n  Someone\n"));
    }

    @Test
    public void chartThatFailsToLoadOffersRetry() throws Exception {
        File chart = new File(Fixture.DATA, "charts/global.json");
        String songs = new String(Files.readAllBytes(chart.toPath()), "UTF-8");
        // Without the file the load fails, so the failed overlay with Retry is shown. After the
        // file is restored, tapping Retry loads the chart.
        chart.delete();
        assertThat(phone.start(STORAGE, null), containsString("  Progress\n  net error\n  Retry\n"));

        Fixture.write("charts/global.json", songs);
        assertThat(phone.step("tap Retry"), containsString("  Progress\n  Blue Sky\n"));
    }

    @Test
    public void tappingASongSearchesForSingerAndSong() throws Exception {
        phone.start(STORAGE, null);
        // The result title combines singer and song. The chart tab's absence shows that the search
        // screen replaced home.
        String out = phone.step("tap Blue Sky");
        assertThat(out, containsString("Screen:\n  Aurora Lane - Blue Sky (Official Video)\n"));
        assertThat(out, not(containsString("Uni chart")));
    }
}
