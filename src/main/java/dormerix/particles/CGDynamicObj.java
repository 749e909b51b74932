/*
 * Reads effect templates from text files into a static table keyed by name, and ages a static list
 * of live effects by the frame time, dropping each effect once its age reaches its lifetime.
 * Initialize and Uninitialize both empty the two tables.
 */
package dormerix.particles;

import dormerix.system.FileManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Effect templates read from .do files (lines of name=value: lifetime in ms, scale) and the live
 * effects made from them, which age each frame and go when their lifetime is over.
 */
public class CGDynamicObj
{
	private static Hashtable<String, CGDynamicObj> m_Templates = new Hashtable<String, CGDynamicObj>();
	private static Vector<CGDynamicObj> m_arrCurrent = new Vector<CGDynamicObj>();
	/**
	 * This factor is folded into each template's scale as the template is read, so it must be set
	 * before CreateDynamicObjectTemplate; templates read earlier keep the old factor. For example,
	 * "scale=2" read under a factor of 0.5 stores 1.0.
	 */
	private static float m_fGlobalScale = 1.0f;

	public int m_nLifeTime = 0;
	public float m_fScale = 1.0f;
	protected int m_nAge = 0;

	public static void Initialize()
	{
		m_Templates.clear();
		m_arrCurrent.removeAllElements();
	}

	public static void Uninitialize()
	{
		Initialize();
	}

	public static void SetGlobalScale(float fScale)
	{
		m_fGlobalScale = fScale;
	}

	public static void CreateDynamicObjectTemplate(String szPath, String szName)
	{
		CGDynamicObj template = new CGDynamicObj();
		// A missing file gives a null stream, and building the reader on it throws. That failure,
		// or a bad number, skips the put, so nothing is stored under szName.
		try
		{
			InputStream is = FileManager.OpenFile(szPath);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String szLine;
			while ((szLine = reader.readLine()) != null)
			{
				if (szLine.startsWith("lifetime="))
					template.m_nLifeTime = Integer.parseInt(szLine.substring(9).trim());
				else if (szLine.startsWith("scale="))
					template.m_fScale = Float.parseFloat(szLine.substring(6).trim()) * m_fGlobalScale;
			}
			reader.close();
			m_Templates.put(szName, template);
		}
		catch (Exception e)
		{
			dormerix.core.Log.DEBUG_LOG(4, "Reading effect " + szPath + " failed!");
		}
	}

	public static void StepCurrentDynamics(int nDeltaTimeInMs)
	{
		// The loop walks backwards so that removing an element does not skip the one after it.
		// With a lifetime of 100 and steps of 40, the ages run 40, 80, 120, and the effect goes at
		// the third step.
		for (int i = m_arrCurrent.size() - 1; i >= 0; i--)
		{
			CGDynamicObj obj = m_arrCurrent.elementAt(i);
			obj.m_nAge += nDeltaTimeInMs;
			if (obj.m_nAge >= obj.m_nLifeTime)
				m_arrCurrent.removeElementAt(i);
		}
	}
}
