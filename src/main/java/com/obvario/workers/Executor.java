/*
 * Animates a layered sky scene with libGDX, keeping textures, sprites and motion state in static
 * fields. checkSettings reads the stored preferences and, when Main.bPreferencesChanged is set,
 * calls caseLoad, which swaps the sky and background textures through the shared AssetManager,
 * rebuilds their mirrored edge sprites and picks the mask and cloud tints for the chosen scene.
 * getActualDeviceOrientation fills fXAxis and fYAxis from the accelerometer, and getGravity
 * smooths them into fGravity. The cloud, balloon, butterfly, bird and star methods then place
 * their sprites through setSprite, which adds that tilt offset and widens x by iOrientationFactor.
 * createAnimations needs its sprite sheet textures set first, and checkSettings must run before
 * any method that tests the boxed Boolean flags.
 */
package com.obvario.workers;

import com.obvario.loaders.GraphicLoader;
import com.obvario.template.Main;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

import java.util.Calendar;
import java.util.TimeZone;

public class Executor {

	/**
	 * Index 0 holds the smoothed sideways tilt and index 1 the vertical tilt; setSprite clamps
	 * both to -10..10 in place, so the next getGravity smoothing step starts from the clamped
	 * value.
	 */
	public static float[] fGravity = new float[3];					// Gravity for background
	/**
	 * setSprite multiplies x positions, x shifts and widths by this value, and
	 * getActualDeviceOrientation resets it on each reading of a known rotation.
	 */
	public static int iOrientationFactor = 2; 						// 1 for landscape mode, 2 for portrait
	public static int iCloudsCount = 6; 							// Count of the clouds
	public static int iBallonsCount = 3;							// Count of the air balloons
	public static int iBatterflyCount = 8; 						// Count of the butterflies
	/**
	 * Two rows of drift offsets: entries 0 to iCloudsCount-1 belong to the first cloud row and the
	 * rest to the second, matching the doubled sClouds array that setClouds walks.
	 */
	public static float[] fCloudX = new float[iCloudsCount * 2]; 	// X coordinate for every single cloud
	/**
	 * Starting drift offsets for the balloons setBallons moves; the array must hold at least
	 * iBallonsCount values.
	 */
	public static float[] fBallonX = { 0.0f, 30.0f, 80.0f }; 		// X coordinate for every single air balloon
	public static boolean bNight = false; 							// If is night, apply some adjustments in the animations
	public static float fBirdX_0 = 0f;								// X coordinate for bird
	public static boolean bBirdNeedReverse = false; 				// Check if bird need reverse
	public static float fEagleX_0 = 0f; 							// X coordinate for eagle
	public static boolean bEagleNeedReverse = false; 				// Check if eagle need reverse

	// @formatter:off

	public static Texture[] tClouds = new Texture[8];
	public static Texture[] tBallons = new Texture[8];
	public static Sprite sBird, sEagle;
	/**
	 * caseLoad tints every entry, so all iCloudsCount * 2 cloud sprites must exist before the
	 * first caseLoad.
	 */
	public static Sprite[] sClouds = new Sprite[iCloudsCount * 2];
	public static Sprite[] sBallons = new Sprite[8];
	
	/**
	 * All butterfly arrays share one index per butterfly; fBatteflyRandom holds one value in [0,
	 * 1) per butterfly, set in createAnimations, which fixes its speed, start column, height and
	 * flap rate.
	 */
	public static Texture[] tBatterfly = new Texture[iBatterflyCount];
	public static Sprite[] sBatterfly = new Sprite[iBatterflyCount];
	public static Animation<TextureRegion>[] animBatterfly = new Animation[iBatterflyCount];
	public static float[] fBatterflyX = new float[iBatterflyCount];
	public static float[] fBatterflyY = new float[iBatterflyCount];
	public static boolean[] bBatterflyNeedReverse = new boolean[iBatterflyCount];
	public static float[] fBatteflyRandom = new float[iBatterflyCount];

	// @formatter:on

	public static float[] fBackround_sX = new float[8]; 				// Background x
	public static float[] fBackround_sY = new float[8]; 				// Background y
	public static float[] fBackroundBacksX = new float[8]; 			// Background back x
	public static float[] fBackroundBacksY = new float[8]; 			// Background back y
	public static float[] fBackround_1_0_sX = new float[8]; 			// Background layer 1_0 x position
	public static float[] fBackround_1_0_sY = new float[8]; 			// Background layer 1_0 y position
	public static float[] fBackround_3_0_sX = new float[8]; 			// Background layer 3_0 x position
	public static float[] fBackround_3_0_sY = new float[8]; 			// Background layer 3_0 y position
	public static float[] fBackround_3_1_sX = new float[8]; 			// Background layer 3_1 x position
	public static float[] fBackround_3_1_sY = new float[8]; 			// Background layer 3_1 y position
	public static float[] fBackround_4_0_sX = new float[8]; 			// Background layer 4_0 x position
	public static float[] fBackround_4_0_sY = new float[8]; 			// Background layer 4_0 y position

	public static float R0 = 0.7f, G0 = 0.75f, B0 = 1.0f; 			// Stars animation color
	public static float fSBBrightness = 0.0f; 							// Shader brightness default
	public static float fSBContrast = 1.0f; 							// Shader contrast default
	public static float fCameraShift = 3.0f; 							// Shift of the camera movement
	/**
	 * setCustomScrolling overwrites both from the scroll speed preference; these defaults match
	 * its case "1".
	 */
	public static int iXScrollSpeed = 32; 								// Scrolling step left / right
	public static float fShiftScroll = 256.0f; 						// Scrolling size
	public static String sCurrentImageSelected = ""; 					// Backgroung value in settings
	public static String sPreviousImageSelected = ""; 					// Backgroung value in settings previous
	
	// @formatter:off

