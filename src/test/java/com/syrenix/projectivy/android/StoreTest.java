/*
 * Starts an EASY practice match, lands the player's plane on its carrier with debug keys, then
 * buys in the store and leaves it. Menus.until runs frames up to the given limit until the
 * condition holds and reports whether it did. kills on world.player are the credits the store
 * spends.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.syrenix.a.a.core.GameManager;
import com.syrenix.ai.behavior.Settings;
import com.syrenix.app.core.MainGame;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Upgrade;
import com.syrenix.arena.World;
import com.syrenix.game.screen.GameScreen;
import com.syrenix.game.screen.StoreScreen;

import java.util.Map;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Landing on the carrier opens the store over the game; credits (kills) buy upgrades that apply; leaving takes off again. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest
{
	private Host host;

	@After
	public void leave()
	{
		host.controller.pause().stop().destroy();
	}

	@Test
	public void landingOpensTheStoreWhereCreditsBuyUpgradesAndLeavingTakesOff()
	{
		host = new Host(MainActivity.class, Map.of());
		Settings.setDebug(false);
		Menus.startGame(host, "PRACTICE MATCH", "EASY");
		World world = GameManager.instance.context;
		Unit mine = (Unit) world.player.pendingOrders.get(0);
		// Waits for the end of the takeoff and the flying speed of 5000, so that the landing key
		// acts on a plane in the air.
		Menus.until(host, 30, () -> !mine.takingOff && mine.speed2 >= 5000);
		// Debug key L puts the flying plane at its carrier, lined up with the runway: it lands (again if a slow
		// frame carried it past the runway's end before the landing check).
		for (int i = 0; i < 5 && !mine.active; i++)
		{
			host.key(KeyEvent.KEYCODE_L);
			host.frames(0.5f);
		}
		assertTrue(Menus.until(host, 15, () -> MainGame.instance.d() instanceof StoreScreen));
		host.frames(0.2f);
		assertTrue("over the game", host.frame().contains("sprite carrier"));
		String[][] items = {{"MAX HEALTH", "health"}, {"PLANE SPEED", "planspeed"}, {"FIRE RATE", "firerate"},
				{"BULLET RANGE", "bulletrange"}, {"BULLET DAMAGE", "bulletdamage"}, {"TURN RATE", "turnrate"}};
		for (String[] item : items)
			assertTrue(item[0] + "\n" + host.frame(), Pattern.compile("text \"" + item[0] + "\" .*\nsprite " + item[1] + " .*\ntext \"50\"").matcher(host.frame()).find());

		Upgrade health = Upgrade.findById(world.player, 1);
		Menus.tap(host, "MAX HEALTH");
		assertEquals("no credits, refused", 0, health.level);
		host.key(KeyEvent.KEYCODE_C); // debug key: 300 credits, through the store to the game's keys
		Menus.tap(host, "MAX HEALTH");
		assertEquals(1, health.level);
		// 300 credits less the price of 50 leaves 250.
		assertEquals(250, world.player.kills);
		assertEquals(5000, mine.maxHealth, 0);
		host.frames(0.2f);
		assertTrue(host.frame().contains("text \"250\""));
		// After one level, the MAX HEALTH price reads 100 instead of 50.
		assertTrue(host.frame().matches("(?s).*text \"MAX HEALTH\" .*\nsprite health .*\ntext \"100\".*"));

		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(MainGame.instance.d() instanceof GameScreen);
		assertTrue("takes off again", Menus.until(host, 5, () -> mine.takingOff));
	}
}
