/*
 * Stand-in for the ad service, written for this project: it reaches no ad network, and every
 * load reports a failure after loadAd returns, so banner slots hide and no full-screen ad shows.
 */
package ads;

/**
 * Told how a banner load ended.
 */
public abstract class BannerListener {
    public void onLoaded() {
    }

    public void onFailedToLoad(int errorCode) {
    }
}
