/*
 * Runs one play session of the motorbike game. show() creates a fresh WorldGame and a physics
 * camera, then installs an input processor. That processor turns touches and keys into the state
 * and button flags below. Each render() frame runs update (a state machine over STATE), draw
 * (background scenery and speed gauge on the screen camera), a fixed physics step,
 * drawSpriteToBody (sprites, lights and state overlays) and scaleObject, in that order. All of
 * these share the state field, the click flags and worldGame. The sprite scale set at the end of a
 * frame is therefore first seen on the next frame's draw.
 */
package sdc.media.motorbike.View;

import static sdc.media.motorbike.Controller.Assets.*;
import static sdc.media.motorbike.Controller.Constant.*;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Input.Orientation;
import com.badlogic.gdx.Input.Peripheral;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import sdc.media.motorbike.Controller.MyInputProcessor;
import sdc.media.motorbike.Controller.Setting;
import sdc.media.motorbike.Controller.WorldGame;
import sdc.media.motorbike.Model.Car;
import sdc.media.motorbike.Model.Motor.MoveState;
import sdc.media.motorbike.Model.UserData;
import sdc.media.motorbike.MotorBike;

public class PlayScreen extends BaseScreen {
	public WorldGame worldGame;
	private int lastScore;
	/**
	 * Drives both update() and the overlays drawn in drawSpriteToBody(). The input processor,
	 * keyDown, pause() and the update methods all write it.
	 */
	private STATE state;
	public OrthographicCamera camera2;
	/**
	 * True while a touch outside the button boxes is held during GAME_RUNNING. updateRunning reads
	 * it to raise the speed.
	 */
	private boolean isSpeed;
	boolean available;
	Orientation orientation;
	/**
	 * isPauseClick, isResumeClick and isQuitClick are set on touchDown and cleared on touchUp of
	 * the same button. They only choose the pressed image of that button while the finger is down.
	 */
	private boolean isPauseClick;
	private boolean isResumeClick;
	private boolean isQuitClick;
	/**
	 * True while the quit confirmation (checkQuit with yes/no) is open. It blocks the corner
	 * buttons and repurposes the centre regions during GAME_PAUSE.
	 */
	private boolean isQuit;
	public enum STATE {
		GAME_READY,
		GAME_RUNNING,
		GAME_PAUSE,
		GAME_LEVEL_END,
		GAME_OVER
	}

