/*
 * Stand-in for AndEngine's TextureOptions (GLES1): only the option the game names.
 */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
