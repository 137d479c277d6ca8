/*
 * Stand-in for the ad service, written for this project: it reaches no ad network, and every
 * load reports a failure after loadAd returns, so banner slots hide and no full-screen ad shows.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner slot's view; it stays empty.
 */
public class BannerAdView extends View {
    /** The error every load reports: no ad network is reached. */
    public static final int ERROR_NO_FILL = 3;
    private BannerListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(BannerSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(BannerRequest request) {
        failLater(() -> {
            if (listener != null) listener.onFailedToLoad(ERROR_NO_FILL);
        });
    }

    /** Reports on the main thread after the caller has set its listener. */
    static void failLater(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
