/*
 * Holds the player's career as static state: the reached adventure level, a top-ten score table
 * with a mode string per entry, money, and three tutorial flags. The nick and device platform live
 * here too but are never saved. Load resets everything, then reads the UserCareer store in a fixed
 * order, and Save writes the same fields in the same order, so both must change together. Save
 * does nothing until Load has run. AddNewScore keeps the table sorted from highest to lowest.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CGUserCareer 
{
	protected static String 	m_szDevicePlatform;
	protected static String 	m_szNick = "";
	
	protected static int		m_nAdventureLevel = 0;
	// 25 levels
	public  static final int 	eMaxLevels = 25;
	/**
	 * Index 0 holds the highest score and index 9 the lowest kept; m_arrLevelMode holds the mode
	 * for the score at the same index.
	 */
	public static int[] 	m_arrLevelScore = new int[10];
	public static String [] m_arrLevelMode = new String[10];
	public static int 		m_nMoney = 0;
	/**
	 * 1 means the tutorial is still needed; Reset puts all three flags back to 1.
	 */
	public static int 		m_nTutorialNeeded = 1; // 1 - means tutorial needed
	public static int 		m_nPowerup1TutorialNeeded = 1;
	public static int 		m_nPowerup2TutorialNeeded = 1;
	/**
	 * Set only by Load, so a Save before Load cannot overwrite stored data with defaults.
	 */
	public static boolean 	m_bReadyToSave = false;
	
	public static void Reset()
	{
		m_nAdventureLevel = 0;
					
		m_szNick = "";
		m_szDevicePlatform = "";
		
		m_arrLevelScore = new int[10];
		for(int i = 0; i < 10; i++)
			m_arrLevelScore[i] = 0;
		
		// Empty slots hold "---" rather than null, which Save's null check and writeUTF rely on.
		m_arrLevelMode = new String[10];
		for(int i = 0; i < 10; i++)
			m_arrLevelMode[i] = "---";
		
		m_nMoney = 0;
		
		m_nTutorialNeeded = 1;
		m_nPowerup1TutorialNeeded = 1;
		m_nPowerup2TutorialNeeded = 1;
	}
	
	/**
	 * Strictly greater than tenth place, so a score equal to the lowest entry does not qualify.
	 */
	public static boolean IsGoodScore(int score)
	{
		return score > m_arrLevelScore[9];
	}
	
	/**
	 * Finds the first entry lower than the score, shifts it and those below it down one place,
	 * dropping the tenth, and inserts the score there. E.g. with 500, 300, 200, ... a score of 250
	 * lands at index 2 and 200 moves to 3. An equal score goes below the existing one, and if no
	 * entry is lower, nothing changes.
	 */
	public static void AddNewScore(int score, String szMode)
	{
		int nReplacedIndex = -1;
		for(int i = 0; i < 10; i++)
		{
			if(m_arrLevelScore[i] < score)
			{
				nReplacedIndex = i;
				break;
			}
		}		
		
		if(nReplacedIndex >= 0)
		{
			// Starting at 8 keeps i + 1 within the array and lets entry 9 fall off.
			for(int i = 8; i >= nReplacedIndex; i--)
			{
				m_arrLevelScore[i + 1] = m_arrLevelScore[i];
				m_arrLevelMode[i + 1] = m_arrLevelMode[i];
			}
			
			m_arrLevelScore[nReplacedIndex] = score;
			m_arrLevelMode[nReplacedIndex] = szMode;
		}
	}
	
	
	
	public static void Load()
	{
		// Resetting first means a missing or empty store leaves the defaults in place.
		Reset();
		m_bReadyToSave = true;
		
		// open file, read, load
		BGStore store = BGStore.openStoreToRead("UserCareer");
		if(store != null)
		{
			try 
			{
				DataInputStream pStream = store.getInStream();
				// An empty store is skipped, keeping the defaults.
				if (pStream != null && pStream.available() > 0)
				{
					// This read order must match the write order in Save exactly.
					m_nAdventureLevel = pStream.readInt();
					m_arrLevelScore = new int[10];
					for(int i = 0; i < 10; i++)
						m_arrLevelScore[i] = pStream.readInt();
					
					m_arrLevelMode = new String[10];
					for(int i = 0; i < 10; i++)
						m_arrLevelMode[i] = pStream.readUTF();
					
					m_nMoney = pStream.readInt();
					
					m_nTutorialNeeded = pStream.readInt();
					m_nPowerup1TutorialNeeded = pStream.readInt();
					m_nPowerup2TutorialNeeded = pStream.readInt();
				}    			

				store.close();
			}
			catch (Exception e)
			{
				Log.DEBUG_LOG(4,   "Reading UserCareer from RS failed!");
				
				// Throws away any values that were read before the failure.
				Reset();
				store.close();
			}
		}
	}
	
	public static void Save()
	{
		// writeUTF throws on null. Reset fills every mode with "---", so only the first entry is
		// checked.
		if(m_bReadyToSave && m_arrLevelScore != null && m_arrLevelMode != null && m_arrLevelMode[0] != null)
		{
			// open file, save
			BGStore store = BGStore.openStoreToWrite("UserCareer");
			
			if(store != null)
			{
				DataOutputStream pStream;
	
				try
				{
					pStream = store.getOutStream();
					
					// This write order is the format that Load reads back.
					pStream.writeInt(m_nAdventureLevel);
					
					for(int i = 0; i < 10; i++)
						pStream.writeInt(m_arrLevelScore[i]);
					
					for(int i = 0; i < 10; i++)
						pStream.writeUTF(m_arrLevelMode[i]);
					
					pStream.writeInt(m_nMoney);
					pStream.writeInt(m_nTutorialNeeded);
					
					pStream.writeInt(m_nPowerup1TutorialNeeded);
					pStream.writeInt(m_nPowerup2TutorialNeeded);

					store.close();
				}
				catch (IOException ioe)
				{
					Log.DEBUG_LOG(4,   "Serialization of UserCareer failed!");
					ioe.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * No range check; the value is stored and later saved as given.
	 */
	public static void SetAdventureLevel( int level )
	{
		m_nAdventureLevel = level;
	}
	
	public static int GetAdventureLevel(  )
	{
		return m_nAdventureLevel;
	}	
	
	
	public static void SetNick( String nick )
	{
		m_szNick = nick;
	}
	
	public static String GetNick()
	{
		return m_szNick; 
	}
	
	public static void SetDevicePlatform( String platform )
	{
		m_szDevicePlatform = platform;
	}
	
	public static String GetDevicePlatform()
	{
		return m_szDevicePlatform;	
	}
	
	/**
	 * 100 is above eMaxLevels, and Save stores it like any other level.
	 */
	public static void UnlockAllLevels()
	{
		m_nAdventureLevel = 100;
	}
}
