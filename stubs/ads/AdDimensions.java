/*
 * Stand-in for the ad service, written for this project: it reaches no ad network, and every
 * load reports a failure after loadAd returns, so banner slots hide and no full-screen ad shows.
 */
package ads;

/**
 * Banner size the editor asks for.
 */
public enum AdDimensions {
    BANNER
}
