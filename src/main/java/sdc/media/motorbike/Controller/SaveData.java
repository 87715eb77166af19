/*
 * Stores settings and a five-entry leaderboard in a libGDX Preferences store named speed_racing.
 * Each setter writes and flushes immediately, and each getter falls back to a default when its key
 * is absent: sound and music on, volume 0.5, and leaderboard names and scores taken from Setting.
 */
package sdc.media.motorbike.Controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class SaveData {
    private static final String PREF_NAME = "speed_racing";
    private static final String PREF_PLAYER_NAME = "player_name";
    private static final String PREF_PLAYER_SCORE = "player_score";
    private static final String PREF_SOUND_ENABLE = "sound.enable";
    private static final String PREF_MUSIC_ENABLE = "music.enable";
    private static final String PREF_VOLUME = "volume";

    private Preferences pref;

    /**
     * Opens the store on first use and reuses the same instance after that.
     */
    protected Preferences getPrefs() {
        if(pref == null)
            pref = Gdx.app.getPreferences(PREF_NAME);
        return pref;
    }

    public boolean isSoundEnable(){
        return getPrefs().getBoolean(PREF_SOUND_ENABLE,true);
    }

    public void setSoundEnable(boolean soundEnable){
        getPrefs().putBoolean(PREF_SOUND_ENABLE,soundEnable);
        getPrefs().flush();
    }

    public boolean isMusicEnable() {
        return getPrefs().getBoolean(PREF_MUSIC_ENABLE,true);
    }

    public void setMusicEnable(boolean musicEnable) {
        getPrefs().putBoolean(PREF_MUSIC_ENABLE, musicEnable);
        getPrefs().flush();
    }

    public float getVolume() {
        return getPrefs().getFloat(PREF_VOLUME, 0.5f);
    }

    public void setVolume(float volume) {
        getPrefs().putFloat(PREF_VOLUME, volume);
        getPrefs().flush();
    }
    /**
     * Keys are numbered from 1, so index 0 reads player_name1 and index 4 reads player_name5;
     * exactly five entries are returned.
     */
    public String[] getPlayerName(){
        String[] kq = new String[5];
        for(int i=0;i<5;i++)
            kq[i] = getPrefs().getString(PREF_PLAYER_NAME+(i+1),Setting.names[i]);
        return kq;
    }

    /**
     * Writes one numbered key per array element and flushes after each one; getPlayerName reads
     * back only keys 1 to 5.
     */
    public void setPlayerName(String[] name){
        for(int i=0;i<name.length;i++)
        {
            getPrefs().putString(PREF_PLAYER_NAME+(i+1), name[i]);
            getPrefs().flush();
        }
    }

    public int[] getPlayerScore(){
        int[] kq = new int[5];
        for(int i=0;i<5;i++)
            kq[i] = getPrefs().getInteger(PREF_PLAYER_SCORE+(i+1),Setting.scores[i]);
        return kq;
    }

    public void setPlayerScore(int[] score){
        for(int i=0;i<score.length;i++)
        {
            getPrefs().putInteger(PREF_PLAYER_SCORE+(i+1), score[i]);
            getPrefs().flush();
        }
    }

}
