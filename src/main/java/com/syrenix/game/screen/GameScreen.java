/*
 * Draws one game session each frame and sets up its input. The constructor loads textures, fonts,
 * sprites and an explosion template, then starts a GameManager session. a_() picks a control
 * scheme from Settings. Render first aims the world camera at the player's chosen planes, then
 * draws the grid, buoys, carriers, battleships, bullets, units, explosions and hangers in one
 * batch, then optional debug lines, and finally switches to the HUD camera for the HUD, control
 * widgets and the victory or defeat banner. Game state comes from GameManager.instance.context and
 * session.context, while the screen keeps only drawing state such as the focus point, animation
 * timers and live particle effects.
 */
package com.syrenix.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.syrenix.app.core.GameKeyHandler;
import com.syrenix.app.core.MainGame;
import com.syrenix.app.hud.Gauge;
import com.syrenix.app.hud.GameTextures;
import com.syrenix.app.hud.HudRenderer;
import com.syrenix.app.hud.SpriteRegistry;
import com.syrenix.app.hud.TiledBackground;
import com.syrenix.menu.MainMenuScreen;
import com.syrenix.game.core.behavior.Behavior;
import com.syrenix.game.core.behavior.FlightPath;
import com.syrenix.game.core.behavior.PathPoint;
import com.syrenix.ai.behavior.GameController;
import com.syrenix.ai.behavior.Settings;
import com.syrenix.ai.behavior.GameDirector;
import com.syrenix.a.a.core.DebugLog;
import com.syrenix.a.a.core.GameManager;
import com.syrenix.net.GeometryUtils;
import com.syrenix.game.controls.ArrowKeyController;
import com.syrenix.game.controls.ClickHoldController;
import com.syrenix.game.controls.MouseAimController;
import com.syrenix.game.controls.PlaneDragController;
import com.syrenix.game.controls.TimedController;
import com.syrenix.game.controls.TouchFireController;
import com.syrenix.game.controls.TouchStrafeController;
import com.syrenix.net.logging.LoggerFactory;
import com.syrenix.arena.Bullet;
import com.syrenix.arena.Gunner;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Player;
import com.syrenix.arena.Sector;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Vehicle;
import com.syrenix.arena.World;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The two cameras and the debug renderer are static, so screenToWorld can be called without an
 * instance, and it sees the world camera as render last left it.
 */
public final class GameScreen implements Screen {

    /**
     * Set by each constructor call, so it refers to the most recently built screen.
     */
    private static GameScreen instance;
    /**
     * The world camera, shared by render, screenToWorld and the debug drawers. It is built once,
     * when the class loads, from Gdx.b.c() and Gdx.b.d().
     */
    private static OrthographicCamera camera = new OrthographicCamera(Gdx.b.c(), Gdx.b.d());
    /**
     * Camera for the HUD pass. The constructor puts its position at half of Gdx.b.c() and
     * Gdx.b.d().
     */
    private static OrthographicCamera hudCamera = new OrthographicCamera(Gdx.b.c(), Gdx.b.d());
    /**
     * Chase speed for each axis in world units per unit of frame delta. Render floors the delta at
     * 0.06, so each axis moves at least 20.4 units a frame until it snaps.
     */
    private static final Vector2 cameraSpeed = new Vector2(340.0f, 340.0f);
    /**
     * Each debug drawer begins a primitive with a(type), adds colour and vertex pairs, and ends it
     * with a().
     */
    private static ImmediateModeRenderer debugRenderer = new ImmediateModeRenderer((byte) 0);
    private Logger logger;
    /**
     * Sums batch.b after each of the frame's two batch passes; render resets it to zero at the
     * start.
     */
    private int drawCount;
    /**
     * Buoy light timer. Render advances it by the frame delta and resets it to zero once it passes
     * the last visited vehicle's maxTime plus 0.3.
     */
    private float animTime;
    /**
     * Phase of the pulsing direction arrows, kept between frames and wrapped by
     * drawDirectionArrows.
     */
    private float arrowSweep;
    /**
     * Created in a_() to match inputMode. Render casts it according to inputMode, and b() and
     * quitGame call stopTimer on it, so a_() must run before any of these.
     */
    private TimedController controller;
    /**
     * Control scheme number read from Settings in a_(). It is forced to 1 when an accelerometer
     * scheme is chosen on a device without one.
     */
    private int inputMode;
    /**
     * Bank sprites for the player's side; redSprites holds the other side's. drawPlanes picks the
     * entry at plane.level + 6.
     */
    private List blueSprites;
    private List redSprites;
    private List effects;
    public final World world;
    private GameTextures assets;
    public BitmapFont font;
    private BitmapFont smallFont;
    private BitmapFont tinyFont;
    public GameKeyHandler inputHandler;
    private Sprite shadowSprite;
    private Sprite battleRingSprite;
    private Sprite indicatorSprite;
    private Sprite lowHealthArrow;
    private Sprite hintArrow;
    private Sprite bulletBlueSprite;
    private Sprite bulletRedSprite;
    private Sprite bulletShadowSprite;
    private Sprite turretBaseSprite;
    private Sprite turretTopSprite;
    private Sprite battleshipSprite;
    private Sprite topRedSprite;
    private Sprite topBlueSprite;
    private Sprite topNilSprite;
    private Sprite droneBlueSprite;
    private Sprite droneRedSprite;
    private Sprite carrierSprite;
    private Sprite hangerBlueSprite;
    private Sprite hangerRedSprite;
    private Sprite defeatSprite;
    private Sprite victorySprite;
    private Texture backgroundTexture;
    private Sprite gaugeFill;
    private Sprite gaugeBorder;
    public Texture whiteLineTexture;
    private Sprite buoyBlueSprite;
    private Sprite buoyWhiteSprite;
    private Sprite buoyRedSprite;
    private Sprite muzzleFlashSprite;
    private Sprite secondSectorSprite;
    private Sprite yokeSprite;
    private Sprite circleSprite;
    private Sprite dpadStickSprite;
    /**
     * Camera target in world space, rewritten on every render that has a player. It is null before
     * the first such render, and isOffScreen treats null as off screen.
     */
    private Vector2 focusPoint;
    private BitmapFont compassFont;
    /**
     * Half sizes are cached so the draw loops can centre sprites cheaply. The carrier values also
     * centre the second sector sprite, which is built from the same texture.
     */
    private float carrierHalfWidth;
    private float carrierHalfHeight;
    private float hangerHalfWidth;
    private float hangerHalfHeight;
    private float battleshipHalfWidth;
    private float battleshipHalfHeight;
    private float topHalfWidth;
    private float topHalfHeight;
    public HudRenderer hud;
    /**
     * One gauge is reused for every health bar; drawHealthBar sets its fraction, colour and
     * position before each draw.
     */
    private Gauge healthGauge;
    /**
     * Template effect. Render gives each explosion its own copy, so several can run at once.
     */
    private ParticleEffect explosionEffect;
    public SpriteBatch batch;
    /**
     * Started in the constructor; its context supplies the sectors, buoys and pending explosions
     * that render draws.
     */
    private GameManager session;
    /**
     * Built last, after the batch and session exist, and drawn at the start of each world pass.
     */
    private TiledBackground gridLines;

