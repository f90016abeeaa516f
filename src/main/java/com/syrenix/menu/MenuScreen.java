/*
 * Base class for the menu screens. Each call to a_ loads the shared textures and font, builds a
 * new stage holding a background and a container with a logo, the menu group and two more logos,
 * and lets the subclass add items through buildMenu. It then lays everything out and runs the
 * enter transition. Touch events go to the stage, and typed keys jump to menu items by their first
 * letter. switchTo hands the font on and runs the exit transition. b() either passes the font to
 * the next menu screen or disposes it. The static assetsDisposed flag is shared by every menu
 * screen.
 */
package com.syrenix.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.syrenix.app.core.MainGame;
import com.syrenix.app.hud.MenuTextures;
import com.syrenix.net.logging.LoggerFactory;
import com.syrenix.ui.widget.ActorListener;
import com.syrenix.ui.widget.EvenSpacedGroup;
import com.syrenix.ui.widget.FitGroup;
import com.syrenix.ui.widget.MenuGroup;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class MenuScreen extends InputAdapter implements Screen, ActorListener {
    public BitmapFont font;
    public Stage stage;
    public EvenSpacedGroup menu;
    public Image itemBackground;

    private Image background;
    private FitGroup container;
    /**
     * Set by switchTo and read by b() to decide whether the font is handed on. a_ and
     * completeTransition clear it.
     */
    MenuScreen nextScreen;

    public ScreenTransition enterTransition = new SlideInTransition(this);
    public ScreenTransition exitTransition = new SlideOutTransition(this);

    private Logger logger = LoggerFactory.getLoggerForObject(this, Level.FINER);
    private ImmediateModeRenderer renderer = new ImmediateModeRenderer((byte) 0);

    private Screen parentScreen;

    private Image roaringLogo;
    private Image libgdxLogo;
    private Image syrenixLogo;

    /**
     * When this is true, the next loadAssets call loads the textures again and sets it false. The
     * static block leaves it true, so the first loadAssets call also loads them again.
     */
    private static boolean assetsDisposed;
    static {
        MenuTextures.load();
        MenuTextures.menu.g().a(TextureFilter.Linear, TextureFilter.Linear);
        assetsDisposed = true;
    }

    public MenuScreen() {
        this(null);
    }

    public MenuScreen(Screen parentScreen) {
        this.parentScreen = parentScreen;
    }

    public final void switchTo(MenuScreen nextScreen) {
        Gdx.a.a("MenuScreen.setScreen", "Reusing assets.");

        // The font is copied before the transition, so the next screen's loadAssets finds it
        // non-null and does not create a new BitmapFont.
        nextScreen.font = this.font;

        this.nextScreen = nextScreen;
        if (this.exitTransition != null)
            this.exitTransition.apply(this);
        else
            MenuScreen.displayScreen(nextScreen);
    }

    /**
     * Runs once the slide-out has shown nextScreen, whose font switchTo and b() handed on: this
     * screen lets go of it, and clears nextScreen so another group's completion shows nothing more.
     */
    final void completeTransition() {
        this.font = null;
        this.nextScreen = null;
    }

    /**
     * A null screen is ignored.
     */
    public static void displayScreen(Screen screen) {
        if (screen != null)
            MainGame.instance.setScreen(screen);
    }

    /**
     * Does nothing without a parent. A menu parent goes through switchTo, with transition and font
     * hand-off; any other screen is shown directly.
     */
    public final void back() {
        if (parentScreen != null) {
            if (parentScreen instanceof MenuScreen)
                switchTo((MenuScreen)parentScreen);
            else
                MenuScreen.displayScreen(parentScreen);
        }
    }

    /**
     * The font and item background are made only when missing, so a screen reached through
     * switchTo reuses the earlier font. Overrides must call this first, because buildMenu reads
     * font and itemBackground.
     */
    protected void loadAssets() {
        if (assetsDisposed) {
            Gdx.a.a("MenuScreen.loadAssets","Assets were disposed, reloading.");

            assetsDisposed = false;
            MenuTextures.load();

            MenuTextures.menu.g().a(TextureFilter.Linear, TextureFilter.Linear);
        }

        if (font == null)
            font = new BitmapFont(Gdx.e.b("menu/menu.fnt"), MenuTextures.menu);

        if (itemBackground == null)
            this.itemBackground = new Image("item background",MenuTextures.itemBackground);
    }

    /* Adds the screen's items to the menu. */
    protected abstract void buildMenu();

    /**
     * Derives every position from the stage size and the children's current values, so it must run
     * after buildMenu. It runs again on each resize.
     */
    private void layoutElements() {
        background.k = stage.a() / 2 - background.m / 2;

        /* Center vertically */
        background.l = stage.b() / 2 - background.n / 2;

        // Example: with stage.a() 480 and stage.b() 320, and a background with m 1024 and n 512,
        // bgTargetHeight is 800. Then q = r = max(0.47, 1.5625) = 1.5625.
        float bgTargetHeight = Math.max(stage.b(), 800);
        background.q = background.r =
            Math.max((stage.a() / background.m), bgTargetHeight / background.n);

        roaringLogo.k = container.m / 2 - roaringLogo.m / 2;
        roaringLogo.l = container.n - roaringLogo.n;

        // menu.l is reset from h_2 only when h_2 is set. Either way it is then lowered by the
        // logo's n.
        if (menu.h_2 != null)
            menu.l = menu.h_2.n - menu.n;
        menu.l -= roaringLogo.n;

        libgdxLogo.k = container.m / 2 - libgdxLogo.m - 20;
        libgdxLogo.l = menu.l - libgdxLogo.n - 50;

        syrenixLogo.k = (container.m / 2) + 20;
        syrenixLogo.l = libgdxLogo.l - 10;

        // With q 1.5625 this gives 904.7, which is capped at stage.a(), say 480.
        float width = 579 * background.q;
        if (stage.a() < width)
            width = stage.a();

        container.verticalPadding = 80;
        container.originY = 20;
        container.fitToChildren();

        container.o = container.m / 2;
        container.p = container.n;
        container.k = (stage.a() / 2) - container.m / 2;
        container.l = stage.b() - container.n;

        Actor containerActor = container;
        float stageHeight = stage.b();

        float targetScaleX = width / containerActor.m;
        float targetScaleY = stageHeight / containerActor.n;

        float targetScale;
        // True when m exceeds width or n exceeds stageHeight. The smaller ratio is then used for
        // both q and r. Example: m 600, n 900, width 480, height 320 gives min(0.8, 0.356) =
        // 0.356. Otherwise the value is 1.
        if ((containerActor.m > width && containerActor.n > stageHeight)
           || (containerActor.m > width || containerActor.n > stageHeight)) {
            targetScale = Math.min(targetScaleX, targetScaleY);
        } else {
            targetScale = 1f;
        }

        containerActor.q =
        containerActor.r = targetScale;
    }

    @Override
    public final void render(float delta) {
        Gdx.f.glClear(GL10.GL_COLOR_BUFFER_BIT);

        stage.a(delta);
        stage.c();

    }

    @Override
    public final void resize(int width, int height) {
        this.stage.a(width, height);

        // Layout depends on the stage size, so it is redone after the stage is updated.
        layoutElements();
    }

    /**
     * Rebuilds the screen from scratch in order: assets, then stage and actor tree, then the
     * subclass items, then layout, then transition. buildMenu needs font, itemBackground and menu
     * to exist, and layout needs the items.
     */
    @Override
    public void a_() {
        this.nextScreen = null;
        this.loadAssets();
        this.stage = new Stage(Gdx.b.c(), Gdx.b.d());

        this.background = new Image("background", MenuTextures.background);

        this.stage.a(this.background);

        container = new FitGroup("container");
        this.stage.a(container);

        this.roaringLogo = new Image("roaring skies logo",MenuTextures.logo);
        container.a(roaringLogo);

        menu = new EvenSpacedGroup("menu");
        menu.listener = this;
        menu.m = 558;
        menu.itemSize = 60;
        menu.spacing = 10;
        container.a(menu);

        this.libgdxLogo = new Image("libgdx logo",MenuTextures.libgdxLogo);
        container.a(libgdxLogo);

        this.syrenixLogo = new Image("syrenix logo",MenuTextures.developerLogo);
        container.a(syrenixLogo);

        buildMenu();
        menu.e();

        this.layoutElements();

        if (this.enterTransition != null)
            this.enterTransition.apply(this);

        Gdx.d.a(this);
    }

    /* Hands the font on to the next menu screen, else disposes the menu's assets. */
    @Override
    public final void b() {
        // Each show builds a new stage, so the old one is released either way.
        stage.d();
        // nextScreen is non-null only after switchTo and before completeTransition or the next a_.
        // Otherwise the font is disposed and the flag is set, so the next menu screen creates a
        // font and reloads the textures.
        if (nextScreen == null || !(nextScreen instanceof MenuScreen)) {
            assetsDisposed = true;
            font.f();
        } else {
            nextScreen.font = this.font;
        }
    }

    @Override
    public final void c() {
    }

    @Override
    public final boolean touchDown(int x, int y, int pointer, int button) {
        // Touch input is forwarded to the stage unchanged.
        return stage.touchDown(x,y,pointer,button);
    }

    @Override
    public final boolean touchDragged(int x, int y, int pointer) {
        // Children are refreshed before every drag is forwarded.
        menu.refreshChildren();
        return stage.touchDragged(x,y,pointer);
    }

    @Override
    public final boolean touchUp(int x, int y, int pointer, int button) {
        return stage.touchUp(x,y,pointer,button);
    }

    /**
     * Upper-cases the typed character and compares it with the first character of each item's i,
     * in order, selecting the first hit. In the main menu, typing s picks SINGLE PLAYER before
     * SETTINGS. Reaching a MenuGroup restarts the search inside its children and skips the rest of
     * the outer list. With no hit, InputAdapter.keyTyped decides, which returns false.
     */
    @Override
    public final boolean keyTyped(char character) {
        List<Actor> actors = menu.k();
        boolean handled = false;

        a:
        for (;;) {
            for(final Actor a : actors) {
                if (a.i.charAt(0) == Character.toUpperCase(character)) {
                    handled = true;
                    onSelected(a);
                    break a;
                } else if (a instanceof MenuGroup) {
                    actors = ((MenuGroup) a).k();
                    continue a;
                }
            }

            /* fall through */
            handled = super.keyTyped(character);
            break;
        }

        return handled;
    }

    /**
     * These keys call back(), and any other key is reported as not handled.
     */
    @Override
    public boolean keyDown(int keycode) {
        boolean handled = false;
        switch (keycode) {
            // back, del and escape keys
            case 4:
            case 67:
            case 131:
                this.back();
                handled = true;
                break;
        }
        return handled;
    }
}
