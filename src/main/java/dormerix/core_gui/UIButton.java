package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.font.CGFont;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

/**
 * A button drawn from its layout: a filled box, blue, orange while pressed, grey when inactive,
 * with its caption in the middle.
 */
public class UIButton extends UIControl
{
	protected String m_szCaption = null;

	public void setText(String szText)
	{
		m_szCaption = szText;
	}

	public void paint(float fOffsetX)
	{
		if (!m_bVisible)
			return;
		float fScale = m_bPressed ? m_fChangeSizeOnSelect : 1.0f;
		float fCenterX = m_fX + m_fW / 2 + fOffsetX;
		float fCenterY = m_fY + m_fH / 2;
		int x = (int)UIScreen.ToScreenX(fCenterX - m_fW * fScale / 2);
		int y = (int)UIScreen.ToScreenY(fCenterY - m_fH * fScale / 2);
		Graphic2D.SetColor(!m_bActive ? 0x505050 : (m_bPressed ? 0xE07800 : 0x1F5FBF));
		Graphic2D.FillRect(x, y, (int)(m_fW * fScale * UIScreen.m_fScreenScale), (int)(m_fH * fScale * UIScreen.m_fScreenScale));
		PaintMark(x, y, fScale);
		if (m_szCaption != null)
		{
			String szText = ApplicationData.lp != null ? ApplicationData.lp.getTranslatedString(Options.languageID, m_szCaption) : m_szCaption;
			CGFont font = ApplicationData.getFontByID(0);
			// a caption too wide for the button is made smaller
			float fSize = Math.min(34.0f, m_fH * 0.5f);
			font.SetSize(fSize);
			fSize *= Math.min(1.0f, m_fW * 0.9f / font.GetStringWidth(szText));
			font.SetSize(fSize * fScale);
			font.SetColor(m_bActive ? 0xFFFFFFFF : 0xFFB0B0B0);
			font.RenderString(szText, fCenterX, fCenterY, Graphic2D.HCENTER | Graphic2D.VCENTER);
			font.SetColor(0xFFFFFFFF);
		}
	}

	/**
	 * Draws what a kind of button shows beside its caption, at its top left corner x, y.
	 */
	protected void PaintMark(int x, int y, float fScale)
	{
	}
}
