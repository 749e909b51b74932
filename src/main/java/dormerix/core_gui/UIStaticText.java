package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.font.CGFont;
import dormerix.graphic2d.Graphic2D;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Text in the control's box, broken into lines at '\n', at (char)255 and where a line grows wider
 * than the box. The scroll position moves the lines up; with clipping, only what lies inside the
 * box shows. An interactive text scrolls when dragged.
 */
public class UIStaticText extends UIControl
{
	protected String m_szText = null;
	protected int m_nFontID = 0;
	protected float m_fFontSize = 26.0f;
	protected int m_nAlignment = Graphic2D.HCENTER | Graphic2D.VCENTER;
	protected boolean m_bClipping = false;
	protected boolean m_bInteractive = false;
	protected float m_fScroll = 0;

	public void setText(String szText)
	{
		m_szText = szText;
	}

	public void setAlignment(int nAnchor)
	{
		m_nAlignment = nAnchor;
	}

	public void SetFontID(int nFontID)
	{
		m_nFontID = nFontID;
	}

	public void setFontSize(float fSize)
	{
		m_fFontSize = fSize;
	}

	public void SetClipping(boolean bClipping)
	{
		m_bClipping = bClipping;
	}

	public void SetInteractive(boolean bInteractive)
	{
		m_bInteractive = bInteractive;
	}

	public void setMultiLineScrollPos(float fPos)
	{
		m_fScroll = fPos;
	}

	/**
	 * Scrolls by fDelta, kept between the first line at the top and the last line at the bottom.
	 */
	public void Scroll(float fDelta)
	{
		m_fScroll = Math.max(0, Math.min(m_fScroll + fDelta, GetMaxScroll()));
	}

	/**
	 * Scrolls on by fDelta; once the last line has left the top, the text starts again from below
	 * the box.
	 */
	public void automateScroll(float fDelta)
	{
		m_fScroll += fDelta;
		if (m_fScroll > GetLines().size() * GetFont().GetHeight())
			m_fScroll = -m_fH;
	}

	public boolean isScrollMin()
	{
		return m_fScroll <= 0;
	}

	public boolean isScrollMax()
	{
		return m_fScroll >= GetMaxScroll();
	}

	boolean TakesTouch()
	{
		return m_bInteractive && super.TakesTouch();
	}

	private CGFont GetFont()
	{
		CGFont font = ApplicationData.getFontByID(m_nFontID);
		font.SetSize(m_fFontSize);
		return font;
	}

	private float GetMaxScroll()
	{
		return Math.max(0, GetLines().size() * GetFont().GetHeight() - m_fH);
	}

	private Vector<String> GetLines()
	{
		Vector<String> lines = new Vector<String>();
		if (m_szText == null)
			return lines;
		CGFont font = GetFont();
		String[] paragraphs = m_szText.replace((char)255, '\n').split("\n", -1);
		for (int i = 0; i < paragraphs.length; i++)
		{
			String szLine = "";
			StringTokenizer words = new StringTokenizer(paragraphs[i], " ");
			while (words.hasMoreTokens())
			{
				String szWord = words.nextToken();
				if (szLine.length() > 0 && font.GetStringWidth(szLine + " " + szWord) > m_fW)
				{
					lines.addElement(szLine);
					szLine = szWord;
				}
				else
					szLine = szLine.length() > 0 ? szLine + " " + szWord : szWord;
			}
			lines.addElement(szLine);
		}
		return lines;
	}

	public void paint(float fOffsetX)
	{
		if (!m_bVisible || m_szText == null)
			return;
		CGFont font = GetFont();
		Vector<String> lines = GetLines();
		float fLineHeight = font.GetHeight();
		float fTop = m_fY - m_fScroll;
		if ((m_nAlignment & Graphic2D.VCENTER) != 0)
			fTop += (m_fH - lines.size() * fLineHeight) / 2;
		else if ((m_nAlignment & Graphic2D.BOTTOM) != 0)
			fTop += m_fH - lines.size() * fLineHeight;
		float x = m_fX + fOffsetX;
		if ((m_nAlignment & Graphic2D.HCENTER) != 0)
			x += m_fW / 2;
		else if ((m_nAlignment & Graphic2D.RIGHT) != 0)
			x += m_fW;
		if (m_bClipping)
			Graphic2D.SetClip((int)UIScreen.ToScreenX(m_fX + fOffsetX), (int)UIScreen.ToScreenY(m_fY), (int)(m_fW * UIScreen.m_fScreenScale), (int)(m_fH * UIScreen.m_fScreenScale));
		for (int i = 0; i < lines.size(); i++)
			font.RenderString(lines.elementAt(i), x, fTop + i * fLineHeight, (m_nAlignment & (Graphic2D.HCENTER | Graphic2D.RIGHT)) | Graphic2D.TOP);
		if (m_bClipping)
			Graphic2D.ResetClip();
	}
}
