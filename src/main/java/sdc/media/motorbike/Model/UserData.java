package sdc.media.motorbike.Model;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Tags a Box2D body with its name, which the contact listener compares, and the sprite drawn on
 * it, or null for bodies that are not drawn.
 */
public class UserData {
    /**
     * Set only in the constructor, since there are no setters, so a body's tag never changes.
     */
    private String name;
    private Sprite sprite;

    public UserData(String name, Sprite sprite) {
        this.name = name;
        this.sprite = sprite;
    }

    public String getName() {
        return name;
    }

    public Sprite getSprite() {
        return sprite;
    }
}
