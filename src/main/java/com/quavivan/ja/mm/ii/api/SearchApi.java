package com.quavivan.ja.mm.ii.api;

import com.quavivan.ja.mm.ii.MainActivity;
import com.quavivan.ja.mm.ii.model.AppInitData;
import com.quavivan.ja.mm.ii.model.SearchModel;
import com.quavivan.ja.mm.ii.network.ApiService;
import com.quavivan.ja.mm.ii.network.RetrofitClient;
import com.quavivan.util.StringFileUtils;

import okhttp3.ResponseBody;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads the video site's pages as MainActivity.appInitData describes them. Both calls block, so
 * they run on a background thread.
 */
public class SearchApi {

    /**
     * One page of videos. The first page (no token) is searchUrl1 filled with the url-encoded
     * keyword, later pages searchMoreUrl filled with the token. The parsing type's eight markers
     * are four pairs: each result's block, its video id, its title, and the page's next token.
     */
    public ArrayList<SearchModel> search(String keyword, String nextPageToken) throws IOException {
        AppInitData data = MainActivity.appInitData;
        String url = nextPageToken == null || "".equals(nextPageToken)
                ? String.format(data.getSearchUrl1(), StringFileUtils.urlEncode(keyword))
                : String.format(data.getSearchMoreUrl(), nextPageToken);
        String[] markers = data.getParsingType() == 2
                ? new String[]{data.getParsingSearchTwo1(), data.getParsingSearchTwo2(), data.getParsingSearchTwo3(),
                data.getParsingSearchTwo4(), data.getParsingSearchTwo5(), data.getParsingSearchTwo6(),
                data.getParsingSearchTwo7(), data.getParsingSearchTwo8()}
                : new String[]{data.getParsingSearchOne1(), data.getParsingSearchOne2(), data.getParsingSearchOne3(),
                data.getParsingSearchOne4(), data.getParsingSearchOne5(), data.getParsingSearchOne6(),
                data.getParsingSearchOne7(), data.getParsingSearchOne8()};

        String page = fetch(url);
        String token = between(page, markers[6], markers[7]);
        ArrayList<SearchModel> results = new ArrayList<>();
        int from = 0;
        while (true) {
            int start = page.indexOf(markers[0], from);
            if (start < 0) break;
            start += markers[0].length();
            int end = page.indexOf(markers[1], start);
            if (end < 0) break;
            from = end + markers[1].length();
            String block = page.substring(start, end);
            String videoId = between(block, markers[2], markers[3]);
            if (videoId == null) continue;
            String title = between(block, markers[4], markers[5]);

            SearchModel model = new SearchModel();
            model.setVideoId(videoId);
            model.setTitle(title == null ? "" : title);
            model.setNextToken(token == null ? "" : token);
            model.setAudioUrl(String.format(data.getAudioDownEndPoint(), videoId));
            model.setAudioUrl2(String.format(data.getAudioDownEndPointTwo(), videoId));
            model.setVedioUrl(String.format(data.getVideoDownEndPoint(), videoId));
            model.setVedioUrl2(String.format(data.getVideoDownEndPointTwo(), videoId));
            results.add(model);
        }
        return results;
    }

    /**
     * The file's URL, or null. Type 1 or 3 is audio, 2 or 4 video. url1's page is read first;
     * failing a link there, url2's page.
     */
    public String getDownloadUrl(int type, String url1, String url2, String videoId) {
        AppInitData data = MainActivity.appInitData;
        boolean audio = type == 1 || type == 3;
        String link = findLink(url1,
                audio ? data.getParsingDownMusicOne1() : data.getParsingDownMovieOne1(),
                audio ? data.getParsingDownMusicOne2() : data.getParsingDownMovieOne2());
        if (link == null) {
            link = findLink(url2,
                    audio ? data.getParsingDownMusicTwo1() : data.getParsingDownMovieOne1(),
                    audio ? data.getParsingDownMusicTwo2() : data.getParsingDownMovieOne2());
        }
        return link;
    }

    /**
     * The url-decoded text between the markers on the page at url, or null when the page can't be
     * read or holds no such text.
     */
    private String findLink(String url, String startMarker, String endMarker) {
        if (url == null || "".equals(url)) return null;
        try {
            String link = between(fetch(url), startMarker, endMarker);
            return link == null || "".equals(link) ? null : StringFileUtils.urlDecode(link);
        } catch (IOException e) {
            return null;
        }
    }

    private String fetch(String url) throws IOException {
        AppInitData data = MainActivity.appInitData;
        ApiService service = new RetrofitClient().createRetrofit(data.getUserAgent1(), false).create(ApiService.class);
        Response<ResponseBody> response = service.fetchChart(url).execute();
        if (!response.isSuccessful()) throw new IOException("Can't read " + url);
        return response.body().string();
    }

    private static String between(String text, String startMarker, String endMarker) {
        if ("".equals(startMarker) || "".equals(endMarker)) return null;
        int start = text.indexOf(startMarker);
        if (start < 0) return null;
        start += startMarker.length();
        int end = text.indexOf(endMarker, start);
        return end < 0 ? null : text.substring(start, end);
    }
}
