/*
 * Callback that MenuGroup.notifyListener() calls with the ListItem the user chose.
 */
package com.syrenix.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface ActorListener{
	
	public void onSelected(Actor actor);
}
