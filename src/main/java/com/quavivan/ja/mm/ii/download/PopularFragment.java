/*
 * Shows a song chart in the base paged list. loadSongs fetches the whole chart on a worker thread
 * through Retrofit, choosing the URL from sourceType and the device language, and posts the
 * outcome to a LoadCallback on the main thread. PopularLoader copies the result into the songs
 * list the data set was given and notifies the adapter. It then calls the base PageLoader methods
 * to clear the loading flag and update the status view. Tapping a row sends "singer songName" to
 * the host activity when the host implements OnSongClickListener.
 */
package com.quavivan.ja.mm.ii.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavivan.ja.mm.ii.R;
import com.quavivan.ja.mm.ii.adapter.BaseAdapter;
import com.quavivan.ja.mm.ii.config.AppConfig;
import com.quavivan.ja.mm.ii.model.PopularModel;
import com.quavivan.ja.mm.ii.network.ApiService;
import com.quavivan.ja.mm.ii.network.RetrofitClient;
import com.quavivan.util.StringFileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PopularFragment extends BaseListFragment<PopularModel> {

    /**
     * Delivers worker-thread results onto the main thread, where views and the songs list are
     * touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Handed to the data set once in onViewCreated; each load refills this same list in place
     * instead of replacing it.
     */
    private final List<PopularModel> songs = new ArrayList<>();

    /**
     * Written on the worker thread and read inside the posted runnable, which is posted after that
     * write.
     */
    private List<PopularModel> fetchedSongs = new ArrayList<>();

    private int sourceType; // 列表类型: 1 按语言选择的榜单, 2 统一榜单
    private int loadMode; // 2 返回空列表, 3 回调失败

    private DisplayImageOptions imageOptions;

    private OnSongClickListener listener;

    /**
     * Each call starts a new thread; overlapping calls are kept apart only by the base class's
     * loading flag.
     */
    private void loadSongs(final LoadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiService service = new RetrofitClient().createRetrofit(null, true).create(ApiService.class);
                    List<PopularModel> list = new ArrayList<>();
                    String lan = StringFileUtils.getLanguage(getActivity());
                    // For sourceType 1, a Korean device language picks the Korean chart URL and
                    // any other language gets the global one.
                    String url = "ko".equals(lan) ?
                            AppConfig.krChartsUrl : AppConfig.globalChartsUrl;
                    // A sourceType other than 1 or 2 fetches nothing and delivers the empty list
                    // created above.
                    switch (sourceType) {
                        case 1:
                            list = service.fetchPopularList(url).execute().body();
                            break;
                        case 2:
                            list = service.fetchPopularList(AppConfig.uniChartsUrl).execute().body();
                            break;
                    }
                    fetchedSongs = list; // 直接返回所有结果
                    if (list == null) loadMode = 3; // an error answer has no body
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any network or parsing failure becomes an onError callback.
                    loadMode = 3;
                }
                // When the fragment is no longer added, the result is dropped and no callback
                // runs.
                if (isAdded()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadMode == 3) callback.onError();
                            else{
                                callback.onLoaded(
                                        loadMode == 2 ? Collections.<PopularModel>emptyList() : fetchedSongs);
                            }
                            // Reset so the next load starts again on the success path.
                            loadMode = 0;
                        }
                    });

                }
            }
        }).start();
    }

    /**
     * Full screen height in pixels, used as the drag resistance so the refresh view's travel
     * approaches that height.
     */
    private static int getScreenHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface leaves listener null, and row taps are
            // then ignored.
            listener = (OnSongClickListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base call has already started the first load, but its result is posted to the main
        // looper, so it cannot run before this method attaches songs.
        super.onViewCreated(view, savedInstanceState);

        //初始化加载图片用的options
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        getDataSet().setItems(songs);
        getAdapter().notifyDataSetChanged();
        getRefreshLayout().setDragDistanceConverter(new DragDistanceConverter(getScreenHeight(getActivity())));
    }

    class PopularViewHolder extends BaseAdapter.BaseViewHolder<PopularModel> {

        private final TextView songNameView; // 歌名

        private final TextView singerView; // 歌手

        private final ImageView iconView; // 图标

        private final RelativeLayout contentPanel; // 背景板

        /**
         * Each holder inflates one row and looks up its views once, so bind only sets content.
         */
        public PopularViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(PopularFragment.this.getActivity()).inflate(R.layout.simple_list_item, parent, false));
            songNameView = (TextView) itemView.findViewById(R.id.songName);
            singerView = (TextView) itemView.findViewById(R.id.singer);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            contentPanel = (RelativeLayout) itemView.findViewById(R.id.content_panel);
        }

        /**
         * 加载图片
         */
        private void loadImage(ImageView imageView, String url){
            ImageLoader.getInstance().displayImage(url, imageView, imageOptions);
        }

        @Override
        public void bind(final PopularModel model, int position) {
            songNameView.setText(model.getSongName());
            singerView.setText(model.getSinger());
            loadImage(iconView, model.getImg());
            //加载卡片颜色
            final String colors[] = {
                    "#FFC47B3F",
                    "#FF940044",
                    "#FF5B83ED",
                    "#FF234458",
                    "#FF700957",
                    "#FF1B6070"
            };
            // Backgrounds cycle through the six colours by position: position 7 gives index 1, the
            // second colour.
            contentPanel.setBackgroundColor(Color.parseColor(colors[position % colors.length]));
            // The click listener is replaced on each bind because holders are reused for other
            // rows.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onSongSelected(model.getSinger() + " " + model.getSongName());
                }
            });
        }
    }

    @Override
    public BaseAdapter createDataSet() {
        // Anonymous data set whose initializer registers PopularViewHolder as the view for every
        // PopularModel item.
        return new BaseAdapter() {
            {
                Class cls = PopularModel.class;
                registerType(cls, new ViewHolderFactory<BaseViewHolder>() {
                    @Override
                    public BaseViewHolder create(ViewGroup parent) {
                        return new PopularViewHolder(parent);
                    }
                });
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected PageLoader createLoader() {
        return new PopularLoader();
    }

    private class PopularLoader extends BaseListFragment<PopularModel>.PageLoader {

        @Override
        public void refresh() {
            // A refresh replaces the whole list with the fetched chart, then lets the base refresh
            // choose the empty state or the spinner.
            loadSongs(new LoadCallback() {
                @Override
                public void onLoaded(List<PopularModel> songs) {
                    PopularFragment.this.songs.clear();
                    PopularFragment.this.songs.addAll(songs);
                    getAdapter().notifyDataSetChanged();
                    PopularLoader.super.refresh();
                }

                @Override
                public void onError() {
                    // Failures go through the base showError, which also ends the loading state.
                    PopularLoader.super.showError();
                }
            });
        }

        @Override
        public void loadMore() {
            // The base loadMore called after the copy only ends the loading state and trims the
            // spinner.
            loadSongs(new LoadCallback() {
                @Override
                public void onLoaded(List<PopularModel> songs) {
                    PopularFragment.this.songs.clear(); // the whole chart comes again
                    PopularFragment.this.songs.addAll(songs);
                    getAdapter().notifyDataSetChanged();
                    PopularLoader.super.loadMore();
                }

                @Override
                public void onError() {
                    PopularLoader.super.showError();
                }
            });
        }
    }

    public interface OnSongClickListener {
        void onSongSelected(String songName);
    }

    private interface LoadCallback {
        void onLoaded(List<PopularModel> songs);

        void onError();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to the language-chosen chart when no list type is passed; arguments must be
        // present.
        sourceType = getArguments().getInt(AppConfig.listTypeKey, 1);
        setHasOptionsMenu(true);
        loadMode = 0;
    }

    @Override
    public void onDestroyView() {
        // Nothing extra to release here; the base class detaches its scroll listener.
        super.onDestroyView();
    }
}
