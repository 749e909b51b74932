package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;

/**
 * An object of the world map, placed in the 480x800 engine units. An animated object shows frame
 * m_nCurrentFrame of an m_nAnimGridX by m_nAnimGridY grid of m_nAnimSize frames.
 */
public class WorldObject
{
	public float m_fX, m_fY, m_fW, m_fH;
	public CGTexture[] m_Texture = new CGTexture[1];
	public boolean m_bVisible = true;
	public int m_nLayer;
	public int m_nCollisionID;
	public int m_nAnimSize = 1;
	public int m_nAnimGridX = 1;
	public int m_nAnimGridY = 1;
	public int m_nCurrentFrame = 0;
	/** 1 mirrors left to right, 2 top to bottom, 3 both. */
	public int m_nM = 0;
	/** -1 still, 0 starts the animation at the next render, else the time it started. */
	public long m_nStartTime = -1;
	/** 1 keeps the last frame when the animation ends; 0 goes back to the first. */
	public int m_nStayOnLastFrame = 0;
}
