/*
 * Stand-in for the ad service, written for this project: it reaches no ad network, and every
 * load reports a failure after loadAd returns, so banner slots hide and no full-screen ad shows.
 */
package ads;

import android.content.Context;

/**
 * The editor's banner view.
 */
public class BannerView extends BannerAdView {
    private AdEventListener listener;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdSize(AdDimensions size) {
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(RequestConfig request) {
        failLater(() -> {
            if (listener != null) listener.onLoadFailed(ERROR_NO_FILL);
        });
    }
}
