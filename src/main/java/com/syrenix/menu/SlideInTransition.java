/*
 * Enter transition that walks the screen's menu tree in order. Each leaf actor, or the label of a
 * ListItem, is moved to a position computed from the stage, then sent back to its laid-out
 * position by a 0.5 s decelerating MoveTo. Each later actor waits 0.1 s longer, and nested groups
 * continue the same delay sequence, so items arrive one after another.
 */
package com.syrenix.menu;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.interpolators.DecelerateInterpolator;
import com.syrenix.ui.widget.BackgroundGroup;
import com.syrenix.ui.widget.ListItem;
import com.syrenix.ui.widget.MenuGroup;

import java.util.List;

public final class SlideInTransition implements ScreenTransition {
    private MenuScreen screen;

    public SlideInTransition(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void apply(MenuScreen screen) {
        this.slideInActors(screen, screen.menu, 0);
    }

	private float slideInActors(MenuScreen screen, MenuGroup group, float delay) {
        List<Actor> actors = group.k();
        for (int i = 0; i < actors.size(); i++) {
        	Actor a = actors.get(i);
            // Plain actors and BackgroundGroups are animated as one piece, and other MenuGroups
            // are recursed into. Example: three plain items get delays 0, 0.1 and 0.2.
            if (!(a instanceof MenuGroup) || (a instanceof BackgroundGroup)) {
            	if (a instanceof ListItem)
            	    a = ((ListItem)a).label;
                // The laid-out value is saved before k is overwritten, so the MoveTo can return to
                // it.
                float tx = a.k;

                // The vector uses the screen passed to the constructor, not the apply argument.
                Vector2 s = new Vector2(this.screen.stage.a(),0);
                a.a(s);
                a.k = s.a;

                MoveTo moveTo = MoveTo.a(tx,a.l, 0.5f);
                moveTo.a(DecelerateInterpolator.c());
                a.a(Delay.a(moveTo,delay));
                delay += 0.1;
            } else {
                // The returned delay carries on, so items after a nested group start later than
                // the group's last item.
                delay = slideInActors(screen, (MenuGroup)a, delay);
            }
        }
        return delay;
    }
}