    /**
     * Loads every drawing resource before starting the session. GameManager is created for the
     * controller's game and started with that same controller, and FPS stats are reset only after
     * that.
     */
    public GameScreen(World world, GameController currentController) {
        this.logger = LoggerFactory.getLoggerForObject(this, Level.FINE);
        this.animTime = 0.0f;
        this.blueSprites = new ArrayList();
        this.redSprites = new ArrayList();
        this.effects = new ArrayList();
        this.world = world;
        instance = this;
        hudCamera.a.a = Gdx.b.c() / 2;
        hudCamera.a.b = Gdx.b.d() / 2;
        hudCamera.a.c = 2.0f;
        this.assets = new GameTextures();
        GameTextures.load();
        SpriteRegistry.registerRegions();
        GameTextures.blueBank0.g().a(Texture.TextureFilter.Nearest, Texture.TextureFilter.Linear);
        FileHandle fontFile = Gdx.e.b("game/EurostileLTStd-Ex2-16.fnt");
        this.font = new BitmapFont(fontFile, GameTextures.eurostileEx2);
        this.font.a(1.0f);
        // The smaller fonts use the main font's file and image, copy the main font's a() value,
        // then get their own factor: 0.7 here and 0.5 below.
        this.smallFont = new BitmapFont(fontFile, GameTextures.eurostileEx2);
        this.smallFont.a(this.font.a());
        this.smallFont.a(0.7f);
        this.tinyFont = new BitmapFont(fontFile, GameTextures.eurostileEx2);
        this.tinyFont.a(this.font.a());
        this.tinyFont.a(0.5f);
        this.shadowSprite = new Sprite(GameTextures.planeShadow);
        this.battleRingSprite = new Sprite(GameTextures.battleRing);
        this.indicatorSprite = new Sprite(GameTextures.targetRotationIndicator);
        this.indicatorSprite.d(-30.0f, 1.0f);
        this.indicatorSprite.a(Color.e);
        this.lowHealthArrow = new Sprite(GameTextures.arrow);
        this.lowHealthArrow.a(Color.c);
        this.hintArrow = new Sprite(GameTextures.arrow);
        this.hintArrow.a(Color.d);
        this.bulletBlueSprite = new Sprite(GameTextures.bulletBlue);
        this.bulletRedSprite = new Sprite(GameTextures.bulletRed);
        // A copy of the blue bullet sprite, tinted with Color.b.
        this.bulletShadowSprite = new Sprite(this.bulletBlueSprite);
        this.bulletShadowSprite.a(Color.b);
        this.turretBaseSprite = new Sprite(GameTextures.turretBase);
        this.turretTopSprite = new Sprite(GameTextures.turretTop);
        this.battleshipSprite = new Sprite(GameTextures.battleshipBase);
        this.battleshipSprite.d(117.0f, 39.0f);
        this.topRedSprite = new Sprite(GameTextures.battleshipTopRed);
        this.topRedSprite.d(22.0f, 20.0f);
        this.topBlueSprite = new Sprite(GameTextures.battleshipTopBlue);
        this.topBlueSprite.d(22.0f, 20.0f);
        this.topNilSprite = new Sprite(GameTextures.battleshipTopNil);
        this.topNilSprite.d(22.0f, 20.0f);
        this.droneBlueSprite = new Sprite(GameTextures.droneBlue);
        this.droneRedSprite = new Sprite(GameTextures.droneRed);
        this.droneRedSprite.b(0.75f);
        this.droneBlueSprite.b(0.75f);
        this.carrierSprite = new Sprite(GameTextures.carrier);
        // Team 2 sectors are drawn with this separate sprite, so its position and rotation are set
        // apart from the team 1 carrier sprite.
        this.secondSectorSprite = new Sprite(GameTextures.carrier);
        this.hangerBlueSprite = new Sprite(GameTextures.carrierHangerBlue);
        this.hangerRedSprite = new Sprite(GameTextures.carrierHangerRed);
        this.defeatSprite = new Sprite(GameTextures.defeat);
        this.victorySprite = new Sprite(GameTextures.victory);
        this.backgroundTexture = GameTextures.water.g();
        this.gaugeFill = new Sprite(GameTextures.health);
        // The border starts as a copy of the fill sprite; the gauge then gives each its own scale.
        this.gaugeBorder = new Sprite(this.gaugeFill);
        this.whiteLineTexture = new Texture(Gdx.e.b("game/whiteline.png"), (byte) 0);
        this.buoyBlueSprite = new Sprite(GameTextures.bouyBlue);
        this.buoyWhiteSprite = new Sprite(GameTextures.bouyWhite);
        this.buoyRedSprite = new Sprite(GameTextures.bouyRed);
        this.buoyBlueSprite.b(0.6f);
        this.buoyWhiteSprite.b(0.6f);
        this.buoyRedSprite.b(0.6f);
        this.muzzleFlashSprite = new Sprite(GameTextures.muzzleFlash);
        // Both lists were just created, so these calls always run; drawPlanes indexes the results
        // by level + 6.
        if (this.blueSprites.isEmpty()) {
            SpriteRegistry.addBankSprites(this.blueSprites, "blue");
        }
        if (this.redSprites.isEmpty()) {
            SpriteRegistry.addBankSprites(this.redSprites, "red");
        }
        this.yokeSprite = new Sprite(GameTextures.controlYoke);
        this.yokeSprite.b(1.0f, 1.0f, 1.0f, 0.25f);
        this.circleSprite = new Sprite(GameTextures.circle);
        this.circleSprite.b(0.5f, 0.5f, 0.5f, 0.35f);
        this.dpadStickSprite = new Sprite(GameTextures.dpadStick);
        this.dpadStickSprite.b(0.0f, 0.5f, 0.62f, 0.8f);
        this.compassFont = new BitmapFont();
        this.compassFont.a(0.0f, 0.0f, 0.0f, 0.4f);
        this.carrierHalfWidth = this.carrierSprite.b() / 2.0f;
        this.carrierHalfHeight = this.carrierSprite.c() / 2.0f;
        this.hangerHalfWidth = this.hangerBlueSprite.b() / 2.0f;
        this.hangerHalfHeight = this.hangerBlueSprite.c() / 2.0f;
        this.battleshipHalfWidth = this.battleshipSprite.b() / 2.0f;
        this.battleshipHalfHeight = this.battleshipSprite.c() / 2.0f;
        this.topHalfWidth = this.topBlueSprite.b() / 2.0f;
        this.topHalfHeight = this.topBlueSprite.c() / 2.0f;
        // The HUD gets Gdx.b.c(), 0.2 of Gdx.b.d() truncated to int, and the world.
        this.hud = new HudRenderer(Gdx.b.c(), (int) (Gdx.b.d() * 0.2f), world);
        this.healthGauge = new Gauge(this.gaugeFill, this.gaugeBorder);
        this.healthGauge.fillScale = 0.65f;
        this.healthGauge.borderScale = 0.25f;
        this.explosionEffect = new ParticleEffect();
        // Loads the template from data/ExplosionEffect, with its images looked up under data.
        this.explosionEffect.a(Gdx.e.b("data/ExplosionEffect"), Gdx.e.b("data"));
        this.batch = new SpriteBatch((byte) 0);
        // The session must exist before gridLines is built and before render reads
        // session.context.
        this.session = new GameManager(currentController.game);
        this.session.start(currentController);
        MainGame.resetFpsStats();
        this.gridLines = new TiledBackground(this);
        this.gridLines.create();
    }

