/*
 * A ListView adapter that shows search results as a title and a thumbnail. getView inflates
 * search_element only when no recycled row is given, caches its two views in a ViewHolder tag, and
 * fills them from the SearchModel at that position. The thumbnail URL comes from formatting the
 * tube image template in MainActivity.appInitData with the result's video id. It loads through the
 * shared ImageLoader that DemoApplication initialises.
 */
package com.quavivan.ja.mm.ii.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavivan.ja.mm.ii.MainActivity;
import com.quavivan.ja.mm.ii.R;
import com.quavivan.ja.mm.ii.model.SearchModel;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter {
    /**
     * Images are cached in memory and on disk, EXIF orientation is applied, and bitmaps are
     * decoded as RGB_565, which uses 2 bytes per pixel instead of 4.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    private Context context;
    ArrayList<SearchModel> results;

    private void loadImage(ImageView imageView, String url) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(url, imageView, imageOptions);
    }

    public SearchResultAdapter(Context context, ArrayList<SearchModel> results) {
        this.context = context;
        this.results = results;
    }

    public SearchModel getResult(int position) {
        return results.get(position);
    }

    /**
     * Swaps only the list reference; the caller must call notifyDataSetChanged for the ListView to
     * redraw.
     */
    public void setResults(ArrayList<SearchModel> items) {
        this.results = items;
    }

    @Override
    public int getCount() {
        return this.results.size();
    }

    @Override
    public Object getItem(int position) {

        return getResult(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater
                    .inflate(R.layout.search_element, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.firstLine);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SearchModel result = getResult(position);

        // A null entry leaves a recycled row showing whatever it displayed before.
        if (result != null) {
            holder.titleView.setText(result.getTitle());
            // appInitData must already be loaded; String.format places the video id into the
            // template's format specifier.
            loadImage(holder.iconView, String.format(MainActivity.appInitData.getTubeImgUrl(), result.getVideoId()));
        }

        return convertView;
    }

    static class ViewHolder {
        TextView titleView;
        ImageView iconView;
    }
}
