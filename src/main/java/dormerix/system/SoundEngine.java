package dormerix.system;

import android.media.AudioManager;
import android.media.SoundPool;

import dormerix.core.ApplicationData;

/**
 * Short sounds from the app's raw resources, played through a SoundPool by ID.
 */
public class SoundEngine
{
	private static SoundPool m_SoundPool = null;
	private static int[] m_arrSoundIDs;
	private static int[] m_arrStreamIDs;

	/**
	 * Starts a new pool for nCount sounds, IDs 0 to nCount-1; the old pool is released.
	 */
	public static void setNumberOfSounds(int nCount)
	{
		if (m_SoundPool != null)
			m_SoundPool.release();
		m_SoundPool = new SoundPool(nCount, AudioManager.STREAM_MUSIC, 0);
		m_arrSoundIDs = new int[nCount];
		m_arrStreamIDs = new int[nCount];
	}

	public static void initSound(int nID, int nRawResID)
	{
		m_arrSoundIDs[nID] = m_SoundPool.load(ApplicationData.m_AppActivity, nRawResID, 1);
	}

	/**
	 * nVolume runs from 0 to 100.
	 */
	public static void playSound(int nID, int nVolume, boolean bLoop)
	{
		float fVolume = nVolume / 100.0f;
		m_arrStreamIDs[nID] = m_SoundPool.play(m_arrSoundIDs[nID], fVolume, fVolume, 1, bLoop ? -1 : 0, 1.0f);
	}

	public static void stopAllSounds()
	{
		for (int i = 0; i < m_arrStreamIDs.length; i++)
			if (m_arrStreamIDs[i] != 0)
				m_SoundPool.stop(m_arrStreamIDs[i]);
	}
}
