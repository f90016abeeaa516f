package com.syrenix.menu;

import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

/**
 * Completion hook for a slide-out, handing control to the owner screen's next screen.
 */
final class TransitionCallback implements OnActionCompleted {
	
	private SlideOutTransition owner;
	
	TransitionCallback(SlideOutTransition owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		// Once the last actor has slid out, show the next screen
		MenuScreen.displayScreen(owner.screen.nextScreen);
		// Runs after the next screen is displayed.
		owner.screen.completeTransition();
	}
	
}
