/*
 * Stand-in for the ad service, written for this project: it reaches no ad network, and every
 * load reports a failure after loadAd returns, so banner slots hide and no full-screen ad shows.
 */
package ads;

/**
 * A banner ad request.
 */
public class BannerRequest {

    public static class Builder {
        public BannerRequest build() {
            return new BannerRequest();
        }
    }
}
