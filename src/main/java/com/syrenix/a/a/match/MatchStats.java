/*
 * Decodes a byte array in ByteBuffer's default big-endian order: a header of two ints (games being
 * played, total players), then repeated 16-byte records of mode index, size index, player count
 * and wait seconds, each wrapped in a MatchSummary.
 */
package com.syrenix.a.a.match;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MatchStats
{
	public final static String MODE_NAMES[] = new String[] { "Free For All", "Death Match" , "Capture The Flag", "Pacman" };
	public final static String SIZE_NAMES[] = new String[] { "1v1", "2v2", "4v4", "3", "5", "8" };

	public List matches;
	private int gamesPlaying;
	private int totalPlayers;

	public static MatchStats parse(byte[] data)
	{
		MatchStats stats = new MatchStats();
		ByteBuffer buffer = ByteBuffer.wrap(data);
		stats.gamesPlaying = buffer.getInt();
		stats.totalPlayers = buffer.getInt();
		stats.matches = new ArrayList();
		// Each pass reads four ints, so a trailing fragment shorter than 16 bytes throws
		// BufferUnderflowException; input under 8 bytes already fails on the header.
		while (buffer.hasRemaining())
		{
			MatchSummary summary = new MatchSummary(stats);
			summary.modeIndex = buffer.getInt();
			summary.sizeIndex = buffer.getInt();
			summary.playerCount = buffer.getInt();
			summary.waitSeconds = buffer.getInt();
			stats.matches.add(summary);
		}
		
		return stats;
	}

	@Override
	public final String toString()
	{
		StringBuilder buf = new StringBuilder(1024);
		buf.append("Stats").append('\n');
		buf.append("Games being played:" + gamesPlaying);
		buf.append("Total players:" + totalPlayers);
		for (Iterator it = matches.iterator(); it.hasNext();)
		{
			MatchSummary ms = (MatchSummary) it.next();
			buf.append(ms.toString());
		}

		return buf.toString();
	}
}
