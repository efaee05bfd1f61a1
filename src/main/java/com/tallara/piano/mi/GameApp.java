/*
 * Application subclass whose startup adds nothing beyond the inherited game application's.
 */
package com.tallara.piano.mi;

public class GameApp extends com.pdragon.game.GameApp {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
