/*
 * Turns a list of strings into rows of centred, padded TextViews, one per entry, in list order.
 * onCreateViewHolder builds the bare TextView. onBindViewHolder only sets the text from the list.
 * The item count is the list size.
 */
package common;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter showing one TextView row per label, in list order (blend-mode names; FontAdapter
 * reuses it for font samples).
 */
public class BlendModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The list is kept as given, so the caller's list decides the rows.
     */
    private final List<String> labels;

    public BlendModeAdapter(Context context, List<String> labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Twelve dp of padding on every side, converted to pixels. At density 3 this is 36 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView textView = new TextView(context);
        // The width fits the label text and the height fills the list.
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    /**
     * A subclass such as FontAdapter calls this first and then adds its own styling.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(labels.get(position));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return labels.size();
    }
}