	public static Sprite sBackground_0_0; 			// Background layer 1
	public static Sprite sBackground; 				// Background layer 1b
	public static Sprite sBackgroundBack; 			// Background layer 2
	/**
	 * Eight-entry arrays from getTextureMirror, ordered left, right, top, bottom, then four
	 * corners, with their drawn sizes kept in the matching fBackround arrays.
	 */
	public static Sprite[] sBackgroundBackRegions; // Background dynamic mirrors for sBackgroundBack
	public static Sprite[] sBackgroundRegions; 	// Background dynamic mirrors for sBackground
	public static Sprite sBackground_1_0; 			// Background layer 1_0
	public static Sprite[] sBackground_1_0_Regions;// Background dynamic mirrors for sBackground_1_0
	public static Sprite sBackground_2_0; 			// Background layer 2_0
	public static Sprite sBackground_2_0_0;
	public static Texture tBackground_2_0_0;
	public static Sprite sBackground_2_0_1;
	public static Texture tBackground_2_0_1;
	public static Sprite sBackground_3_0; 			// Background layer 3_0
	public static Sprite[] sBackground_3_0_Regions;// Background dynamic mirrors for sBackground_3_0
	public static Sprite sBackground_3_1; 			// Background layer 3_1
	public static Sprite[] sBackground_3_1_Regions;// Background dynamic mirrors for sBackground_3_1
	public static Sprite sBackground_4_0; 			// Background layer 4_0
	public static Sprite[] sBackground_4_0_Regions;// Background dynamic mirrors for sBackground_4_0
	public static Texture tBird; 					// Bird
	public static Texture tEagle; 					// Eagle
	public static Texture tRainbow_0; 				// Rainbow
	public static Sprite sRainbow_0; 				// Rainbow
	public static Texture tWaterfall; 				// Waterfall
	public static Sprite sWaterfall; 				// Waterfall
	public static Texture tTree_0; 				// Tree
	public static Sprite sTree_0; 					// Tree
	public static Texture tRainbow; 				// Reinbow
	public static Sprite sRainbow; 				// Reinbow
	public static Texture tStarBright; 			// Bright star
	public static Sprite sMask; 					// Mask
	public static Texture tMask; 					// Mask

	public static Texture tBackground; 			// Background layer 1
	public static Texture tBackgroundBack; 		// Background layer 2
	public static Texture tBackground_0_0; 		// Background layer 2

	public static Texture tBackground_1_0; 		// Background layer 1_0
	public static Texture tBackground_2_0; 		// Background layer 2_0
	public static Texture tBackground_3_0; 		// Background layer 3_0
	public static Texture tBackground_3_1; 		// Background layer 3_1
	public static Texture tBackground_4_0; 		// Background layer 4_0
	
	public static Texture tPerseids; 				// Perseids
	public static Sprite sPerseids; 				// Perseids
	
	public static Animation<TextureRegion> animBird; 				// Bird as animation
	public static Animation<TextureRegion> animEagle; 			// Eagle as animation

	/**
	 * Each star keeps its animation, sprite, position and size under one index; positions and
	 * sizes are fractions set in createAnimations and scaled in setAnimations.
	 */
	public static int iAnimationStarsCount = 60; 						// Stars count
	public static Animation<TextureRegion>[] animStars = new Animation[iAnimationStarsCount]; // Stars array
	public static Sprite[] sAnimStars = new Sprite[iAnimationStarsCount];
	public static float[] fAnimStarsX = new float[iAnimationStarsCount];
	public static float[] fAnimStarsY = new float[iAnimationStarsCount];
	public static float[] fAnimStarsSize = new float[iAnimationStarsCount];
	public static int iAnimationFallStarsCount = 60; 					// Fell Stars count
	public static Animation<TextureRegion>[] animFallStars = new Animation[iAnimationFallStarsCount]; // Fell Stars array
	public static Sprite[] sAnimFallStars = new Sprite[iAnimationFallStarsCount]; 		// Fell Stars
	public static float[] fAnimFallStarsX = new float[iAnimationFallStarsCount];
	public static float[] fAnimFallStarsY = new float[iAnimationFallStarsCount];
	public static float[] fAnimFallStarsSize = new float[iAnimationFallStarsCount];	
	public Calendar now; 										// Current time

	/**
	 * caseLoad sets these per scene; a scene id outside "0" to "11" keeps the previous values.
	 */
	public static float fMaskR = 0.0f; 	// Mask color
	public static float fMaskB = 0.0f; 	// Mask color
	public static float fMaskG = 0.0f; 	// Mask color
	public static float fMaskA = 0.0f; 	// Mask color

	// @formatter:on

	public void checkSettings() {
		// Get current settings
		bClouds = Renderer.preferences.getBoolean("cbClouds", true);
		bBird = Renderer.preferences.getBoolean("cbBird", true);
		bBird = false;
		bEagle = Renderer.preferences.getBoolean("cbEagle", true);
		bEagle = false;
		iCloudsSpeed = Renderer.preferences.getInteger("sbCloudsSpeed", 3);
		// Star counts are the slider value times six, so the default 5 gives 30.
		iStars = Renderer.preferences.getInteger("sbStars", 5) * 6;
		iStarFall = Renderer.preferences.getInteger("sbStarFall", 5) * 6;
		bBalloons = Renderer.preferences.getBoolean("cbBalloons", true);
		bBatterfly = Renderer.preferences.getBoolean("cbBatterflies", true);
		bRainbow = Renderer.preferences.getBoolean("cbRainbow", true);
		bRainbow = false;
		bOnOffAutoTime = Renderer.preferences.getBoolean("cbOnOffAutoTime", true);
		bSetCustomScrolling = Renderer.preferences.getBoolean("cbSetCustomScrolling", true);
		sScrollSpeed = Renderer.preferences.getString("imageListScrollSpeed", "1");
		sCurrentCase = Renderer.preferences.getString("imageList", "5");
		// The background layer is fixed to set "0" here; only the sky follows the imageList
		// preference.
		sCurrentCaseBack = "0";
		// Clearing the flag only after caseLoad applies a change once; with automatic time on,
		// getCurrentTime raises the flag on each call, and caseLoad then skips textures already
		// loaded.
		if (Main.bPreferencesChanged) {
			caseLoad();
			Main.bPreferencesChanged = false;
		}
	}

