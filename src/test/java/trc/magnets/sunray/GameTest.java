package trc.magnets.sunray;

import static org.junit.Assert.*;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

// Needs an X display (xvfb-run): textures and the mouse need an OpenGL window.
public class GameTest {
	static final float E = 0.001f;

	@BeforeClass
	public static void CreateDisplay() throws Exception {
		Display.setDisplayMode(new DisplayMode(800, 600));
		Display.create();
	}

	@AfterClass
	public static void DestroyDisplay() {
		Display.destroy();
	}

	// Joined as Main.Init joins them
	@Before
	public void NewGame() {
		Main.player = new PlayerCow();
		Main.pigs = new FlockAI(Main.player);
	}

	static Entity AddPig(float x, float y) {
		Entity pig = new Entity(Main.pigs);
		pig.position.SetTo(x, y);
		Main.pigs.AddEntity(pig);
		return pig;
	}

	@Test
	public void LoadsTextureOrThrows() throws Exception {
		STextureData tex = Main.textureLoader.LoadTexture("data/map.png");
		assertTrue(tex.textureID != 0);
		assertEquals(16, tex.width);
		assertEquals(16, tex.height);
		assertEquals(GL11.GL_LINEAR, GL11.glGetTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER));
		try {
			Main.textureLoader.LoadTexture("data/missing.png");
			fail();
		} catch (IOException e) {
			assertTrue(e.getMessage().contains("data/missing.png"));
		}
	}

	@Test
	public void CowWalksToDestinationAndStops() {
		PlayerCow cow = Main.player;
		cow.destination.SetTo(300, 200);
		cow.Update(0.1f);
		assertEquals(100 + PlayerCow.COW_SPEED * 0.1f, cow.position.x, E);
		for (int i = 0; i < 30; ++i) {
			cow.Update(0.1f);
		}
		assertTrue(trc.magnets.math.Math.Distance(cow.position, cow.destination) <= PlayerCow.DESTINATION_TOLERANCE);
		assertEquals(0, cow.velocity.Length(), 0);
	}

	@Test
	public void CowMoodPicksFace() {
		PlayerCow cow = Main.player;
		cow.destination.SetTo(cow.position);
		// Alone, x drifts down 0.3 a second: sad after 2 seconds
		for (int i = 0; i < 21; ++i) {
			cow.Update(0.1f);
		}
		assertSame(cow.cowSad, cow.cowTexture);

		// Each near pig adds its drag
		cow.emotions.Zero();
		AddPig(cow.position.x + 10, cow.position.y);
		AddPig(cow.position.x, cow.position.y + 10);
		AddPig(cow.position.x + 200, cow.position.y);
		cow.Update(0.5f);
		assertEquals((-0.3f + 2 * 0.05f) * 0.5f, cow.emotions.x, E);
		assertEquals((0.01f + 2 * 0.5f) * 0.5f, cow.emotions.y, E);

		// The good grass lifts it
		Main.pigs.entities.clear();
		cow.emotions.Zero();
		cow.position.SetTo(PlayerCow.GOOD_GRASS_POS);
		cow.destination.SetTo(cow.position);
		cow.Update(1);
		assertEquals(-0.3f + 0.8f, cow.emotions.x, E);

		// Clamped to 2 before the face is picked; y outranks x
		cow.emotions.SetTo(5, -5);
		cow.Update(0);
		assertEquals(2, cow.emotions.x, E);
		assertEquals(-2, cow.emotions.y, E);
		assertSame(cow.cowMad, cow.cowTexture);
	}

	@Test
	public void PigsFollowRules() {
		FlockAI ai = Main.pigs;
		// At the goal and the centre of mass, a pig flees the cow
		ai.tempCoM.SetTo(200, 400);
		Main.player.position.SetTo(170, 400);
		Entity pig = AddPig(200, 400);
		ai.AcquireNewVelocity(pig);
		assertEquals(Entity.ENTITY_SPEED, pig.velocity.x, E);
		assertEquals(0, pig.velocity.y, E);

		// but a pig beside it pushes harder
		Entity other = AddPig(220, 400);
		ai.AcquireNewVelocity(pig);
		assertEquals(-Entity.ENTITY_SPEED, pig.velocity.x, E);

		// Away from the centre of mass it also steers there: 5 * (-1, 0) + 2 * (0, -1)
		Main.player.position.SetTo(100, 200);
		ai.tempCoM.SetTo(200, 300);
		ai.AcquireNewVelocity(pig);
		float len = (float) java.lang.Math.sqrt(29);
		assertEquals(-5 / len * Entity.ENTITY_SPEED, pig.velocity.x, E);
		assertEquals(-2 / len * Entity.ENTITY_SPEED, pig.velocity.y, E);

		// Far from the goal, a pig heads to it
		Entity far = AddPig(200, 100);
		ai.AcquireNewVelocity(far);
		assertEquals(0, far.velocity.x, E);
		assertEquals(Entity.ENTITY_SPEED, far.velocity.y, E);

		// Update moves each pig by the last centre of mass, then keeps the new one
		ai.entities.remove(other);
		ai.Update(1);
		assertEquals(200, pig.position.x, E);
		assertEquals(400 - Entity.ENTITY_SPEED, pig.position.y, E);
		assertEquals(100 + Entity.ENTITY_SPEED, far.position.y, E);
		assertEquals(200, ai.tempCoM.x, E);
		assertEquals((pig.position.y + far.position.y) / 2, ai.tempCoM.y, E);
	}
}
