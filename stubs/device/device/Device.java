/*
 * Starts the game as the phone's launcher would, plays a script of input lines and prints what
 * the screen shows after each line. Run it with: mvn -q test -Dtest=Device -Dscript=FILE
 *
 * Lines: tap X Y, down X Y, up X Y (pixels of the 480x800 screen, y down), key NAME, type TEXT,
 * tilt AX, frames N, pause, resume. Blank lines and lines starting with # are skipped.
 */
package device;

import com.badlogic.gdx.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import sdc.media.motorbike.Controller.Setting;
import sdc.media.motorbike.Controller.WorldGame;
import sdc.media.motorbike.MotorBike;
import sdc.media.motorbike.View.PlayScreen;

/**
 * Drives the game from a script as a Robolectric test, one line at a time: it starts a Phone,
 * draws one frame, prints a report, then hands each kept line to run and prints a report after it.
 * show reports only the "Ads" log entries not yet printed, since adLines counts those already
 * shown. For a PlayScreen it also reads the private state field by reflection.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {
    private Phone phone;
    private int adLines;

    @Test
    public void play() throws IOException, ReflectiveOperationException {
        String script = System.getProperty("script");
        if (script == null) {
            throw new IllegalArgumentException("give the script with -Dscript=FILE");
        }
        phone = Phone.start();
        phone.frame();
        show("start");
        for (String line : Files.readAllLines(Paths.get(script))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            run(line.split("\\s+", 2));
            show(line);
        }
    }

    private void run(String[] words) {
        String argument = words.length > 1 ? words[1] : "";
        String[] numbers = argument.split("\\s+");
        switch (words[0]) {
            case "tap":
                phone.tap(Float.parseFloat(numbers[0]), Float.parseFloat(numbers[1]));
                break;
            case "down":
                phone.down(Float.parseFloat(numbers[0]), Float.parseFloat(numbers[1]));
                phone.frame();
                break;
            case "up":
                phone.up(Float.parseFloat(numbers[0]), Float.parseFloat(numbers[1]));
                phone.frame();
                break;
            case "key":
                phone.key(argument);
                phone.frame();
                break;
            case "type":
                phone.type(argument);
                phone.frame();
                break;
            case "tilt":
                phone.tilt(Float.parseFloat(argument));
                phone.frame();
                break;
            case "frames":
                phone.frames(Integer.parseInt(argument));
                break;
            case "pause":
                phone.pause();
                break;
            case "resume":
                phone.resume();
                phone.frame();
                break;
            default:
                throw new IllegalArgumentException("unknown line: " + String.join(" ", words));
        }
    }

    private void show(String line) throws ReflectiveOperationException {
        StringBuilder out = new StringBuilder("> ").append(line).append('\n');
        List<ShadowLog.LogItem> ads = ShadowLog.getLogsForTag("Ads");
        for (; adLines < ads.size(); adLines++) {
            out.append("  ad: ").append(ads.get(adLines).msg).append('\n');
        }
        Screen screen = MotorBike.getManagerScreen().getScreen();
        out.append("  screen: ").append(screen.getClass().getSimpleName());
        if (screen instanceof PlayScreen) {
            WorldGame world = ((PlayScreen) screen).worldGame;
            Field state = PlayScreen.class.getDeclaredField("state");
            state.setAccessible(true);
            out.append(String.format(" state=%s score=%d speed=%.2f map=%d distance=%.0f bike=(%.1f, %.1f) cars=%d",
                    state.get(screen).toString().substring(5).toLowerCase().replace("pause", "paused"),
                    world.score, world.speed, world.map, world.distance,
                    world.motorbike.getBody().getPosition().x, world.motorbike.getBody().getPosition().y,
                    world.activeCars.size()));
        }
        out.append(String.format("%n  Setting.carType=%d Setting.score=%d", Setting.carType, Setting.score));
        if (phone.activity.isFinishing()) {
            out.append("\n  the activity has finished");
        }
        System.out.println(out);
    }
}
