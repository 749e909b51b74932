/*
 * Pairs a bitmap with a filtering flag; sizes are the bitmap's pixels.
 */
package dormerix.graphic2d;

import android.graphics.Bitmap;

public class CGTexture
{
	public Bitmap m_Bitmap;
	/**
	 * DrawRegion sets bitmap filtering from this.
	 */
	public boolean m_bFiltered;

	public CGTexture(Bitmap bitmap, boolean bFiltered)
	{
		m_Bitmap = bitmap;
		m_bFiltered = bFiltered;
	}

	public int GetWidth()
	{
		return m_Bitmap.getWidth();
	}

	public int GetHeight()
	{
		return m_Bitmap.getHeight();
	}
}
