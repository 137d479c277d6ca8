/*
 * Fills a grid from two parallel lists. The ArrayAdapter items hold each thumbnail and name, and
 * the uris list holds the matching content Uri at the same index. getView reuses the recycled cell
 * when there is one, fills it, and sets a click handler. A tap sends that cell's Uri to the system
 * share chooser.
 */
package helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Example.photolab.editor.R;

import java.util.ArrayList;

/**
 * The creations grid: each cell shows a thumbnail and file name, and a tap shares that file.
 */
public class CreationAdapter extends ArrayAdapter<ImageItem> {
    private final int layoutId;
    /**
     * Must follow the same order as the items and be at least as long, because it is indexed by
     * the same position.
     */
    private final ArrayList<Uri> uris;

    public CreationAdapter(Context context, int layoutId, ArrayList<ImageItem> items, ArrayList<Uri> uris) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
        this.uris = uris;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell if there is one, otherwise inflates the layout. The layout must
        // contain views with ids image and text.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        ImageItem item = getItem(position);
        ((ImageView) cell.findViewById(R.id.image)).setImageBitmap(item.getImage());
        ((TextView) cell.findViewById(R.id.text)).setText(item.getTitle());
        // Set on every call, so a reused cell shares the file for its new position.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uris.get(position));
                // Grants the receiving app read access to the shared Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser lets the user pick the target app each time.
                getContext().startActivity(Intent.createChooser(intent, "Share image File"));
            }
        });
        return cell;
    }
}
