/*
 * A flock member whose velocity is rewritten by its FlockAI controller on every update before it
 * moves, and which is drawn as a red-tinted textured quad. All entities share one static texture,
 * loaded by the first constructor.
 */
package trc.magnets.sunray;

import java.io.IOException;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.Color;

import trc.magnets.math.Vector2f;

public class Entity {
	static STextureData tex = null;
	Vector2f position;
	Vector2f size;
	Vector2f velocity;
	FlockAI ai;
	Color color = (Color) Color.RED;
	static final float ENTITY_SPEED = 70.0f;

	Entity(FlockAI controller) {
		position = new Vector2f(500.0f, 400.0f);
		size = new Vector2f(15.0f, 15.0f);
		velocity = new Vector2f(0.0f, 0.0f);
		ai = controller;

		// If loading throws, tex stays null, so the next constructed entity tries again.
		if (tex == null) {
			try {
				tex = Main.textureLoader.LoadTexture("data/pig.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	void Update(float dT) {
		this.ai.AcquireNewVelocity(this);
		position.AddScaled(this.velocity, dT);
	}

	void RenderSelf() {
		GL11.glColor4ub(color.getRedByte(), color.getGreenByte(),
				color.getBlueByte(), color.getAlphaByte());

		Main.DrawQuad(position, size, tex);
	}
}