	/**
	 * Textures for the new choice are queued before the previous ones are unloaded, so an
	 * unchanged choice frees nothing. Every sClouds entry must exist beforehand, because each
	 * scene case tints them.
	 */
	public void caseLoad() {
		// Load the images not loaded yet: a second load raises the reference count, and the one unload
		// below would not free it.
		if (!GraphicLoader.assetManager.isLoaded("gfx/sky_" + sCurrentCase + ".jpg")) {
			GraphicLoader.assetManager.load("gfx/sky_" + sCurrentCase + ".jpg", Texture.class);
		}
		if (!GraphicLoader.assetManager.isLoaded("gfx/background_" + sCurrentCaseBack + "_0.png")) {
			GraphicLoader.assetManager.load("gfx/background_" + sCurrentCaseBack + "_0.png", Texture.class);
		}
		// Blocks until the queued files are ready, so the get calls below find them loaded.
		GraphicLoader.assetManager.finishLoading();
		// Unload a previous created image
		if (sPreviousCase != null && !sCurrentCase.equals(sPreviousCase)) {
			if (GraphicLoader.assetManager.isLoaded("gfx/sky_" + sPreviousCase
					+ ".jpg")) {
				GraphicLoader.assetManager.unload("gfx/sky_" + sPreviousCase
						+ ".jpg");
			}
		}
		if (sPreviousCaseBack != null && !sCurrentCaseBack.equals(sPreviousCaseBack)) {
			if (GraphicLoader.assetManager.isLoaded("gfx/background_"
					+ sPreviousCaseBack + "_0.png")) {
				GraphicLoader.assetManager.unload("gfx/background_" + sPreviousCaseBack
						+ "_0.png");
			}
		}

		tBackground = GraphicLoader.assetManager
				.get("gfx/sky_" + sCurrentCase + ".jpg");
		sBackground = new Sprite(tBackground);
		tBackgroundBack = GraphicLoader.assetManager
				.get("gfx/background_" + sCurrentCaseBack + "_0.png");
		sBackgroundBack = new Sprite(tBackgroundBack);
		// Sky mirrors are sized against a 620 by 384 view with 700-pixel side strips and 600-pixel
		// top and bottom bands; the back layer uses a 576 by 400 view with 512-pixel pieces.
		sBackgroundRegions = getTextureMirror(tBackground, fBackround_sX,
				fBackround_sY, 620, 384, 700, 600);
		sBackgroundBackRegions = getTextureMirror(tBackgroundBack, fBackroundBacksX,
				fBackroundBacksY, 576, 400, 512, 512);
		// Scenes 9, 10 and 11 count as night; every other id, unknown ones included, clears the
		// flag.
		if (sCurrentCase.equals("9") || sCurrentCase.equals("10")
				|| sCurrentCase.equals("11")) {
			bNight = true;
		} else {
			bNight = false;
		}

		// Set shader and base color per scene
		switch (sCurrentCase) {
		// Each case sets the mask colour and one tint shared by all clouds; an id matching no case
		// leaves the previous mask and cloud colours in place.
		case "0":
			// Mask
			fMaskR = 0.0f;
			fMaskG = 0.0f;
			fMaskB = 0.0f;
			fMaskA = 0.25f;
			// Clouds
			for (int i = 0; i < iCloudsCount * 2; i++) {
				sClouds[i].setColor(0.40f, 0.65f, 1.00f, 1.00f);
			}
			break;
		case "1":
			// Mask
			fMaskR = 0.0f;
			fMaskG = 0.0f;
			fMaskB = 0.0f;
			fMaskA = 0.10f;
			// Clouds
			for (int i = 0; i < iCloudsCount * 2; i++) {
				sClouds[i].setColor(0.40f, 0.55f, 0.90f, 1.00f);
			}
			break;
		case "2":
			// Mask
			fMaskR = 1.0f;
			fMaskG = 1.0f;
			fMaskB = 0.2f;
			fMaskA = 0.025f;
			// Clouds
			for (int i = 0; i < iCloudsCount * 2; i++) {
				sClouds[i].setColor(0.2f, 0.4f, 0.7f, 1.0f);
			}
			break;
		case "3":
			// Mask
			fMaskR = 1.0f;
			fMaskG = 1.0f;
			fMaskB = 0.2f;
			fMaskA = 0.05f;
			// Clouds
			for (int i = 0; i < iCloudsCount * 2; i++) {
				sClouds[i].setColor(0.2f, 0.4f, 0.7f, 1.0f);
			}
			break;
		case "4":
			// Mask
			fMaskR = 0.0f;
			fMaskG = 0.0f;
			fMaskB = 0.0f;
			fMaskA = 0.0f;
			// Clouds
			for (int i = 0; i < iCloudsCount * 2; i++) {
				sClouds[i].setColor(0.95f, 0.95f, 1.00f, 1.00f);
			}
			break;
		case "5":
			// Mask
			fMaskR = 0.9f;
			fMaskG = 0.9f;
			fMaskB = 0.5f;
			fMaskA = 0.05f;
			// Clouds
			for (int i = 0; i < iCloudsCount * 2; i++) {
				sClouds[i].setColor(0.90f, 0.95f, 1.00f, 1.00f);
			}
			break;
		case "6":
			// Mask
			fMaskR = 1.0f;
			fMaskG = 0.6f;
			fMaskB = 0.2f;
			fMaskA = 0.1f;
			// Clouds
			for (int i = 0; i < iCloudsCount * 2; i++) {
				sClouds[i].setColor(0.95f, 0.80f, 0.70f, 1.00f);
			}
			break;
		case "7":
			// Mask
			fMaskR = 1.0f;
			fMaskG = 0.5f;
			fMaskB = 0.2f;
			fMaskA = 0.15f;
			// Clouds
			for (int i = 0; i < iCloudsCount * 2; i++) {
				sClouds[i].setColor(0.95f, 0.55f, 0.35f, 1.00f);
			}
			break;
		case "8":
			// Mask
			fMaskR = 1.0f;
			fMaskG = 0.3f;
			fMaskB = 0.2f;
			fMaskA = 0.15f;
			// Clouds
			for (int i = 0; i < iCloudsCount * 2; i++) {
				sClouds[i].setColor(0.95f, 0.45f, 0.30f, 1.00f);
			}
			break;
		case "9":
			// Mask
			fMaskR = 0.0f;
			fMaskG = 0.0f;
			fMaskB = 0.0f;
			fMaskA = 0.55f;
			// Clouds
			for (int i = 0; i < iCloudsCount * 2; i++) {
				sClouds[i].setColor(0.05f, 0.15f, 0.25f, 1.00f);
			}
			break;
		case "10":
			// Mask
			fMaskR = 0.0f;
			fMaskG = 0.0f;
			fMaskB = 0.0f;
			fMaskA = 0.65f;
			// Clouds
			for (int i = 0; i < iCloudsCount * 2; i++) {
				sClouds[i].setColor(0.00f, 0.00f, 0.10f, 1.00f);
			}
			break;
		case "11":
			// Mask
			fMaskR = 0.0f;
			fMaskG = 0.0f;
			fMaskB = 0.0f;
			fMaskA = 0.55f;
			// Clouds
			for (int i = 0; i < iCloudsCount * 2; i++) {
				sClouds[i].setColor(0.25f, 0.00f, 0.25f, 1.00f);
			}
			break;
		}
		// Remembering the ids here lets the next call unload exactly the files this call loaded.
		sPreviousCase = sCurrentCase;
		sPreviousCaseBack = sCurrentCaseBack;
	}

