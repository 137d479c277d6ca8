/*
 * Turns an array of drawable resource ids into square ImageView cells, one per id, in array order.
 * Each cell is created with a fixed size and padding. Binding only swaps in the drawable for that
 * position.
 */
package common;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List adapter showing one square ImageView per drawable id, in array order (frame thumbnails,
 * stickers).
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int[] drawableIds;

    public ImageAdapter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both sizes come from the same screen density. At density 2 the cell is 140 px with 8 px
        // padding.
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (70 * density);
        int padding = (int) (4 * density);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setPadding(padding, padding, padding, padding);
        // FIT_CENTER shrinks or grows the drawable to fit inside the padding, keeping its shape.
        // For a 70 dp cell that is a 62 dp square.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(drawableIds[position]);
    }

    @Override
    public int getItemCount() {
        // Every id gets a row, and an empty array gives an empty list.
        return drawableIds.length;
    }
}
