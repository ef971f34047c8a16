/*
 * Lists the files in the app's public music download folder and lets the user play or delete them.
 * A PageLoader subclass calls loadData, which scans the folder on a new background thread into
 * scannedFiles. It then posts to the main thread, where loadMode picks an error, an empty list or
 * the scan result, and the shared items list that onViewCreated attached to the adapter is
 * refilled in place. Each row's view holder opens mp3 files in a configured player app or a
 * generic viewer, and mp4 files through their MediaStore URI. It deletes a file after confirmation
 * and then reloads the whole list.
 */
package com.quavivan.ja.mm.ii.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavivan.ja.mm.ii.MainActivity;
import com.quavivan.ja.mm.ii.R;
import com.quavivan.ja.mm.ii.adapter.BaseAdapter;
import com.quavivan.ja.mm.ii.config.AppConfig;
import com.quavivan.ja.mm.ii.dialog.DialogHelper;
import com.quavivan.ja.mm.ii.model.DownloadedModel;
import com.quavivan.util.StringFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadListFragment  extends BaseListFragment<DownloadedModel> {
    /**
     * Read from the fragment arguments in onCreate, defaulting to 1.
     */
    private int listType;
    /**
     * Selects the outcome of the next load in loadData: 3 reports an error, 2 delivers an empty
     * list, and any other value delivers the scan. loadData resets it to 0 after every delivered
     * result.
     */
    private int loadMode;
    /**
     * Bound to the main looper so scan results are handed back on the UI thread, where adapter
     * changes must happen.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The same list instance is given to the data set in onViewCreated, so it is cleared and
     * refilled in place; assigning a new list would detach it from the adapter.
     */
    private final List<DownloadedModel> items = new ArrayList<>();
    /**
     * Reassigned by each scan on the worker thread and read afterwards on the main thread through
     * the posted runnable.
     */
    private List<DownloadedModel> scannedFiles = new ArrayList<>();


    /**
     * Lets refresh and loadMore run the same background load while each finishes with its own
     * PageLoader step.
     */
    private interface LoadCallback {
        void onEmpty();
        void onLoaded(List<DownloadedModel> list);
    }

    private class DownloadListLoader extends PageLoader {
        @Override
        public void refresh() {
            loadData(new LoadCallback() {
                @Override
                public void onEmpty() {
                    DownloadListLoader.super.showError();
                }

                @Override
                public void onLoaded(List<DownloadedModel> list) {
                    items.clear();
                    items.addAll(list);
                    getAdapter().notifyDataSetChanged();
                    DownloadListLoader.super.refresh();
                }
            });

        }

        @Override
        public void loadMore() {
            loadData(new LoadCallback() {
                @Override
                public void onEmpty() {
                    DownloadListLoader.super.showError();
                }

                @Override
                public void onLoaded(List<DownloadedModel> list) {
                    items.clear(); // a scan lists every file again
                    items.addAll(list);
                    getAdapter().notifyDataSetChanged();
                    DownloadListLoader.super.loadMore();
                }
            });

        }
    }

    /**
     * Each call starts its own thread, so overlapping loads may finish in any order and the last
     * posted result is what stays on screen.
     */
    private void loadData(final LoadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A failed scan is only logged. The callback still runs with whatever scannedFiles
                // then holds, either the previous list or a partly filled new one.
                try {
                    scanDownloadedFiles();
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

                // Posting is skipped when the fragment is no longer attached, since the callbacks
                // touch the adapter and fragment resources; the check is made on the worker thread
                // before the post.
                if (isAdded()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadMode == 3) {
                                callback.onEmpty();
                            } else {

                                    List<DownloadedModel> list;
                                    if (loadMode == 2) {
                                        list = Collections.emptyList();
                                    } else {
                                        list = scannedFiles;
                                    }
                                    callback.onLoaded(list);
                                }

                            // Reset after every delivered result so that a special mode applies to
                            // one load only.
                            loadMode = 0;
                        }
                    });
                }

            }
        }).start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands the shared items list to the data set so adapter positions follow it directly.
        getDataSet().setItems(items);
        getAdapter().notifyDataSetChanged();
        // The drag converter is built from the screen height in pixels, taken from the default
        // display.
        getRefreshLayout().setDragDistanceConverter(new DragDistanceConverter(getScreenHeight(getActivity())));
    }

    // 다운로드 뷰홀더
    class DownloadViewHolder extends BaseAdapter.BaseViewHolder<DownloadedModel> {
        private final TextView firstLine;
        private final TextView secondLine;
        private final ImageView icon;
        private final RelativeLayout contentPanel;
        private final AppCompatImageButton deleteButton;

        /**
         * Inflates download_element without attaching it to the parent, since RecyclerView
         * attaches rows itself, and caches the views that bind fills.
         */
        public DownloadViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(DownloadListFragment.this.getActivity()).inflate(R.layout.download_element, parent, false));
            firstLine = (TextView) itemView.findViewById(R.id.firstLine);
            secondLine = (TextView) itemView.findViewById(R.id.secondLine);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            contentPanel = (RelativeLayout) itemView.findViewById(R.id.content_panel);
            deleteButton = (AppCompatImageButton) itemView.findViewById(R.id.delete);
        }

        @Override
        public void bind(final DownloadedModel model, int position) {
            // Rows cycle through six background colours by position; for example, position 7 gives
            // 7 % 6 = 1, the second colour.
            String [] bgColors = new String[]{ "#FFC47B3F", "#FF940044","#FF5B83ED","#FF234458","#FF700957", "#FF1B6070" };
            int colorIndex = position % bgColors.length;
            contentPanel.setBackgroundColor(Color.parseColor(bgColors[colorIndex]));

            firstLine.setText(model.getFileName());
            // The extension match is exact and case-sensitive, so anything other than "mp3",
            // including "MP3", is labelled and iconed as a video.
            if ("mp3".equals(model.getExtenstion())){
                secondLine.setText(DownloadListFragment.this.getActivity().getText(R.string.msg15));
                icon.setImageResource(R.drawable.mp3);
            } else {
                secondLine.setText(DownloadListFragment.this.getActivity().getText(R.string.msg16));
                // A micro video thumbnail is tried from the file path; when none can be made, the
                // fixed mp4 icon is shown instead.
                Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(model.getFile().getPath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                if(thumbnail!=null){
                    icon.setImageBitmap(thumbnail);
                } else{
                    icon.setImageResource(R.drawable.mp4);
                }
            }

            // 음악 플레이어 열기
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Uri contentUri = null;
                    // Set when the mp3 branch has already launched the player or shown the install
                    // prompt, so the generic viewer below is skipped.
                    boolean isPlayerLink = false;

                    if ("mp3".equals(model.getExtenstion())){
                        contentUri = getAudioUri(DownloadListFragment.this.getContext(), model.getFile());

                        // check player package exist
                        boolean isPlayerMissing = isPlayerMissing();
                        if (!isPlayerMissing) {
                            // launch intent
                            Intent intentPlayer = DownloadListFragment.this.getContext().getPackageManager().getLaunchIntentForPackage(MainActivity.appInitData.getPlayerUrl());
                            intentPlayer.setAction(Intent.ACTION_VIEW);
                            intentPlayer.setDataAndType(contentUri, "audio/*");
                            DownloadListFragment.this.startActivity(intentPlayer);
                            isPlayerLink = true;
                        } else {
                            // The store prompt appears only while isDownUrlCallOne is on and
                            // IS_FIRST, which defaults to true, is still set. The flag is
                            // committed as false before the dialog shows, so the prompt comes once
                            // while the preference is kept.
                            SharedPreferences pref = DownloadListFragment.this.getContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                            boolean isFirst = pref.getBoolean("IS_FIRST", true);
                            if (MainActivity.appInitData.isDownUrlCallOne()){
                                if (isFirst){
                                    SharedPreferences.Editor editor = pref.edit();
                                    editor.putBoolean("IS_FIRST", false);
                                    editor.commit();
                                    DialogHelper helper = new DialogHelper();
                                    // The first listener, on the positive button, only dismisses;
                                    // the second, on the negative button, also opens the store
                                    // page for the player package.
                                    helper.showConfirmDialog(DownloadListFragment.this.getContext(),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            },
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                                                    marketIntent.setData(Uri.parse( "market://details?id=" + MainActivity.appInitData.getPlayerUrl()));
                                                    DownloadListFragment.this.startActivity(marketIntent);
                                                }
                                            },
                                            DownloadListFragment.this.getContext().getString(R.string.msg2),
                                            DownloadListFragment.this.getContext().getString(R.string.msg1),
                                            DownloadListFragment.this.getContext().getString(R.string.msg26));
                                    isPlayerLink = true;
                                }
                            }
                        }
                    } else if ("mp4".equals(model.getExtenstion())) {
                        contentUri = getVideoUri(DownloadListFragment.this.getContext(), model.getFile());
                    }

                    // In every other case the file opens through a generic ACTION_VIEW with its
                    // MIME type, provided a content URI was obtained. This includes an mp3 whose
                    // player is missing and whose prompt was already used. Files that are neither
                    // mp3 nor mp4 get no URI, so nothing opens.
                    if(contentUri!=null && !"".equals(contentUri) && isPlayerLink==false){
                        intent.setDataAndType(contentUri, model.getMimeType());
                        DownloadListFragment.this.startActivity(intent);
                    }
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // msg25 is used as a format string, with the file name as its argument.
                    String msg = String.format(DownloadListFragment.this.getString(R.string.msg25), model.getFileName());
                    AlertDialog deleteDialog = new AlertDialog.Builder(DownloadListFragment.this.getContext()).create();
                    deleteDialog.setTitle(DownloadListFragment.this.getResources().getString(R.string.msg19));
                    deleteDialog.setMessage(msg);
                    deleteDialog.setButton(DialogInterface.BUTTON_POSITIVE, DownloadListFragment.this.getResources().getString(R.string.msg1), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // After deleting, startLoading rescans the folder, so the list is
                            // rebuilt from disk rather than by removing this one row.
                            model.getFile().delete();
                            DownloadListFragment.this.startLoading();
                        }
                    });
                    // The cancel choice sits on the neutral button and only closes the dialog.
                    deleteDialog.setButton(DialogInterface.BUTTON_NEUTRAL, DownloadListFragment.this.getResources().getString(R.string.msg2), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    deleteDialog.show();
                }
            });
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public BaseAdapter createDataSet() {
        // An instance initializer registers the factory so every DownloadedModel row is built as a
        // DownloadViewHolder.
        return new BaseAdapter() {
            {
                registerType(DownloadedModel.class, new ViewHolderFactory<BaseViewHolder>() {
                    @Override
                    public BaseViewHolder create(ViewGroup parent) {
                        return new DownloadViewHolder(parent);
                    }
                });
            }
        };
    }

    /**
     * Runs on the loader thread. Builds a fresh list in the order
     * StringFileUtils.listFilesNewestFirst returns, skipping directories and files whose extension
     * is "temp". A null or empty listing leaves an empty list.
     */
    public void scanDownloadedFiles() {
        File[] fileList = StringFileUtils.listFilesNewestFirst(AppConfig.musicDownloadDir );

        scannedFiles = new ArrayList<>(); // 다운로드 목록 꺼내오기
        if(fileList!=null && fileList.length>0){
            for(File f  : fileList){
                if(!f.isDirectory()){
                    DownloadedModel model = new DownloadedModel();
                    model.setFile(f);
                    model.setFileName(f.getName());
                    model.setFilePath(f.getPath());
                    // The extension is everything after the last dot: "song.mp3" gives pos 4 and
                    // "mp3", while a name with no dot gives pos -1 and the whole name.
                    int pos = f.getName().lastIndexOf(".");
                    String extension_ = f.getName().substring(pos + 1, f.getName().length());
                    if("temp".equals(extension_)){
                        continue;
                    }

                    // The MIME type comes from the platform's extension map and may be null for
                    // unknown extensions; it is later passed to the generic viewer intent.
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension_);
                    model.setMimeType(mimeType);
                    model.setExtenstion(extension_);

                    scannedFiles.add(model);
                }
            }
        }
    }
    /**
     * Finds the MediaStore video row whose DATA column equals the absolute path and returns its
     * content URI with the id appended; for example, id 42 gives the collection URI plus "/42".
     * With no matching row, an existing file is inserted as a new row and that URI is returned,
     * and a missing file gives null. The cursor is closed on both branches.
     */
    private Uri getVideoUri(Context context, File file){
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Video.Media._ID },
                MediaStore.Video.Media.DATA + "=? ",
                new String[] { filePath }, null);

        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            int id = cursor.getInt(columnIndex);

            cursor.close();
            return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id);

        } else {
            if (cursor != null) cursor.close();
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, filePath);

                return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
    /**
     * Same lookup and insert as getVideoUri, run against the audio collection.
     */
    private Uri getAudioUri(Context context, File file){
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Audio.Media._ID },
                MediaStore.Audio.Media.DATA + "=? ",
                new String[] { filePath }, null);

        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int id = cursor.getInt(columnIndex);
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
    /**
     * True when the package manager gives no launch intent for the player package named in the
     * init data.
     */
    private boolean isPlayerMissing() {
        PackageManager pm = getContext().getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(MainActivity.appInitData.getPlayerUrl());
        boolean isPlayerMissing;
        if (intent == null) {
            isPlayerMissing = true;
        } else {
            isPlayerMissing = false;
        }
        return isPlayerMissing;
    }
    private static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }
    @Override
    protected PageLoader createLoader() {
        return new DownloadListLoader();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be created with arguments, because getArguments is dereferenced
        // directly here.
        listType = getArguments().getInt(AppConfig.listTypeKey, 1);

        setHasOptionsMenu(true);
        loadMode = 0;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
