package com.syrenix.ai.behavior;

import com.syrenix.arena.SkirmishArena;
import com.syrenix.arena.Upgrade;
import com.syrenix.arena.World;

/**
 * Base for {@link LandingLevel} subclasses built with variant 0 and challenge 0 that
 * assign the runways of the given world on construction.
 */
public abstract class AbstractStage extends LandingLevel {

	/** Wires the runways against the supplied world. */
	public AbstractStage (World world) {
		// Variant 0 and challenge 0.
		super (world, 0, 0);
		initialize (new SkirmishArena (world));
		// Runways are wired during construction, before any start call.
		planeCoordinator.assignRunways (world);
	}

	/** No-op by default. */
	public void onTick () {
	}

	@Override
	public void onUpgradeChosen (Upgrade upgrade) {
	}
}
