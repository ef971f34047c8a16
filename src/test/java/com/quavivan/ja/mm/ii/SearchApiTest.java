/*
 * Tests call SearchApi directly against the stub server, with MainActivity.appInitData parsed from
 * the fixture's init-data.json. load must run again after setInit, because setInit only rewrites
 * the file. assertPagesOfLove walks the "love" search through pages of 8, 8 and then 2 results.
 * Each page is asked for with the next token of the previous page's last result, and the final
 * page ends in an empty token. The download tests pass a kind (1 audio, 2 video), two converter
 * URLs and a video id.
 */
package com.quavivan.ja.mm.ii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.quavivan.ja.mm.ii.api.SearchApi;
import com.quavivan.ja.mm.ii.model.AppInitData;
import com.quavivan.ja.mm.ii.model.SearchModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;

/** The rules SearchApi reads the video site's pages by. */
@RunWith(RobolectricTestRunner.class)
public class SearchApiTest {
    private final SearchApi api = new SearchApi();

    @Before
    public void setUp() throws Exception {
        Fixture.reset();
        load();
    }

    private void load() throws IOException {
        MainActivity.appInitData = new Gson().fromJson(Fixture.initData(), AppInitData.class);
    }

    private void assertPagesOfLove() throws IOException {
        ArrayList<SearchModel> first = api.search("love", null);
        assertEquals(8, first.size());
        assertEquals("The Harbors - Love Letters", first.get(0).getTitle());
        assertEquals("love01", first.get(0).getVideoId());
        assertEquals("http://127.0.0.1/convert1/audio?v=love01", first.get(0).getAudioUrl());
        assertEquals("http://127.0.0.1/convert2/video?v=love01", first.get(0).getVedioUrl2());

        // Item 7 is the last of the first page of 8, so its token asks for the second page.
        ArrayList<SearchModel> second = api.search("love", first.get(7).getNextToken());
        assertEquals("Little Love Song 13", second.get(7).getTitle());
        ArrayList<SearchModel> last = api.search("love", second.get(7).getNextToken());
        assertEquals(2, last.size());
        // An empty token on the last item marks the end, giving 8 + 8 + 2 = 18 results in all, the
        // count SearchTest scrolls to.
        assertEquals("", last.get(1).getNextToken());
    }

    @Test
    public void searchReadsPagesWithTheFirstParsingTypesMarkers() throws Exception {
        // A key of the second parsing type is set to "nowhere", so passing shows the pages were
        // read with the first type's markers.
        Fixture.setInit("parsingSearchTwo1", "nowhere");
        load();
        assertPagesOfLove();
    }

    @Test
    public void searchReadsPagesWithTheSecondParsingTypesMarkers() throws Exception {
        // parsingType 2 selects the second type, and the matching key of the first type is set to
        // "nowhere" so only the second type's markers can work.
        Fixture.setInit("parsingType", 2);
        Fixture.setInit("parsingSearchOne1", "nowhere");
        load();
        assertPagesOfLove();
    }

    @Test
    public void downloadUrlComesFromTheFirstPageThenTheSecondElseNull() throws Exception {
        assertEquals("http://127.0.0.1/files/song.mp3", api.getDownloadUrl(1,
                "http://127.0.0.1/convert1/audio?v=love01", "http://127.0.0.1/convert2/audio?v=love01", "love01"));
        // An empty second URL is fine when the first page already yields the video link.
        assertEquals("http://127.0.0.1/files/clip.mp4", api.getDownloadUrl(2,
                "http://127.0.0.1/convert1/video?v=love01", "", "love01"));
        // For gold01 the link comes from the second page, per the test's name.
        assertEquals("http://127.0.0.1/files/song.mp3", api.getDownloadUrl(1,
                "http://127.0.0.1/convert1/audio?v=gold01", "http://127.0.0.1/convert2/audio?v=gold01", "gold01"));
        // For mid01 neither page yields a link, so the result is null; SearchTest's "midnight"
        // download relies on this.
        assertNull(api.getDownloadUrl(1,
                "http://127.0.0.1/convert1/audio?v=mid01", "http://127.0.0.1/convert2/audio?v=mid01", "mid01"));
    }
}
