package common;

import android.content.Context;

import helper.AdsHelper;

/**
 * The editor's question whether to show ads; AdsHelper answers it.
 */
public class AdPolicy {
    public static boolean isAllowed(Context context) {
        return AdsHelper.isAdsEnabled(context);
    }
}
