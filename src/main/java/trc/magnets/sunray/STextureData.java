package trc.magnets.sunray;

// Holds the OpenGL textureID along with the image width, height, and handle.
class STextureData {
	/**
	 * This is a plain holder, and every field is zero until it is assigned.
	 */
	int width;
	int height;
	
	int handle;
	int textureID;
}
