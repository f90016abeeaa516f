/*
 * Multiplayer menu with two expandable sections, opened and closed by ScaleTo actions. The
 * DEATHMATCH section holds a header and 1v1, 2v2 and 4v4 entries, and the FREE FOR ALL section
 * holds a COMING SOON row. Each toggle first closes the other section if it is open. Building the
 * menu starts MessageRouter with this screen, and onStatsUpdate writes wait times into the three
 * entries. The router is stopped when leaving by BACK or starting a match. Starting a match
 * creates a World and a MultiplayerGameController for 2, 4 or 8 players and shows a server wait
 * screen.
 */
package com.syrenix.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.syrenix.ai.behavior.MessageRouter;
import com.syrenix.ai.behavior.MultiplayerGameController;
import com.syrenix.ai.behavior.Settings;
import com.syrenix.app.core.MainGame;
import com.syrenix.app.hud.MenuTextures;
import com.syrenix.arena.World;
import com.syrenix.game.screen.ServerWaitScreen;
import com.syrenix.a.a.match.MatchStats;
import com.syrenix.a.a.match.MatchSummary;
import com.syrenix.ui.widget.BackgroundGroup;
import com.syrenix.ui.widget.ListItem;
import com.syrenix.ui.widget.MatchEntry;
import com.syrenix.ui.widget.MatchSizeItem;

import java.util.List;

public final class MultiplayerMenuScreen extends MenuScreen implements OnActionCompleted {
    private ListItem deathmatch;
    /**
     * The open flags flip when an animation starts, not when it completes.
     */
    private boolean deathmatchOpen;
    private BackgroundGroup deathmatchItems;

    private MatchEntry oneVsOne;
    private MatchEntry twoVsTwo;
    private MatchEntry fourVsFour;

    private boolean freeForAllOpen;
    private ListItem freeForAll;
    private ListItem comingSoon;

    /**
     * Counts ScaleTo actions that have started and are not yet reported through a(). While any are
     * pending, menu.alwaysLayout stays true.
     */
    private int pendingAnimations;

    private BitmapFont headerFont;

    /**
     * Milliseconds at build time; BACK reports the time elapsed since then.
     */
    private long openedAt;

    public MultiplayerMenuScreen(Screen screen) {
        super(screen);
    }

    @Override
    public final void a_() {
        super.a_();
        MainGame.analytics.checkNetwork();
    }

    @Override
    protected final void loadAssets() {
        // The shared textures load first, because the header font uses
        // MenuTextures.deathmatchHeader. The header font is then created once per screen instance.
        super.loadAssets();

        if (headerFont == null)
            headerFont = new BitmapFont(Gdx.e.b("menu/deathmatch-header.fnt"),MenuTextures.deathmatchHeader);
    }

    @Override
    protected final void buildMenu() {
        if (Settings.isDeveloper()) {
            menu.a(new ListItem("SET IP",this.font, this.itemBackground));
        }
        menu.a(new ListItem("CHANGE HANDLE",this.font, this.itemBackground));

        ListItem item = new ListItem("DEATHMATCH",this.font, this.itemBackground);
        item.noSpacingAfter = true;
        menu.a(item);
        this.deathmatch = item;

        deathmatchItems = new BackgroundGroup("deathmatch", this.itemBackground);
        // r starts at 0, the value collapseActor treats as already collapsed, so the first
        // DEATHMATCH selection expands the group.
        deathmatchItems.r = 0;

        MatchSizeItem modeItem = new MatchSizeItem("deathmatch header",headerFont,itemBackground);
        deathmatchItems.a(modeItem);

        oneVsOne = new MatchEntry("1v1",font, "1v1");
        deathmatchItems.a(oneVsOne);

        twoVsTwo = new MatchEntry("2v2",font, "2v2");
        deathmatchItems.a(twoVsTwo);

        fourVsFour = new MatchEntry("4v4",font, "4v4");
        deathmatchItems.a(fourVsFour);

        menu.a(deathmatchItems);

        this.freeForAll = new ListItem("FREE FOR ALL",this.font, this.itemBackground);
        freeForAll.noSpacingAfter = true;
        menu.a(freeForAll);

        this.comingSoon = new ListItem("COMING SOON",this.font, "COMING SOON", this.itemBackground);
        comingSoon.normalColor.a();
        // Starts at 0 like deathmatchItems, so the first FREE FOR ALL selection expands it.
        comingSoon.r = 0.0f;
        menu.a(comingSoon);

        menu.a(new ListItem("BACK",this.font, this.itemBackground));

        // Started on every build, and a_ builds again on each call.
        MessageRouter.start(this);

        openedAt = System.currentTimeMillis();
    }

