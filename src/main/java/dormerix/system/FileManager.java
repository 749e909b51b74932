package dormerix.system;

import dormerix.core.ApplicationData;

import java.io.InputStream;
import java.net.URL;

public class FileManager
{
	/**
	 * Opens a file of the app's assets; the leading '/' of the path is dropped. Null when the file
	 * is missing.
	 */
	public static InputStream OpenFile(String szPath)
	{
		try
		{
			return ApplicationData.m_AppActivity.getAssets().open(szPath.startsWith("/") ? szPath.substring(1) : szPath);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Opens the path as a URL. Null when it is no URL or cannot be read.
	 */
	public static InputStream OpenURLFile(String szURL)
	{
		try
		{
			return new URL(szURL).openStream();
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
