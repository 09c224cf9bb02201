/*
 * Runs the game: Init opens an 800x600 window and an OpenAL context, sets up a pixel-unit
 * projection, and builds the player and a flock of ten pigs. Run then updates and renders each
 * frame until the window is closed or Escape is pressed. Cleanup sits in finally, so the display
 * and audio are destroyed even when Init or Run throws. The static player, pigs and textures are
 * shared with the other classes, which read Main.textureLoader and call DrawQuad.
 */
package trc.magnets.sunray;

import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.openal.AL;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.Color;

import trc.magnets.math.Vector2f;

public class Main {
	public static final String GAME_TITLE = "TRC :: CAKE :: LWJGL";

	private static boolean bFinished;
	private static float angle;

	protected static long lastFrameTime;

	public static PlayerCow player;
	public static TextureLoader textureLoader = new TextureLoader();
	public static FlockAI pigs;
	public static STextureData map;

	public static Vector2f mapSize = new Vector2f(400.0f, 300.0f);
	public static Vector2f mapPos = new Vector2f(400.0f, 300.0f);

	/**
	 * size is a half-extent, so the quad spans position ± size. The map at (400,300) with size
	 * (400,300) covers the whole 0..800 by 0..600 window. tex must already be loaded.
	 */
	public static void DrawQuad(Vector2f position, Vector2f size,
			STextureData tex) {
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, tex.textureID);
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glTexCoord2f(0, 1);
		GL11.glVertex2f(position.x - size.x, position.y - size.y);
		GL11.glTexCoord2f(0, 0);
		GL11.glVertex2f(position.x - size.x, position.y + size.y);
		GL11.glTexCoord2f(1, 0);
		GL11.glVertex2f(position.x + size.x, position.y + size.y);
		GL11.glTexCoord2f(1, 1);
		GL11.glVertex2f(position.x + size.x, position.y - size.y);
		GL11.glEnd();
	}

	/**
	 * Display.create must come before any GL11 call, because the OpenGL context exists only after
	 * it.
	 */
	private static void Init() throws Exception {
		Display.setDisplayMode(new DisplayMode(800, 600));
		Display.setTitle(GAME_TITLE);
		Display.setFullscreen(false);
		Display.setVSyncEnabled(false);
		Display.create();

		AL.create();

		// Setup an OpenGL environment
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		// With bottom 0 and top height, the origin is the lower-left corner, y points up, and one
		// unit equals one pixel.
		GL11.glOrtho(0, Display.getDisplayMode().getWidth(), 0, Display
				.getDisplayMode().getHeight(), -1, 1);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		GL11.glViewport(0, 0, Display.getDisplayMode().getWidth(), Display
				.getDisplayMode().getHeight());

		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glEnable(GL11.GL_LINE_SMOOTH);

		player = new PlayerCow();
		pigs = new FlockAI(player);

		for (int i = 0; i < 10; ++i) {
			Entity pig = new Entity(pigs);
			// Each pig starts from the Entity default (500,400), offset by a random value in [-50,
			// 50) on each axis.
			pig.position.SetTo(pig.position.x + (float) Math.random() * 100.0f
					- 50.0f, pig.position.y + (float) Math.random() * 100.0f
					- 50.0f);
			pigs.AddEntity(pig);
		}

		map = textureLoader.LoadTexture("data/map.png");
	}

	private static void Run() {
		lastFrameTime = Sys.getTime();
		long currentTime = 0;

		while (!bFinished) {
			currentTime = Sys.getTime();
			// Converts the timer tick difference to seconds. For example, with a resolution of
			// 1000 ticks per second, 16 ticks gives 0.016 s.
			float dT = (float) (currentTime - lastFrameTime)
					/ Sys.getTimerResolution();
			lastFrameTime = currentTime;

			// Display.update refreshes the input and the close-request state, so it runs before
			// the close check.
			Display.update();
			if (Display.isCloseRequested()) {
				bFinished = true;
			} else {
				// Update
				Update(dT);
				// Render
				Render();
			}
		}
	}

	private static void Cleanup() {
		AL.destroy();
		Display.destroy();
	}

	private static void Update(float dT) {
		if (Keyboard.isKeyDown(Keyboard.KEY_ESCAPE)) {
			bFinished = true;
		}

		// The player moves before the pigs, so the avoid-player rule sees this frame's player
		// position.
		player.Update(dT);
		pigs.Update(dT);
	}

	private static void Render() {
		// Clear the screen
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		// Texturing is off for the plain white quad and is turned back on before the textured
		// draws.
		GL11.glDisable(GL11.GL_TEXTURE_2D);

		// Reset the color
		GL11.glColor4ub(Color.WHITE.getRedByte(),
				Color.WHITE.getGreenByte(), Color.WHITE.getBlueByte(),
				Color.WHITE.getAlphaByte());
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);

		// Push and pop keep the translate and rotate confined to this quad.
		GL11.glPushMatrix();
		{
			// Position the drawing of the quad in the center of the screen
			GL11.glTranslatef(Display.getDisplayMode().getWidth() / 2, Display
					.getDisplayMode().getHeight() / 2, 0);

			// Rotate about the Z axis
			GL11.glRotatef(angle, 0, 0, 1);

			// Draw the quad
			GL11.glBegin(GL11.GL_QUADS);
			{
				GL11.glVertex2i(-50, -50);
				GL11.glVertex2i(50, -50);
				GL11.glVertex2i(50, 50);
				GL11.glVertex2i(-50, 50);
			}
			GL11.glEnd();
		}
		GL11.glPopMatrix();

		GL11.glEnable(GL11.GL_TEXTURE_2D);
		DrawQuad(mapPos, mapSize, map);

		player.RenderSelf();
		pigs.RenderAll();
	}

	public static void main(String[] args) {
		System.out.println("Hey, hi, hello!");

		// Initialization code (OpenGL and input)
		try {
			Init();

			// Main loop
			Run();
		} catch (Exception e) {
			e.printStackTrace(System.err);
			Sys
					.alert(GAME_TITLE,
							"An error occured and the game will exit.");
		} finally {
			// Cleanup code (destroy OpenGL etc)
			Cleanup();
		}

		// Reached after both normal exit and error; the exit status is 0 either way.
		System.exit(0);
	}
}
