/*
 * Holds one match record filled in by MatchStats.parse and renders it as text, turning mode and
 * size indices into names from MatchStats' tables.
 */
package com.syrenix.a.a.match;

public final class MatchSummary
{
	private MatchStats parent;
	public int modeIndex;
	public int sizeIndex;
	public int playerCount;
	public int waitSeconds;
	
	public MatchSummary(MatchStats parent)
	{
		this.parent = parent;
	}

	@Override
	public final String toString()
	{
		StringBuilder buf = new StringBuilder(128);
		buf.append("MatchType: ").append(nameAt(MatchStats.MODE_NAMES, modeIndex));
		buf.append(" with size ").append(nameAt(MatchStats.SIZE_NAMES, sizeIndex));
		buf.append(" has ").append(playerCount).append(" players.");
		
		return buf.toString();
	}

	/**
	 * An out-of-range index falls back to the number itself, e.g. sizeIndex 7 prints as "7".
	 */
	private static String nameAt(String[] names, int index)
	{
		if (index >= 0 && index < names.length)
			return names[index];
		return String.valueOf(index);
	}
}
