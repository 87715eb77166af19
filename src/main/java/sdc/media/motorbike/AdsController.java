/*
 * Lets game code ask the platform to show an interstitial ad.
 */
package sdc.media.motorbike;

public interface AdsController {
      public void showInterstitialAd (final Runnable then);
}
