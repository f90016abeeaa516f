package com.syrenix.menu;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.interpolators.AccelerateInterpolator;
import com.syrenix.ui.widget.BackgroundGroup;
import com.syrenix.ui.widget.ListItem;
import com.syrenix.ui.widget.MenuGroup;

import java.util.List;

/**
 * Slides each menu actor to its place one after another, 0.1s apart.
 */
public final class SlideOutTransition implements ScreenTransition {

	final MenuScreen screen;
	/** The slide of the last leaf laid out, the one that finishes last. */
	private MoveTo last;

	public SlideOutTransition(MenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void apply(MenuScreen screen) {
		// The callback reads the field screen, not this argument.
		slideActors(screen, screen.menu, 0);
		// Only the last leaf of the whole menu, nested groups included, gets the completion callback.
		last.a(new TransitionCallback(this));
	}

	private float slideActors(MenuScreen screen, MenuGroup group, float time) {
		List<Actor> actors = group.k();
		for (int i = 0; i < actors.size(); i++) {
			Actor actor = actors.get(i);
			
			// If we have a nested menu group and it is not a BackgroundGroup
			if (actor instanceof MenuGroup && !(actor instanceof BackgroundGroup)) {
				MenuGroup subGroup = (MenuGroup)actor;
				// Elapsed time is threaded through nested groups so the stagger continues across
				// them.
				time = slideActors(screen, subGroup, time);
			} else {
				if (actor instanceof ListItem) {
					// For a ListItem only its label moves.
					actor = ((ListItem)actor).label;
				}
				Vector2 end = new Vector2(-(group.k + group.m), 0);
				actor.a(end);

				MoveTo moveTo = MoveTo.a(end.a, actor.l, 0.5f);
				moveTo.a(AccelerateInterpolator.c());

				last = moveTo;

				Delay delay = Delay.a(moveTo, time);
				actor.a(delay);

				// Each leaf starts 0.1s after the previous one; the third starts at 0.2s.
				time += 0.1;
			}
		}
		return time;
	}

}
