/*
 * Splits a world area into 100 by 100 cells numbered row-major, with index = column + row ×
 * columns, and reports which cells a centred box touches. cellsCovering writes into one array
 * owned by the grid, so each call overwrites the last result, which must be read or copied first.
 */
package com.syrenix.arena;

import com.badlogic.gdx.math.MathUtils;

public final class TileGrid
{
	private float worldWidth;
	private float worldHeight;

	private int cells[] = new int[4];

	private float cellWidth;
	private float cellHeight;
	public final int columns;
	public final int rows;

	private TileGrid(float worldWidth, float worldHeight)
	{
		this.worldWidth = worldWidth;
		this.worldHeight = worldHeight;

		this.cellWidth = 100.0f;
		this.cellHeight = 100.0f;

		this.columns = MathUtils.g(this.worldWidth / this.cellWidth);
		this.rows = MathUtils.g(this.worldHeight / this.cellHeight);
	}

	public TileGrid(float worldWidth, float worldHeight, byte unused)
	{
		this(worldWidth, worldHeight);
	}

	// Fills the shared array with the indices of up to four cells touched by the box centred on (x, y);
	// unused slots, or all slots when the box leaves the grid, are -1.
	public final int[] cellsCovering(float x, float y, float width, float height)
	{
		int x0 = this.columnOf(x - width / 2.0f);
		int y0 = this.rowOf(y - height / 2.0f);
		int x1 = this.columnOf(x + width / 2.0f);
		int y1 = this.rowOf(y + height / 2.0f);

		// If any edge of the box falls outside the grid, the whole box counts as off-grid, even
		// when it is partly inside.
		if ((x0 < 0 || x1 >= this.columns) || (y0 < 0 || y1 >= this.rows))
		{
			this.cells[0] = -1;
			this.cells[1] = -1;
			this.cells[2] = -1;
			this.cells[3] = -1;
			return this.cells;
		}

		// Rows become row offsets so each index is a plain sum; with 20 columns, x0 1, x1 2 and
		// rows 2 and 3 give 41, 42, 62 and 61.
		y0 *= this.columns;
		y1 *= this.columns;

		if (x0 == x1 && y0 == y1)
		{
			this.cells[0] = x0 + y0;
			this.cells[1] = -1;
			this.cells[2] = -1;
			this.cells[3] = -1;
		}
		else if (x0 == x1)
		{
			this.cells[0] = x0 + y0;
			this.cells[1] = x0 + y1;
			this.cells[2] = -1;
			this.cells[3] = -1;
		}
		else if (y0 == y1)
		{
			this.cells[0] = x0 + y0;
			this.cells[1] = x1 + y0;
			this.cells[2] = -1;
			this.cells[3] = -1;
		}
		else
		{
			this.cells[0] = x0 + y0;
			this.cells[1] = x1 + y0;
			this.cells[2] = x1 + y1;
			this.cells[3] = x0 + y1;
		}

		return this.cells;
	}

	public final int cellIndex(float x, float y)
	{
		// There is no range check here, so callers must pass points inside the grid.
		return this.columnOf(x) + this.rowOf(y) * this.columns;
	}

	private int columnOf(float x)
	{
		return MathUtils.f(x / this.cellWidth);
	}

	private int rowOf(float y)
	{
		return MathUtils.f(y / this.cellHeight);
	}
}