	public void show() {
		super.show();
		if(Setting.soundEnabled){
			backgroundPlayMusic.pause();
			dichuyen.play();
		}else{
			backgroundPlayMusic.pause();
			dichuyen.pause();
		}
		// A new session always starts in GAME_READY. updateReady leaves it on the first touch.
		state = STATE.GAME_READY;
		worldGame = new WorldGame();
		// camera2 shows the Box2D world at 10 pixels per unit, so a 800x480 screen becomes an
		// 80x48 view. The PIXEL_PER_METER conversions in drawSpriteToBody rely on this factor.
		camera2 = new OrthographicCamera(Gdx.graphics.getWidth()/PIXEL_PER_METER, Gdx.graphics.getHeight()/PIXEL_PER_METER);
		// lastScore mirrors worldGame.score for display. It is copied into Setting.score on game
		// over.
		lastScore = worldGame.score;
		available = Gdx.input.isPeripheralAvailable(Peripheral.Accelerometer);
		orientation = Gdx.input.getNativeOrientation();
		// Touch coordinates here are in screen pixels with y growing downward. A box "at the
		// bottom" is therefore tested as y between height - 100*sizeY and height.
		Gdx.input.setInputProcessor(new MyInputProcessor() {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				// Bottom-left box, 200*sizeX by 100*sizeY: the pause/resume button. touchDown only
				// marks it pressed, and touchUp performs the toggle.
				if(screenX >=0 && screenX <= worldGame.sizeX*200 && screenY >= Gdx.graphics.getHeight() - worldGame.sizeY*100 && screenY <= Gdx.graphics.getHeight() ){
					if(!isQuit && (state == STATE.GAME_RUNNING || state == STATE.GAME_PAUSE)){
						if(state == STATE.GAME_RUNNING){
							isPauseClick = true;
						}else{
							isResumeClick = true;
						}
					}
				}else if(screenX >= Gdx.graphics.getWidth() - worldGame.sizeX*200 && screenX <= Gdx.graphics.getWidth() && screenY >= Gdx.graphics.getHeight() - worldGame.sizeY*100 && screenY <= Gdx.graphics.getHeight() ){
					// Bottom-right box is the quit button. It only reacts while paused with no
					// confirmation open.
					if(!isQuit && state == STATE.GAME_PAUSE){
						isQuitClick = true;
					}
				}else{
					if(state == STATE.GAME_PAUSE){
						// While paused, these two central rectangles (x 50..220 and 280..440, y
						// 400..500, all scaled) are the yes/no targets of the quit confirmation.
						// touchUp only acts on them when isQuit is set.
						if(screenX >= 50*worldGame.sizeX && screenX <= 220*worldGame.sizeX && screenY >= worldGame.sizeY*400 && screenY <= worldGame.sizeY*500){
							isResumeClick = true;
						}else if(screenX >= 280*worldGame.sizeX && screenX <= 440*worldGame.sizeX && screenY >= worldGame.sizeY*400 && screenY <= worldGame.sizeY*500){
							isQuitClick = true;
						}
					}else if(state == STATE.GAME_RUNNING){
						// startTime is only stamped when it is zero, so a new hold does not
						// restart the timer unless restartTime() has cleared it. Any touch outside
						// the buttons while running starts the boost and switches from the
						// cruising sound to the acceleration sound.
						if(worldGame.motorbike.startTime == 0){
							worldGame.motorbike.startTime = System.nanoTime();
						}
						dichuyen.pause();
						tangtoc.play();
						isSpeed = true;
					}
				}
				return super.touchDown(screenX, screenY, pointer, button);
			}
			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {
				// Same hit boxes as touchDown. The press is only acted on when the finger lifts
				// inside the same box.
				if(screenX >=0 && screenX <= worldGame.sizeX*200 && screenY >= Gdx.graphics.getHeight() - 100*worldGame.sizeY && screenY <= Gdx.graphics.getHeight() ){
					if(!isQuit && (state == STATE.GAME_RUNNING || state == STATE.GAME_PAUSE)){
						if(state == STATE.GAME_RUNNING){
							// The pressed highlight is cleared together with the state change, so
							// the button image returns to normal on the next draw.
							state = STATE.GAME_PAUSE;
							isPauseClick = false;
						}else{
							state = STATE.GAME_RUNNING;
							isResumeClick = false;
						}
					}
				}else if(screenX >= Gdx.graphics.getWidth() - worldGame.sizeX*200 && screenX <= Gdx.graphics.getWidth() && screenY >= Gdx.graphics.getHeight() - 100*worldGame.sizeY && screenY <= Gdx.graphics.getHeight() ){
					if(!isQuit && state == STATE.GAME_PAUSE){
						// Opens the confirmation instead of quitting. The actual exit happens on
						// the "yes" region below.
						isQuit = true;
						isQuitClick = false;
					}
				}else{
					if(state == STATE.GAME_PAUSE){
						if(screenX >= 50*worldGame.sizeX && screenX <= 220*worldGame.sizeX && screenY >= worldGame.sizeY*400 && screenY <= worldGame.sizeY*500){
							// "Yes": stop both engine sounds before handing over to the menu
							// screen, then reset the quit flags.
							if(isQuit){
								state = STATE.GAME_OVER;		
								dichuyen.pause();
								tangtoc.pause();
								MotorBike.getManagerScreen().createScreen(ManagerScreen.SCREEN_MENU);
								isQuit = false;
								isQuitClick = false;
							}
						}else if(screenX >= 280*worldGame.sizeX && screenX <= 440*worldGame.sizeX && screenY >= worldGame.sizeY*400 && screenY <= worldGame.sizeY*500){
							if(isQuit){
								// "No" closes the confirmation and resumes play directly rather
								// than returning to the pause menu.
								state = STATE.GAME_RUNNING;
								isQuit = false;
								isQuitClick = false;								
							}
						}
					}else if(state == STATE.GAME_RUNNING){
						// Releasing the boost touch swaps the sounds back and calls restartTime().
						// isSpeed false makes updateRunning reset speed to 1.
						dichuyen.play();
						tangtoc.pause();
						worldGame.motorbike.restartTime();
						isSpeed = false;
					}
				}
				return super.touchUp(screenX, screenY, pointer, button);
			}
			@Override
			public boolean keyDown(int keycode) {
				// A and D steer and S stops steering. P toggles between GAME_RUNNING and
				// GAME_PAUSE, but from any other state it jumps to GAME_RUNNING. Every key reports
				// handled, including ones not listed.
				switch(keycode){
				case Keys.A:
					worldGame.motorbike.moveState = MoveState.MOVE_LEFT;
					break;
				case Keys.D:
					worldGame.motorbike.moveState = MoveState.MOVE_RIGHT;
					break;
				case Keys.S:
					worldGame.motorbike.moveState = MoveState.IDLE;
					break;
				case Keys.P:
					if(state == STATE.GAME_RUNNING){
						state = STATE.GAME_PAUSE;
					}else{
						state = STATE.GAME_RUNNING;
					}
					break;
				}
				return true;
			}
			@Override
			public boolean scrolled(float amountX, float amountY) {
				// Both cameras are zoomed by the same step so sprites stay aligned with the
				// screen-space layer. For example, one wheel notch with amountY = 1 adds 0.04 to
				// each zoom.
				camera.zoom += amountY/25f;
				camera.update();
				camera2.zoom += amountY/25f;
				camera2.update();
				return true;
			}
		});
	}

	@Override
	public void render (float delta) {
		super.render(delta);
		update(delta);
		draw(delta);
		// The debug flags are set after the first render, so only the first frame draws the body
		// outlines.
		worldGame.debugRenderer.render(worldGame.worldBox2D, camera2.combined);
		worldGame.debugRenderer.setDrawInactiveBodies(false);
		worldGame.debugRenderer.setDrawBodies(false);
		// The physics step is fixed, whatever the frame delta. It runs in every state, pause
		// included.
		worldGame.worldBox2D.step(WORLD_STEP, WORLD_VELOCITY_ITERATION, WORLD_POSITION_ITERATION);
		// Sprites are placed after the step, so they show this frame's body positions.
		drawSpriteToBody();
		scaleObject();
	}

	private void scaleObject(){
		// Scale Car
		for(Car car: worldGame.activeCars){
			// Body y is centred on the world origin. scale = (HEIGHT/2 - y)/HEIGHT + 0.5 gives 0.5
			// at the top edge and 1.0 at the centre, and it is capped at 1 below the centre, so
			// cars shrink as they move up.
			float scale = Math.abs(worldGame.HEIGHT/2 - car.getBody().getPosition().y)/worldGame.HEIGHT+0.5f;
			if(scale >= 1)
				scale = 1;
			car.getSprite().setScale(scale, scale);
		}
		// Scale Motor
		float scale = ((-worldGame.motorbike.getSprite().getY() + Gdx.graphics.getHeight()/2f/PIXEL_PER_METER) * PIXEL_PER_METER)/Gdx.graphics.getHeight();
		if(scale >=1){
			scale = 1f;
		}
		worldGame.motorbike.getSprite().setScale(scale,scale);
	}
	/**
	 * Handle Update State
	 * @param deltaTime
	 */
	private void update(float deltaTime){
		// Long frames are clamped, so a 0.5 s hitch advances timers by only 0.1 s.
		if(deltaTime>0.1f){
			deltaTime = 0.1f;
		}
		switch(state){
		case GAME_READY:
			updateReady(deltaTime);
			break;
		case GAME_RUNNING:
			updateRunning(deltaTime);
			break;
		case GAME_PAUSE:
			updatePause(deltaTime);
			break;
		case GAME_LEVEL_END:
			updateLevelEnd(deltaTime);
			break;
		case GAME_OVER:
			updateGameOver(deltaTime);
			break;
		}			
	}
	private void updateReady(float deltaTime) {
		if(Gdx.input.justTouched()){
			state = STATE.GAME_RUNNING;
		}
	}
	private void updateRunning(float deltaTime){
		System.gc();
		ApplicationType apptype = Gdx.app.getType();
		// The world only advances on Android and desktop. On other platforms timePlay still
		// accumulates but nothing moves.
		if(apptype == ApplicationType.Android || apptype == ApplicationType.Desktop ){
			worldGame.update(deltaTime);
		}
		worldGame.timePlay += deltaTime;
		if(isSpeed){
			worldGame.motorbike.endTime = System.nanoTime();
			// Speed is one plus the seconds the boost has been held, capped at 5. Holding for 2.5
			// s gives nanoTime difference 2.5E9, timeSpeed 2.5 and speed 3.5. After 4 s or more it
			// stays at 5.
			worldGame.timeSpeed = (float) ((worldGame.motorbike.endTime - worldGame.motorbike.startTime) /1E09);
			worldGame.speed = worldGame.timeSpeed + 1;
			if(worldGame.speed > 5){
				worldGame.speed = 5;
			}
		}else{
			worldGame.timeSpeed = 0;
			worldGame.speed = 1;
		}
		if(worldGame.score != lastScore){
			lastScore = worldGame.score;			
		}
		// Both end states dispose the world on the frame they are detected. Game over also
		// publishes lastScore to Setting.score before the lose screen reads it.
		if(worldGame.state == WorldGame.STATE.WORLD_NEXT_LEVEL){
			state = STATE.GAME_LEVEL_END;
			System.gc();
			worldGame.dispose();
		}
		if(worldGame.state == WorldGame.STATE.WORLD_GAME_OVER){
			state = STATE.GAME_OVER;
			Setting.score = lastScore;
			System.gc();
			worldGame.dispose();
		}
	}
	private void updatePause(float deltaTime){
		// The physics step still runs while paused, so every body listed at the last getBodies()
		// call in drawSpriteToBody is frozen again each frame by zeroing its velocity.
		for(Body body: worldGame.bodies){
			body.setLinearVelocity(0, 0);
		}	
	}
	private void updateLevelEnd(float deltaTime)  {
	}

	private void updateGameOver(float deltaTime)  {
		dichuyen.pause();
		tangtoc.pause();
		
		worldGame.speed = 1;
		// timeOver drives both the crash spin here and the explosion animation frame in
		// drawSpriteToBody.
		worldGame.timeOver += deltaTime;
		
		if(worldGame.timeOver < 2.5f){
			// For the first 2.5 s the bike spins at pi/2 rad/s (90 degrees per second), clockwise
			// or counter-clockwise by which half of the world it is in. Its vertical velocity is
			// removed while horizontal drift is kept. After that it is held still.
			if(worldGame.motorbike.getBody().getPosition().x > 0)
				worldGame.motorbike.getBody().setAngularVelocity((float) (0.5f*Math.PI));
			else 
				worldGame.motorbike.getBody().setAngularVelocity((float) (-0.5f*Math.PI));
			Vector2 vel = worldGame.motorbike.getBody().getLinearVelocity();
			vel.y = 0;
			worldGame.motorbike.getBody().setLinearVelocity(vel);
		}else{
			worldGame.motorbike.getBody().setAngularVelocity(0);
			worldGame.motorbike.getBody().setLinearVelocity(0, 0);
		}
		
		System.gc(); 
		// Tapping after game over shows an interstitial ad and opens the lose screen, which saves
		// the score.
		if(Gdx.input.justTouched()){
			MotorBike.showIntAd();
			MotorBike.getManagerScreen().createScreen(ManagerScreen.SCREEN_LOSE);
		}

	}
	/**
	 * Handle Draw
	 * @param deltaTime
	 */
	private void draw(float deltaTime) {
		batch.begin();
		float width = camera.viewportWidth;
		float height = camera.viewportHeight;	
		if(worldGame.map == 1){
			batch.draw(map_1, 0,0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			float tree_width = tree.getRegionWidth()*worldGame.sizeX;
			float tree_height = tree.getRegionHeight()*worldGame.sizeY;
			// Three trees per side at fixed scaled offsets. Subtracting x_tree/y_tree shifts the
			// whole set as the world updates those offsets.
			batch.draw(tree, 90*worldGame.sizeX - worldGame.x_tree, 1.5f*height - worldGame.y_tree, tree_width, tree_height);
			batch.draw(tree, 10*worldGame.sizeX - worldGame.x_tree, height - worldGame.y_tree, tree_width, tree_height);
			batch.draw(tree, -tree_width/2 - worldGame.x_tree, height/2 - worldGame.y_tree, tree_width, tree_height);
			
			// Mirror of the left set: x' = width - tree_width - x. As x_tree grows, the left trees
			// move left and these move right by the same amount.
			batch.draw(tree, width - tree_width - (90*worldGame.sizeX - worldGame.x_tree), 1.5f*height - worldGame.y_tree, tree_width, tree_height);
			batch.draw(tree, width - tree_width - (10*worldGame.sizeX - worldGame.x_tree), height - worldGame.y_tree, tree_width, tree_height);
			batch.draw(tree, width - tree_width - (-tree_width/2 - worldGame.x_tree), height/2 - worldGame.y_tree, tree_width, tree_height);
		}else if(worldGame.map == 2){
			batch.draw(map_2, 0,0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			float den_width = den_ham.getRegionWidth()*worldGame.sizeX;
			float den_height = den_ham.getRegionHeight()*worldGame.sizeY;
			batch.draw(den_ham, 210*worldGame.sizeX - worldGame.x_den_ham, 1.5f*height - worldGame.y_den_ham, den_width, den_height);
			batch.draw(den_ham, 150*worldGame.sizeX - worldGame.x_den_ham, 1.25f*height - worldGame.y_den_ham, den_width, den_height);
			batch.draw(den_ham, 90*worldGame.sizeX - worldGame.x_den_ham, height - worldGame.y_den_ham, den_width, den_height);
			batch.draw(den_ham, 30*worldGame.sizeX - worldGame.x_den_ham, 0.75f*height - worldGame.y_den_ham, den_width, den_height);
			batch.draw(den_ham, -den_width/2 - worldGame.x_den_ham, height/2 - worldGame.y_den_ham, den_width, den_height);
			
			batch.draw(den_ham, width - den_width -(210*worldGame.sizeX - worldGame.x_den_ham), 1.5f*height - worldGame.y_den_ham, den_width, den_height);
			batch.draw(den_ham, width - den_width -(150*worldGame.sizeX - worldGame.x_den_ham), 1.25f*height - worldGame.y_den_ham, den_width, den_height);
			batch.draw(den_ham, width - den_width -(90*worldGame.sizeX - worldGame.x_den_ham), height - worldGame.y_den_ham, den_width, den_height);
			batch.draw(den_ham, width - den_width -(30*worldGame.sizeX - worldGame.x_den_ham), 0.75f*height - worldGame.y_den_ham, den_width, den_height);
			batch.draw(den_ham, width - den_width -(-den_width/2 - worldGame.x_den_ham), height/2 - worldGame.y_den_ham, den_width, den_height);
			
			batch.draw(den_ham, 10*worldGame.sizeX, height*0.95f, den_width, den_height);
			batch.draw(den_ham, -35*worldGame.sizeX, height*0.87f, den_width, den_height);
			
			batch.draw(den_ham, width - den_width - 5*worldGame.sizeX, height*0.95f, den_width, den_height);
			batch.draw(den_ham, width - den_width - -35*worldGame.sizeX, height*0.87f, den_width, den_height);
		}else{
			// Any map number other than 1 or 2 uses map_3. Its right-hand lamps use a flipped
			// region so they face inward.
			batch.draw(map_3, 0,0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			float den_width = den_duong.getRegionWidth()*worldGame.sizeX;
			float den_height = den_duong.getRegionHeight()*worldGame.sizeY;
			batch.draw(den_duong, 210*worldGame.sizeX - worldGame.x_den_duong, 1.5f*height - worldGame.y_den_duong, den_width, den_height);
			batch.draw(den_duong, 150*worldGame.sizeX - worldGame.x_den_duong, 1.25f*height - worldGame.y_den_duong, den_width, den_height);
			batch.draw(den_duong, 90*worldGame.sizeX - worldGame.x_den_duong, height - worldGame.y_den_duong, den_width, den_height);
			batch.draw(den_duong, 30*worldGame.sizeX - worldGame.x_den_duong, 0.75f*height - worldGame.y_den_duong, den_width, den_height);
			batch.draw(den_duong, -den_width/2 - worldGame.x_den_duong, height/2 - worldGame.y_den_duong, den_width, den_height);
			
			batch.draw(den_duong_flip, width - den_width -(210*worldGame.sizeX - worldGame.x_den_duong), 1.5f*height - worldGame.y_den_duong, den_width, den_height);
			batch.draw(den_duong_flip, width - den_width -(150*worldGame.sizeX - worldGame.x_den_duong), 1.25f*height - worldGame.y_den_duong, den_width, den_height);
			batch.draw(den_duong_flip, width - den_width -(90*worldGame.sizeX - worldGame.x_den_duong), height - worldGame.y_den_duong, den_width, den_height);
			batch.draw(den_duong_flip, width - den_width -(30*worldGame.sizeX - worldGame.x_den_duong), 0.75f*height - worldGame.y_den_duong, den_width, den_height);
			batch.draw(den_duong_flip, width - den_width -(-den_width/2 - worldGame.x_den_duong), height/2- worldGame.y_den_duong, den_width, den_height);
		}
		// The speed gauge is centred horizontally at the bottom edge of the screen camera.
		batch.draw(buttonSpeed, camera.viewportWidth/2 - buttonSpeed.getRegionWidth() *worldGame.sizeX /2,0, buttonSpeed.getRegionWidth() *worldGame.sizeX , buttonSpeed.getRegionHeight()*worldGame.sizeY);
		// Both branches equal 45*(3 - speed) degrees, so the needle turns continuously. Speed 1
		// gives 90, speed 3 gives 0 (upright) and speed 5 gives -90. It rotates about the region's
		// bottom-left origin (0, 0).
		if(worldGame.speed <=3)
			batch.draw(kim_dong_ho, camera.viewportWidth/2 - kim_dong_ho.getRegionWidth()*worldGame.sizeX/2, 25*worldGame.sizeY,
					0, 0, kim_dong_ho.getRegionWidth()*worldGame.sizeX, kim_dong_ho.getRegionHeight()*worldGame.sizeY, 1, 1, 45f*(3-worldGame.speed));
		else
			batch.draw(kim_dong_ho, camera.viewportWidth/2 - kim_dong_ho.getRegionWidth()*worldGame.sizeX/2, 25*worldGame.sizeY,
					0, 0, kim_dong_ho.getRegionWidth()*worldGame.sizeX, kim_dong_ho.getRegionHeight()*worldGame.sizeY, 1, 1,  -45*(worldGame.speed-3f));
		font_2.getData().setScale(worldGame.sizeX, worldGame.sizeY);
		font_2.draw(batch, ""+lastScore, 150*worldGame.sizeX , camera.viewportHeight - 130*worldGame.sizeY);
		// Speed is shown truncated, so 3.5 displays as 3.
		font_2.draw(batch, ""+(int)worldGame.speed, 430*worldGame.sizeX , camera.viewportHeight - 130*worldGame.sizeY);
		batch.draw(scoreImage, 10*worldGame.sizeX, camera.viewportHeight - 162*worldGame.sizeY, scoreImage.getRegionWidth()*worldGame.sizeX, scoreImage.getRegionHeight()*worldGame.sizeY);
		batch.draw(speedImage, 300*worldGame.sizeX, camera.viewportHeight - 160*worldGame.sizeY, speedImage.getRegionWidth()*worldGame.sizeX, speedImage.getRegionHeight()*worldGame.sizeY);
		batch.end();	
	}
	private void drawSpriteToBody(){
		// Draw Sprite To Body
		batch.setProjectionMatrix(camera2.combined);
		batch.begin();
		// Refills worldGame.bodies. updatePause iterates this same list on the next frame.
		worldGame.worldBox2D.getBodies(worldGame.bodies);
		for(Body body: worldGame.bodies){
			// Only active bodies carrying a UserData with a sprite are drawn. Other bodies are
			// skipped.
			if (body.getUserData() != null && body.getUserData() instanceof UserData && body.isActive()) {
				UserData data = (UserData) body.getUserData();
				Sprite sprite = data.getSprite();
				if (sprite != null) {
					sprite.setPosition(
							body.getPosition().x - sprite.getWidth()/2,
							body.getPosition().y - sprite.getHeight()/2
							);
					sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
					sprite.draw(batch);
				}
			}
		}
		batch.end();
		
		// Draw Xi Nhan Car
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		for(Car car: worldGame.activeCars){
			// direction 1 lights the left indicator (shifted left by width/1.5), 2 the right one,
			// and 0 both. Other values draw nothing.
			if(car.direction == 1)
				batch.draw(xi_nhan, 
						 (car.getBody().getPosition().x + worldGame.WIDTH/2)*PIXEL_PER_METER - car.getWidth()/1.5f, 
						  (car.getBody().getPosition().y + worldGame.HEIGHT/2)*PIXEL_PER_METER - car.getHeight(),
						  xi_nhan.getRegionWidth()*worldGame.sizeX, xi_nhan.getRegionHeight()*worldGame.sizeY);
			else if(car.direction == 2)
				batch.draw(xi_nhan, 
						 (car.getBody().getPosition().x + worldGame.WIDTH/2)*PIXEL_PER_METER, 
						  (car.getBody().getPosition().y + worldGame.HEIGHT/2)*PIXEL_PER_METER - car.getHeight(),
						  xi_nhan.getRegionWidth()*worldGame.sizeX, xi_nhan.getRegionHeight()*worldGame.sizeY);
			else if(car.direction == 0){
				batch.draw(xi_nhan, 
						 (car.getBody().getPosition().x + worldGame.WIDTH/2)*PIXEL_PER_METER - car.getWidth()/1.5f, 
						  (car.getBody().getPosition().y + worldGame.HEIGHT/2)*PIXEL_PER_METER - car.getHeight(),
						  xi_nhan.getRegionWidth()*worldGame.sizeX, xi_nhan.getRegionHeight()*worldGame.sizeY);
				batch.draw(xi_nhan, 
						 (car.getBody().getPosition().x + worldGame.WIDTH/2)*PIXEL_PER_METER, 
						  (car.getBody().getPosition().y + worldGame.HEIGHT/2)*PIXEL_PER_METER - car.getHeight(),
						  xi_nhan.getRegionWidth()*worldGame.sizeX, xi_nhan.getRegionHeight()*worldGame.sizeY);
			}
		}	
		// Draw Xi Nhan Motor
		if(worldGame.motorbike.getState() != sdc.media.motorbike.Model.Object.STATE.DIE){
			// Bike lights appear only while boosting (speed above 1) and the bike is not dead.
			// Above speed 3 the brighter second set is used, with the headlight raised 5*sizeY.
			if(worldGame.speed > 1){
				if(worldGame.speed <=3){
					batch.draw(den_oto, (worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH/2)*PIXEL_PER_METER - worldGame.motorbike.getWidth()/1.6f, 
							(worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT/2)*PIXEL_PER_METER,
							den_oto_2.getRegionWidth()*worldGame.sizeX, den_oto_2.getRegionHeight()*worldGame.sizeY);
					batch.draw(xi_nhan, 
							(worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH/2)*PIXEL_PER_METER - worldGame.motorbike.getWidth()/1.5f, 
							(worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT/2)*PIXEL_PER_METER - worldGame.motorbike.getHeight(),
							xi_nhan.getRegionWidth()*worldGame.sizeX, xi_nhan.getRegionHeight()*worldGame.sizeY);
					batch.draw(xi_nhan, 
							 (worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH/2)*PIXEL_PER_METER, 
							 (worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT/2)*PIXEL_PER_METER - worldGame.motorbike.getHeight(),
							 xi_nhan.getRegionWidth()*worldGame.sizeX, xi_nhan.getRegionHeight()*worldGame.sizeY);
				}else{
					batch.draw(den_oto_2, (worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH/2)*PIXEL_PER_METER - worldGame.motorbike.getWidth()/1.6f, 
							(worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT/2)*PIXEL_PER_METER + 5*worldGame.sizeY,
							den_oto_2.getRegionWidth()*worldGame.sizeX, den_oto_2.getRegionHeight()*worldGame.sizeY);
					batch.draw(xi_nhan_2, 
							(worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH/2)*PIXEL_PER_METER - worldGame.motorbike.getWidth()/1.5f, 
							(worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT/2)*PIXEL_PER_METER - worldGame.motorbike.getHeight(),
							xi_nhan_2.getRegionWidth()*worldGame.sizeX, xi_nhan_2.getRegionHeight()*worldGame.sizeY);
					batch.draw(xi_nhan_2, 
							 (worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH/2)*PIXEL_PER_METER, 
							 (worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT/2)*PIXEL_PER_METER - worldGame.motorbike.getHeight(),
							 xi_nhan_2.getRegionWidth()*worldGame.sizeX, xi_nhan_2.getRegionHeight()*worldGame.sizeY);
				}
			}
		}
		font_2.getData().setScale(worldGame.sizeX, worldGame.sizeY);
		if(state == STATE.GAME_PAUSE){
			// The confirmation dialog replaces the resume/quit buttons. The same isQuit flag
			// switches the touch regions in the input processor.
			if(isQuit){
				batch.draw(checkQuit, 20*worldGame.sizeX,400 * worldGame.sizeY,checkQuit.getRegionWidth()*worldGame.sizeX, checkQuit.getRegionHeight()*worldGame.sizeY);
				batch.draw(yes, 50*worldGame.sizeX,320 * worldGame.sizeY,yes.getRegionWidth()*worldGame.sizeX, yes.getRegionHeight()*worldGame.sizeY);
				batch.draw(no, 280*worldGame.sizeX,320 * worldGame.sizeY,no.getRegionWidth()*worldGame.sizeX, no.getRegionHeight()*worldGame.sizeY);
			}else{
				// Pause Resume Game
				if(isResumeClick){
					batch.draw(resume_click, 0,10*worldGame.sizeX, resume.getRegionWidth()*worldGame.sizeX, resume.getRegionHeight()*worldGame.sizeY);
				}else{
					batch.draw(resume, 0,10*worldGame.sizeX, resume.getRegionWidth()*worldGame.sizeX, resume.getRegionHeight()*worldGame.sizeY);
				}
				// Pause Quit Game
				if(isQuitClick){
					batch.draw(quit_click, Gdx.graphics.getWidth() - quit.getRegionWidth()*worldGame.sizeX ,10 * worldGame.sizeX,quit.getRegionWidth()*worldGame.sizeX, quit.getRegionHeight()*worldGame.sizeY);
				}else{
					batch.draw(quit, Gdx.graphics.getWidth() - quit.getRegionWidth()*worldGame.sizeX ,10 * worldGame.sizeX,quit.getRegionWidth()*worldGame.sizeX, quit.getRegionHeight()*worldGame.sizeY);
				}
			}
		}else if(state == STATE.GAME_RUNNING){
			if(isPauseClick){
				batch.draw(pause_click, 0,10*worldGame.sizeX, pause.getRegionWidth()*worldGame.sizeX, pause.getRegionHeight()*worldGame.sizeY);
			}else{
				batch.draw(pause, 0,10*worldGame.sizeX, pause.getRegionWidth()*worldGame.sizeX, pause.getRegionHeight()*worldGame.sizeY);
			}
		} 
		if(state == STATE.GAME_OVER){
			// The explosion uses a non-looping animation keyed on timeOver. It stays on its last
			// frame once the animation has run out.
			batch.draw(exploreAnimation.getKeyFrame(worldGame.timeOver, false), 
				(worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH/2)*PIXEL_PER_METER - worldGame.motorbike.getWidth()/1.5f, 
				(worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT/2)*PIXEL_PER_METER - worldGame.motorbike.getHeight()/2,
				explore[0].getRegionWidth()*worldGame.sizeX, explore[0].getRegionHeight()*worldGame.sizeY);	
		}

		// The state banners are drawn inside the batch begun for the pixel-camera pass. They use
		// its projection, and the final end() closes that batch.
		switch(state){
		case GAME_READY:
			presentReady();
			break;
		case GAME_RUNNING:
			presentRunning();
			break;
		case GAME_PAUSE:
			presentPaused();
			break;
		case GAME_LEVEL_END:
			presentLevelEnd();
			break;
		case GAME_OVER:
			presentGameOver();
			break;
		}

		batch.end();
	}

	private void presentReady() {
		batch.draw(readyImage, 80*worldGame.sizeX, Gdx.graphics.getHeight()/2 + 25 * worldGame.sizeY,readyImage.getRegionWidth()*worldGame.sizeX, readyImage.getRegionHeight()*worldGame.sizeY);
	}

	private void presentRunning() {
	}

	private void presentPaused()  {
		// The pause banner is hidden while the quit confirmation is open, so the dialog is not
		// covered.
		if(!isQuit)
			batch.draw(pauseImage, 125*worldGame.sizeX, Gdx.graphics.getHeight()/2 + 25 * worldGame.sizeY,pauseImage.getRegionWidth()*worldGame.sizeX, pauseImage.getRegionHeight()*worldGame.sizeY);
	}

	private void presentLevelEnd()  {
		String levelEnd = "LEVEL COMPLETED...";
		// Shown for GAME_LEVEL_END. updateLevelEnd never changes state, so it stays until another
		// screen is created.
		font_2.draw(batch, levelEnd, Gdx.graphics.getWidth()/2 - 100*worldGame.sizeX, Gdx.graphics.getHeight()/2 + 25 * worldGame.sizeY);
	}

	private void presentGameOver() {
		batch.draw(gameoverImage, 30*worldGame.sizeX, Gdx.graphics.getHeight()/2 + 25 * worldGame.sizeY,gameoverImage.getRegionWidth()*worldGame.sizeX, gameoverImage.getRegionHeight()*worldGame.sizeY);
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// Keeps camera2 in world units for the new size, using the same divisor as show().
		camera2.viewportWidth = width/PIXEL_PER_METER;
		camera2.viewportHeight = height/PIXEL_PER_METER;
		camera2.update();
		batch.setProjectionMatrix(camera2.combined);
	}
	@Override
	public void hide() {
		super.hide();
	}
	@Override
	public void pause() {
		super.pause();
		// A lifecycle pause during play moves to GAME_PAUSE, so the player resumes through the
		// pause button. Other states are left as they are.
		if(state == STATE.GAME_RUNNING){
			state = STATE.GAME_PAUSE;
		}
	}
	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void dispose() {
		super.dispose();
		// Releases the world together with the screen.
		worldGame.dispose();
	}
}
