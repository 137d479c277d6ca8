package common;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

/**
 * Font picker adapter: one text row per asset font file, showing a sample text in that font.
 */
public class FontAdapter extends BlendModeAdapter {
    /**
     * The base class keeps its context private, so this class holds its own.
     */
    private final Context context;
    private final String[] fontFiles;

    public FontAdapter(Context context, String[] fontFiles) {
        // One identical sample label per font, so the item count equals the font count.
        super(context, Collections.nCopies(fontFiles.length, "Abc"));
        this.context = context;
        this.fontFiles = fontFiles;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((TextView) holder.itemView).setTypeface(Typeface.createFromAsset(context.getAssets(), fontFiles[position]));
    }
}
