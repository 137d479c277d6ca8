/*
 * Stand-in for the ad service, written for this project: it reaches no ad network, and every
 * load reports a failure after loadAd returns, so banner slots hide and no full-screen ad shows.
 */
package ads;

/**
 * Told how an editor banner or full-screen ad load ended, and when a shown ad closes.
 */
public abstract class AdEventListener {
    public void onLoaded() {
    }

    public void onLoadFailed(int errorCode) {
    }

    public void onClosed() {
    }
}
