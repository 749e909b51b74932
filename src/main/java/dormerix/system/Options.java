/*
 * Holds the player's settings as static fields with defaults. It saves them to the "Options"
 * store, or restores them from it, as one fixed sequence of binary values.
 */
package dormerix.system;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The player's settings, kept in the "Options" store.
 */
public class Options
{
	/**
	 * Stays -1 until a language is chosen or read from the store.
	 */
	public static int languageID = -1;
	public static boolean isLanguageSelected = false;
	public static boolean SoundOnOff = true;
	public static boolean MusicOnOff = true;
	public static float SoundVolume = 1.0f;
	public static float MusicVolume = 1.0f;
	public static boolean Vibration = false;

	/**
	 * A store that was never written, or cannot be read, keeps the current settings.
	 */
	public static void readConfigurationFromStore()
	{
		BGStore store = BGStore.openStoreToRead("Options");
		if (store == null)
			return;
		try
		{
			DataInputStream dis = store.getInStream();
			// The read order must match writeConfigurationToStore field for field.
			int nLanguageID = dis.readInt();
			// The values go into locals first and are assigned only after every read has worked. A
			// short or broken store throws partway through and so changes no setting.
			boolean bLanguageSelected = dis.readBoolean();
			boolean bSound = dis.readBoolean();
			boolean bMusic = dis.readBoolean();
			float fSoundVolume = dis.readFloat();
			float fMusicVolume = dis.readFloat();
			boolean bVibration = dis.readBoolean();

			languageID = nLanguageID;
			isLanguageSelected = bLanguageSelected;
			SoundOnOff = bSound;
			MusicOnOff = bMusic;
			SoundVolume = fSoundVolume;
			MusicVolume = fMusicVolume;
			Vibration = bVibration;
		}
		catch (Exception e)
		{
		}
		// The store is closed after a failed read too, because the catch swallows the exception.
		store.close();
	}

	public static void writeConfigurationToStore()
	{
		BGStore store = BGStore.openStoreToWrite("Options");
		if (store == null)
			return;
		try
		{
			DataOutputStream dos = store.getOutStream();
			// Opening the store for writing has already replaced the old content. A write that
			// fails partway leaves a short store, which the next read then ignores as a whole.
			dos.writeInt(languageID);
			dos.writeBoolean(isLanguageSelected);
			dos.writeBoolean(SoundOnOff);
			dos.writeBoolean(MusicOnOff);
			dos.writeFloat(SoundVolume);
			dos.writeFloat(MusicVolume);
			dos.writeBoolean(Vibration);
		}
		catch (Exception e)
		{
		}
		store.close();
	}
}
