/*
 * Shows a fixed list of seven effects. Each row has the effect's name and, if an image Uri was
 * given, a downsampled copy of that image. The constructor decodes the preview once. Every row
 * that onCreateViewHolder builds shows that same bitmap. onBindViewHolder sets the name from NAMES
 * and attaches a click handler. A tap builds a new GPUImage filter for that position and gives it
 * to the listener. NAMES and the switch in createFilter must stay in the same order.
 */
package com.Example.photolab.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * The effects list: one row per effect with its name (and the image as a preview when a Uri is
 * given). A tap hands a new GPUImage filter for that effect to the listener.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The index here is the adapter position and the case number in createFilter. The list length
     * is the item count.
     */
    private static final String[] NAMES = {"Grayscale", "Sepia", "Invert", "Sketch", "Emboss", "Posterize", "Vignette"};
    private final Context context;
    private final OnFilterSelectedListener listener;
    /**
     * Null when no Uri was given or the image could not be read. Rows are then built without an
     * ImageView.
     */
    private Bitmap preview;

    public FilterAdapter(Context context, OnFilterSelectedListener listener, Uri imageUri) {
        this.context = context;
        this.listener = listener;
        if (imageUri != null) {
            // One downsampled copy shared by all rows.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Each side is decoded at one eighth of its size. For example, a 4000 x 3000 photo
            // gives about 500 x 375.
            options.inSampleSize = 8;
            // try-with-resources closes the stream even when decoding fails.
            try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
                preview = BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                // An unreadable image just leaves the rows without a preview.
            }
        }
    }

    /**
     * Positions 0 to 5 map to their cases. Position 6, and any larger one, falls to the default,
     * which is Vignette, the last name. Each call returns a new filter object.
     */
    private static GPUImageFilter createFilter(int position) {
        switch (position) {
            case 0:
                return new GPUImageGrayscaleFilter();
            case 1:
                return new GPUImageSepiaToneFilter();
            case 2:
                return new GPUImageColorInvertFilter();
            case 3:
                return new GPUImageSketchFilter();
            case 4:
                return new GPUImageEmbossFilter();
            case 5:
                return new GPUImagePosterizeFilter();
            default:
                return new GPUImageVignetteFilter();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        // A 64 dp thumbnail size. The padding is one eighth of it, so 8 dp.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        row.setPadding(size / 8, size / 8, size / 8, size / 8);
        // The preview is checked when a row is created. A preview that was null at construction
        // stays null, so no row ever gets an image.
        if (preview != null) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(preview);
            row.addView(image, size, size);
        }
        TextView name = new TextView(context);
        row.addView(name);
        // The tag holds the TextView so onBindViewHolder can find the name label without a view
        // id.
        row.setTag(name);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((TextView) holder.itemView.getTag()).setText(NAMES[position]);
        // The listener is replaced on every bind. A recycled row therefore reports its current
        // position, not an old one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets a fresh filter on each tap, even when the same row is tapped
                // again.
                listener.onFilterSelected(createFilter(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return NAMES.length;
    }

    /** Receives the filter of a tapped effect. */
    public interface OnFilterSelectedListener {
        /**
         * Called on the UI thread from the row's click handler.
         */
        void onFilterSelected(GPUImageFilter filter);
    }

    /**
     * MainActivity keeps one for the effect it tracks. These effects have no settings to adjust,
     * so it holds nothing.
     */
    public static class FilterAdjuster {
        /**
         * The filter argument is not stored or used.
         */
        public FilterAdjuster(GPUImageFilter filter) {
        }
    }
}