	// The method return the image mirrors back and side (up, down, left, right)
	public Sprite[] getTextureMirror(Texture texture, float[] sX, float[] sY, float viewSizeX, float viewSizeY, int widthSide,
			int heightBase) {

		// Get the scale of the texture size and size we draw on (in case of
		// scaling)
		float xScale = texture.getWidth() / viewSizeX;
		// Both scales compare texture pixels to view units; the int width divided by a float gives
		// a float, so a 1240-pixel texture over a 620-unit view yields 2.0.
		float yScale = texture.getHeight() / viewSizeY;

		// Get 8 sprites in array
		Sprite[] spritesArray = new Sprite[8];

		// Get 8 regions
		// spritesArray[0] = mirror left
		// spritesArray[1] = mirror right
		// spritesArray[2] = mirror back
		// spritesArray[3] = mirror down
		// spritesArray[4] = mirror left down
		// spritesArray[5] = mirror right down
		// spritesArray[6] = mirror left up
		// spritesArray[7] = mirror right up

		// Get coordonates for mirror regions, get sizes
		int w = texture.getWidth();
		// Region y counts from the top of the image, so entry 2 takes the top band and entry 3 the
		// bottom band; right and bottom pieces start at w - widthSide and h - heightBase, which
		// assumes neither size exceeds the texture.
		int h = texture.getHeight();
		spritesArray[0] = new Sprite(new TextureRegion(texture, 0, 0, widthSide, h));
		spritesArray[1] = new Sprite(new TextureRegion(texture, w - widthSide, 0, widthSide, h));
		spritesArray[2] = new Sprite(new TextureRegion(texture, 0, 0, w, heightBase));
		spritesArray[3] = new Sprite(new TextureRegion(texture, 0, h - heightBase, w, heightBase));
		spritesArray[4] = new Sprite(new TextureRegion(texture, 0, 0, widthSide, heightBase));
		spritesArray[5] = new Sprite(new TextureRegion(texture, w - widthSide, 0, widthSide, heightBase));
		spritesArray[6] = new Sprite(new TextureRegion(texture, 0, h - heightBase, widthSide, heightBase));
		spritesArray[7] = new Sprite(new TextureRegion(texture, w - widthSide, h - heightBase, widthSide, heightBase));

		// Do the flip
		spritesArray[0].flip(true, false);
		// Side strips flip horizontally, top and bottom bands vertically and corners both ways, so
		// each piece meets the main image edge it was cut from like a reflection.
		spritesArray[1].flip(true, false);
		spritesArray[2].flip(false, true);
		spritesArray[3].flip(false, true);
		spritesArray[4].flip(true, true);
		spritesArray[5].flip(true, true);
		spritesArray[6].flip(true, true);
		spritesArray[7].flip(true, true);

		// Write the scaled sizes back into sX and sY
		for (int i = 0; i < 8; i++) {
			// Sizes come out in view units: with xScale 2.0 a 700-pixel side strip becomes 350
			// wide, which setSpriteMirror uses to place that strip just left of the view.
			sX[i] = 1 * spritesArray[i].getWidth() / xScale;
			sY[i] = 1 * spritesArray[i].getHeight() / yScale;
		}
		return spritesArray;
	}

	// This method set the position for every sprite
	public void setSpriteMirror(Sprite[] sprites, Texture texture, float[] sX,
			float[] sY, float viewSizeX, float viewSizeY, float viewPositionX, float viewPositionY,
			float xShift, float yShift) {
		// Pieces surround the rectangle starting at viewPositionX, viewPositionY of size viewSizeX
		// by viewSizeY: left pieces end at its left edge by subtracting their own width, right
		// pieces start at its right edge, top pieces at its top, bottom pieces end at its bottom.
		// With position 0 and a 350-wide left strip, the strip starts at -350, which setSprite
		// doubles to -700 in portrait before adding tilt.
		setSprite(sprites[0], sX[0], sY[0], 0f - sX[0] + viewPositionX, 0f + viewPositionY, xShift, yShift);
		setSprite(sprites[1], sX[1], sY[1], viewSizeX + viewPositionX, 0f + viewPositionY, xShift, yShift);
		setSprite(sprites[2], sX[2], sY[2], 0f + viewPositionX, viewSizeY + viewPositionY, xShift, yShift);
		setSprite(sprites[4], sX[4], sY[4], 0f - sX[4] + viewPositionX, viewSizeY + viewPositionY, xShift, yShift);
		setSprite(sprites[5], sX[5], sY[5], viewSizeX + viewPositionX, viewSizeY + viewPositionY, xShift, yShift);
		setSprite(sprites[3], sX[3], sY[3], 0f + viewPositionX, 0f - sY[3] + viewPositionY, xShift, yShift);
		setSprite(sprites[6], sX[6], sY[6], 0f - sX[6] + viewPositionX, 0f - sY[6] + viewPositionY, xShift, yShift);
		setSprite(sprites[7], sX[7], sY[7], viewSizeX + viewPositionX, 0f - sY[7] + viewPositionY, xShift, yShift);
	}

