/*
 * Holds one level's statistics in static fields shared by all callers, and Reset clears them
 * between levels.
 */
package dormerix.project_gameplay;

public class CGLevelStats
{
	public static int players;
	public static int[] score;

	public static int m_nTimeInMs;
	public static int m_nTimeStatsInMs;

	public static int m_nItemsGathered;
	public static int m_nCombos;
	public static int m_nMaxCombo;
	public static int m_nLostBalls;

	public static int m_nBallsUsed;

	public static int m_nActualCombo;

	public static int m_nScore;

	public static void Reset()
	{
		m_nTimeInMs = 0;
		m_nTimeStatsInMs = 0;

		m_nItemsGathered = 0;
		m_nCombos = 0;
		m_nMaxCombo = 0;
		m_nLostBalls = 0;

		m_nScore = 0;

		m_nActualCombo = 0;
		m_nBallsUsed = 0;

		// players must be set first: a new all-zero array of that length replaces score, while
		// players itself keeps its value.
		score = new int[ players ];
	}
}
