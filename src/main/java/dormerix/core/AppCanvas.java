package dormerix.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * The frame the game draws on: a bitmap of the screen's size, shown by a view of the activity.
 */
public class AppCanvas
{
	private int m_nWidth;
	private int m_nHeight;
	private Bitmap m_Bitmap;
	private Canvas m_Canvas;
	private View m_View = null;

	public AppCanvas()
	{
		DisplayMetrics dm = ApplicationData.m_AppActivity.getResources().getDisplayMetrics();
		m_nWidth = dm.widthPixels;
		m_nHeight = dm.heightPixels;
		m_Bitmap = Bitmap.createBitmap(m_nWidth, m_nHeight, Bitmap.Config.ARGB_8888);
		m_Canvas = new Canvas(m_Bitmap);
	}

	public int getWidth()
	{
		return m_nWidth;
	}

	public int getHeight()
	{
		return m_nHeight;
	}

	public Canvas getCanvas()
	{
		return m_Canvas;
	}

	/**
	 * The view that shows the frames, made anew when the activity has changed.
	 */
	public View getView()
	{
		if (m_View == null || m_View.getContext() != ApplicationData.m_AppActivity)
		{
			m_View = new View(ApplicationData.m_AppActivity)
			{
				protected void onDraw(Canvas canvas)
				{
					canvas.drawBitmap(m_Bitmap, 0, 0, null);
				}
			};
		}
		return m_View;
	}

	/**
	 * Shows the frame drawn so far.
	 */
	public void show()
	{
		if (m_View != null)
			m_View.invalidate();
	}
}
