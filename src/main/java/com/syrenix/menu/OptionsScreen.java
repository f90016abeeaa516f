/*
 * Builds the options menu: a zoom slider with a live label, a group of on/off toggles, and links
 * to the controls screen and back. The slider calls a(float) with each new value, which rounds and
 * saves the zoom and rewrites the label; each toggle calls onToggle, which writes its state to
 * Settings by item text. Initial slider and toggle states are read from Settings while building.
 */
package com.syrenix.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.BoundGroup;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.syrenix.app.core.SoundManager;
import com.syrenix.ui.widget.ListItem;
import com.syrenix.ui.widget.ToggleGroup;
import com.syrenix.ui.widget.ToggleItem;
import com.syrenix.ui.widget.ToggleListener;
import com.syrenix.ai.behavior.Settings;

public final class OptionsScreen extends MenuScreen implements Slider.ValueChangedListener, ToggleListener {

	/**
	 * Kept as a field so the slider callback can update the text after buildMenu.
	 */
	private Label zoomLabel;

	public OptionsScreen(Screen screen) {
		super(screen);
	}

	@Override
	protected final void buildMenu() {
		Skin skin = new Skin(Gdx.e.b("data/uiskin.xml"),
				Gdx.e.b("data/uiskin.png"));
		skin.a().a(TextureFilter.Nearest, TextureFilter.Nearest);

		// Clamps the saved zoom to 0.5–1.5 before it reaches the slider and label; a saved 2.0
		// shows as 1.5.
		float zoom = Math.min(Math.max(Settings.getZoom(), 0.5f),
				1.5f);
		final Slider slider = skin.a("slider");
		slider.b(zoom);
		slider.k = 20;
		slider.l = 30;
		// Registers this screen as the slider's value listener, so a(float) receives each change.
		slider.a(this);

		zoomLabel = new Label("zoom label", font, "ZOOM: " + zoom + "X");
		zoomLabel.t.a(menu.t);
		zoomLabel.k = 0;
		zoomLabel.l = slider.l + slider.n + 20;

		// The group's bounds are the larger of the two actors' l+m sums plus 20, and the slider's
		// l+n plus 20.
		BoundGroup group = new BoundGroup("slider group", Math.max(zoomLabel.l + zoomLabel.m, slider.l + slider.m) + 20, slider.l + slider.n + 20);
		group.a(zoomLabel);
		group.a(slider);

		menu.a(group);

		ToggleItem stats, notifications, debug, mute, hud;

		stats = new ToggleItem("STATS", font, itemBackground);
		notifications = new ToggleItem("NOTIFICATIONS", font, itemBackground);
		// The debug item is created every time but only added to the group below for developers.
		debug = new ToggleItem("DEBUG", font, itemBackground);
		mute = new ToggleItem("MUTE", font, itemBackground);
		hud = new ToggleItem("HUD", font, itemBackground);

		ToggleGroup toggleGroup = new ToggleGroup("debug");
		toggleGroup.toggleListener = this;
		toggleGroup.a(stats);
		toggleGroup.a(notifications);
		toggleGroup.a(mute);
		toggleGroup.a(hud);

		// Toggle states are set after the group listener is attached.
		stats.setToggled(Settings.isStatsEnabled());
		notifications.setToggled(Settings.isNotificationsEnabled());
		hud.setToggled(Settings.isHudEnabled());
		mute.setToggled(Settings.isMuted());

		// The debug toggle is only offered to developers
		if (Settings.isDeveloper()) {
			toggleGroup.a(debug);
			debug.setToggled(Settings.isDebug());
		}

		menu.a(toggleGroup);
		menu.a(new ListItem("CONTROLS", font, itemBackground));
		menu.a(new ListItem("BACK", font, itemBackground));
	}

	@Override
	public final void onSelected(Actor actor) {
		final String name = actor.i;
		if (name.equals("BACK")) {
			back();
		} else if (name.equals("CONTROLS")) {
			switchTo(new ControlsScreen(this));
		}
	}

	/**
	 * Stores the new zoom and rewrites the label with the same value.
	 */
	@Override
	public final void a(float amount) {
		// Round the zoom to one decimal place
		amount = MathUtils.i(amount * 10) / 10.0f;
		Settings.setZoom(amount);
		zoomLabel.a("ZOOM: " + amount + "X");
	}

	@Override
	public final void onToggle(ToggleItem item) {
		String name = item.i;
		if (name.equals("STATS")) {
			Settings.setStatsEnabled(item.toggled);
		} else if (name.equals("DEBUG")) {
			Settings.setDebug(item.toggled);
		} else if (name.equals("NOTIFICATIONS")) {
			Settings.setNotificationsEnabled(item.toggled);
		} else if (name.equals("MUTE")) {
			// MUTE flips the sound manager instead of passing item.toggled, so it stays in step
			// only if the toggle started from Settings.isMuted().
			SoundManager.toggleMute();
		} else if (name.equals("HUD")) {
			Settings.setHudEnabled(item.toggled);
		}
	}

}
