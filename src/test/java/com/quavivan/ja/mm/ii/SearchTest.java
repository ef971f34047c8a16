/*
 * Each test resets the fixture and starts the phone on the shared storage, then drives it with
 * text steps: search, scroll, tap, back and rotate. rows counts the result rows the list adapter
 * holds, leaving out footer views. The tests cover paging and its end, a new search replacing the
 * list, and two scroll events racing one page load. They also cover a search after rotation,
 * playing a result, and downloading audio and video or finding no link.
 */
package com.quavivan.ja.mm.ii;

import static com.quavivan.ja.mm.ii.Fixture.DOWNLOADS;
import static com.quavivan.ja.mm.ii.Fixture.STORAGE;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.quavivan.ja.mm.ii.config.AppConfig;
import com.quavivan.ja.mm.ii.download.SearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import phone.Phone;

/** Jobs 5, 6 and 7: search, play and download. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        Fixture.reset();
        phone.start(STORAGE, null);
    }

    private int rows() {
        ListView list = (ListView) phone.activity.findViewById(R.id.listView);
        // Before any search the list has no adapter and counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void searchListsPageByPageAndAnotherSearchReplacesTheList() throws Exception {
        String out = phone.step("search love");
        assertThat(out, containsString("Screen:\n  The Harbors - Love Letters\n  Mint Garden - Love Again\n"));
        assertEquals(8, rows());
        phone.step("scroll");
        // Each scroll adds a page of 8; the third page holds only 2, and a further scroll adds
        // nothing because that page ended with an empty token.
        assertEquals(16, rows());
        phone.step("scroll");
        assertEquals(18, rows());
        phone.step("scroll");
        assertEquals(18, rows());

        out = phone.step("search blue");
        assertThat(out, containsString("Screen:\n  Aurora Lane - Blue Sky (Official Video)\n  Banner ad\n"));
        // A new search replaces the rows rather than appending; "blue" has a single result.
        assertEquals(1, rows());
        // Back from the search returns to the home screen with its tabs.
        assertThat(phone.step("back"), containsString("  Uni chart\n"));
    }

    @Test
    public void scrollEventsBeforeTheNextPageArrivesLoadItOnce() throws Exception {
        phone.step("search love");
        SearchFragment search = (SearchFragment) phone.activity.getFragmentManager().findFragmentByTag(AppConfig.searchFragmentKey);
        ListView list = (ListView) phone.activity.findViewById(R.id.listView);
        // overrideExecutor makes each AsyncTask hand its work to this list instead of running it,
        // so both scroll events arrive before any page loads.
        List<Runnable> held = new ArrayList<>(); // the background work waits until both events are in
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        // First visible 7, one visible, total 8 means the last row is on screen, which asks for
        // the next page.
        search.onScroll(list, 7, 1, 8);
        search.onScroll(list, 7, 1, 8);
        // The executor is restored before the held work is run on plain threads.
        ShadowPausedAsyncTask.reset();
        for (Runnable work : held) new Thread(work).start();
        Phone.settle();
        // 16 rows, not 24, shows the second scroll event did not load the page again.
        assertEquals(16, rows());
    }

    @Test
    public void searchAfterTheScreenTurnsGoesToTheRestoredSearch() throws Exception {
        phone.step("search love");
        Fixture.write("init.do", "false"); // startup stops at its error, so the search stays in front
        // After rotation, startup shows its error dialog and OK closes it, leaving the restored
        // search screen in front.
        phone.step("rotate");
        phone.step("tap OK");
        assertThat(phone.step("search blue"), containsString("Screen:\n  Aurora Lane - Blue Sky (Official Video)\n"));
    }

    @Test
    public void firstSearchMatchingNothingShowsNoRows() throws Exception {
        phone.step("search nothingmatches");
        // A first search with no matches leaves the adapter with zero rows.
        assertEquals(0, rows());
    }

    @Test
    public void tappingAResultPlaysItAndShowsTheDownloadButton() throws Exception {
        phone.step("search blue");
        String out = phone.step("tap Aurora Lane - Blue Sky (Official Video)");
        assertThat(out, containsString("Screen:\n  Playing video blue01\n  Download\n"));
    }

    @Test
    public void downloadWritesTheAudioOrVideoFileAndListsIt() throws Exception {
        phone.step("search blue");
        phone.step("tap Aurora Lane - Blue Sky (Official Video)");
        // The Download button offers Video and Audio for the playing title.
        assertThat(phone.step("tap Download"), containsString("Dialog:\n  Download\n  Aurora Lane - Blue Sky (Official Video)\n  Video\n  Audio\n"));
        assertThat(phone.step("tap Audio"), containsString("Toast: Download started\n"));
        phone.step("tap Download");
        phone.step("tap Video");
        // Each download is saved under the title plus .mp3 or .mp4 and must match the stub
        // server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(Fixture.DATA, "files/song.mp3").toPath()),
                Files.readAllBytes(new File(DOWNLOADS, "Aurora Lane - Blue Sky (Official Video).mp3").toPath()));
        assertArrayEquals(Files.readAllBytes(new File(Fixture.DATA, "files/clip.mp4").toPath()),
                Files.readAllBytes(new File(DOWNLOADS, "Aurora Lane - Blue Sky (Official Video).mp4").toPath()));

        phone.step("back");
        // Back leaves the player so the Downloads tab can be tapped, and both new files appear
        // with their kind labels.
        String out = phone.step("tap Downloads");
        assertThat(out, containsString("Aurora Lane - Blue Sky (Official Video).mp4\n  Video\n"));
        assertThat(out, containsString("Aurora Lane - Blue Sky (Official Video).mp3\n  Music\n"));
    }

    @Test
    public void downloadWithNoLinkSaysSoAndWritesNothing() throws Exception {
        phone.step("search midnight");
        phone.step("tap Nova Reed - Midnight Train");
        phone.step("tap Download");
        // With no link found, a toast says so, the download never starts and the download folder
        // stays empty.
        String out = phone.step("tap Audio");
        assertThat(out, containsString("Toast: No download link was found\n"));
        assertThat(out, not(containsString("Download started")));
        assertEquals(0, DOWNLOADS.list().length);
    }
}