    /**
     * Draws the frame in a world pass and then a HUD pass. When GameManager has no instance,
     * context or player, only the background is drawn.
     */
    @Override
    public final void render(float elapsedS) {
        // Restarts the per-frame sum that both batch passes add to.
        this.drawCount = 0;
        // The clear uses the colour set by the previous frame's glClearColor call, so the colour
        // on the next line takes effect from the following clear on.
        Gdx.f.glClear(GL10.GL_COLOR_BUFFER_BIT);
        Gdx.f.glClearColor(0.6f, 0.7019608f, 0.8f, 1.0f);
        // The batch begins before the session check, so the background is always drawn; both
        // branches end the batch.
        this.batch.a();
        drawBackground();
        // With no manager, context or player, the batch is closed after the background and nothing
        // else is drawn.
        if (GameManager.instance == null || GameManager.instance.context == null || GameManager.instance.context.player == null) {
            this.batch.b();
        } else {
            Player playerPlane = GameManager.getPlayer();
            // The default focus is the middle of the world, half of world.cameraX and
            // world.cameraY. It is used when there is no player plane or nothing to follow.
            Vector2 gameCameraFocusPoint = new Vector2(this.world.cameraX / 2.0f, this.world.cameraY / 2.0f);
            float zoom = 1.0f;
            if (playerPlane != null) {
                // Follows the player's pendingOrders. When that list is empty it falls back to the
                // world's ownedPlanes. Every entry must be a Plane.
                List targets = playerPlane.pendingOrders;
                if (targets.size() == 0) {
                    targets = GameManager.instance.context.ownedPlanes;
                }
                // A single target is followed directly at zoom 1.
                if (targets.size() == 1) {
                    Plane target = (Plane) targets.get(0);
                    this.focusPoint = new Vector2(target.position.a, target.position.b);
                } else if (targets.size() > 1) {
                    // Center on the average position and zoom out so that all targets fit
                    float avgX = 0.0f;
                    // Worked example: targets at (100, 200) and (300, 600) average to (200, 400),
                    // and their largest offsets past that point are 100 and 200.
                    float avgY = 0.0f;
                    Iterator it = targets.iterator();
                    while (it.hasNext()) {
                        Plane target2 = (Plane) it.next();
                        avgX += target2.position.a;
                        avgY += target2.position.b;
                    }
                    this.focusPoint = new Vector2(avgX / targets.size(), avgY / targets.size());
                    // Both maxima start at zero and only grow, so only targets lying past the
                    // average on an axis can raise them.
                    float biggestX = 0.0f;
                    float biggestY = 0.0f;
                    Iterator it2 = targets.iterator();
                    while (it2.hasNext()) {
                        Plane target3 = (Plane) it2.next();
                        float newX = target3.position.a - this.focusPoint.a;
                        if (newX > biggestX) {
                            biggestX = newX;
                        }
                        float newY = target3.position.b - this.focusPoint.b;
                        if (newY > biggestY) {
                            biggestY = newY;
                        }
                    }
                    float maxRatio;
                    // Continuing the example with Gdx.b.c() at 800 and Gdx.b.d() at 480: ratioX is
                    // 0.375 and ratioY is 1.25, so zoom is 1.25 + 0.2 = 1.45, which is inside the
                    // 0.7 to 1.5 clamp.
                    float ratioX = (biggestX * 3.0f) / Gdx.b.c();
                    float ratioY = (biggestY * 3.0f) / Gdx.b.d();
                    if (ratioX > ratioY) {
                        maxRatio = 0.0f + ratioX;
                    } else {
                        maxRatio = ratioY + 0.0f;
                    }
                    zoom = maxRatio + 0.2f;
                    if (zoom < 0.7f) {
                        zoom = 0.7f;
                    } else if (zoom > 1.5f) {
                        zoom = 1.5f;
                    }
                    // These caps run after the clamp, so a small world can push zoom below 0.7.
                    // They keep zoom times Gdx.b.c() and Gdx.b.d() within world.cameraX and
                    // world.cameraY.
                    if (zoom > this.world.cameraX / Gdx.b.c()) {
                        zoom = this.world.cameraX / Gdx.b.c();
                    }
                    if (zoom > this.world.cameraY / Gdx.b.d()) {
                        zoom = this.world.cameraY / Gdx.b.d();
                    }
                } else {
                    // No orders and no owned planes: fall back to the world centre.
                    this.focusPoint = gameCameraFocusPoint;
                }
            } else {
                this.focusPoint = gameCameraFocusPoint;
            }
            // Keep the visible area inside the world bounds
            gameCameraFocusPoint = this.focusPoint;
            // gameCameraFocusPoint now refers to the same Vector2 as focusPoint, so this clamp
            // changes focusPoint itself, which the camera chase and isOffScreen then use. Example
            // at zoom 1, with Gdx.b.c() at 800 and world.cameraX at 2000: left is 400, right is
            // 1600, and a focus of 1750 becomes 1600.
            float left = (Gdx.b.c() / 2) * zoom;
            float right = this.world.cameraX - left;
            float bottom = (Gdx.b.d() / 2) * zoom;
            float top = this.world.cameraY - bottom;
            if (gameCameraFocusPoint.a > right) {
                gameCameraFocusPoint.a = right;
            } else if (gameCameraFocusPoint.a < left) {
                gameCameraFocusPoint.a = left;
            }
            if (gameCameraFocusPoint.b > top) {
                gameCameraFocusPoint.b = top;
            } else if (gameCameraFocusPoint.b < bottom) {
                gameCameraFocusPoint.b = bottom;
            }
            // Settings.getZoom() divides the computed zoom, so it must not be zero.
            camera.m = zoom / Settings.getZoom();
            // A camera position of exactly zero on both components counts as not yet placed. The
            // first frame therefore jumps straight to the focus instead of sliding in from the
            // origin.
            if (camera.a.a == 0.0f && camera.a.b == 0.0f) {
                camera.a.a = this.focusPoint.a;
                camera.a.b = this.focusPoint.b;
            } else {
                // Move towards the focus point at a fixed speed, snapping once close enough
                float destX = this.focusPoint.a - camera.a.a;
                // Each axis moves on its own by a fixed step and snaps once the remaining distance
                // is no larger than the step. Example: with a step of 20.4, a distance of 50
                // shrinks to 29.6, then to 9.2, and snaps on the third frame.
                float destY = this.focusPoint.b - camera.a.b;
                float physicsTime = Math.max(Gdx.b.e(), 0.06f);
                float stepX = cameraSpeed.a * physicsTime;
                float stepY = physicsTime * cameraSpeed.b;
                camera.a.a += (destX < 0.0f ? -1 : 1) * stepX;
                camera.a.b += (destY < 0.0f ? -1 : 1) * stepY;
                if (Math.abs(destX) <= stepX) {
                    camera.a.a = this.focusPoint.a;
                }
                if (Math.abs(destY) <= stepY) {
                    camera.a.b = this.focusPoint.b;
                }
            }
            // Reset every frame, matching the value the constructor gives hudCamera.
            camera.a.c = 2.0f;
            // The world camera is applied before any world-space drawing, starting with the grid.
            applyCamera(camera);
            this.gridLines.draw(this.batch);
            // Runway buoys light up one pair after another
            Sprite marker = this.buoyWhiteSprite;
            // animTime advances by the frame delta. animStep counts it in tenths through
            // MathUtils.h and decides which buoy pair is lit.
            this.animTime += Gdx.b.e() * 1.0f;
            int animStep = MathUtils.h(this.animTime * 10.0f);
            // Only team 1 sectors carry buoys, and within them only vehicles in lane 1 draw any.
            Iterator it3 = this.session.context.exitZones.iterator();
            float maxTime = 0.0f;
            while (it3.hasNext()) {
                Sector sector = (Sector) it3.next();
                if (sector.team == 1) {
                    Iterator it4 = sector.getVehicles().iterator();
                    while (it4.hasNext()) {
                        Vehicle vehicle = (Vehicle) it4.next();
                        // Reassigned for every vehicle, so the reset below uses the last team 1
                        // vehicle visited. Each trail point adds 0.2.
                        maxTime = 0.1f + vehicle.trailPoints.size / 5.0f;
                        if (vehicle.lane == 1) {
                            float cycleTime = 0.1f;
                            // Trail points are taken two per loop, and cycleTime rises by 0.2 per
                            // pair. Example: 10 points give maxTime 2.1 and pairs at cycleTime 0.3
                            // to 1.1, so MathUtils.h receives about 18, 16, 14, 12 and 10. The
                            // last pair lights first, and the light moves back toward the first
                            // pair as animTime grows.
                            Iterator it5 = vehicle.trailPoints.iterator();
                            while (it5.hasNext()) {
                                Vector2 point1 = (Vector2) it5.next();
                                Vector2 point2 = it5.hasNext() ? (Vector2) it5.next() : null;
                                cycleTime += 0.2f;
                                int cycleStep = MathUtils.h((maxTime - cycleTime) * 10.0f);
                                float s1x = point1.a - (marker.b() / 2.0f);
                                float s1y = point1.b - (marker.c() / 2.0f);
                                float s2x = point2.a - (marker.b() / 2.0f);
                                float s2y = point2.b - (marker.c() / 2.0f);
                                // The lit pair is blue when the sector's index equals the player's
                                // deaths value and red otherwise; unlit pairs are white.
                                if (cycleStep == animStep) {
                                    if (sector.index == this.session.context.player.deaths) {
                                        marker = this.buoyBlueSprite;
                                    } else {
                                        marker = this.buoyRedSprite;
                                    }
                                } else {
                                    marker = this.buoyWhiteSprite;
                                }
                                marker.b(s1x, s1y);
                                marker.a(this.batch);
                                marker.b(s2x, s2y);
                                marker.a(this.batch);
                            }
                        }
                    }
                }
            }
            // The cycle restarts once animTime is 0.3 past maxTime; with maxTime at 2.1 that
            // happens when animTime exceeds 2.4.
            if (this.animTime > maxTime + 0.3f) {
                this.animTime = 0.0f;
            }
            Iterator it6 = this.session.context.exitZones.iterator();
            while (it6.hasNext()) {
                Sector current = (Sector) it6.next();
                Sprite sectorSprite;
                // Team 1 sectors get the carrier, placed at its centre, and team 2 a second carrier
                // sprite placed the same way. Every other team is skipped.
                if (current.team == 1) {
                    sectorSprite = this.carrierSprite;
                } else {
                    if (current.team != 2) {
                        continue;
                    }
                    sectorSprite = this.secondSectorSprite;
                }
                // Placed by subtracting the cached carrier half sizes from the sector position,
                // then turned to the sector's rotation.
                sectorSprite.b(current.position.a - this.carrierHalfWidth, current.position.b - this.carrierHalfHeight);
                sectorSprite.a(current.rotation);
                sectorSprite.a(this.batch);
            }
            // Projectiles with weaponClass 2 are drawn as battleships here. Each one must be a
            // Gunner, because the hull rotation comes from Gunner.shotOffsetX.
            Iterator it7 = GameManager.instance.context.projectiles.iterator();
            while (true) {
                if (it7.hasNext()) {
                    Plane projectile = (Plane) it7.next();
                    if (2 != projectile.weaponClass) {
                        continue;
                    } else {
                        Sprite mainSprite = this.battleshipSprite;
                        mainSprite.b(projectile.position.a - this.battleshipHalfWidth, projectile.position.b - this.battleshipHalfHeight);
                        mainSprite.a(((Gunner) projectile).shotOffsetX);
                        // The turret top is blue when the team equals the player's deaths value,
                        // neutral for teams outside 1 to 2, and red otherwise. For example, with
                        // deaths at 1, team 2 is red and team 0 is neutral.
                        if (projectile.team == this.session.context.player.deaths) {
                            marker = this.topBlueSprite;
                        } else if (projectile.team <= 0 || projectile.team >= 3) {
                            marker = this.topNilSprite;
                        } else {
                            marker = this.topRedSprite;
                        }
                        mainSprite.a(this.batch);
                        // The top sits 8 and 16 units off the hull's centred position and turns
                        // with the projectile's heading, separately from the hull.
                        marker.b((projectile.position.a - this.topHalfWidth) + 8.0f, (projectile.position.b - this.topHalfHeight) + 16.0f);
                        marker.a(projectile.heading);
                        marker.a(this.batch);
                        // drawHealthBar places this bar with the weaponClass 2 offsets.
                        drawHealthBar(projectile);
                    }
                } else {
                    break;
                }
            }
            // Every entry in events must be a Bullet. Bullets far from the focus point are
            // skipped.
            Iterator it8 = GameManager.instance.context.events.iterator();
            while (it8.hasNext()) {
                Bullet bullet = (Bullet) it8.next();
                if (!isOffScreen(bullet.position.a, bullet.position.b)) {
                    if (bullet.team == GameManager.getPlayer().deaths) {
                        marker = this.bulletBlueSprite;
                    } else {
                        marker = this.bulletRedSprite;
                    }
                    marker.a(bullet.heading);
                    // Fixed offsets of 5 and 4 put the bullet sprite roughly over its position.
                    marker.b(bullet.position.a - 5.0f, bullet.position.b - 4.0f);
                    marker.a(this.batch);
                }
            }
            // First layer, drawn beneath explosions and hangers: drawDrones takes speed2 from 0
            // through 5, and drawPlanes takes speed2 from 0 up to just below 5. The calls after
            // the effects cover the rest.
            drawDrones(0, 5);
            drawPlanes(0, 5);
            // Each pending explosion position gets its own copy of the template, which is
            // positioned and started. The position is then removed from the pending list so it
            // spawns only once.
            Iterator it9 = this.session.context.pendingExplosions.iterator();
            while (it9.hasNext()) {
                Vector2 m = (Vector2) it9.next();
                ParticleEffect newEffect = new ParticleEffect(this.explosionEffect);
                this.effects.add(newEffect);
                newEffect.a(m.a, m.b);
                newEffect.a();
                this.session.context.pendingExplosions.remove(m);
            }
            // Finished effects are gathered first and removed after the loop, because removing
            // from effects while the for-each walks it would throw
            // ConcurrentModificationException.
            List toRemove = new ArrayList();
            for (ParticleEffect pe : (List<ParticleEffect>) this.effects) {
                pe.a(this.batch, Gdx.b.e());
                if (pe.b()) {
                    toRemove.add(pe);
                }
            }
            Iterator it10 = toRemove.iterator();
            while (it10.hasNext()) {
                this.effects.remove(it10.next());
            }
            // In debug mode the hangers are left out, and the debug shapes are drawn after the
            // batch ends.
            boolean debugRendering = Settings.isDebug();
            if (!debugRendering) {
                drawHangers();
            }
            drawDrones(5, Integer.MAX_VALUE);
            drawPlanes(5, Integer.MAX_VALUE);
            // Ending the batch flushes the world pass before its batch.b is added to drawCount.
            this.batch.b();
            this.drawCount += this.batch.b;
            // The debug shapes use debugRenderer outside the batch and still under the world
            // camera, which stays applied until hudCamera replaces it below.
            if (debugRendering) {
                drawCollisionRadii();
            }
            if (debugRendering) {
                drawRunwayDebug();
            }
            if (debugRendering) {
                drawPathDebug();
            }
            if (debugRendering) {
                drawHeadingDebug();
            }
            // HUD pass: switch cameras, then begin the batch again.
            applyCamera(hudCamera);
            this.batch.a();
            this.hud.render(this.batch);
            // a_() sets inputMode and controller together, so mode 2 always holds a
            // MouseAimController and mode 6 a PlaneDragController, which makes these casts hold.
            if (this.inputMode == 2) {
                MouseAimController aimController = (MouseAimController) this.controller;
                Vector2 touchPos = aimController.currentPos;
                Vector2 pressPos = aimController.pressPos;
                if (aimController.aiming) {
                    // The yoke turns 0.6 against each unit of sideways drag, clamped to 25 either
                    // way. A drag of 30 gives -18, and any drag beyond about 41.7 hits the limit.
                    float yokeRotation = (touchPos.a - pressPos.a) * -0.6f;
                    if (yokeRotation < -25.0f) {
                        yokeRotation = -25.0f;
                    } else if (yokeRotation > 25.0f) {
                        yokeRotation = 25.0f;
                    }
                    this.yokeSprite.a(yokeRotation);
                    // Drawn centred on the point where the press began.
                    this.yokeSprite.b(pressPos.a - (this.yokeSprite.b() / 2.0f), pressPos.b - (this.yokeSprite.c() / 2.0f));
                    this.yokeSprite.a(this.batch);
                }
            } else if (this.inputMode == 6) {
                PlaneDragController planeController = (PlaneDragController) this.controller;
                if (planeController.dragging) {
                    // The compass circle and its N, S, E and W letters are placed around dragStart
                    // with fixed pixel nudges. The stick is then placed at dragStart shifted by
                    // dragOffset.
                    Vector2 center = planeController.dragStart.c().c(this.circleSprite.b() / 2.0f, this.circleSprite.c() / 2.0f);
                    this.circleSprite.b(center.a, center.b);
                    this.circleSprite.a(this.batch);
                    this.compassFont.a(this.batch, "N", planeController.dragStart.a - 8.0f, planeController.dragStart.b + (this.circleSprite.c() / 2.0f));
                    this.compassFont.a(this.batch, "S", planeController.dragStart.a - 8.0f, (planeController.dragStart.b - (this.circleSprite.c() / 2.0f)) + 28.0f);
                    this.compassFont.a(this.batch, "E", (planeController.dragStart.a + (this.circleSprite.b() / 2.0f)) - 18.0f, planeController.dragStart.b + 12.0f);
                    this.compassFont.a(this.batch, "W", (planeController.dragStart.a - (this.circleSprite.b() / 2.0f)) + 8.0f, planeController.dragStart.b + 12.0f);
                    Vector2 stickCenter = planeController.dragStart.c().c(planeController.dragOffset).c(this.dpadStickSprite.b() / 2.0f, this.dpadStickSprite.c() / 2.0f);
                    this.dpadStickSprite.b(stickCenter.a, stickCenter.b);
                    this.dpadStickSprite.a(this.batch);
                }
            }
            // outcome stays null while the game runs; true shows the victory banner and false the
            // defeat banner.
            if (!(this.session.context == null || this.session.context.outcome == null)) {
                if (this.session.context.outcome) {
                    marker = this.victorySprite;
                } else {
                    marker = this.defeatSprite;
                }
                // Centred across the first axis and placed half its own height above the middle on
                // the second.
                marker.b((Gdx.b.c() / 2) - (marker.b() / 2.0f), (Gdx.b.d() / 2) + (marker.c() / 2.0f));
                marker.a(this.batch);
            }
            // Closes the HUD pass and adds its batch.b to drawCount.
            this.batch.b();
            this.drawCount += this.batch.b;
        }
    }

