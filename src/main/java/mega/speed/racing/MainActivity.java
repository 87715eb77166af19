/*
 * Runs the MotorBike libGDX game in a full-screen Android activity and places the game view inside
 * the layout's frame. It also loads a banner ad and preloads an interstitial ad. The game receives
 * this activity as its AdsController. Game code calls showInterstitialAd, which moves to the UI
 * thread, shows the ad if it has loaded, and hands the given Runnable back to the game thread when
 * the ad closes or cannot be shown.
 */
package mega.speed.racing;

import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import sdc.media.motorbike.AdsController;
import sdc.media.motorbike.MotorBike;

public class MainActivity extends AndroidApplication implements AdsController {
    AdView adView;
    InterstitialAd interstitialAd;
    private AdView bannerAd;
    MotorBike game;
    FrameLayout frameLayout;
    Handler noticeHandler;
    private PowerManager.WakeLock wl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts window features before content is set, so this call has to come
        // before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Turns on accelerometer input for the game. The config only takes effect through the
        // initializeForView call below.
        cfg.useAccelerometer = true;
        noticeHandler = new Handler();

        setContentView(R.layout.main);
        // The activity passes itself so the game can reach showInterstitialAd through the
        // AdsController interface.
        game = new MotorBike(MainActivity.this);
        frameLayout = findViewById(R.id.main_frame);
        // The game view goes into main_frame instead of replacing the content view, so the ad view
        // in the same layout stays on screen.
        frameLayout.addView(initializeForView(game, cfg));

        //adview>>
        adView = findViewById(R.id.adview);
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //interstitialAd>>
        interstitialAd = new InterstitialAd(this);
        AdRequest adRequestI = new AdRequest.Builder().build();
        // The ad unit id has to be set before loadAd, or the request has no unit to fill.
        interstitialAd.setAdUnitId(getString(R.string.inter_id));
        interstitialAd.loadAd(adRequestI);
    }


    @Override
    public void showInterstitialAd(final Runnable then) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A listener is attached only when there is a callback to run.
                if (then != null) {
                    //khi add close>>
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // onAdClosed fires on the UI thread, so the callback is posted to the
                            // libGDX render thread, where game state is touched.
                            Gdx.app.postRunnable(then);

                            // An interstitial shows once, so a new one is requested here to be
                            // ready for the next call.
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    });
                }
                // An ad that has not finished loading (or failed to) is not shown; "then" runs at
                // once instead, so the game goes on.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else if (then != null) {
                    Gdx.app.postRunnable(then);
                }
            }
        });
    }
}
