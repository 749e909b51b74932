package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;

import java.util.Vector;

/**
 * Hit effects: each shows the frames of its type's textures, one per FRAME_TIME_IN_MS, at its
 * place on the board, and goes when they are over.
 */
public class CGHit
{
	public static final int FRAME_TIME_IN_MS = 50;

	/** [type][frame] */
	public static CGTexture[][] m_HitTextures = new CGTexture[0][];
	private static Vector<CGHit> m_arrHits = new Vector<CGHit>();

	public int m_nType;
	public int m_nCurrentFrame;
	public float m_fX, m_fY;
	protected int m_nTime;

	public static void Initialize()
	{
		m_arrHits.removeAllElements();
	}

	public static void Reset()
	{
		m_arrHits.removeAllElements();
	}

	public static void StepAll(int nDeltaTimeInMs)
	{
		for (int i = m_arrHits.size() - 1; i >= 0; i--)
		{
			CGHit hit = m_arrHits.elementAt(i);
			hit.m_nTime += nDeltaTimeInMs;
			hit.m_nCurrentFrame = hit.m_nTime / FRAME_TIME_IN_MS;
			if (hit.m_nCurrentFrame >= m_HitTextures[hit.m_nType].length)
				m_arrHits.removeElementAt(i);
		}
	}

	public static void RenderAll()
	{
		for (int i = 0; i < m_arrHits.size(); i++)
			CGEngineRenderer.RenderHit(m_arrHits.elementAt(i), m_arrHits.elementAt(i).m_fX, m_arrHits.elementAt(i).m_fY);
	}
}
