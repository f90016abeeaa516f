/*
 * Builds the top-level menu and routes each chosen label to a sub-screen, the analytics dashboard
 * or application exit. Items are plain ListItems matched by their text, so the labels in buildMenu
 * and the strings in onSelected must agree. The screen is built with no parent, so the back,
 * delete and escape keys exit instead of going back.
 */
package com.syrenix.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syrenix.ai.behavior.Settings;
import com.syrenix.app.core.MainGame;
import com.syrenix.app.core.SoundManager;
import com.syrenix.ui.widget.ListItem;

public final class MainMenuScreen extends MenuScreen {

    @Override
    protected final void buildMenu() {
        menu.a(new ListItem("SINGLE PLAYER",this.font, this.itemBackground));
        menu.a(new ListItem("MULTIPLAYER",this.font, this.itemBackground));
        // TESTS is added only when Settings reports developer mode, so its branch in onSelected
        // can only fire then.
        if (Settings.isDeveloper())
            menu.a(new ListItem("TESTS",this.font, this.itemBackground));
        menu.a(new ListItem("CREDITS",this.font, this.itemBackground));
        menu.a(new ListItem("SETTINGS",this.font, this.itemBackground));
        menu.a(new ListItem("SCORES",this.font, this.itemBackground));
        menu.a(new ListItem("QUIT",this.font, this.itemBackground));
        // The effect plays each time the menu is built, and a_ builds it again on every call.
        SoundManager.playEffect(4);
    }

    @Override
    public final void onSelected(Actor a) {
        String action = a.i;

        if (action.equals("SINGLE PLAYER")) {
            // Each sub-screen gets this screen as its parent, so its back() returns here through
            // switchTo with the font handed on.
            this.switchTo(new GameSetupScreen(this));
        } else if (action.equals("MULTIPLAYER")) {
            this.switchTo(new MultiplayerMenuScreen(this));
        } else if (action.equals("TESTS")) {
            this.switchTo(new GameModeScreen(this));
        } else if (action.equals("SETTINGS")) {
            this.switchTo(new OptionsScreen(this));
        } else if (action.equals("CREDITS")) {
            this.switchTo(new CreditsScreen(this));
        } else if (action.equals("SCORES")) {
            // SCORES opens the dashboard without switching screens.
            MainGame.analytics.openDashboard();
        } else if (action.equals("QUIT")) {
            Gdx.a.c();
        }
    }

    @Override
    public final boolean keyDown(int keycode) {
        boolean handled = true;
        switch (keycode) {
            // back, del and escape keys
            case 4:
            case 67:
            case 131:
                // This overrides MenuScreen.keyDown, where these keys call back(). That call would
                // do nothing here, because parentScreen is null.
                Gdx.a.c();
                break;
            default:
                handled = false;
        }
        return handled;
    }
}
