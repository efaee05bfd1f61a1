package com.pdragon.game;

import com.pdragon.common.UserApp;

/**
 * The game's Application, which each game's own Application extends.
 */
public class GameApp extends UserApp {
}