	// Set position and gravity for the background
	public void setSprite(Sprite sprite, float xSize, float ySize,
			float xPosition, float yPosition, float xShift, float yShift) {
		// The clamp writes back into the shared fGravity, limiting the tilt offset to ten times
		// the shift for this and every later sprite.
		if (fGravity[0] > 10.0f) {
			fGravity[0] = 10.0f;
		} else if (fGravity[0] < -10.0f) {
			fGravity[0] = -10.0f;
		}
		if (fGravity[1] > 10.0f) {
			fGravity[1] = 10.0f;
		} else if (fGravity[1] < -10.0f) {
			fGravity[1] = -10.0f;
		}
		// x is widened by iOrientationFactor along with its tilt offset, y is not; in portrait
		// with xPosition 100, fGravity[0] 4 and xShift 2.5, x becomes 2*100 + 4*2.5*2 = 220.
		sprite.setPosition(iOrientationFactor * xPosition + fGravity[0] * xShift
				* iOrientationFactor, fGravity[1] * yShift + yPosition);
		// Only the width scales with orientation, so sprites stretch horizontally to match the
		// doubled x layout.
		sprite.setSize(1 * iOrientationFactor * xSize, 1 * ySize);
	}

	public void getGravity() {
		// Smooth the accelerometer values
		fGravity[0] = fGravity[0] * fAlpha + (1 - fAlpha) * fXAxis;
		fGravity[1] = fGravity[1] * fAlpha + (1 - fAlpha) * fYAxis;
	}

	public void getActualDeviceOrientation() {
		// Raw readings are kept for rotation 0 and remapped in the other cases; a rotation outside
		// the four cases leaves the raw axes, the camera and iOrientationFactor unchanged.
		fXAxis = Gdx.input.getAccelerometerX();
		fYAxis = Gdx.input.getAccelerometerY();
		// Portrait / Landscape, depend of orientation
		switch (Gdx.input.getRotation()) {
		case 0:
			// On Android mean portrait homebutton bottom or portrait homebutton
			// top
			bPortrait = true;
			// Portrait returns the camera to the stored scroll position, while the landscape cases
			// centre it on the viewport.
			Renderer.camera.position.set(Renderer.scrollPosition); // If
																		// needed,
																		// go
																		// back
																		// to
																		// center
																		// of
																		// view
																		// port
			iOrientationFactor = 2;
			break;
		case 90:
			// On Android mean landscape homebutton right
			bPortrait = false;
			// At 90 degrees the axes swap: screen x follows negated accelerometer y and screen y
			// follows accelerometer x; 270 uses the opposite signs and 180 negates both raw axes.
			fXAxis = -Gdx.input.getAccelerometerY();
			fYAxis = Gdx.input.getAccelerometerX();
			Renderer.camera.position.set(Renderer.camera.viewportWidth / 2.0f,
					Renderer.camera.viewportHeight / 2.0f, 1.0f);
			iOrientationFactor = 1;
			break;
		case 180:
			// On Android mean portrait inverse homebutton bottom or portrait
			// inverse homebutton top
			bPortrait = true;
			fXAxis = -Gdx.input.getAccelerometerX();
			fYAxis = -Gdx.input.getAccelerometerY();
			Renderer.camera.position.set(Renderer.scrollPosition); // If
																		// needed,
																		// go
																		// back
																		// to
																		// center
																		// of
																		// view
																		// port
			iOrientationFactor = 2;
			break;
		case 270:
			// On Android mean landscape homebutton left
			bPortrait = false;
			fXAxis = Gdx.input.getAccelerometerY();
			fYAxis = -Gdx.input.getAccelerometerX();
			Renderer.camera.position.set(Renderer.camera.viewportWidth / 2.0f,
					Renderer.camera.viewportHeight / 2.0f, 1.0f);
			iOrientationFactor = 1;
			break;
		}
	}

	public Animation createAnimation(Texture texture, int frameCountX,
			int frameCountY, float FramePerSecond) {

		// split cuts equal cells of width / frameCountX by height / frameCountY, dropping
		// remainder pixels, and the copy runs row by row, so frames go left to right, top to
		// bottom; a zero count throws on the integer division.
		TextureRegion[][] tmpFrames = TextureRegion.split(texture, texture.getWidth()
				/ frameCountX, texture.getHeight() / frameCountY);
		TextureRegion[] animationFrames = new TextureRegion[frameCountX * frameCountY];
		int index = 0;
		for (int i = 0; i < frameCountY; i++) {
			for (int j = 0; j < frameCountX; j++) {
				animationFrames[index++] = tmpFrames[i][j];
			}
		}
		// Each frame lasts 1 / FramePerSecond seconds; 18 fps gives about 0.056 s per frame.
		return new Animation(1f / FramePerSecond, animationFrames);
	}

