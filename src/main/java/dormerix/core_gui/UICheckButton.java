package dormerix.core_gui;

import dormerix.graphic2d.Graphic2D;

/**
 * A button with a box at its left, filled green while checked. A touch flips it.
 */
public class UICheckButton extends UIButton
{
	protected boolean m_bCheck = false;

	public void setCheck(boolean bCheck)
	{
		m_bCheck = bCheck;
	}

	public boolean getCheck()
	{
		return m_bCheck;
	}

	protected void PaintMark(int x, int y, float fScale)
	{
		int nSize = (int)(m_fH * 0.6f * fScale * UIScreen.m_fScreenScale);
		int nMargin = (int)(m_fH * 0.2f * fScale * UIScreen.m_fScreenScale);
		Graphic2D.SetColor(0xF0F0F0);
		Graphic2D.FillRect(x + nMargin, y + nMargin, nSize, nSize);
		if (m_bCheck)
		{
			Graphic2D.SetColor(0x20A020);
			Graphic2D.FillRect(x + nMargin + nSize / 5, y + nMargin + nSize / 5, nSize * 3 / 5, nSize * 3 / 5);
		}
	}
}
