/*
 * Starts the activity under Robolectric and checks ad handling through the messages logged under
 * the "Ads" tag: the banner request, loading, showing and reloading of the interstitial, and when
 * an ad callback reaches the game.
 */
package mega.speed.racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import device.Phone;
import sdc.media.motorbike.Controller.Assets;
import sdc.media.motorbike.MotorBike;
import sdc.media.motorbike.View.MenuScreen;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Phone phone;
    private String unitId;

    @Before
    public void start() {
        // Cleared so that the first test can show that starting the game loads the assets again.
        Assets.isload = false;
        phone = Phone.start();
        unitId = phone.activity.getString(R.string.inter_id);
    }

    /**
     * The message text of each "Ads" log line, in logged order.
     */
    private static List<String> ads() {
        return ShadowLog.getLogsForTag("Ads").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void theGameStartsInMainFrameBesideTheBannerAndShowsTheMenu() {
        assertSame(phone.activity.findViewById(R.id.main_frame), phone.graphics.getView().getParent());
        assertEquals(View.VISIBLE, phone.activity.findViewById(R.id.adview).getVisibility());
        // At start the log holds these two lines, so the other tests skip them by reading from
        // index 2.
        assertEquals(List.of("banner: ad requested", "interstitial: loaded " + unitId), ads());
        phone.frame();
        assertTrue(MotorBike.getManagerScreen().getScreen() instanceof MenuScreen);
        assertTrue(Assets.isload);
    }

    @Test
    public void anInterstitialWithACallbackRunsItInTheNextFrameAndLoadsAFreshOne() {
        boolean[] ran = {false};
        phone.activity.showInterstitialAd(() -> ran[0] = true);
        assertEquals(List.of("interstitial: shown " + unitId, "interstitial: closed", "interstitial: loaded " + unitId),
                ads().subList(2, 5));
        // The callback has not run yet when the ad closes; it runs only with the next frame.
        assertFalse(ran[0]);
        phone.frame();
        assertTrue(ran[0]);
    }

    @Test
    public void anInterstitialWithNoCallbackPostsNothingToTheGame() {
        MotorBike.showIntAd();
        assertEquals(List.of("interstitial: shown " + unitId, "interstitial: closed"), ads().subList(2, 4));
        // No runnable is queued for the game when the callback is null.
        assertEquals(0, phone.activity.getRunnables().size);
    }

    @Test
    public void withNoAdLoadedNothingShowsAndTheCallbackRunsInTheNextFrame() {
        MotorBike.showIntAd();
        boolean[] ran = {false};
        phone.activity.showInterstitialAd(() -> ran[0] = true);
        // Only the first show is logged. The null-callback show loads no new ad, so the second
        // call logs nothing, yet its callback still runs on the next frame.
        assertEquals(List.of("interstitial: shown " + unitId, "interstitial: closed"), ads().subList(2, ads().size()));
        assertFalse(ran[0]);
        phone.frame();
        assertTrue(ran[0]);
    }
}
