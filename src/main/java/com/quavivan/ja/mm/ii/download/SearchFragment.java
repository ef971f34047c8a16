/*
 * Searches video results for a keyword and shows them page by page in a ListView, plays a tapped
 * result in an embedded YouTube player, and lets the user download it as audio or video.
 * SearchTask fetches a page in the background using nextPageToken and hands it to addResults,
 * which appends to results and decides, through reachedEnd, whether scrolling may fetch another
 * page. The download button opens an audio/video choice. DownloadTask resolves the file URL off
 * the main thread, and startDownload names the file and passes it to the host's
 * OnDownloadListener. An interstitial ad is shown as soon as it finishes loading.
 */
package com.quavivan.ja.mm.ii.download;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.quavivan.ja.mm.ii.MainActivity;
import com.quavivan.ja.mm.ii.R;
import com.quavivan.ja.mm.ii.adapter.SearchResultAdapter;
import com.quavivan.ja.mm.ii.api.SearchApi;
import com.quavivan.ja.mm.ii.config.AppConfig;
import com.quavivan.ja.mm.ii.dialog.DialogHelper;
import com.quavivan.ja.mm.ii.dialog.LoadingDialog;
import com.quavivan.ja.mm.ii.model.SearchModel;

import java.util.ArrayList;

public class SearchFragment extends Fragment implements
        View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, YouTubePlayerInitListener {

    private Context context;

    private ListView listView;

    private ProgressBar progressBar;

    private TextView downloadButton;

    private View footerView;

    /**
     * Holds every page fetched for the current keyword, in order; list positions from item clicks
     * index into it.
     */
    private ArrayList<SearchModel> results = new ArrayList<>();

    private SearchResultAdapter resultAdapter = null;

    public LoadingDialog progressDialog;

    /**
     * Starts true so no scroll can page before the first results arrive; only addResults sets it
     * false, when a page brings a non-empty next token.
     */
    private boolean reachedEnd = true;

    private String keyword; // 搜索关键字

    /**
     * Taken from the last model of each page; search sets it to an empty string for a new keyword.
     */
    private String nextPageToken = null; // 下一页的参数

    private Toolbar toolbar;

    private OnDownloadListener downloadListener; // 下载文件的监听函数

    private YouTubePlayerView playerView; // 播放器

    /**
     * Kept until the player reports ready, when onInitSuccess loads it.
     */
    private String videoId; // youtube视频的id

    private SearchModel selectedModel; // 当前选择的model

    private InterstitialAd interstitialAd;

    private AdView adView;

    public interface OnDownloadListener {
        void onDownload(String fileUrl, String fileName);
    }

    /**
     * 开始下载文件
     */
    private void startDownload(String type, String url, SearchModel searchModel) {
        try {
            if (url != null && !"".equals(url)) {
                String temp = "";
                if ("2".equals(type) || "4".equals(type)) {
                    temp = ".mp4";
                } else if ("1".equals(type) || "3".equals(type)) {
                    temp = ".mp3";
                }
                // This toast shows even when no download listener is attached.
                Toast.makeText(context, getString(R.string.msg14), Toast.LENGTH_SHORT).show();
                String fileName = searchModel.getTitle() + temp;
                if (downloadListener != null)
                    downloadListener.onDownload(url, fileName);
            } else {
                Toast.makeText(context, getString(R.string.msg20), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Ignore any exception...
        }
    }

    class SearchTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            reachedEnd = true; // until this page is in, no scroll starts another
            showFooter();
            super.onPreExecute();
        }

        @Override
        protected ArrayList<SearchModel> doInBackground(Object[] params) {
            try {
                // Any failure yields null, which addResults treats the same as an empty page.
                return new SearchApi().search(keyword, nextPageToken);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            hideFooter();
            ArrayList<SearchModel> models = (ArrayList<SearchModel>) result;
            addResults(models);
        }
    }

    class DownloadTask extends AsyncTask {

        private SearchModel model;

        /**
         * Remembered from doInBackground so onPostExecute can choose the file extension.
         */
        private String type = "";

        public DownloadTask(SearchModel model) {
            this.model = model;
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object[] params) {
            // Parameters are type, first URL and second URL, as built in onClick; the type must be
            // numeric for parseInt.
            String[] tmp = (String[]) params;
            String type = tmp[0];
            String url1 = tmp[1];
            String url2 = tmp[2];
            this.type = type;
            try {
                return new SearchApi().getDownloadUrl(Integer.parseInt(type),
                        url1, url2, model.getVideoId());
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // A null URL from a failed lookup reaches startDownload, which reports it with a
            // toast.
            String url = (String) result;
            dismissProgressDialog();
            startDownload(this.type, url, model);
        }
    }

    /**
     * 增加结果到列表
     *
     * @param searchModels 搜索结果
     */
    private void addResults(ArrayList<SearchModel> searchModels) {
        if (searchModels != null && searchModels.size() > 0) {
            try {
                // The next-page token rides on the last model of the page.
                nextPageToken = searchModels.get(searchModels.size() - 1).getNextToken();
                // A null or empty token leaves reachedEnd true from onPreExecute, which ends
                // paging.
                if (!(nextPageToken == null || "".equals(nextPageToken))) reachedEnd = false;
            } catch (Exception e) {
                nextPageToken = null;
            }
            results.addAll(searchModels);
            // The first non-empty page creates the adapter and only then registers the scroll
            // listener, so paging cannot start on an empty list.
            if (resultAdapter == null) {
                resultAdapter = new SearchResultAdapter(context, results);

                listView.setAdapter(resultAdapter);
                listView.setOnScrollListener(this);
            } else {
                resultAdapter.setResults(results);
                resultAdapter.notifyDataSetChanged();
            }
        } else { // 返回的已经是空列表,记录下已经到底
            // An empty or failed page marks the end, so scrolling stops requesting more.
            reachedEnd = true;
            nextPageToken = null;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        // The keyword defaults to empty, and the first search below starts regardless.
        keyword = getArguments().getString(AppConfig.searchNameKey, "");
        initToolbar(view);
        listView = (ListView) view.findViewById(R.id.listView);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        downloadButton = (TextView) view.findViewById(R.id.downloadBtn);
        downloadButton.setOnClickListener(this);
        // The footer is inflated once, then added or removed around each later page load.
        footerView = getLayoutInflater().inflate(R.layout.search_footer, null, false);
        listView.setOnItemClickListener(this);
        playerView = (YouTubePlayerView) view.findViewById(R.id.youtube_player_view);

        interstitialAd = new InterstitialAd(context);
        adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        initAds(view);
        // The first page is requested as soon as the view exists.
        new SearchTask().execute();
    }

    /**
     * 显示加载中提示
     */
    private void showFooter() {
        // Before any results exist, the centred progress bar signals loading; after that, a footer
        // row at the end of the list does.
        if (resultAdapter == null) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            listView.addFooterView(footerView);
        }

    }

    /**
     * 显示下载进度框
     */
    private void showProgressDialog() {
        progressDialog = LoadingDialog.showLoading(
                context, "", "", true, false,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {

                    }
                });
    }

    /**
     * 隐藏加载中提示
     */
    private void hideFooter() {
        if (resultAdapter == null) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            listView.removeFooterView(footerView);
        }
    }

    /**
     * 隐藏下载进度框
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 加载更多数据
     */
    private void loadNextPage() {
        // Called from onScroll; each call runs a new SearchTask.
        new SearchTask().execute();
    }

    /**
     * 初始化工具栏
     */
    private void initToolbar(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            setupActionBar();
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // Also called by search, so the title follows the current keyword.
        actionBar.setTitle(keyword);
    }

    private void initAds(View view) {
        // The ad unit id comes from start-up data held by MainActivity.
        interstitialAd.setAdUnitId(MainActivity.appInitData.getInitAd());
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The interstitial is shown as soon as loading finishes.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            public void onAdFailedToLoad(int i) {

            }

            public void onAdClosed() {
            }
        });

    }

    /**
     * 搜索新的关键词
     */
    public void search(String keyword) {
        // An empty keyword is ignored and the current results stay.
        if (!"".equals(keyword)) {
            this.keyword = keyword;
            // Clearing the token and the results makes the next task fetch the first page for the
            // new keyword.
            nextPageToken = "";
            setupActionBar();
            results.clear();
            new SearchTask().execute();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.downloadBtn:
                String msg = getResources().getString(R.string.msg21);
                // selectedModel is set by onItemClick before it calls playVideo, and playVideo is
                // what makes this button visible.
                String title = selectedModel.getTitle();
                String audio = getResources().getString(R.string.msg12);
                String video = getResources().getString(R.string.msg13);
                new DialogHelper().showConfirmDialogWithTitle(
                        context,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The audio choice sends type 1 with both audio URLs; the video
                                // choice below sends type 2 with both video URLs.
                                new DownloadTask(selectedModel).execute(new String[]{
                                        "1", selectedModel.getAudioUrl(), selectedModel.getAudioUrl2()});
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                new DownloadTask(selectedModel).execute(new String[]{
                                        "2", selectedModel.getVedioUrl(), selectedModel.getVedioUrl2()});
                            }
                        }, audio, video, title, msg);
                break;
        }
    }

    @Override
    public void onInitSuccess(final YouTubePlayer player) {
        player.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady() {
                // Starts, at 0 seconds, the video chosen most recently in playVideo.
                player.loadVideo(videoId, 0);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes results directly.
        selectedModel = results.get(i);
        playVideo(selectedModel.getVideoId());
    }

    private void playVideo(String id) {
        videoId = id;
        playerView.getPlayerUIController().showFullscreenButton(true);
        playerView.getPlayerUIController().enableLiveVideoUI(false);
        playerView.getPlayerUIController().showBufferingProgress(true);
        playerView.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.VISIBLE);
        // The player view observes the fragment's lifecycle.
        getLifecycle().addObserver(playerView);
        // Initializes the player with this fragment as listener; onInitSuccess then waits for
        // ready before loading videoId.
        playerView.initialize(this, true);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int
            visibleItemCount, int totalItemCount) {
        // The last row is on screen when firstVisibleItem + visibleItemCount reaches
        // totalItemCount: with 20 rows and 8 visible, first index 12 triggers a load. An empty
        // list never triggers one.
        if (firstVisibleItem >= totalItemCount - visibleItemCount && totalItemCount != 0) {
            // reachedEnd is already true while a page is loading, so repeated scroll events do not
            // start duplicate tasks.
            if (!reachedEnd) {
                loadNextPage();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host without OnDownloadListener leaves the listener null, and downloads are then
            // not handed off.
            downloadListener = (OnDownloadListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
