package dormerix.core;

import java.util.Random;

/**
 * The game's seeded random generator: the same start value gives the same numbers.
 */
public class RandSync
{
	private static Random m_Random = new Random(0);

	public static void Init()
	{
		m_Random = new Random(0);
	}

	public static void SetStartValue(int nValue)
	{
		m_Random.setSeed(nValue);
	}

	public static int nextInt()
	{
		return m_Random.nextInt();
	}
}