    @Override
    public final void onSelected(Actor a) {
        String name = a.i;

        boolean start = false;
        int size = 0;

        if (name.equals("SET IP")) {
            Gdx.a.a().a(new IpInputListener(this), "IP Address or (ec2|dev|mac mini)", Settings.getHostLabel());
        }
        // SET IP is a separate if, so control then reaches this chain, where its label matches no
        // branch.
        if (name.equals("CHANGE HANDLE")) {
            String currentName = Settings.getPlayerName();
            Gdx.a.a().a(new HandleInputListener(this), "Handle", currentName);
        } else if (name.equals("1v1")) {
            start = true;
            size = 2;
        } else if (name.equals("2v2")) {
            start = true;
            size = 4;
        } else if (name.equals("4v4")) {
            start = true;
            size = 8;
        } else if (name.equals("BACK")) {
            long delta = System.currentTimeMillis() - openedAt;
            MainGame.reportWaitTime(delta);

            // Starts collapsing both sections before leaving. Any section already at r 0 is
            // skipped.
            this.collapseActor(deathmatchItems);
            this.collapseActor(comingSoon);

            this.back();
            MessageRouter.stop();
        } else if (name.equals("DEATHMATCH")) {
            this.toggleDeathmatch();
        } else if (name.equals("FREE FOR ALL")) {
            this.toggleFreeForAll();
        }

        // size is the total player count: 1v1 gives 2, 2v2 gives 4 and 4v4 gives 8.
        if (start) {
        	World world = new World();
        	MultiplayerGameController controller = new MultiplayerGameController(world, size);
            MenuScreen.displayScreen(new ServerWaitScreen(world, controller));
            MessageRouter.stop();
        }
    }

    private void toggleFreeForAll() {
        if (this.deathmatchOpen)
            this.toggleDeathmatch();

        if (this.freeForAllOpen)
            this.collapseActor(comingSoon);
        else
            this.expandActor(comingSoon);

        freeForAllOpen = !freeForAllOpen;
    }

    private void toggleDeathmatch() {
        if (this.freeForAllOpen) {
            this.toggleFreeForAll();
        }

        if (this.deathmatchOpen)
            this.collapseActor(deathmatchItems);
        else
            this.expandActor(deathmatchItems);

        this.deathmatchOpen = !this.deathmatchOpen;
    }

    /**
     * Only summaries with modeIndex 1 and sizeIndex 0, 1 or 2 reach an entry, mapped to 1v1, 2v2
     * and 4v4 in that order.
     */
    public final void onStatsUpdate(MatchStats stats) {
        System.out.println(stats.toString());
        for(MatchSummary summary : (List<MatchSummary>) stats.matches) {
            // A summary that matches no entry is skipped.
            MatchEntry target = null;
            switch (summary.modeIndex) {
                case 1: {
                    if (summary.sizeIndex == 0) {
                        target = oneVsOne;
                    } else if (summary.sizeIndex == 1) {
                        target = twoVsTwo;
                    } else if (summary.sizeIndex == 2) {
                        target = fourVsFour;
                    }
                    break;
                }
                default: break;
            }
            if (target == null)
                continue;

            // Under 60 s the wait is shown in seconds with Color.d. Under 360 s it is divided by
            // 60 and passed to MathUtils.f with an m suffix and Color.e; for 150 s that is
            // MathUtils.f(2.5f). Anything longer shows 10m with Color.c.
            int waitSeconds = summary.waitSeconds;
            String waitTime;
            if (waitSeconds < 60) {
                 waitTime = waitSeconds + "s";
                 target.waitTimeLabel.t.a(Color.d);
            } else if (waitSeconds < 360) {
                 waitTime = MathUtils.f(waitSeconds / 60.0f) + "m";
                 target.waitTimeLabel.t.a(Color.e);
            } else {
                 waitTime = "10m";
                 target.waitTimeLabel.t.a(Color.c);
            }

            target.waitTimeLabel.a(waitTime);
            target.d();
        }
    }

    /**
     * Skips an actor whose r is already 0. Otherwise it counts the animation, forces layout and
     * attaches a 0.15 s ScaleTo that reports to this screen.
     */
    private void collapseActor(Actor actor) {
        if(actor.r != 0) {
            pendingAnimations++;
            menu.alwaysLayout = true;
            actor.a(ScaleTo.a(1.0f,0.0f,0.15f).a(this));
        }
    }

    /**
     * The mirror of collapseActor: skips when r is already 1 and otherwise targets 1.0f.
     */
    private void expandActor(Actor actor) {
        if(actor.r != 1) {
            pendingAnimations++;
            menu.alwaysLayout = true;
            actor.a(ScaleTo.a(1.0f,1.0f,0.15f).a(this));
        }
    }

    /**
     * Completion callback for each ScaleTo. When the count reaches zero, or drops below it and is
     * clamped back to zero, layout forcing stops and menu.e() runs once.
     */
    @Override
    public final void a() {
        this.pendingAnimations--;
        if (this.pendingAnimations <= 0) {
            this.pendingAnimations = 0;
            menu.alwaysLayout = false;
            menu.e();
       }
    }


}
