/*
 * Stores the text from a platform text-input dialog as the player name in Settings, unchanged and
 * with no checks.
 */
package com.syrenix.menu;

import com.badlogic.gdx.Input.TextInputListener;
import com.syrenix.ai.behavior.Settings;

final class HandleInputListener implements TextInputListener {
    private MultiplayerMenuScreen screen;

    HandleInputListener(MultiplayerMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void input(String text) {
        Settings.setPlayerName(text);
    }
}
