package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.TextureManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The objects of a level's .lrs map, drawn layer by layer. The file holds the object count, then
 * for each object its texture path (as CGEngine.importString reads it) and the ints layer, x, y,
 * w, h, collision ID, frame count, grid columns, grid rows and mirror; two ints of default level
 * stats end the file.
 */
public class WorldMap
{
	public static final int FRAME_TIME_IN_MS = 100;

	public Vector<WorldObject> m_arrObjects = new Vector<WorldObject>();

	public void Load(DataInputStream dis) throws IOException
	{
		int nCount = dis.readInt();
		for (int i = 0; i < nCount; i++)
		{
			WorldObject w = new WorldObject();
			w.m_Texture[0] = TextureManager.CreateFilteredTexture(CGEngine.importString(dis));
			w.m_nLayer = dis.readInt();
			w.m_fX = dis.readInt();
			w.m_fY = dis.readInt();
			w.m_fW = dis.readInt();
			w.m_fH = dis.readInt();
			w.m_nCollisionID = dis.readInt();
			w.m_nAnimSize = dis.readInt();
			w.m_nAnimGridX = dis.readInt();
			w.m_nAnimGridY = dis.readInt();
			w.m_nM = dis.readInt();
			m_arrObjects.addElement(w);
		}
	}

	/**
	 * Runs the animations of the objects on layers nFrom to nTo and draws them.
	 */
	public void Render(int nFrom, int nTo)
	{
		long nNow = ApplicationData.getAppTime();
		for (int i = 0; i < m_arrObjects.size(); i++)
		{
			WorldObject w = m_arrObjects.elementAt(i);
			if (w.m_nLayer < nFrom || w.m_nLayer > nTo)
				continue;
			if (w.m_nStartTime == 0)
				w.m_nStartTime = nNow;
			if (w.m_nStartTime > 0)
			{
				w.m_nCurrentFrame = (int)((nNow - w.m_nStartTime) / FRAME_TIME_IN_MS);
				if (w.m_nCurrentFrame >= w.m_nAnimSize)
				{
					w.m_nCurrentFrame = (w.m_nStayOnLastFrame == 1) ? w.m_nAnimSize - 1 : 0;
					w.m_nStartTime = -1;
				}
			}
			CGEngineRenderer.RenderWorldObject(w);
		}
	}

	public WorldObject FindObjectByCollisionID(int nID)
	{
		for (int i = 0; i < m_arrObjects.size(); i++)
			if (m_arrObjects.elementAt(i).m_nCollisionID == nID)
				return m_arrObjects.elementAt(i);
		return null;
	}
}