    /**
     * For each team 1 sector, places a hanger at the offset (72, 47), turned by the sector's
     * rotation through GeometryUtils.rotatedCopy and adjusted by the hanger half sizes. When the
     * sector index equals the player's deaths value, the hanger is blue and turned 90 beyond the
     * sector; otherwise it is red and turned 90 short of it.
     */
    private void drawHangers() {
        for (Sector sector : this.session.context.exitZones) {
            Vector2 hangerOffset = GeometryUtils.rotatedCopy(new Vector2(72.0f, 47.0f), sector.rotation).c(this.hangerHalfWidth, this.hangerHalfHeight);
            if (sector.team == 1) {
                Sprite marker;
                if (sector.index == this.session.context.player.deaths) {
                    marker = this.hangerBlueSprite;
                    marker.a(sector.rotation + 90.0f);
                } else {
                    marker = this.hangerRedSprite;
                    marker.a(sector.rotation - 90.0f);
                }
                if (marker != null) {
                    marker.b(sector.position.a + hangerOffset.a, sector.position.b + hangerOffset.b);
                    marker.a(this.batch);
                }
            }
        }
    }

    /**
     * True when there is no focus point yet, or when the point lies more than a full Gdx.b.c() or
     * Gdx.b.d() from it on either axis. Because the margin is the whole extent rather than half,
     * things a little outside the view still draw. With Gdx.b.c() at 800 and the focus at 1000,
     * points from 200 to 1800 pass.
     */
    private boolean isOffScreen(float x, float y) {
        return this.focusPoint == null || this.focusPoint.a - x > Gdx.b.c() || x - this.focusPoint.a > Gdx.b.c() || this.focusPoint.b - y > Gdx.b.d() || y - this.focusPoint.b > Gdx.b.d();
    }