	public Animation createStarsAnimation(Texture texture, int frameCountX,
			int frameCountY, float FramePerSecond) {

		// Builds the same row-by-row frame list as createAnimation, which must hold at least eight
		// frames for the sequence returned below.
		TextureRegion[][] tmpFrames = TextureRegion.split(texture, texture.getWidth()
				/ frameCountX, texture.getHeight() / frameCountY);
		// The returned sequence has 38 entries, 25 of them frame 0, then frames 1 to 7 and back to
		// 1; at 6 fps a cycle lasts about 6.3 s and at 14 fps about 2.7 s, so the star mostly
		// rests and twinkles briefly.
		TextureRegion[] animationFrames = new TextureRegion[frameCountX * frameCountY];
		int index = 0;
		for (int i = 0; i < frameCountY; i++) {
			for (int j = 0; j < frameCountX; j++) {
				animationFrames[index++] = tmpFrames[i][j];
			}
		}
		// Long pause on the first frame, then twinkle forth and back
		return new Animation(1f / FramePerSecond, animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],
				animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],
				animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],
				animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],
				animationFrames[0],animationFrames[0],animationFrames[1],animationFrames[2],animationFrames[3],animationFrames[4],
				animationFrames[5],animationFrames[6],animationFrames[7],animationFrames[6],animationFrames[5],animationFrames[4],
				animationFrames[3],animationFrames[2],animationFrames[1]);
	}

	public Animation createFallStarsAnimation(Texture texture, int frameCountX,
			int frameCountY, float FramePerSecond) {
		// Needs at least 20 frames, since the sequence ends by playing frames 1 to 19 once after a
		// long hold on frame 0; createAnimations passes a 4 by 5 grid, exactly 20 cells.
		TextureRegion[][] tmpFrames = TextureRegion.split(texture, texture.getWidth()
				/ frameCountX, texture.getHeight() / frameCountY);
		TextureRegion[] animationFrames = new TextureRegion[frameCountX * frameCountY];
		int index = 0;
		for (int i = 0; i < frameCountY; i++) {
			for (int j = 0; j < frameCountX; j++) {
				animationFrames[index++] = tmpFrames[i][j];
			}
		}
		// Long pause on the first frame, then the whole fall once
		return new Animation(1f / FramePerSecond, animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],
				animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],
				animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],
				animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],
				animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],
				animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],
				animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],
				animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],
				animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],
				animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],animationFrames[0],
				animationFrames[0],animationFrames[0],animationFrames[1],animationFrames[2],animationFrames[3],animationFrames[4],
				animationFrames[5],animationFrames[6],animationFrames[7],animationFrames[8],animationFrames[9],animationFrames[10],
				animationFrames[11],animationFrames[12],animationFrames[13],animationFrames[14],animationFrames[15],animationFrames[16],
				animationFrames[17],animationFrames[18],animationFrames[19]);
	}
	

	public void createAnimations() {
		// tBird, tEagle, every tBatterfly entry, tStarBright and tPerseids must be set beforehand,
		// and each grid size passed here must match its sheet layout.
		animBird = createAnimation(tBird, 11, 2, 18.0f);
		animEagle = createAnimation(tEagle, 6, 6, 24.0f);
		for (int i = 0; i < iBatterflyCount; i++) {
			// One random value per butterfly, reused by setBatterfly; the int cast makes the flap
			// rate a whole number from 50 to 81 fps.
			fBatteflyRandom[i] = (float) Math.random();
			animBatterfly[i] = createAnimation(tBatterfly[i], 5, 4, 50 + (int)(32.0f * fBatteflyRandom[i]));
			// Starting with the reverse flag set sends each butterfly left to right first.
			bBatterflyNeedReverse[i] = true;
		}
		for (int i = 0; i < iAnimationStarsCount; i++) {
			// Stars get x in [0.1, 0.9), y in [0.05, 0.75) and size in [0.5, 1.0).
			fAnimStarsX[i] = (float) Math.random() * 0.8f + 0.1f;
			fAnimStarsY[i] = (float) Math.random() * 0.7f + 0.05f;
			fAnimStarsSize[i] = (float) Math.random() * 0.5f + 0.5f;
			animStars[i] = createStarsAnimation(tStarBright, 4, 2, (float) (6.0 + Math.random() * 8.0));
		}
		for (int i = 0; i < iAnimationFallStarsCount; i++) {
			// Falling stars range wider in x, from -0.1 to 1.1, so some start just off either
			// side.
			fAnimFallStarsX[i] = (float) Math.random() * 1.2f - 0.1f;
			fAnimFallStarsY[i] = (float) Math.random() * 0.7f + 0.05f;
			fAnimFallStarsSize[i] = (float) Math.random() * 0.5f + 0.5f;
			animFallStars[i] = createFallStarsAnimation(tPerseids, 4, 5, (float) (16.0 + Math.random() * 10.0));
		}
	}
	
	public void setAnimations() {
		for (int i = 0; i < iAnimationStarsCount; i++) {
			// A new sprite is built each call from the current looping key frame at
			// Renderer.elapsedTime, so no sprite state carries between frames.
			sAnimStars[i] = new Sprite(animStars[i].getKeyFrame(Renderer.elapsedTime, true));
			sAnimStars[i].setColor(R0, G0, B0, 1.0f);
			// Positions scale by 620: x fraction 0.5 gives 310, which setSprite doubles to 620 in
			// portrait; the 3.5 shift makes stars follow tilt.
			setSprite(sAnimStars[i], 10.0f * fAnimStarsSize[i], 10.0f * fAnimStarsSize[i],
					620.0f * fAnimStarsX[i], 620.0f * fAnimStarsY[i], 3.5f, 3.5f);
		}
		for (int i = 0; i < iAnimationFallStarsCount; i++) {
			sAnimFallStars[i] = new Sprite(animFallStars[i].getKeyFrame(Renderer.elapsedTime, true));
			sAnimFallStars[i].setColor(R0, G0, B0, 1.0f);
			setSprite(sAnimFallStars[i], 20.0f * fAnimFallStarsSize[i], 20.0f * fAnimFallStarsSize[i],
					620.0f * fAnimFallStarsX[i], 620.0f * fAnimFallStarsY[i], 3.5f, 3.5f);
		}		
	}
	// Clouds and balloons movement
	// Set actual position of clouds and send to renderer
	// Set some gravidity effect for future shift
	public void setClouds() {
		if (bClouds) {
			for (int i = 0; i < iCloudsCount; i++) {
				// Clouds shrink and lower with index (cloud 0 is 350 by 200 at y 350) and drift
				// right by (0.05 - 0.005 i) * iCloudsSpeed per call, so cloud 0 at speed 3 moves
				// 0.15; the step is computed in double and the compound += narrows it to float.
				setSprite(sClouds[i], 350 - i * 40, 200 - i * 20, -150 + i * 200 + (fCloudX[i] += (0.05f - 0.005 * i)
						* iCloudsSpeed), 350 - i * 40, 2.5f + i * 0.75f, 2.5f + i * 0.75f);
				// Both sides carry the same positive factor, so the test is fCloudX[i] >= 700 -
				// 200 i; cloud 0 wraps from 700 to -400, and higher indices wrap at lower, even
				// negative, thresholds.
				if (fCloudX[i] * iOrientationFactor >= (700 - i * 200) * iOrientationFactor) {
					fCloudX[i] = -(400 + i * 200);
				}
			}
			for (int i = 0; i < iCloudsCount; i++) {
				// The second row starts further left at -550 - 200 i, sits slightly lower and
				// drifts at (0.06 - 0.008 i) * iCloudsSpeed, so index 5 steps only 0.02 times the
				// speed.
				setSprite(sClouds[iCloudsCount + i], 350 - i * 40, 200 - i * 20, -550 - i * 200 + (fCloudX[iCloudsCount + i] += (0.06f - 0.008 * i)
						* iCloudsSpeed), 325 - i * 30, 2.5f + i * 0.75f, 2.5f + i * 0.75f);
				// Second-row clouds wrap once their offset reaches 1100 + 200 i and restart at 200
				// i.
				if (fCloudX[iCloudsCount + i] * iOrientationFactor >= (1100 + i * 200) * iOrientationFactor ) {
					fCloudX[iCloudsCount + i] = 0 + i * 200;
				}
			}
		}
	}

	public void setBatterfly() {
		float bScale = 1.0f;
		if (bBatterfly) {
			for (int i = 0; i < iBatterflyCount; i++) {
				// Screen x is 620 r plus the running offset, r being the butterfly's random value,
				// and the flight turns once that sum falls to -110 or reaches 620. Height swings
				// on a sine around 40 + 100 r with amplitude 40 + 20 r and phase 0.15 i; zero
				// shifts leave butterflies unaffected by tilt.
				sBatterfly[i] = new Sprite(animBatterfly[i].getKeyFrame(Renderer.elapsedTime, true));
					// RIGHT TO LEFT
					if (!bBatterflyNeedReverse[i]) {
						// Speed is 0.4 + 0.5 r + 0.025 i per call; r 0.5 at index 2 gives 0.7.
						setSprite(sBatterfly[i], 15.0f * bScale, 30.0f * bScale,
							620.0f * fBatteflyRandom[i] + (fBatterflyX[i] -= (0.4f + 0.5f * fBatteflyRandom[i] + 0.025f * i)),
							(float) (40.0f + 100.0f * fBatteflyRandom[i] + (40.0f + 20.0f * fBatteflyRandom[i]) * Math.sin(0.025 * fBatterflyX[i] + (0.15 * i))), 0.0f, 0.0f);
						// Flipping faces the sprite along its leftward flight; since the sprite is
						// new each call, flips never accumulate.
						sBatterfly[i].flip(true, false);
						if (fBatterflyX[i] <= -110.0f - 620.0f * fBatteflyRandom[i]) {
							bBatterflyNeedReverse[i] = true;
						}
					}
					// LEFT TO RIGHT
					if (bBatterflyNeedReverse[i]) {
						setSprite(sBatterfly[i], 15.0f * bScale, 30.0f * bScale,
						620.0f * fBatteflyRandom[i] + (fBatterflyX[i] += (0.4f + 0.5f * fBatteflyRandom[i] + 0.025f * i)),
						(float) (40.0f + 100.0f * fBatteflyRandom[i] + (40.0f + 20.0f * fBatteflyRandom[i]) * Math.sin(0.025 * fBatterflyX[i] + (0.15 * i))), 0.0f, 0.0f);
						sBatterfly[i].flip(false, false);
						if (fBatterflyX[i] >= 620.0f - 620.0f * fBatteflyRandom[i]) {
							bBatterflyNeedReverse[i] = false;
						}
					}
				}
			}
	}

	public void setBallons() {
		float bScale = 3.0f;
		if (bBalloons) {
			for (int i = 0; i < iBallonsCount; i++) {
				// Each balloon moves 0.075 + 0.005 i per call and bobs around y 310 + 20 i with
				// amplitude 15 + 3 i; the shift of 3 ties it to tilt. Only the first iBallonsCount
				// sprites are used.
				setSprite(sBallons[i], 22.0f, 25.0f, (fBallonX[i] += (0.075f + 0.005 * i))
						, (float) (310 + i * 20 + (15.0f + i * 3) * Math.sin(((0.025 + 0.0025 * i) * fBallonX[i]) + 0.0)), bScale, bScale);
				// The orientation factor cancels, so balloon 0 wraps at 640 back to -128 and
				// balloon 2 at 580 back to -188.
				if (fBallonX[i] * iOrientationFactor >= (640 - i * 30) * iOrientationFactor) {
					fBallonX[i] = -(128 + i * 30);
				}
			}
		}
	}

	public void setBird() {
		if (bBird) {
			// The bird moves 0.35 per call between -110 and 620, and both direction blocks can run
			// on the call where the flag flips. Size arguments are evaluated before the position
			// argument changes fBirdX_0, so at offset 200 the leftward bird is 14 by 26.5.
			sBird = new Sprite(animBird.getKeyFrame(Renderer.elapsedTime, true));
			// RIGHT TO LEFT
			if (!bBirdNeedReverse) {
				setSprite(sBird, 12.0f + fBirdX_0 / 100.0f, 24.0f + fBirdX_0 / 80.0f,
						fBirdX_0 -= 0.35f, (float) (280.0 + 15.0 * Math.sin((0.025 * fBirdX_0) + 0.0)), 2.0f, 2.0f);
				sBird.flip(false, false);
				if (fBirdX_0 <= -110.0f) {
					bBirdNeedReverse = true;
				}
			}
			// LEFT TO RIGHT
			if (bBirdNeedReverse) {
				setSprite(sBird, 12.0f + fBirdX_0 / 100.0f, 22.0f + fBirdX_0 / 80.0f,
						fBirdX_0 += 0.35f, (float) (280.0 + 15.0 * Math.sin((0.025 * fBirdX_0) + 0.0)), 2.0f, 2.0f);
				sBird.flip(true, false);
				if (fBirdX_0 >= 620.0f) {
					bBirdNeedReverse = false;
				}
			}
		}
		if (bEagle) {
			// The eagle moves 0.65 per call between -256 and 768 and shrinks as x grows; at offset
			// 200 it is 20 by 22.
			sEagle = new Sprite(animEagle.getKeyFrame(Renderer.elapsedTime, true));
			// RIGHT TO LEFT
			if (!bEagleNeedReverse) {
				setSprite(sEagle, 22.0f - fEagleX_0 / 100.0f, 24.0f - fEagleX_0 / 100.0f,
						fEagleX_0 -= 0.65f, (float) (320.0 + 7.5 * Math.sin(0.015 * fEagleX_0 + 0.0)), 2.5f, 2.5f);
				sEagle.flip(true, false);
				if (fEagleX_0 <= -256.0f) {
					bEagleNeedReverse = true;
				}
			}
			// LEFT TO RIGHT
			if (bEagleNeedReverse) {
				setSprite(sEagle, 22.0f - fEagleX_0 / 100.0f, 24.0f - fEagleX_0 / 100.0f,
						fEagleX_0 += 0.65f, (float) (320.0 + 7.5 * Math.sin(0.015 * fEagleX_0 + 0.0)), 2.5f, 2.5f);
				sEagle.flip(false, false);
				if (fEagleX_0 >= 768.0f) {
					bEagleNeedReverse = false;
				}
			}
		}
	}

	public void getCurrentTime() {
		if (bOnOffAutoTime) {
			// The local time becomes minutes since midnight; 18:00 gives 1080, inside the sunset
			// range, so "8" is stored.
			now = Calendar.getInstance(TimeZone.getDefault());
			int hour = now.get(Calendar.HOUR_OF_DAY);
			int minute = now.get(Calendar.MINUTE);
			int time = hour * 60 + minute; // Converted in minutes
			// 292 - 4:52
			// 658 - 10:58
			// 1062 - 17:42
			// 1305 - 21:45
			sPreviousImageSelected = Renderer.preferences.getString("imageList");
			// DAY
			if (time >= 292 && time < 658) {
				// Each range writes and flushes imageList and raises Main.bPreferencesChanged; the
				// four ranges cover the whole day, so every call with automatic time on raises the
				// flag.
				Renderer.preferences.putString("imageList", "2");
				Renderer.preferences.flush();
				Main.bPreferencesChanged = true;
			}
			// NOON
			else if (time >= 658 && time < 1062) {
				Renderer.preferences.putString("imageList", "4");
				Renderer.preferences.flush();
				Main.bPreferencesChanged = true;
			}
			// SUNSET
			else if (time >= 1062 && time < 1305) {
				Renderer.preferences.putString("imageList", "8");
				Renderer.preferences.flush();
				Main.bPreferencesChanged = true;
			}
			// NIGHT
			else if (time >= 1305 || time < 292) {
				Renderer.preferences.putString("imageList", "11");
				Renderer.preferences.flush();
				Main.bPreferencesChanged = true;
			}
			// Reading back the stored id detects a switch between periods; libGDX returns an empty
			// string for a missing key, so a first run also counts as changed.
			sCurrentImageSelected = Renderer.preferences.getString("imageList");
			if (!sPreviousImageSelected.equals(sCurrentImageSelected)) {
				Main.bPreferencesChanged = true;
			}
		}
	}

	public void setCustomScrolling() {
		// Maps the scroll speed preference to a step per call and a shift size; any other value
		// keeps the previous ones.
		switch (sScrollSpeed) {
		case "0":
			iXScrollSpeed = 16;
			fShiftScroll = 128.0f;
			break;
		case "1":
			iXScrollSpeed = 32;
			fShiftScroll = 256.0f;
			break;
		case "2":
			iXScrollSpeed = 64;
			fShiftScroll = 512.0f;
			break;
		}

		// Ovewrite coordinates for scrolling if exceed the right limit
		if (iXnew >= iOrientationFactor * 512 - 256) {
			iXnew = iOrientationFactor * 512 - 256;
		}
		// Ovewrite coordinates for scrolling if less then the left limit
		if (iXnew <= 256) {
			iXnew = 256;
		}

		// Move left into right
		if (iXold < iXnew) {
			// iX steps toward iXnew and snaps to it on overshoot; from 512 toward 768 at step 32
			// it takes eight calls. iXold is not advanced here, so later calls keep stepping and
			// snapping, which holds iX at the target.
			iX += iXScrollSpeed;
			if (iX >= iXnew) {
				iX = iXnew;
			}
			// Move right into left
		} else if (iXold > iXnew) {
			iX -= iXScrollSpeed;
			if (iX <= iXnew) {
				iX = iXnew;
			}
			// If is already the value
		} else if (iX == iXnew) {
			iXold = iXnew;
		}
		// The camera sits one unit in front of its look-at point along z at the scrolled x, so it
		// faces along negative z; a rotation applied before this lookAt would be re-aimed away.
		Renderer.camera.position.set(iX, 256f, 193f);
		Renderer.camera.lookAt(iX, 256, 192f);
	}

	public void setRotateCamera(float xRotateFactor, float yRotateFactor) {
		// Turns the camera by degrees about the world y axis by sideways tilt and about x by
		// negated vertical tilt; rotations add to the current direction, so each call relies on
		// the camera being re-aimed before it.
		Renderer.camera.rotate(Vector3.Y, (fGravity[0] * xRotateFactor));
		Renderer.camera.rotate(Vector3.X, -(fGravity[1] * yRotateFactor));
	}

	/**
	 * Latest accelerometer readings, remapped to screen axes by getActualDeviceOrientation and
	 * consumed by getGravity.
	 */
	float fXAxis, fYAxis;
	boolean bPortrait = true;
	
	/**
	 * Current, starting and target scroll x all start at 512, the middle of the portrait range
	 * clamped in setCustomScrolling.
	 */
	int iXold = 512, iXnew = 512, iX = 512; // Scrolling
	final float fAlpha = 0.9f; 				// Accelerometer smoothing factor
	
	/**
	 * setClouds multiplies every cloud step by this preference value, so 0 stops the clouds.
	 */
	public static int iCloudsSpeed;
	public static int iStars;
	public static int iStarFall;
	/**
	 * These boxed Booleans are null until checkSettings runs, and testing a null one throws
	 * NullPointerException, so checkSettings must precede the movement and time methods.
	 */
	Boolean bClouds, bBird, bEagle, bBalloons, bBatterfly, bRainbow,
			bOnOffAutoTime, bSetCustomScrolling, bTree;
	String sScrollSpeed;
	String sCurrentCase;
	String sCurrentCaseBack;
	/**
	 * Null until the first caseLoad finishes, which is why that first call unloads nothing.
	 */
	String sPreviousCase, sPreviousCaseBack;
	public boolean bMusic;
}
