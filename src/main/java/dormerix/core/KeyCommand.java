package dormerix.core;

/**
 * A key event waiting in MsgManager's key queue.
 */
public class KeyCommand
{
	public int keyCode;
}
