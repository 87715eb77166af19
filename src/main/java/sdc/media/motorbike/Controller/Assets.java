/*
 * Keeps the game's texture regions, fonts, sounds and music as static fields that screens read
 * directly. load() creates them from internal asset files and sets isload at the end. It has to
 * run before any field is read, and on the thread that owns the graphics context, because libGDX
 * textures need that context. dispose() frees the textures, fonts and audio that load() made and
 * expects every field to be non-null. playSound and playMusic check Setting.soundEnabled on each
 * call, so audio follows the flag without changes at call sites.
 */
package sdc.media.motorbike.Controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {


    public static TextureRegion backgroundMenu;
    public static TextureRegion logo;
    public static TextureRegion car1, car2, car3;
    public static TextureRegion enemy1, enemy2, enemy3, tree;
    public static TextureRegion map_1, map_2, map_3;
    public static TextureRegion den_duong, den_duong_flip, den_ham, den_oto, den_oto_2, kim_dong_ho;
    public static TextureRegion xi_nhan, xi_nhan_2;//den
    /**
     * Frames of the explosion, cut from one sheet by loadArrayTexture, so all entries share a
     * single Texture.
     */
    public static TextureRegion[] explore;
    public static TextureRegion gameoverImage;
    public static TextureRegion left, left_click, right, right_click;
    public static TextureRegion buttonPlay, buttonSelectMotor, buttonHighScore, buttonGuide, buttonExit;
    public static TextureRegion buttonPlay_click, buttonSelectMotor_click, buttonHighScore_click, buttonGuide_click, buttonExit_click;
    public static TextureRegion buttonSpeed;
    public static TextureRegion pause, pause_click, resume, resume_click, quit, quit_click, pauseImage, readyImage, speedImage, scoreImage;
    public static TextureRegion checkQuit, yes, no;
    public static TextureRegion selectBackground;
    public static TextureRegion select_1, select_2, select_3;
    public static TextureRegion locked;
    public static TextureRegion highScore;
    public static TextureRegion guide;
    public static Animation<TextureRegion> exploreAnimation;
    public static BitmapFont font_1, font_2;
    public static Music backgroundPlayMusic, dichuyen, tangtoc;
    public static Sound buttonClick, vacham;

    /**
     * Only becomes true after every asset in load() has been created. If any file fails to load,
     * the exception leaves it false.
     */
    public static boolean isload = false;

    public static void load() {
        backgroundMenu = loadTextureRegion("data/image/texture/backgroundMenu.png");
        logo = loadTextureRegion("data/image/texture/logo.png");

        car1 = loadTextureRegion("data/image/texture/oto1.png");
        car2 = loadTextureRegion("data/image/texture/oto2.png");
        car3 = loadTextureRegion("data/image/texture/oto3.png");

        enemy1 = loadTextureRegion("data/image/texture/vatcan1.png");
        enemy2 = loadTextureRegion("data/image/texture/vatcan2.png");
        enemy3 = loadTextureRegion("data/image/texture/vatcan3.png");
        tree = loadTextureRegion("data/image/texture/tree.png");

        map_1 = loadTextureRegion("data/image/texture/backgroundPlay_1.png");
        map_2 = loadTextureRegion("data/image/texture/backgroundPlay_2.png");
        map_3 = loadTextureRegion("data/image/texture/backgroundPlay_3.png");

        // Two regions are loaded from the same file, and only the second is mirrored, so one image
        // serves both sides of the road.
        den_duong = loadTextureRegion("data/image/texture/den.png");
        den_duong_flip = loadTextureRegion("data/image/texture/den.png");
        den_duong_flip.flip(true, false);

        den_ham = loadTextureRegion("data/image/texture/den-ham.png");

        den_oto = loadTextureRegion("data/image/texture/den_oto.png");
        den_oto_2 = loadTextureRegion("data/image/texture/den_oto_2.png");
        xi_nhan = loadTextureRegion("data/image/texture/xi_nhan.png");
        xi_nhan_2 = loadTextureRegion("data/image/texture/xi_nhan_2.png");

        buttonPlay = loadTextureRegion("data/image/texture/play/play.png");
        buttonSelectMotor = loadTextureRegion("data/image/texture/play/select_motor.png");
        buttonHighScore = loadTextureRegion("data/image/texture/play/highscore.png");
        buttonGuide = loadTextureRegion("data/image/texture/play/guide.png");
        buttonExit = loadTextureRegion("data/image/texture/play/exit.png");

        buttonPlay_click = loadTextureRegion("data/image/texture/play/play_click.png");
        buttonSelectMotor_click = loadTextureRegion("data/image/texture/play/select_motor_click.png");
        buttonHighScore_click = loadTextureRegion("data/image/texture/play/highscore_click.png");
        buttonGuide_click = loadTextureRegion("data/image/texture/play/guide_click.png");
        buttonExit_click = loadTextureRegion("data/image/texture/play/exit_click.png");

        buttonSpeed = loadTextureRegion("data/image/texture/dongho.png");
        kim_dong_ho = loadTextureRegion("data/image/texture/kim-dh.png");

        pause = loadTextureRegion("data/image/texture/pause.png");
        resume = loadTextureRegion("data/image/texture/resume.png");
        quit = loadTextureRegion("data/image/texture/quit.png");
        speedImage = loadTextureRegion("data/image/texture/speed.png");
        scoreImage = loadTextureRegion("data/image/texture/score.png");

        pause_click = loadTextureRegion("data/image/texture/pause_click.png");
        resume_click = loadTextureRegion("data/image/texture/resume_click.png");
        quit_click = loadTextureRegion("data/image/texture/quit_click.png");

        checkQuit = loadTextureRegion("data/image/texture/check_quit.png");
        yes = loadTextureRegion("data/image/texture/yes.png");
        no = loadTextureRegion("data/image/texture/no.png");

        pauseImage = loadTextureRegion("data/image/texture/pause_image.png");
        readyImage = loadTextureRegion("data/image/texture/ready_image.png");
        gameoverImage = loadTextureRegion("data/image/texture/gameover_image.png");


        selectBackground = loadTextureRegion("data/image/texture/backgroundSelect.png");
        select_1 = loadTextureRegion("data/image/texture/select1.png");
        select_2 = loadTextureRegion("data/image/texture/select2.png");
        select_3 = loadTextureRegion("data/image/texture/select3.png");
        locked = loadTextureRegion("data/image/texture/lock.png");
        // left and right both come from next.png. Only left, and left_click, are mirrored
        // horizontally, so a single arrow image gives both directions.
        left = loadTextureRegion("data/image/texture/next.png");
        left.flip(true, false);
        right = loadTextureRegion("data/image/texture/next.png");
        left_click = loadTextureRegion("data/image/texture/next_click.png");
        left_click.flip(true, false);
        right_click = loadTextureRegion("data/image/texture/next_click.png");

        highScore = loadTextureRegion("data/image/texture/highscore.png");
        guide = loadTextureRegion("data/image/texture/guide.png");

        // Each font pairs a .fnt glyph description with its page image. The final false keeps the
        // y axis pointing up, as in libGDX's default camera.
        font_1 = new BitmapFont(Gdx.files.internal("data/uiskin/arial.fnt"), Gdx.files.internal("data/uiskin/arial.png"), false);
        font_2 = new BitmapFont(Gdx.files.internal("data/uiskin/comic.fnt"), Gdx.files.internal("data/uiskin/comic.png"), false);


        // The sheet is split into 5 columns and 1 row. At 0.1 s per frame, the 5 frames of the
        // animation last 0.5 s in total.
        explore = loadArrayTexture(5, 1, "data/image/texture/explore.png");
        exploreAnimation = new Animation<TextureRegion>(0.1f, explore);


        // Music objects stream from file and loop until they are stopped.
        backgroundPlayMusic = Gdx.audio.newMusic(Gdx.files.internal("data/music/backgroundPlay.wav"));
        backgroundPlayMusic.setLooping(true);

        dichuyen = Gdx.audio.newMusic(Gdx.files.internal("data/music/dichuyenbandau.ogg"));
        dichuyen.setLooping(true);
        tangtoc = Gdx.audio.newMusic(Gdx.files.internal("data/music/tangtoc.ogg"));
        tangtoc.setLooping(true);
        // Sound objects are loaded fully into memory for short effects that can overlap.
        buttonClick = Gdx.audio.newSound(Gdx.files.internal("data/music/buttonClick.wav"));
        vacham = Gdx.audio.newSound(Gdx.files.internal("data/music/damnhau.ogg"));
        isload = true;
    }


    /**
     * Returns the bare Texture, and the caller becomes responsible for disposing it.
     */
    public static Texture loadTexture(String file) {
        return new Texture(Gdx.files.internal(file));
    }

    /**
     * Each call creates a new Texture, so two regions loaded from one path do not share a texture.
     */
    public static TextureRegion loadTextureRegion(String path) {
        return new TextureRegion(new Texture(Gdx.files.internal(path)));
    }

    /**
     * Loads count separate files named 1.png to count.png in the given folder. A count of zero
     * gives an empty array.
     */
    public static TextureRegion[] load_arrayTexture(String folder, int count) {
        // A negative count throws NegativeArraySizeException here.
        TextureRegion[] arrayTextureRegion = new TextureRegion[count];
        for (int i = 0; i < count; i++) {
            // Files are numbered from 1. For folder "a" and count 3, this loads a/1.png, a/2.png
            // and a/3.png into indexes 0 to 2.
            arrayTextureRegion[i] = loadTextureRegion(folder + "/" + (i + 1) + ".png");
        }
        return arrayTextureRegion;
    }

    /**
     * Cuts one sprite sheet into equal cells and returns them row by row. The cell size uses
     * integer division, so leftover pixels are dropped. For example, a 502-pixel-wide sheet with
     * col 5 gives 100-pixel cells, and the last 2 pixels are never used.
     */
    public static TextureRegion[] loadArrayTexture(int col, int row, String path) {
        Texture texture = new Texture(Gdx.files.internal(path));
        TextureRegion[][] tmp = TextureRegion.split(texture,
                texture.getWidth() / col,
                texture.getHeight() / row);

        TextureRegion[] textureRegion = new TextureRegion[col * row];
        int index = 0;
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                // Cells are copied row by row. With 2 rows and 3 columns, tmp[1][0] ends up at
                // index 3.
                textureRegion[index++] = tmp[i][j];
            }
        }
        return textureRegion;
    }

    /**
     * A volume of 1 is full volume. When sound is off, the call does nothing and returns no sound
     * id.
     */
    public static void playSound(Sound sound) {
        if (Setting.soundEnabled)
            sound.play(1);
    }

    /**
     * Music that is already playing keeps playing if the flag is turned off later. This check only
     * runs when playback starts.
     */
    public static void playMusic(Music music) {
        if (Setting.soundEnabled)
            music.play();
    }

    /**
     * Needs load() to have completed, because each field is dereferenced without a null check.
     */
    public static void dispose() {
        backgroundMenu.getTexture().dispose();
        logo.getTexture().dispose();
        car1.getTexture().dispose();
        car2.getTexture().dispose();
        car3.getTexture().dispose();
        enemy1.getTexture().dispose();
        enemy2.getTexture().dispose();
        enemy3.getTexture().dispose();
        tree.getTexture().dispose();
        map_1.getTexture().dispose();
        map_2.getTexture().dispose();
        map_3.getTexture().dispose();
        den_duong.getTexture().dispose();
        den_duong_flip.getTexture().dispose();
        den_ham.getTexture().dispose();
        den_oto.getTexture().dispose();
        den_oto_2.getTexture().dispose();
        xi_nhan.getTexture().dispose();
        xi_nhan_2.getTexture().dispose();
        buttonPlay.getTexture().dispose();
        buttonSelectMotor.getTexture().dispose();
        buttonHighScore.getTexture().dispose();
        buttonGuide.getTexture().dispose();
        buttonExit.getTexture().dispose();
        buttonPlay_click.getTexture().dispose();
        buttonSelectMotor_click.getTexture().dispose();
        buttonHighScore_click.getTexture().dispose();
        buttonGuide_click.getTexture().dispose();
        buttonExit_click.getTexture().dispose();
        buttonSpeed.getTexture().dispose();
        kim_dong_ho.getTexture().dispose();
        pause.getTexture().dispose();
        resume.getTexture().dispose();
        quit.getTexture().dispose();
        speedImage.getTexture().dispose();
        scoreImage.getTexture().dispose();
        pause_click.getTexture().dispose();
        resume_click.getTexture().dispose();
        quit_click.getTexture().dispose();
        checkQuit.getTexture().dispose();
        yes.getTexture().dispose();
        no.getTexture().dispose();
        pauseImage.getTexture().dispose();
        readyImage.getTexture().dispose();
        gameoverImage.getTexture().dispose();
        selectBackground.getTexture().dispose();
        select_1.getTexture().dispose();
        select_2.getTexture().dispose();
        select_3.getTexture().dispose();
        locked.getTexture().dispose();
        left.getTexture().dispose();
        left_click.getTexture().dispose();
        right.getTexture().dispose();
        right_click.getTexture().dispose();
        highScore.getTexture().dispose();
        guide.getTexture().dispose();

        font_1.dispose();
        font_2.dispose();

        for (int i = 0; i < Assets.explore.length; i++) {
            explore[i].getTexture().dispose();
        }
        // Clearing the animation keeps it from being drawn with textures that are already freed.
        exploreAnimation = null;

        // Music and Sound hold native audio resources, so they are released here along with the
        // textures.
        backgroundPlayMusic.dispose();
        buttonClick.dispose();
        tangtoc.dispose();
        dichuyen.dispose();
        vacham.dispose();
    }

}
