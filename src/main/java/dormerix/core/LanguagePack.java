package dormerix.core;

import dormerix.system.FileManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * The game's texts in one language, read from a UTF-8 text file in the assets. The file holds one
 * section per language, headed [N] with the language ID, then a KEY=text line per text; "\n" in a
 * text is a line break.
 */
public class LanguagePack
{
	private Hashtable<String, String> m_Texts = new Hashtable<String, String>();

	public static LanguagePack create(String szFile, int nLanguageID)
	{
		LanguagePack lp = new LanguagePack();
		try
		{
			InputStream is = FileManager.OpenFile(szFile);
			if (is == null)
				return lp;
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String szSection = null;
			String szLine;
			while ((szLine = reader.readLine()) != null)
			{
				if (szLine.startsWith("["))
					szSection = szLine.substring(1, szLine.indexOf(']'));
				else if (szSection != null && szSection.equals("" + nLanguageID) && szLine.indexOf('=') > 0)
					lp.m_Texts.put(szLine.substring(0, szLine.indexOf('=')), szLine.substring(szLine.indexOf('=') + 1).replace("\\n", "\n"));
			}
			reader.close();
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(4, "Reading language pack " + szFile + " failed!");
		}
		return lp;
	}

	/**
	 * The pack holds the language it was created for; a key it lacks gives the key itself.
	 */
	public String getTranslatedString(int nLanguageID, String szKey)
	{
		String szText = m_Texts.get(szKey);
		return szText != null ? szText : szKey;
	}
}
