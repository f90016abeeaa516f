/*
 * Stores the text from a platform text-input dialog as the host in Settings, passing it through
 * unchanged.
 */
package com.syrenix.menu;

import com.badlogic.gdx.Input.TextInputListener;
import com.syrenix.ai.behavior.Settings;

final class IpInputListener implements TextInputListener {
    private MultiplayerMenuScreen screen;

    IpInputListener(MultiplayerMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void input(String text) {
        Settings.setHost(text);
    }
}
