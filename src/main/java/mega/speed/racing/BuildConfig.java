package mega.speed.racing;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
