/*
 * Each test resets the fixture, then writes three three-byte files into the download folder with
 * staggered modification times. It starts the phone on the shared storage and taps Downloads,
 * keeping the screen text in list for the assertions. Tests check that rendered text, and the
 * intents and dialogs later steps return. The icon helper reaches into the downloads page's
 * recycler view to read which drawable resource a row's icon was made from.
 */
package com.quavivan.ja.mm.ii;

import static com.quavivan.ja.mm.ii.Fixture.DOWNLOADS;
import static com.quavivan.ja.mm.ii.Fixture.STORAGE;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavivan.ja.mm.ii.download.DownloadListFragment;
import com.quavivan.ja.mm.ii.download.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import phone.Phone;

/** Jobs 8 and 9: the downloads list, opening a file and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class DownloadListTest {
    private final Phone phone = new Phone();
    private String list;

    @Before
    public void setUp() throws Exception {
        Fixture.reset();
        long now = System.currentTimeMillis();
        String[] names = {"old.mp3", "new.mp4", "part.mp3.temp"};
        for (int i = 0; i < names.length; i++) {
            File file = new File(DOWNLOADS, names[i]);
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            // Times run old.mp3 = now - 100000, new.mp4 = now - 99000 and part.mp3.temp = now -
            // 98000. The temp file is newest, so leaving it out of the list is not an accident of
            // ordering, and new.mp4 beats old.mp3 by one second.
            file.setLastModified(now - 100_000 + i * 1000);
        }
        phone.start(STORAGE, null);
        // Only listsTheFilesNewestFirstWithoutTempFiles reads this text; the other tests drive
        // further steps from this screen.
        list = phone.step("tap Downloads");
    }

    private int icon(int row) {
        // The first fragment in the manager is cast to HomeFragment; its page 2 is taken as the
        // downloads list.
        HomeFragment home = (HomeFragment) phone.activity.getFragmentManager().getFragments().get(0);
        // The recycler view's first child is cast to a ViewGroup whose children are the rows in
        // screen order, so row 0 is the top file.
        ViewGroup column = (ViewGroup) ((DownloadListFragment) home.getPageFragment(2)).getRecyclerView().getChildAt(0);
        ImageView icon = (ImageView) column.getChildAt(row).findViewById(R.id.icon);
        // getCreatedFromResId gives the resource id the drawable was inflated from, which can be
        // compared with R.drawable constants.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheFilesNewestFirstWithoutTempFiles() {
        // Each row renders as its Delete button, the file name and a kind label (Video for mp4,
        // Music for mp3), and the banner follows the last row.
        assertThat(list, containsString("  [Delete]\n  new.mp4\n  Video\n  [Delete]\n  old.mp3\n  Music\n  Banner ad\n"));
        assertThat(list, not(containsString("part.mp3.temp")));
        assertEquals(R.drawable.mp4, icon(0));
        assertEquals(R.drawable.mp3, icon(1));
    }

    @Test
    public void tappingAFileOpensThePlayerTheInstallOfferOrAViewer() throws Exception {
        // The first tap on an mp3 while the player app is absent offers to install it, and OK
        // opens the player's market page.
        String out = phone.step("tap old.mp3");
        assertThat(out, containsString("Dialog:\n  Install the player app?\n"));
        assertThat(phone.step("tap OK"), containsString("Intent: android.intent.action.VIEW data=market://details?id=com.example.player\n"));

        // The second tap on the same file brings no dialog and opens the file's audio media URI
        // with any viewer, typed audio/mpeg.
        out = phone.step("tap old.mp3");
        assertThat(out, not(containsString("Dialog:")));
        assertThat(out, containsString("Intent: android.intent.action.VIEW data=content://media/external/audio/media/"));
        assertThat(out, containsString("type=audio/mpeg\n"));

        phone.step("install com.example.player");
        out = phone.step("tap old.mp3");
        assertThat(out, containsString("Intent: android.intent.action.VIEW package=com.example.player component=com.example.player/.MainActivity data=content://media/external/audio/media/"));
        assertThat(out, containsString("type=audio/*\n"));

        // An mp4 goes to a video media URI typed video/mp4, with no player offer.
        out = phone.step("tap new.mp4");
        assertThat(out, containsString("Intent: android.intent.action.VIEW data=content://media/external/video/media/"));
        assertThat(out, containsString("type=video/mp4\n"));
    }

    @Test
    public void deleteAsksThenDeletesTheFileAndReloadsTheList() throws Exception {
        // The first Delete button belongs to the top row, which is new.mp4.
        assertThat(phone.step("tap Delete"), containsString("Dialog:\n  Delete\n  Delete \"new.mp4\"?\n"));
        phone.step("tap Cancel");
        // Cancel leaves the file on disk.
        assertTrue(new File(DOWNLOADS, "new.mp4").exists());

        phone.step("tap Delete");
        String out = phone.step("tap OK");
        assertFalse(new File(DOWNLOADS, "new.mp4").exists());
        // After OK the list is rebuilt with old.mp3 as the only row, right after the Progress tab
        // label.
        assertThat(out, containsString("  Progress\n  [Delete]\n  old.mp3\n  Music\n  Banner ad\n"));
    }
}
