/*
 * The player cow walks toward the last point clicked and, each frame, shifts a two-axis emotion
 * vector from time, nearby pigs and a fixed grass area, then picks a face texture from that
 * vector. Update reads mouse state and Main.pigs and must run before RenderSelf, which draws
 * whatever texture Update last chose. The constructor loads every texture through
 * Main.textureLoader and turns a load failure into an unchecked exception.
 */
package trc.magnets.sunray;

import java.io.IOException;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.Color;

import trc.magnets.math.Math;
import trc.magnets.math.Vector2f;

public class PlayerCow {
	Vector2f position = new Vector2f(100,200);
	Vector2f size = new Vector2f(40, 40);
	
	/**
	 * x runs from sad (negative) to happy (positive) and y from angry (negative) to joyed
	 * (positive); Update clamps each to the range -2 to 2.
	 */
	Vector2f emotions = new Vector2f(0, 0);
	
	/**
	 * Starts at the origin, so the cow walks from (100,200) toward (0,0) until the first click.
	 */
	Vector2f destination = new Vector2f(0, 0);
	Vector2f velocity = new Vector2f(0, 0);
	
	static final Vector2f COW_HAPPY = new Vector2f(1.0f, 0);
	static final Vector2f COW_SAD = new Vector2f(-1.0f, 0);
	static final Vector2f COW_ANGRY = new Vector2f(0, -1.0f);
	static final Vector2f COW_JOYED = new Vector2f(0, 1.0f);
	
	static final float PIG_FUN_DIST = 90;
	static final Vector2f DEFAULT_EMOTIONAL_DRAG = new Vector2f(-0.3f, 0.01f); 
	static final Vector2f PORK_DRAG = new Vector2f(0.05f, 0.5f); 
	static final Vector2f GOOD_GRASS_DRAG = new Vector2f(0.8f, 0); 
	static final float GOOD_GRASS_RANGE = 175;
	static final Vector2f GOOD_GRASS_POS = new Vector2f(525, 325);
	
	Color color = (Color) Color.WHITE;
	static final float DESTINATION_TOLERANCE = 5;
	static final float COW_SPEED = 100;
	
	
	STextureData cowTexture;
	STextureData cowVeryHappy;
	STextureData cowHappy;
	STextureData cowSad;
	STextureData cowVerySad;
	STextureData cowMad;
	STextureData cowJoyed;
	STextureData cowDefault;
	
	STextureData currentFace;
	
	boolean bButtonPressedLastFrame = false;
	
	PlayerCow() {
		try {
			cowTexture = Main.textureLoader.LoadTexture("data/cow.png");
			cowHappy = Main.textureLoader.LoadTexture("data/cow-face happy.png");
			cowVeryHappy = Main.textureLoader.LoadTexture("data/cow-face vhappy.png");
			cowSad = Main.textureLoader.LoadTexture("data/cow-face sad.png");
			cowVerySad = Main.textureLoader.LoadTexture("data/cow-face vsad.png");
			cowMad = Main.textureLoader.LoadTexture("data/cow-face mad.png");
			cowJoyed = Main.textureLoader.LoadTexture("data/cow-face joy.png");
			cowDefault = cowHappy;
			
		} catch (IOException e) {
			// Stops the start, so Main reports it, rather than drawing a null texture later
			throw new RuntimeException(e);
		}
	}
	
	void Update(float dT) {
		// Squared distances avoid a square root: the cow stops once within 5 px, compared as 25.
		if (Math.DistanceSqr(position, destination) > DESTINATION_TOLERANCE * DESTINATION_TOLERANCE) {
			velocity.SetTo(destination.x - position.x, destination.y - position.y); 

			velocity.Normalize();
			velocity.ScaleBy(COW_SPEED);
		} else {
			velocity.Zero();
		}
		position.AddScaled(velocity, dT);
			
		
		// Clamping comes before the drags below, so values may leave -2 to 2 until the next
		// frame's clamp.
		emotions.x = Math.Clamp(emotions.x, -2, 2);
		emotions.y = Math.Clamp(emotions.y, -2, 2);
		
		// Pick the face matching the current emotional state
		if (emotions.y > 1.5f) {
			currentFace = cowJoyed;
		} else if (emotions.y < -1.5f) {
			currentFace = cowMad;
		} else if (emotions.x < -1.5f) {
			currentFace = cowVerySad;
		} else if (emotions.x < -0.5f) {
			currentFace = cowSad;
		} else if (emotions.x > 1.5f) {
			currentFace = cowVeryHappy;
		} else if (emotions.x > 0.5f) {
			currentFace = cowHappy;
		} else {
			currentFace = cowDefault;
		}
		// This replaces the body texture loaded in the constructor, so from the first Update on
		// only faces are drawn.
		cowTexture = currentFace;
			
		emotions.AddScaled(DEFAULT_EMOTIONAL_DRAG, dT);
		// Each pig within 90 px adds its own drag, so three nearby pigs triple the effect.
		for (Entity pig : Main.pigs.entities) {
			if (Math.DistanceSqr(position, pig.position) < PIG_FUN_DIST * PIG_FUN_DIST) {
				emotions.AddScaled(PORK_DRAG, dT);
			}
		}
		// Joy above 1 drops by 1 per second, against 0.5 per second from each nearby pig.
		if (emotions.y > 1) { emotions.y -= 1 * dT; }
		
		if (Math.DistanceSqr(position, GOOD_GRASS_POS) < (GOOD_GRASS_RANGE * GOOD_GRASS_RANGE)) {
			emotions.AddScaled(GOOD_GRASS_DRAG, dT);
		}
		
		// Only the first frame of a press sets the destination; holding the button does not follow
		// the pointer.
		if (Mouse.isButtonDown(0) && !bButtonPressedLastFrame) {
			bButtonPressedLastFrame = true;
			//Initial press
			destination.SetTo(Mouse.getX(), Mouse.getY());
		}
		
		bButtonPressedLastFrame = Mouse.isButtonDown(0);
	}
	
	void RenderSelf() {
		GL11.glColor4ub(color.getRedByte(), color.getGreenByte(), color.getBlueByte(), color.getAlphaByte());
		Main.DrawQuad(position, size, cowTexture);
	}

}
