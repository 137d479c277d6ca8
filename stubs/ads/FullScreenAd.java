/*
 * Stand-in for the ad service, written for this project: it reaches no ad network, and every
 * load reports a failure after loadAd returns, so banner slots hide and no full-screen ad shows.
 */
package ads;

import android.content.Context;

/**
 * A full-screen ad; it never loads, so show() has nothing to show.
 */
public class FullScreenAd {
    private AdEventListener listener;

    public FullScreenAd(Context context) {
    }

    public void setUnitId(String adUnitId) {
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(RequestConfig request) {
        BannerAdView.failLater(() -> {
            if (listener != null) listener.onLoadFailed(BannerAdView.ERROR_NO_FILL);
        });
    }

    public void show() {
    }
}
