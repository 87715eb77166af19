package sdc.media.motorbike.Controller;

/**
 * Game-wide settings and the high-score table; the table and the sound switch are kept through
 * SaveData.
 */
public class Setting {
    public static boolean soundEnabled = true;
    /**
     * The five best names and scores, best first; also the defaults SaveData falls back on.
     */
    public static String[] names = {"Player", "Player", "Player", "Player", "Player"};
    public static int[] scores = {0, 0, 0, 0, 0};
    /**
     * The score of the last run.
     */
    public static int score = 0;
    public static int carType = 1;
    public static float speed = Constant.SPEED;
    /**
     * Which of the three bikes can be chosen.
     */
    public static boolean[] cars = {true, false, false};

    /**
     * Puts the score in its place among the five best, moving the lower ones down; a score that is
     * not above the fifth leaves the table as it is.
     */
    public static void addValue(String name, int score) {
        for (int i = 0; i < scores.length; i++) {
            // Strictly greater, so a score equal to one already in the table goes below it, and
            // one equal to the fifth is not added.
            if (score > scores[i]) {
                // Shifts from the bottom up so each entry is copied before it is overwritten; the
                // fifth entry drops off.
                for (int j = scores.length - 1; j > i; j--) {
                    scores[j] = scores[j - 1];
                    names[j] = names[j - 1];
                }
                scores[i] = score;
                names[i] = name;
                return;
            }
        }
    }

    /**
     * Writes only the sound switch and the table; the last score, the chosen bike and the unlocked
     * bikes are not kept.
     */
    public static void save() {
        SaveData saveData = new SaveData();
        saveData.setSoundEnable(soundEnabled);
        saveData.setPlayerName(names);
        saveData.setPlayerScore(scores);
    }

    public static void load() {
        SaveData saveData = new SaveData();
        soundEnabled = saveData.isSoundEnable();
        names = saveData.getPlayerName();
        scores = saveData.getPlayerScore();
    }

    public static void restart() {
        score = 0;
    }
}
