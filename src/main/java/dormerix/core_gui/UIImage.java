package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

/**
 * An image stretched over the control's box.
 */
public class UIImage extends UIControl
{
	protected CGTexture m_Texture = null;

	/**
	 * A view gives the texture's path as the image's text.
	 */
	public void setText(String szPath)
	{
		if (szPath != null)
			m_Texture = TextureManager.CreateFilteredTexture(szPath);
	}

	public void setTexture(CGTexture texture)
	{
		m_Texture = texture;
	}

	public void paint(float fOffsetX)
	{
		if (m_bVisible)
			Graphic2D.DrawRegion(m_Texture, UIScreen.ToScreenX(m_fX + fOffsetX), UIScreen.ToScreenY(m_fY), 0, 0,
					UIScreen.ToScreenX(m_fX + m_fW + fOffsetX), UIScreen.ToScreenY(m_fY + m_fH), 1, 1);
	}
}
