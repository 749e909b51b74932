package dormerix.core;

import java.util.Vector;

/**
 * The key and touch queues that ApplicationData drains once a frame. get...Command(false) looks at
 * the oldest command and leaves it queued, get...Command(true) takes it out.
 */
public class MsgManager
{
	private static Vector<KeyCommand> m_arrKeys = new Vector<KeyCommand>();
	private static Vector<TouchCommand> m_arrTouches = new Vector<TouchCommand>();

	public static KeyCommand getKeyCommand(boolean bRemove)
	{
		if (m_arrKeys.isEmpty())
			return null;
		return bRemove ? m_arrKeys.remove(0) : m_arrKeys.firstElement();
	}

	public static void removeKeyCommand()
	{
		if (!m_arrKeys.isEmpty())
			m_arrKeys.removeElementAt(0);
	}

	public static void clearKeyCommands()
	{
		m_arrKeys.removeAllElements();
	}

	public static void addTouchCommand(TouchCommand cmd)
	{
		m_arrTouches.addElement(cmd);
	}

	public static TouchCommand getTouchCommand(boolean bRemove)
	{
		if (m_arrTouches.isEmpty())
			return null;
		return bRemove ? m_arrTouches.remove(0) : m_arrTouches.firstElement();
	}

	public static void removeTouchCommand()
	{
		if (!m_arrTouches.isEmpty())
			m_arrTouches.removeElementAt(0);
	}

	public static void clearTouchCommands()
	{
		m_arrTouches.removeAllElements();
	}
}
