package dormerix.graphic2d;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import dormerix.core.ApplicationData;

/**
 * Draws on the frame of ApplicationData.gameCanvas, in screen pixels. Anchors are sums of the bits
 * below: 3 is the centre, 17 the top centre, 6 the left middle, 10 the right middle.
 */
public class Graphic2D
{
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	private static Paint m_Paint = new Paint();
	private static Paint m_ImagePaint = new Paint();
	private static Paint m_ClearPaint = new Paint();
	private static boolean m_bNewFrame = true;
	private static Rect m_Src = new Rect();
	private static RectF m_Dst = new RectF();

	private static Canvas GetCanvas()
	{
		return ApplicationData.gameCanvas.getCanvas();
	}

	/**
	 * The first call of a frame clears it to black; every call sets the view's shift.
	 */
	public static void Prepare2DView(int nDX, int nDY)
	{
		Canvas canvas = GetCanvas();
		canvas.setMatrix(null);
		if (m_bNewFrame)
		{
			canvas.drawColor(Color.BLACK);
			m_bNewFrame = false;
		}
		canvas.translate(nDX, nDY);
	}

	public static void FlushGraphics()
	{
		ApplicationData.gameCanvas.show();
		m_bNewFrame = true;
	}

	/**
	 * Draws the part u1,v1 to u2,v2 of the texture (0..1 each) into the rectangle x1,y1 to x2,y2.
	 * u1 above u2 mirrors the image left to right, v1 above v2 top to bottom.
	 */
	public static void DrawRegion(CGTexture tex, float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2)
	{
		if (tex == null)
			return;
		Canvas canvas = GetCanvas();
		int w = tex.GetWidth();
		int h = tex.GetHeight();
		m_Src.set((int)(Math.min(u1, u2) * w), (int)(Math.min(v1, v2) * h), (int)(Math.max(u1, u2) * w), (int)(Math.max(v1, v2) * h));
		m_Dst.set(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
		canvas.save();
		canvas.scale(u1 > u2 ? -1 : 1, v1 > v2 ? -1 : 1, m_Dst.centerX(), m_Dst.centerY());
		m_ImagePaint.setFilterBitmap(tex.m_bFiltered);
		canvas.drawBitmap(tex.m_Bitmap, m_Src, m_Dst, m_ImagePaint);
		canvas.restore();
	}

	public static void DrawImage(CGTexture tex, int x, int y, int nAnchor)
	{
		if (tex == null)
			return;
		GetCanvas().drawBitmap(tex.m_Bitmap, AnchorX(x, tex.GetWidth(), nAnchor), AnchorY(y, tex.GetHeight(), nAnchor), null);
	}

	/**
	 * The left edge of something nWidth wide whose anchor point is at x.
	 */
	public static float AnchorX(float x, float nWidth, int nAnchor)
	{
		if ((nAnchor & HCENTER) != 0)
			return x - nWidth / 2;
		if ((nAnchor & RIGHT) != 0)
			return x - nWidth;
		return x;
	}

	public static float AnchorY(float y, float nHeight, int nAnchor)
	{
		if ((nAnchor & VCENTER) != 0)
			return y - nHeight / 2;
		if ((nAnchor & BOTTOM) != 0)
			return y - nHeight;
		return y;
	}

	/**
	 * The colour of FillRect, always opaque.
	 */
	public static void SetColor(int nRGB)
	{
		m_Paint.setColor(0xFF000000 | nRGB);
	}

	public static void FillRect(int x, int y, int w, int h)
	{
		GetCanvas().drawRect(x, y, x + w, y + h, m_Paint);
	}

	/**
	 * Fills the rectangle with a colour whose alpha blends it over what is drawn.
	 */
	public static void ClearScreen(int x, int y, int w, int h, int nARGB)
	{
		m_ClearPaint.setColor(nARGB);
		GetCanvas().drawRect(x, y, x + w, y + h, m_ClearPaint);
	}

	/**
	 * Limits drawing to the rectangle until ResetClip.
	 */
	public static void SetClip(int x, int y, int w, int h)
	{
		GetCanvas().save();
		GetCanvas().clipRect(x, y, x + w, y + h);
	}

	public static void ResetClip()
	{
		GetCanvas().restore();
	}
}