    /**
     * Runs inside the batch that render begins before its player check, so the water appears even
     * with no session. It covers world.cameraX by world.cameraY, and the same values, truncated to
     * int, are the last two arguments.
     */
    public final void drawBackground() {
        this.batch.a(1.0f, 1.0f, 1.0f, 0.05f);
        this.batch.a(this.backgroundTexture, this.world.cameraX, this.world.cameraY, (int) this.world.cameraX, (int) this.world.cameraY);
    }

    /**
     * Updates the camera, then applies it with Gdx.g. Later batch and debug drawing use whichever
     * camera was applied last.
     */
    private static void applyCamera(OrthographicCamera camera) {
        camera.a();
        camera.a(Gdx.g);
    }

    /**
     * Debug only: for each projectile, draws a 15-point ring with radius equal to the square root
     * of collisionRadiusSq, in a copy of Color.a with i set to 0.3. For example, collisionRadiusSq
     * 2500 gives a radius of 50.
     */
    private static void drawCollisionRadii() {
        Gdx.f.glBlendFunc(770, 771);
        Gdx.f.glEnable(3042);
        Iterator it = GameManager.instance.context.projectiles.iterator();
        while (it.hasNext()) {
            Plane plane = (Plane) it.next();
            float radius = (float) Math.sqrt(plane.collisionRadiusSq);
            Color c = new Color(Color.a);
            c.i = 0.3f;
            drawCircle(debugRenderer, new Vector2(plane.position.a, plane.position.b), radius, 15, c);
        }
    }

