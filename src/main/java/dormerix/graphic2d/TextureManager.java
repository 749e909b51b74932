package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import dormerix.system.FileManager;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * Loads images from the assets, once for each path until ClearTextures. A missing image gives
 * null, which Graphic2D draws as nothing.
 */
public class TextureManager
{
	private static Hashtable<String, CGTexture> m_Textures = new Hashtable<String, CGTexture>();

	public static CGTexture CreateTexture(String szPath)
	{
		return Create(szPath, false);
	}

	/**
	 * The image is smoothed when it is scaled.
	 */
	public static CGTexture CreateFilteredTexture(String szPath)
	{
		return Create(szPath, true);
	}

	public static void ClearTextures()
	{
		m_Textures.clear();
	}

	private static CGTexture Create(String szPath, boolean bFiltered)
	{
		CGTexture texture = m_Textures.get(szPath);
		if (texture != null)
			return texture;
		InputStream is = FileManager.OpenFile(szPath);
		if (is == null)
			return null;
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		if (bitmap == null)
			return null;
		texture = new CGTexture(bitmap, bFiltered);
		m_Textures.put(szPath, texture);
		return texture;
	}
}
