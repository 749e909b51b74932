package dormerix.core_gui;

/**
 * A control of a screen's view, placed in layout units.
 */
public class UIControl
{
	public int m_nID;
	protected float m_fX, m_fY, m_fW, m_fH;
	protected boolean m_bVisible = true;
	protected boolean m_bActive = true;
	protected boolean m_bPressed = false;
	protected float m_fChangeSizeOnSelect = 1.0f;

	/**
	 * The control is drawn this many times its size while it is pressed.
	 */
	public void SetChangeSizeOnSelect(float fScale)
	{
		m_fChangeSizeOnSelect = fScale;
	}

	public void setVisible(boolean bVisible)
	{
		m_bVisible = bVisible;
	}

	/**
	 * An inactive control is drawn in grey and takes no touch.
	 */
	public void setActive(boolean bActive)
	{
		m_bActive = bActive;
	}

	public float getHeight()
	{
		return m_fH;
	}

	public void setText(String szText)
	{
	}

	boolean TakesTouch()
	{
		return m_bVisible && m_bActive;
	}

	boolean Contains(float x, float y)
	{
		return x >= m_fX && x < m_fX + m_fW && y >= m_fY && y < m_fY + m_fH;
	}

	/**
	 * Draws the control shifted by fOffsetX layout units.
	 */
	public void paint(float fOffsetX)
	{
	}
}
