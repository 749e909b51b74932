package dormerix.system;

import dormerix.core.ApplicationData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * A named record store, kept as a file in the app's private storage.
 */
public class BGStore
{
	private DataInputStream m_InStream = null;
	private DataOutputStream m_OutStream = null;

	/**
	 * Null when the store was never written.
	 */
	public static BGStore openStoreToRead(String szName)
	{
		try
		{
			File file = new File(ApplicationData.m_AppActivity.getFilesDir(), szName);
			if (!file.exists())
				return null;
			BGStore store = new BGStore();
			store.m_InStream = new DataInputStream(new FileInputStream(file));
			return store;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * What is written replaces the store's old content.
	 */
	public static BGStore openStoreToWrite(String szName)
	{
		try
		{
			BGStore store = new BGStore();
			store.m_OutStream = new DataOutputStream(ApplicationData.m_AppActivity.openFileOutput(szName, 0));
			return store;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public DataInputStream getInStream()
	{
		return m_InStream;
	}

	public DataOutputStream getOutStream()
	{
		return m_OutStream;
	}

	public void close()
	{
		try
		{
			if (m_InStream != null)
				m_InStream.close();
			if (m_OutStream != null)
				m_OutStream.close();
		}
		catch (Exception e)
		{
		}
	}
}
