package dormerix.core;

/**
 * A touch event waiting in MsgManager's touch queue, in screen pixels.
 */
public class TouchCommand
{
	public static final int ePressed = 1;
	public static final int eDragged = 2;
	public static final int eReleased = 3;

	public int onPressed;
	public int areaX;
	public int areaY;

	public TouchCommand(int pressed, int x, int y)
	{
		onPressed = pressed;
		areaX = x;
		areaY = y;
	}
}
