package helper;

import android.content.Context;

import com.Example.photolab.editor.R;

/**
 * Whether the screens show ads, from the ads_enabled resource.
 */
public class AdsHelper {
    /**
     * Read on each call, so it follows the resource qualifiers of the context.
     */
    public static boolean isAdsEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.ads_enabled);
    }
}
