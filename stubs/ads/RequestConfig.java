/*
 * Stand-in for the ad service, written for this project: it reaches no ad network, and every
 * load reports a failure after loadAd returns, so banner slots hide and no full-screen ad shows.
 */
package ads;

/**
 * An ad request from the editor.
 */
public class RequestConfig {

    public static class Builder {
        public RequestConfig build() {
            return new RequestConfig();
        }
    }
}
