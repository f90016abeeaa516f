package com.syrenix.arena;


public final class Upgrade {
	/** Kill totals required for each upgrade level, -1 can never be reached */	
	public static final int	standardDelays[]	 = {50, 100, 200, 400, -1};
	private static int unlimitedTiers[] = { -1 };
	private static int unlimitedLevels[] = { -1 };

	public static final int	fastDelays[]	 = {50, 100, 200, 400, -1};
	/** Multiplier for upgrade of various types */	
    private static double[] multipliers = {
		0,
		1.25f,	//MAX_HEALTH
		0,
		1.2f,	//LIFT
		0.75f,	//SHOOT_TIME
		1.25f,	//SHOT_SPEED
		1.45f,	//DAMAGE
		1.25f,	//TURN_RATE
		0,
		0,
	};
	
	public static final int	mediumDelays[]	 = {50, 100, 200, 400, -1};
	private static int[] singleUnlimited = { -1 };
	public static final int	slowDelays[]	 = {50, 100, 200, 400, -1};
	public static final int	extendedDelays[] = {50, 100, 200, 400, 800, -1};
	public static final int	defaultDelays[]	 = {50, 100, 200, 400, -1};
	// Display title
	public final String		displayName;
	/** Player owning the upgrade */
	public Player		world;
	// Associated behavior
	public int				type;
	// Kill totals required for each level
	public int durations[];
	// Description of the effect
	public final String			label;
	// Current level of the upgrade
	public int level=0;
	/** Base value of the numeric representation */	
	private float baseValue;

	public Upgrade(Player arena, String name, int type, int intervals[], String desc, float baseValue) {
		world=arena;
		displayName = name;
		this.type = type;
		durations=intervals;
		label = desc;
		this.baseValue = baseValue;
	}
	
	private float scaledValue() {
		float value;
		// baseValue × multiplier^level. For example, base 100 with DAMAGE 1.45 at level 2 gives
		// 210.25.
		value=(float)(baseValue*Math.pow(Upgrade.multipliers[type], level));
		return value;
	}
	
	public static Upgrade findById(Player battle, int id) {
		// The id is boxed so it can be used as the key into scores, the player's upgrades.
		return (Upgrade) battle.scores.get(new Integer(id));
	}
	
	public boolean isLastLevel() {
		// Next level is past arbitrary limit defined in <code>durations</code>
		return durations.length == level+1;
	}
	
	/**
	 * Kill total required for the current level
	 */
	public int currentDuration() {
		// Throws ArrayIndexOutOfBoundsException once level passes the last index of durations.
		return durations[level];
	}
	
	// Player has reached the kill total required for the current level
	public boolean isAvailable() {
		// The -1 check is needed because -1 is at most any non-negative kill count.
		return (durations[level] <= world.kills)
				&& (durations[level] != -1);
	}
	
	/* Published to players */
	public void apply() {
		// Only types 1 and 3 to 7 change planes; any other type does nothing. Only planes in
		// pendingOrders right now are updated, so planes added later keep their old values.
		switch(type) {
			case 3: { // LIFT
				for (Plane plane : world.pendingOrders) {
					plane.lift = scaledValue();
				}
			} break;
			case 1: { // MAX_HEALTH
				for (Plane plane : world.pendingOrders) {
					// Health is refilled to the new maximum, not scaled.
					plane.maxHealth = scaledValue();
					// Catch up to new level
					plane.health = plane.maxHealth;
				}
	        } break;
	        case 4: { // SHOOT_TIME
				for (Plane plane : world.pendingOrders) {
					float interval = scaledValue();
					// SHOOT_TIME's 0.75 multiplier shortens the fire interval at each level.
					plane.updateTimer.interval = interval;
				}
	        } break;
	        case 5: { // SHOT_SPEED
				for (Plane plane : world.pendingOrders) {
					float speedScale = scaledValue();
					plane.bulletLifetime = speedScale;
				}
	        } break;
	        case 6: { // DAMAGE
				for (Plane plane : world.pendingOrders) {
					float units = scaledValue();
					plane.damage = units;
				}
	        } break;
	        case 7: { // TURN_RATE
				for (Plane plane : world.pendingOrders) {
					float factor = scaledValue();
					plane.maxTurn = factor;
				}
	        } break;
		}
	}	
}
