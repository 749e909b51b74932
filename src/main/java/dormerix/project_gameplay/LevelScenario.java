/*
 * Reads a level's time limit from its text file and ignores every other line.
 */
package dormerix.project_gameplay;

import dormerix.system.FileManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A level's settings, read from its text file: lines of name=value.
 */
public class LevelScenario
{
	/** Seconds. */
	public int m_timeLimit = 0;

	public void Load(String szFile)
	{
		// On a missing file or a bad number the error is logged and m_timeLimit keeps its last
		// value. "timeLimit=" is ten characters long, hence substring(10).
		try
		{
			InputStream is = FileManager.OpenFile(szFile);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String szLine;
			while ((szLine = reader.readLine()) != null)
			{
				if (szLine.startsWith("timeLimit="))
					m_timeLimit = Integer.parseInt(szLine.substring(10).trim());
			}
			reader.close();
		}
		catch (Exception e)
		{
			dormerix.core.Log.DEBUG_LOG(4, "Reading level scenario " + szFile + " failed!");
		}
	}
}
