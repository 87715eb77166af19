/*
 * Turns Box2D contacts into a game-over flag for the motorbike. The physics world calls
 * beginContact when two fixtures start touching; if both bodies carry UserData, their pair of
 * names is checked and isGameOver is set, which the owning game world reads each frame. endContact
 * only prints a message, and the two solver hooks do nothing.
 */
package sdc.media.motorbike.Controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import sdc.media.motorbike.Model.UserData;

public class MyContactListener implements ContactListener {

    /**
     * Latched: nothing here sets it back to false, so once a bike collision is seen it stays true
     * for the life of this listener.
     */
    public boolean isGameOver = false;

    @Override
    public void beginContact(Contact contact) {
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();
        // Bodies with no UserData, or with user data of another type, are ignored; both sides must
        // pass before either cast below.
        if(fixtureA.getBody().getUserData() instanceof UserData){


            if(fixtureB.getBody().getUserData() instanceof UserData){
                UserData myUserDataA = (UserData) fixtureA.getBody().getUserData();
                UserData myUserDataB = (UserData)fixtureB.getBody().getUserData();

                System.out.println("Va cham");
                //Log user data.
                Gdx.app.log("User data", myUserDataA.getName() + ", " + myUserDataB.getName());
                // Which fixture is A and which is B is not fixed, so each pairing is tested both
                // ways round: the bike against a car, either street edge or the world box.
                if(myUserDataA.getName() == "Motor_Bike" && myUserDataB.getName() == "Car"
                        || myUserDataB.getName() == "Motor_Bike" && myUserDataA.getName() == "Car"
                        || myUserDataA.getName() == "Motor_Bike" && myUserDataB.getName() == "Street_Left"
                        || myUserDataB.getName() == "Motor_Bike" && myUserDataA.getName() == "Street_Left"
                        || myUserDataA.getName() == "Motor_Bike" && myUserDataB.getName() == "Street_Right"
                        || myUserDataB.getName() == "Motor_Bike" && myUserDataA.getName() == "Street_Right"
                        || myUserDataA.getName() == "Motor_Bike" && myUserDataB.getName() == "World_Box"
                        || myUserDataB.getName() == "Motor_Bike" && myUserDataA.getName() == "World_Box"){
                    isGameOver = true;
                }

            }
        }
    }

    @Override
    public void endContact(Contact contact) {
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();
        if(fixtureA.getBody().getUserData() instanceof UserData){


            if(fixtureB.getBody().getUserData() instanceof UserData){
                System.out.println("Ket thuc va cham");
            }
        }
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }
}