    /**
     * Draws drones from bases whose speed2 lies from `from` through `to`, both inclusive, and that
     * are near the focus point; every entry must be a Plane. Each drone gets a fresh copy of its
     * team template, so scaling and rotating leave the template alone. Scale is speed2 / 5000 *
     * 0.5 + 0.5: 0 gives 0.5, 2500 gives 0.75 and 5000 gives 1.0.
     */
    private void drawDrones(int from, int to) {
        Iterator it = GameManager.instance.context.bases.iterator();
        while (true) {
            if (it.hasNext()) {
                Plane drone = (Plane) it.next();
                if (!(drone.speed2 > to) && !(drone.speed2 < from) && !isOffScreen(drone.position.a, drone.position.b)) {
                    Sprite sprite;
                    if (GameDirector.isOnSameSide(drone)) {
                        sprite = new Sprite(this.droneBlueSprite);
                    } else {
                        sprite = new Sprite(this.droneRedSprite);
                    }
                    centerOn(drone, sprite);
                    float scale = drone.speed2 / 5000.0f * 0.5f + 0.5f;
                    sprite.b(scale);
                    sprite.a(drone.heading);
                    sprite.a(this.batch);
                }
            } else {
                return;
            }
        }
    }

    /**
     * Draws weaponClass 0 projectiles with speed2 from `from` up to but not including `to`. Each
     * must be a Unit, and those with health at or below zero are skipped. There is no off-screen
     * check here. The shared bank sprite at level + 6 is reused, so each bank list needs at least
     * level + 7 entries.
     */
    private void drawPlanes(int from, int to) {
        Iterator it = GameManager.instance.context.projectiles.iterator();
        while (true) {
            if (it.hasNext()) {
                Plane projectile = (Plane) it.next();
                if (projectile.weaponClass == 0 && projectile.speed2 < to && projectile.speed2 >= from) {
                    Unit plane = (Unit) projectile;
                    if (!(plane.health <= 0.0f)) {
                        Sprite sprite;
                        if (GameDirector.isOnSameSide(plane)) {
                            sprite = (Sprite) this.blueSprites.get(plane.level + 6);
                        } else {
                            sprite = (Sprite) this.redSprites.get(plane.level + 6);
                        }
                        float scale = plane.speed2 / 5000.0f * 0.5f + 0.5f;
                        centerOn(plane, sprite);
                        sprite.b(scale);
                        sprite.a(plane.heading);
                        sprite.a(this.batch);
                        // The shadow uses the same scale, is offset by 60 times that scale on both
                        // axes, and is drawn only while speed2 is above zero.
                        if (plane.speed2 > 0.0f) {
                            this.shadowSprite.b(scale);
                            this.shadowSprite.a(plane.heading);
                            this.shadowSprite.b(plane.position.a - (60.0f * scale), plane.position.b - (scale * 60.0f));
                            this.shadowSprite.a(this.batch);
                        }
                        // For the local player at speed2 of 5000 or more, this draws a battle
                        // ring, a target-heading indicator 30 units to the side, and direction
                        // arrows. Health under a quarter of maxHealth shows the low-health arrows
                        // and takes priority over the hint arrows, which need at least 100 owner
                        // kills and an available upgrade.
                        if (GameManager.isLocalPlayerPlane(plane) && plane.speed2 >= 5000.0f) {
                            centerOn(plane, this.battleRingSprite);
                            this.battleRingSprite.a(this.batch);
                            this.indicatorSprite.b(plane.position.a + 30.0f, plane.position.b - (this.indicatorSprite.c() / 2.0f));
                            this.indicatorSprite.a(plane.getTargetHeading());
                            this.indicatorSprite.a(this.batch);
                            if (plane.health / plane.maxHealth < 0.25f) {
                                drawDirectionArrows(plane, this.lowHealthArrow);
                            } else if (plane.owner.kills >= 100.0f && GameManager.instance.screen.upgrades.anyAvailable()) {
                                drawDirectionArrows(plane, this.hintArrow);
                            }
                        }
                        drawHealthBar(plane);
                    }
                }
            } else {
                return;
            }
        }
    }

    // Draws three pulsing arrows from the plane towards its own team's runway
    private void drawDirectionArrows(Unit plane, Sprite sprite) {
        // No arrows are drawn when the screen's mode is 2.
        if (GameManager.instance.screen.mode == 2) {
            return;
        }
        float gap;
        // The sweep grows by 7 times the frame delta and drops by 4 whenever it passes 3. It
        // therefore cycles through roughly -1 to 3, and arrow i glows brightest as the sweep nears
        // i.
        this.arrowSweep = Gdx.b.e() * 7.0f + this.arrowSweep;
        while (this.arrowSweep > 3.0f) {
            this.arrowSweep -= 4.0f;
        }
        Vehicle runway = null;
        Iterator it = this.world.exitZones.iterator();
        while (it.hasNext()) {
            Sector sector = (Sector) it.next();
            // Uses the first vehicle of the first sector whose index matches the plane's team.
            // That sector must hold at least one vehicle, or next() throws NoSuchElementException.
            // With no matching sector, no arrows are drawn.
            if (plane.team == sector.index) {
                runway = (Vehicle) sector.getVehicles().iterator().next();
                break;
            }
        }
        if (runway != null) {
            Vector2 v = new Vector2();
            Vector2 p = runway.getRearPoint();
            // The spacing is 20 plus position.e(p) divided by 50000. The first arrow sits 80 units
            // out along runwayAngle, and all three point the same way.
            gap = plane.position.e(p) / 50000.0f + 20.0f;
            float runwayAngle = plane.angleTo(p);
            for (int i = 0; i < 3; i++) {
                v.a(80.0f + i * gap, 0.0f).b(runwayAngle).c(plane.position);
                v.c(sprite.b() / 2.0f, sprite.c() / 2.0f);
                // Alpha fades with distance from the sweep and never drops below 0.35. Example
                // with the sweep at 1.2: arrow 0 gets 0.35, arrow 1 gets 0.8, and arrow 2 computes
                // 0.2, which is raised to 0.35.
                float alpha = Math.max(0.35f, 1.0f - Math.min(1.0f, Math.abs(this.arrowSweep - i)));
                sprite.b(v.a, v.b);
                sprite.a(runwayAngle);
                sprite.a(this.batch, alpha);
            }
        }
    }

