package dormerix.core;

/**
 * Debug output; the level is printed with the message.
 */
public class Log
{
	public static void DEBUG_LOG(int nLevel, String szMessage)
	{
		android.util.Log.d("dormerix", nLevel + ": " + szMessage);
	}
}
