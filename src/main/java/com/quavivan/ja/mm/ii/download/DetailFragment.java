/*
 * Fetches one file into the music download folder with the FileDownloader library and shows its
 * name, percentage and outcome in three views. setDownload only records the URL and name; refresh
 * then uses them and the views found in onViewCreated. That makes the required order attach, view
 * creation, setDownload, then refresh.
 */
package com.quavivan.ja.mm.ii.download;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.quavivan.ja.mm.ii.R;
import com.quavivan.ja.mm.ii.config.AppConfig;

import java.io.File;

/**
 * Downloads the file that setDownload names into the download folder, showing its name and how
 * far it got. Once the file is complete the listener is asked to reload the downloads list.
 */
public class DetailFragment extends Fragment {

    /**
     * Stays null if the host context does not implement DetailListener. The failed cast is printed
     * rather than thrown, and completion then notifies nobody.
     */
    private DetailListener listener;

    private TextView nameView;

    private ProgressBar progressBar;

    private TextView statusView;

    private String sourceUrl;

    private String fileName;

    public interface DetailListener {
        void onRecommendRequested();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (DetailListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameView = (TextView) view.findViewById(R.id.download_name);
        progressBar = (ProgressBar) view.findViewById(R.id.download_progress);
        statusView = (TextView) view.findViewById(R.id.download_status);
    }

    public void setDownload(String sourceUrl, String fileName) {
        this.sourceUrl = sourceUrl;
        this.fileName = fileName;
    }

    /**
     * Starts the download that setDownload named.
     */
    public void refresh() {
        // Creates the folder before the downloader writes to it, because the target path lies
        // inside it.
        AppConfig.musicDownloadDir.mkdirs();
        File target = new File(AppConfig.musicDownloadDir, fileName);
        // Resets the views, so an earlier download's percentage and status do not remain on
        // screen.
        nameView.setText(fileName);
        progressBar.setProgress(0);
        statusView.setText("");
        FileDownloader.getImpl().create(sourceUrl).setPath(target.getPath()).setListener(new FileDownloadListener() {
            @Override
            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                // A total of zero or less means the size is unknown. In that case the bar is left
                // as it is, and a division by zero is avoided.
                if (totalBytes > 0) {
                    // Multiplies before dividing, in long, so the percentage is not truncated to
                    // 0; for example, 512 of 2048 bytes gives 25.
                    int percent = (int) (soFarBytes * 100 / totalBytes);
                    progressBar.setProgress(percent);
                    statusView.setText(percent + "%");
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                progressBar.setProgress(100);
                statusView.setText(R.string.download_done);
                // The only place the listener is called, so an error never triggers it.
                if (listener != null) listener.onRecommendRequested();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                statusView.setText(R.string.download_failed);
            }
        }).start();
    }
}