    /**
     * Places the shared gauge at offsets -35, -40 for weaponClass 2 and -29, -70 otherwise. Below
     * a quarter of maxHealth the colour is Color.c, the same colour as the low-health arrow; for
     * example, 20 of 100 gives 0.2 and Color.c. maxHealth must be non-zero for a finite fraction.
     */
    private void drawHealthBar(Plane plane) {
        float barX;
        float barY;
        if (plane.weaponClass == 2) {
            barX = -35.0f;
            barY = -40.0f;
        } else {
            barX = -29.0f;
            barY = -70.0f;
        }
        float x = barX + plane.position.a;
        float y = barY + plane.position.b;
        float healthFraction = plane.health / plane.maxHealth;
        Color c = healthFraction < 0.25f ? Color.c : Color.a;
        this.healthGauge.setFraction(healthFraction);
        this.healthGauge.setColor(c);
        this.healthGauge.setPosition(x, y);
        this.healthGauge.draw(this.batch);
    }

    /**
     * Debug only, and only when a manager exists. It draws three fixed reference lines from the
     * origin. Then, for every runway, it draws the four-corner outline closed back to the first
     * corner, a line from getRearPoint to the point at fraction 1, and circles of radius 60 at
     * corners 0 and 3.
     */
    private void drawRunwayDebug() {
        if (GameManager.instance != null) {
            World world = GameManager.instance.context;
            debugRenderer.a(1);
            Vector2 origin = new Vector2();
            Vector2 end = new Vector2(450.0f, world.cameraY);
            debugRenderer.a(0.0f, 1.0f, 0.0f, 1.0f);
            debugRenderer.a(origin.a, origin.b, 0.0f);
            debugRenderer.a(0.0f, 1.0f, 0.0f, 1.0f);
            debugRenderer.a(end.a, end.b, 1.0f);
            end = new Vector2(600.0f, 3076.0f);
            debugRenderer.a(1.0f, 0.0f, 0.0f, 1.0f);
            debugRenderer.a(origin.a, origin.b, 0.0f);
            debugRenderer.a(1.0f, 0.0f, 0.0f, 1.0f);
            debugRenderer.a(end.a, end.b, 1.0f);
            end = new Vector2(300.0f, 3476.0f);
            debugRenderer.a(0.0f, 0.0f, 1.0f, 1.0f);
            debugRenderer.a(origin.a, origin.b, 0.0f);
            debugRenderer.a(0.0f, 0.0f, 1.0f, 1.0f);
            debugRenderer.a(end.a, end.b, 1.0f);
            debugRenderer.a();
            Iterator it = world.exitZones.iterator();
            while (it.hasNext()) {
                Sector zone = (Sector) it.next();
                for (Vehicle runway : (Set<Vehicle>) zone.getVehicles()) {
                    // The level check skips building the message unless FINEST is enabled; the
                    // constructor creates the logger at FINE.
                    if (this.logger.isLoggable(Level.FINEST)) {
                        this.logger.finest("Rendering runway " + runway.getRunwayNumber() + " debug outline.");
                    }
                    debugRenderer.a(2);
                    Vector2[] vertices = runway.getCorners();
                    for (int j = 0; j < 4; j++) {
                        debugRenderer.a(1.0f, 0.0f, 0.0f, 1.0f);
                        debugRenderer.a(vertices[j].a, vertices[j].b, 0.0f);
                    }
                    debugRenderer.a(1.0f, 0.0f, 0.0f, 1.0f);
                    debugRenderer.a(vertices[0].a, vertices[0].b, 0.0f);
                    debugRenderer.a();
                    debugRenderer.a(1);
                    Vector2 center = runway.getRearPoint();
                    Vector2 egress = runway.getPointAtFraction(1.0f);
                    debugRenderer.a(0.0f, 1.0f, 0.0f, 1.0f);
                    debugRenderer.a(center.a, center.b, 0.0f);
                    debugRenderer.a(0.0f, 1.0f, 0.0f, 1.0f);
                    debugRenderer.a(egress.a, egress.b, 1.0f);
                    debugRenderer.a();
                    Vector2 left = runway.getCorners()[0];
                    Vector2 right = runway.getCorners()[3];
                    drawCircle(debugRenderer, left, 60.0f, 50, new Color(1.0f, 1.0f, 0.0f, 1.0f));
                    drawCircle(debugRenderer, right, 60.0f, 50, new Color(1.0f, 1.0f, 0.0f, 1.0f));
                    // The dots step along negative getPointAtFraction values from 0.1 in steps of 0.2.
                    for (float s = 0.1f; s < 1.5f; s += 0.2f) {
                        // This yields seven dots, the last at fraction -1.3.
                        drawCircle(debugRenderer, runway.getPointAtFraction(-s), 3.0f, 5, new Color(1.0f, 1.0f, 0.0f, 1.0f));
                    }
                }
            }
        }
    }

    /**
     * Draws each FlightPath of the world's ownedPlanes and each zone outline, with the line
     * width raised to 4 while drawing.
     */
    private static void drawPathDebug() {
        // Vertex i of n gets i / n as its first colour value, so the shade runs from 0 at the
        // first vertex to just under 1 at the last. Zones without vertices get no outline.
        if (GameManager.instance != null) {
            World world = GameManager.instance.context;
            Iterator it = world.ownedPlanes.iterator();
            while (it.hasNext()) {
                Iterator it2 = ((Plane) it.next()).modifiers.iterator();
                while (it2.hasNext()) {
                    Behavior m = (Behavior) it2.next();
                    if (m instanceof FlightPath) {
                        Gdx.g.glLineWidth(4.0f);
                        debugRenderer.a(3);
                        List points = ((FlightPath) m).points;
                        int i = 0;
                        Iterator it3 = points.iterator();
                        while (it3.hasNext()) {
                            PathPoint point = (PathPoint) it3.next();
                            debugRenderer.a(((float) i) / ((float) points.size()), 0.0f, 0.0f, 1.0f);
                            debugRenderer.a(point.position.a, point.position.b, 0.0f);
                            i++;
                        }
                        debugRenderer.a();
                        Gdx.g.glLineWidth(1.0f);
                    }
                }
            }
            Iterator it4 = world.exitZones.iterator();
            while (it4.hasNext()) {
                Sector zone = (Sector) it4.next();
                Gdx.g.glLineWidth(4.0f);
                debugRenderer.a(3);
                if (zone.vertices != null) {
                    int i = 0;
                    Vector2[] vectorArr = zone.vertices;
                    int length = vectorArr.length;
                    for (int i2 = 0; i2 < length; i2++) {
                        Vector2 vertex = vectorArr[i2];
                        debugRenderer.a(((float) i) / ((float) zone.vertices.length), 0.0f, 0.0f, 1.0f);
                        debugRenderer.a(vertex.a, vertex.b, 0.0f);
                        i++;
                    }
                    debugRenderer.a();
                    Gdx.g.glLineWidth(1.0f);
                }
            }
        }
    }

