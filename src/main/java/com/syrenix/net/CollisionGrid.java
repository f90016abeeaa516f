package com.syrenix.net;

import com.badlogic.gdx.utils.Array;
import com.syrenix.ai.behavior.GameController;
import com.syrenix.arena.Arena;
import com.syrenix.arena.Bullet;
import com.syrenix.arena.Plane;
import com.syrenix.arena.TileGrid;

import java.util.Iterator;
import java.util.List;

/**
 * Checks for bullet/plane collisions within a rectangular bounds determined
 * by the Arena object. It works by maintaining a tile grid over the arena
 * and sorting each plane into the cells it covers.
 */
public final class CollisionGrid {

    private TileGrid grid;
    /**
     * By the code, team2Cells holds planes from team2Planes (teams other than 1) and team1Cells
     * holds planes from team1Planes (team 1).
     */
    private Array[] team2Cells;
    private Array[] team1Cells;
    private List team1Planes, team2Planes;
    /**
     * Replaced by the array returned from cellsCovering. It holds up to four cell indices per
     * plane, with -1 marking an unused slot.
     */
    private int[] cellIndex = new int[4];
    private final GameController session;
    private int cellCount;

    private CollisionGrid(TileGrid tileGrid, GameController simController) {
        this.grid = tileGrid;
        this.session = simController;
        // One list per tile, indexed the same way as cellIndex.
        this.cellCount = this.grid.columns * this.grid.rows;

        this.team1Cells = new Array[this.cellCount];
        this.team2Cells = new Array[this.cellCount];

        for (int i = 0; i < this.cellCount; ++i) {
            // Both arrays are typed to Plane because both hold planes.
            this.team1Cells[i] = new Array(2, Plane.class);
            this.team2Cells[i] = new Array(2, Plane.class);
        }

        this.team1Planes = simController.game.team1Planes;
        this.team2Planes = simController.game.team2Planes;
    }

    public CollisionGrid(GameController controller, Arena arena) {
        this(new TileGrid(arena.getWidth(), arena.getHeight(), (byte) 0), controller);
    }

    /**
     * Splits the game into logical cells. Iterates through all bullets,
     * determines its grid cell, and sees which planes occupy the same cell
     * as this bullet. The first plane close enough is passed on as hit.
     */
    public final void rebuild() {
        int index;
        Plane plane;
        Array[] currentCellContext;

        // Every cell is emptied on each call, since planes move between rebuilds.
        for (index = 0; index < this.cellCount; ++index) {
            if (this.team1Cells[index].size != 0)
                this.team1Cells[index].clear();
            if (this.team2Cells[index].size != 0)
                this.team2Cells[index].clear();
        }

        Iterator planeIterator = this.team1Planes.iterator();

        int cell;

        while (planeIterator.hasNext()) {
            plane = (Plane) planeIterator.next();
            this.cellIndex = this.grid.cellsCovering(plane.position.a, plane.position.b, plane.boxWidth, plane.boxHeight);

            // A plane may be filed in up to four cells, so a bullet in any covered cell can find
            // it.
            for (cell = 0; cell < 4; ++cell)
                if (this.cellIndex[cell] != -1)
                    this.team1Cells[this.cellIndex[cell]].add(plane);
        }

        planeIterator = this.team2Planes.iterator();

        while (planeIterator.hasNext()) {
            plane = (Plane) planeIterator.next();
            this.cellIndex = this.grid.cellsCovering(plane.position.a, plane.position.b, plane.boxWidth, plane.boxHeight);

            for (cell = 0; cell < 4; ++cell)
                if (this.cellIndex[cell] != -1)
                    this.team2Cells[this.cellIndex[cell]].add(plane);
        }

        Bullet bullet;

        for (Iterator bulletIterator = this.session.game.events.iterator(); bulletIterator.hasNext(); ) {
            bullet = (Bullet) bulletIterator.next();

            // Team 1 bullets are tested only against team2Planes. Any other team value is
            // tested against team1Planes.
            if (bullet.team == 1)
                currentCellContext = this.team2Cells;
            else
                currentCellContext = this.team1Cells;

            index = this.grid.cellIndex(bullet.position.a, bullet.position.b);
            Array currentCellPlanes;
            Plane collidingPlane = null;

            // A bullet outside the grid (negative or too large index) or in an empty cell is
            // skipped.
            if (index >= 0 && index < currentCellContext.length && currentCellContext[index].size > 0)
                currentCellPlanes = currentCellContext[index];
            else
                currentCellPlanes = null;

            if (currentCellPlanes != null) {
                Iterator iterator = currentCellPlanes.iterator();

                while (iterator.hasNext()) {
                    Plane candidate = (Plane) iterator.next();
                    float deltaX = candidate.position.a - bullet.position.a;
                    float deltaY = candidate.position.b - bullet.position.b;

                    // The squared radius avoids a square root. The first plane inside its radius
                    // is taken, even if a later one is closer.
                    if (deltaX * deltaX + deltaY * deltaY <= candidate.collisionRadiusSq) {
                        collidingPlane = candidate;
                        break;
                    }
                }
            }

            // At most one hit is reported per bullet per call.
            if (collidingPlane != null)
                this.session.fleet.onCollect(collidingPlane, bullet);
        }
    }
}
