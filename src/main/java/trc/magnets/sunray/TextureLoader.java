package trc.magnets.sunray;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

// Loads images from the class path into OpenGL textures.
public class TextureLoader {

	public STextureData LoadTexture(String path) throws IOException {
		InputStream in = TextureLoader.class.getClassLoader().getResourceAsStream(path);
		if (in == null) {
			throw new IOException("Image not found: " + path);
		}
		BufferedImage image;
		try {
			image = ImageIO.read(in);
		} finally {
			in.close();
		}

		STextureData tex = new STextureData();
		tex.width = image.getWidth();
		tex.height = image.getHeight();

		// RGBA bytes, top row first, so t=0 is the top of the image
		ByteBuffer pixels = BufferUtils.createByteBuffer(tex.width * tex.height * 4);
		for (int y = 0; y < tex.height; ++y) {
			for (int x = 0; x < tex.width; ++x) {
				int argb = image.getRGB(x, y);
				pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb)
						.put((byte) (argb >> 24));
			}
		}
		pixels.flip();

		tex.textureID = GL11.glGenTextures();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, tex.textureID);
		// Without mipmaps the default min filter would draw the texture blank
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, tex.width, tex.height, 0,
				GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
		return tex;
	}
}
