package dormerix.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;

/**
 * Text in a font file of the assets. Sizes and positions are in the 480x800 layout units that
 * UIScreen scales to the screen.
 */
public class CGFont
{
	private Paint m_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float m_fSize = 30.0f;

	public void Load(String szPath)
	{
		m_Paint.setColor(0xFFFFFFFF);
		try
		{
			m_Paint.setTypeface(Typeface.createFromAsset(ApplicationData.m_AppActivity.getAssets(), szPath.startsWith("/") ? szPath.substring(1) : szPath));
		}
		catch (Exception e)
		{
			dormerix.core.Log.DEBUG_LOG(4, "Loading font " + szPath + " failed!");
		}
	}

	public void SetSize(float fSize)
	{
		m_fSize = fSize;
	}

	public void SetColor(int nARGB)
	{
		m_Paint.setColor(nARGB);
	}

	private Paint GetPaint()
	{
		m_Paint.setTextSize(m_fSize * UIScreen.m_fScreenScale);
		return m_Paint;
	}

	/**
	 * The height of a line of text.
	 */
	public float GetHeight()
	{
		Paint.FontMetrics fm = GetPaint().getFontMetrics();
		return (fm.descent - fm.ascent) / UIScreen.m_fScreenScale;
	}

	public float GetStringWidth(String szText)
	{
		return GetPaint().measureText(szText) / UIScreen.m_fScreenScale;
	}

	public void RenderString(String szText, float x, float y, int nAnchor)
	{
		Paint paint = GetPaint();
		Paint.FontMetrics fm = paint.getFontMetrics();
		float fLeft = Graphic2D.AnchorX(UIScreen.ToScreenX(x), paint.measureText(szText), nAnchor);
		float fTop = Graphic2D.AnchorY(UIScreen.ToScreenY(y), fm.descent - fm.ascent, nAnchor);
		ApplicationData.gameCanvas.getCanvas().drawText(szText, fLeft, fTop - fm.ascent, paint);
	}

	/**
	 * Text made while the game runs (numbers, names) is drawn as it is.
	 */
	public String encodeDynamicString(String szText)
	{
		return szText;
	}
}
