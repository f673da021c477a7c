/*
 * Loads the game's fonts in two forms. init builds two AndEngine fonts, a score font and a menu
 * font, each in its own 256x256 atlas, and hands them to the engine's font and texture managers.
 * The static getters lazily create Android Typefaces from the same "font/" folder for ordinary
 * views and cache them in static fields. mFont and mMenuFont stay null until init has run on the
 * shared instance.
 */
package com.zenlenix.hg.game.managers;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class CCFontManager {

	private static CCFontManager mFontManager;
	public Font mFont;
	public Font mMenuFont;
	private final String BASE_FONT_PATH = "font/";
	private final String SCORE_FONT_NAME = "MesquiteStd.ttf";
	private final String MAIN_MENU_FONT_NAME = "MesquiteStd.ttf";
	private final String MAIN_MENU_FONT_NAME_NEW = "MesquiteStd.otf";
	private BitmapTextureAtlas mTextureFont;
	private BitmapTextureAtlas mTextureMenuFont;
	private static Typeface mTypeface;
	private static Typeface mMenuTypeface;
	private CCFontManager() {
		
	}
	
	public static CCFontManager getInstence() {
		if(mFontManager == null) {
			mFontManager = new CCFontManager();
		}
		return mFontManager;
	}
	
	public void init(Context context, Engine pEngine) {
		
		// Sets where createFromAsset resolves names, so "MesquiteStd.ttf" is read from
		// "font/MesquiteStd.ttf".
		FontFactory.setAssetBasePath(BASE_FONT_PATH);		
		mTextureFont = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Size 33, antialiased, drawn in the shared score colour; the menu font below uses the
		// same settings and file.
		mFont = FontFactory.createFromAsset(mTextureFont, context, SCORE_FONT_NAME, 33, true, GameConstants.FONT_COLOR_SCORE);
		
		mTextureMenuFont = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mMenuFont = FontFactory.createFromAsset(mTextureMenuFont, context, MAIN_MENU_FONT_NAME, 33, true, GameConstants.FONT_COLOR_SCORE);
		// Both the fonts and their atlases must be loaded into the engine before text using them
		// can render.
		pEngine.getFontManager().loadFonts(mFont, mMenuFont);
		pEngine.getTextureManager().loadTextures(mTextureFont,mTextureMenuFont);
	}
	
	public static Typeface getTypeface(Context context) {
		if(mTypeface == null) {
			CCFontManager fontManager = CCFontManager.getInstence();
			AssetManager assets = context.getAssets();
			// Built once: the path is "font/MesquiteStd.ttf", and after the first call the context
			// argument is not used.
			mTypeface = Typeface.createFromAsset(assets, String.valueOf(fontManager.BASE_FONT_PATH+fontManager.SCORE_FONT_NAME));
		}
		return mTypeface;
	}
	
	public static Typeface getTypefaceMenu(Context context) {
		if(mMenuTypeface == null) {
			CCFontManager fontManager = CCFontManager.getInstence();
			AssetManager assets = context.getAssets();
			// Unlike the engine menu font, this typeface reads the .otf variant,
			// "font/MesquiteStd.otf".
			mMenuTypeface = Typeface.createFromAsset(assets, String.valueOf(fontManager.BASE_FONT_PATH+fontManager.MAIN_MENU_FONT_NAME_NEW));
		}
		return mMenuTypeface;
	}
}