    /**
     * Debug only: for each owned plane, draws a line from its position 100 units along
     * getTargetHeading at line width 2, then resets the width to 1.
     */
    private static void drawHeadingDebug() {
        if (GameManager.instance != null) {
            Iterator it = GameManager.instance.context.ownedPlanes.iterator();
            while (it.hasNext()) {
                Plane plane = (Plane) it.next();
                Gdx.g.glLineWidth(2.0f);
                debugRenderer.a(1);
                debugRenderer.a(0.0f, 1.0f, 0.0f, 1.0f);
                debugRenderer.a(plane.position.a, plane.position.b, 0.0f);
                Vector2 end = new Vector2(100.0f, 0.0f);
                end.b(plane.getTargetHeading()).c(plane.position);
                debugRenderer.a(0.0f, 1.0f, 0.0f, 1.0f);
                debugRenderer.a(end.a, end.b, 0.0f);
                debugRenderer.a();
                Gdx.g.glLineWidth(1.0f);
            }
        }
    }

    /**
     * Places numPoints vertices evenly around the centre, starting at angle zero and stepping 2π /
     * numPoints radians; with 15 points each step is about 0.419. Every vertex gets the same
     * colour, and a numPoints of zero adds no vertices.
     */
    private static void drawCircle(ImmediateModeRenderer renderer, Vector2 from, float radius, int numPoints, Color color) {
        float step = (float) (6.283185307179586d / numPoints);
        Vector2 v = new Vector2();
        renderer.a(2);
        float t = 0.0f;
        for (int i = 0; i < numPoints; i++) {
            v.a(((float) Math.cos(t)) * radius + from.a, ((float) Math.sin(t)) * radius + from.b);
            renderer.a(color.f, color.g, color.h, color.i);
            renderer.a(v.a, v.b, 0.0f);
            t += step;
        }
        renderer.a();
    }

    /**
     * Moves s so its middle lies on p's position, by subtracting half of s.b() and s.c().
     */
    private static void centerOn(Plane p, Sprite s) {
        s.b(p.position.a - (s.b() / 2.0f), p.position.b - (s.c() / 2.0f));
    }

    @Override
    public final void c() {
    }

    /**
     * Left empty, so both static cameras keep the sizes they read when the class loaded.
     */
    @Override
    public final void resize(int width, int height) {
    }

    /**
     * Maps a screen point to world space through the static world camera. The point becomes a
     * fraction of Gdx.b.c() and Gdx.b.d(), is scaled by cam.j or cam.k and by cam.m, and is
     * shifted by half the scaled extent and by the camera position, with the second axis flipped.
     * Example with cam.j equal to Gdx.b.c(), cam.m at 1 and cam.a.a at 1000: a first component of
     * half Gdx.b.c() maps to 1000.
     */
    public static Vector2 screenToWorld(Vector2 screenxy) {
        Vector2 world = new Vector2();
        float srcx = screenxy.a;
        float srcy = screenxy.b;
        OrthographicCamera cam = camera;
        float dstx = srcx / Gdx.b.c() * cam.j;
        float dsty = srcy / Gdx.b.d() * cam.k;
        world.a(dstx * cam.m - cam.j * cam.m / 2.0f + cam.a.a, (cam.k - dsty) * cam.m - cam.k * cam.m / 2.0f + cam.a.b);
        world.a(1.0f);
        return world;
    }

    /**
     * Runs each time the screen is shown. It builds a new key handler and controller and installs
     * both through one multiplexer, with the key handler added first.
     */
    @Override
    public final void a_() {
        this.inputHandler = new GameKeyHandler(this);
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.a(this.inputHandler);
        this.inputMode = Settings.getControlType();
        // Modes 3 and 5 need an accelerometer. Without one the mode becomes 1 with a
        // ClickHoldController, so render's later mode checks match the controller actually built.
        if (!Gdx.d.a(Input.Peripheral.Accelerometer) && (this.inputMode == 3 || this.inputMode == 5)) {
            Gdx.a.a("GameScreen.setInputProcessors", "Accelerometer not available, using touch control.");
            this.inputMode = 1;
            this.controller = new ClickHoldController(this.session.screen);
        } else if (this.inputMode == 3) {
            Gdx.a.a("GameScreen.setInputProcessors", "Accelerometer");
            this.controller = new TouchStrafeController(this.session.screen);
        } else if (this.inputMode == 2) {
            Gdx.a.a("GameScreen.setInputProcessors", "Yoke");
            this.controller = new MouseAimController(this.session.screen);
        } else if (this.inputMode == 4) {
            Gdx.a.a("GameScreen.setInputProcessors", "Arrow Keys");
            this.controller = new ArrowKeyController(this.session.screen);
        } else if (this.inputMode == 5) {
            Gdx.a.a("GameScreen.setInputProcessors", "Tilt");
            this.controller = new TouchFireController(this.session.screen);
        } else if (this.inputMode == 6) {
            Gdx.a.a("GameScreen.setInputProcessors", "DPad");
            this.controller = new PlaneDragController(this.session.screen);
        } else {
            // Any other mode, including 0 and 1, falls back to ClickHoldController.
            Gdx.a.a("GameScreen.setInputProcessors", "Touch");
            this.controller = new ClickHoldController(this.session.screen);
        }
        multiplexer.a(this.controller);
        Gdx.d.a(multiplexer);
    }

    @Override
    public final void b() {
        // a_() builds a new controller each time the screen shows again, so this one stops here.
        this.controller.stopTimer();
    }

    /**
     * Static, so callers need no GameScreen reference; it asks MainGame to show screen 1.
     */
    public static void showGameMenu() {
        MainGame.instance.showScreen(1);
    }

    /**
     * Ends the session in this order: post achievement kills when the manager, its screen and its
     * achievements all exist; stop the controller's timer; report game over; dispose the manager;
     * then switch to a new main menu. a_() must have run first, since controller is used without a
     * null check.
     */
    public final void quitGame() {
        DebugLog.log("GameScreen", "quitGame");
        if (GameManager.instance != null && GameManager.instance.screen != null && GameManager.instance.screen.achievements != null) {
            MainGame.analytics.postKills(GameManager.instance.screen.achievements);
        }
        Gdx.a.a("GameScreen", "dispose");
        this.controller.stopTimer();
        MainGame.reportGameOver();
        if (GameManager.instance != null) {
            GameManager.instance.dispose();
        }
        MainGame.instance.setScreen(new MainMenuScreen());
    }
}
