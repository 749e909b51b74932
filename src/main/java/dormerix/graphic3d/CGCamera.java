package dormerix.graphic3d;

/**
 * The view's shift in screen pixels.
 */
public class CGCamera
{
	public static int m_nViewDX = 0;
	public static int m_nViewDY = 0;
}
