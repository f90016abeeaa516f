package com.syrenix.ai.behavior;

import com.syrenix.arena.Bullet;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Player;

/**
 * Multiplayer director. Overrides the collect and damage paths so that the
 * controller is told about headings and weapon kills, and so that units whose
 * owner is on team 3 are never destroyed.
 */
public final class ChaseBehavior extends GameDirector {
	/**
	 * The cast means this director only works with a MultiplayerGameController; any other
	 * controller throws ClassCastException at construction.
	 */
	private MultiplayerGameController owner;

	public ChaseBehavior(GameController mode) {
		super(mode);
		this.owner = (MultiplayerGameController) mode;
	}


	/**
	 * Collect + bullet. For every pending order of the world's player, notifies the
	 * controller of a heading when the bullet's owner is of weapon class 1 or 2 and the
	 * unit belongs to the player.
	 *
	 * Else, reports a weapon kill when the unit has no health left.
	 */
	@Override
	public final void onCollect(Plane unit, Bullet projectile) {
		// Base collect logic runs first, so the health checks below see health after the base
		// handling.
		super.onCollect(unit, projectile);

		Player player = unit.world.player;

		// Only when the world has a player.
		if (player != null) {
			// The heading branch does not depend on the loop's target, so a player with N pending
			// orders sends N headings for one collect. An empty order list sends nothing.
			for (Plane target : player.pendingOrders) {
				boolean matchesWeapon = projectile.owner.weaponClass == 1 ||
						                        projectile.owner.weaponClass == 2;
				boolean assignedToUnit = unit.owner != null &&
						                         unit.owner.equals(player);
				if (matchesWeapon && assignedToUnit) {
					// Tell listeners to assign heading.
					owner.sendHeading(projectile.damage);
				}
				else {
					// Only this branch uses the loop's target: a kill counts as inline when the
					// bullet's owner is that pending target.
					boolean targetInline = projectile.owner == target;
					boolean matchesCategory = unit.weaponClass == 1 ||
							                          unit.weaponClass == 2;
					// Tell listeners target has been destroyed.
					if (targetInline && matchesCategory && unit.health <= 0) {
						owner.reportWeaponKilled(unit, true);
					}
					else if (unit.weaponClass == 2 && unit.health <= 0) {
						owner.reportWeaponKilled(unit, false);
					}
				}
			}
		}
	}

	/**
	 * Damage. Keeps units owned by team 3 alive at 1 health.
	 *
	 * Otherwise pass through normal game rules.
	 */
	@Override
	public final void applyDamage(Plane unit, float damage, Plane shooter) {
		// Prevent team 3 units from being destroyed.
		if ((unit.health - damage) <= 0 &&
			    unit.owner != null &&
			    unit.owner.team == 3) {
			// Health is set to 1, not reduced, when the hit would reach 0 or below. For example,
			// health 5 and damage 8 leaves 1, and the shooter is not passed on.
			unit.health = 1;
		}
		else {
			// Normal logic for game type.
			super.applyDamage(unit, damage, shooter);
		}
	}

	@Override
	public final void destroy(Plane unit, Plane shooter) {
		// Preserve team 3 units
		if (unit.owner == null || unit.owner.team != 3) {
			// For team-3 owners destroy does nothing; ownerless units are destroyed normally.
			super.destroy(unit, shooter);
		}
	}
}
