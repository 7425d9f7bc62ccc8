/*
 * Shows a grid of square app logos, one cell per id in moreId, each loaded from the URL at the
 * same position in moreIMG through the shared Universal Image Loader singleton. The constructor
 * configures that singleton if no other code has done so yet, which getView relies on when it
 * calls displayImage. Both lists are read by index, so they must line up and moreIMG must be at
 * least as long as moreId.
 */
package com.rallador.racing.games.Bikes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * Grid adapter of MoreApps: one image view per app id, showing the logo loaded from its URL.
 */
public class MoreApps_Adapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> moreId;
    private final ArrayList<String> moreIMG;

    public MoreApps_Adapter(Context context, ArrayList<String> moreId, ArrayList<String> moreIMG) {
        this.context = context;
        this.moreId = moreId;
        this.moreIMG = moreIMG;
        // The default configuration is set only on the first adapter, and it is built from the
        // application context rather than the context the adapter was given.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    @Override
    public int getCount() {
        // The count follows moreId, so getView can be asked for any index of that list and then
        // reads moreIMG at the same index.
        return moreId.size();
    }

    @Override
    public Object getItem(int position) {
        return moreId.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the lists change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is assumed to be an ImageView that this method created, so it is reused
        // without setting its size again.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // The 96 dp size is turned into pixels, so a density of 2.0 gives 192 by 192 px cells
            // and a density of 1.0 gives 96 px.
            int size = (int) (96 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // This also runs for recycled views, so a reused cell is given the URL of its new
        // position; the bitmap arrives asynchronously.
        ImageLoader.getInstance().displayImage(moreIMG.get(position), imageView);
        return imageView;
    }
}
