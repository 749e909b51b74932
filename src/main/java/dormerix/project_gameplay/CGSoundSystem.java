/*
 * Routes the game's audio and vibration through shared static state. Indexed effects go to
 * SoundEngine, and sounds named by asset path go through one SoundPool, which caches each sample
 * ID by name. The first request for a name starts a background load and queues it in loadsPending,
 * and the load listener plays it when the load is done; later requests play it from the cache at
 * once. Every pool stream ID goes into streamsPlayed so StopAll can stop it. Background music uses
 * one MediaPlayer, which is replaced on each track change. m_AppActivity must be set before any
 * asset, music or vibration call.
 */
package dormerix.project_gameplay;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import dormerix.system.Options;
import dormerix.system.Platform;
import dormerix.system.SoundEngine;

import com.dormerix.bowlingdash2.R;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CGSoundSystem
{
	/**
	 * Passed to the SoundPool as the most streams it plays at the same time.
	 */
	private static final int MAX_NUM_CONCURRENT_STREAMS = 10;
	/**
	 * Used for asset access, MediaPlayer.create and the vibrator service, so it must be assigned
	 * before PlayLooped, PlayMusic, Vibrate or ForceVibrate run.
	 */
	public static Activity m_AppActivity = null;
	/**
	 * Built when the class loads, not in Init; Destroy releases it and sets it to null, so no
	 * named sound can play after Destroy.
	 */
	private static SoundPool sp = new SoundPool(MAX_NUM_CONCURRENT_STREAMS, AudioManager.STREAM_MUSIC, 0);
	/**
	 * Maps asset name to the sample ID returned by sp.load; the entry is added once load returns,
	 * so a name is not loaded a second time.
	 */
	private static Hashtable<String, Integer> soundsCache = new Hashtable<String, Integer>();
	/** The stream IDs that play returned, which stop takes. */
	private static Vector<Integer> streamsPlayed = new Vector<Integer>();
	/** Sounds still loading, with their loop flag; each plays once its load is complete. */
	private static Hashtable<Integer, Boolean> loadsPending = new Hashtable<Integer, Boolean>();
	/**
	 * Plays a queued sound only when status is 0, meaning success, and the sample was queued here;
	 * a loop flag of true becomes -1, repeat until stopped, and false becomes 0, play once. The
	 * volume is read from Options.SoundVolume when the load ends, not when it was requested.
	 */
	private static final SoundPool.OnLoadCompleteListener playWhenLoaded = new SoundPool.OnLoadCompleteListener()
	{
		public void onLoadComplete(SoundPool pool, int sampleId, int status)
		{
			// Removed before the status check, so a failed load does not stay pending.
			Boolean looped = loadsPending.remove(sampleId);
			if (status == 0 && looped != null)
				streamsPlayed.addElement(pool.play(sampleId, Options.SoundVolume, Options.SoundVolume, 1, (looped?-1:0), 1.0f));
		}
	};
	private static MediaPlayer musicPlayer = null;
	/**
	 * Only logs; the pool already exists from class loading.
	 */
	public static void Init()
	{
		System.out.println("Sound system initialization");
	}
	
	public static void Destroy()
	{
		System.out.println("Sound system deinitialization");
		sp.release();
		sp = null;
		if (musicPlayer != null)
		{
			musicPlayer.release();
			musicPlayer = null;
		}
	}
	
	/**
	 * The float volume is scaled to a whole number for SoundEngine, e.g. 0.75f becomes 75; nothing
	 * plays while Options.SoundOnOff is false.
	 */
	public static void Play(int nSoundID, boolean loop)
	{
		if (Options.SoundOnOff)
		{ 	  
			SoundEngine.playSound(nSoundID,(int)(Options.SoundVolume*100.0f),loop);
		}
	}

	/**
	 * The given volume is passed through unscaled, unlike the other Play overload.
	 */
	public static void Play(int nSoundID, int vol, boolean loop)
	{
		if (Options.SoundOnOff)
		{ 	  
			SoundEngine.playSound(nSoundID,vol,loop);
		}
	}
	
	/**
	 * A null name or one shorter than three characters is ignored without a message.
	 */
	public static void PlayLooped(String szName)
	{
		if(Options.SoundOnOff)
		{
			if(szName != null && szName.length() >= 3)
				playSoundInternal(szName, true);
		}
	}
	
	/**
	 * Stops SoundEngine effects and then every pool stream recorded so far; the list is cleared
	 * only after all stops succeed, so if one throws, the list stays as it was.
	 */
	public static void StopAll()
	{
		{
			SoundEngine.stopAllSounds();
	
			try
			{
				Enumeration<Integer> enumData = streamsPlayed.elements();
		
				while (enumData.hasMoreElements())
				{
					Integer id = enumData.nextElement();
					sp.stop(id);
				}
				streamsPlayed.removeAllElements();
			}
			catch (Exception exception)
			{    
				exception.printStackTrace();
				System.out.println("CGSound:StopAll() - FAILED");	  	 
			} 
		}
		
	}
	
	/**
	 * On a cache miss it loads and defers playback to playWhenLoaded; on a hit it plays at once
	 * with priority 1, rate 1.0 and Options.SoundVolume on both channels.
	 */
	private static void playSoundInternal(String szName, boolean looped)
	{
		if (szName == null)
		{
			System.out.println("CGSound:playSoundInternal() - FAILED. Can not play null name sound!");
			return;	  		
		}
		
		try
		{
			Integer soundID = soundsCache.get(szName); 
		
			if (soundID == null)
			{
				try
				{
					AssetFileDescriptor afd = m_AppActivity.getAssets().openFd(szName);
					// Set before load so the completion of this load reaches the listener.
					sp.setOnLoadCompleteListener(playWhenLoaded);
					int id = sp.load(afd, 1);  
					afd.close();
					soundsCache.put(szName, id);
					// The load runs in the background; playWhenLoaded plays the sound when it is done.
					loadsPending.put(id, looped);
				}
				catch (Exception exception)
				{    
					System.out.println("Loading sound failed: " + szName);
					exception.printStackTrace();	  	 
				} 
			} 
			else 
			{  
				// A loop count of -1 repeats until stopped and 0 plays once; the stream ID is kept
				// for StopAll.
				streamsPlayed.addElement(sp.play(soundID, Options.SoundVolume, Options.SoundVolume, 1, (!looped?0:-1), 1.0f));
			}
		}
		catch (Exception exception)
		{  
			exception.printStackTrace();
			System.out.println("CGSound:playSoundInternal() - FAILED. SoundName: " + szName);	  	 
		} 
	}
	
	public static void PlayMusic( int id )
	{
		// The old player is always stopped, released and dropped, even when music is switched
		// off, so turning music off silences the current track.
		if ( musicPlayer != null )
		{
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
		}
		
		// MediaPlayer.create returns a prepared player, so start can follow at once; the track
		// loops until PlayMusic or StopMusic is called again.
		if (Options.MusicOnOff)
		{ 	  
	    	musicPlayer = MediaPlayer.create(m_AppActivity,  id);	    	
	    	try {
	    		musicPlayer.setLooping(true);
	    		musicPlayer.setVolume(Options.MusicVolume, Options.MusicVolume);
	    		musicPlayer.start();
	    	}catch(Exception ex) {
	    		ex.printStackTrace();
	    	}
		}
	}
	
	/**
	 * Only a playing player is changed, and Options.MusicVolume is not updated, so the next
	 * PlayMusic uses the Options value again.
	 */
	public static void SetMusicVolume( float v )
	{
		if (musicPlayer != null && musicPlayer.isPlaying())
	    {
	    	musicPlayer.setVolume(v, v);
	    }
	}
	
	/**
	 * Any exception from isPlaying is printed and reported as false.
	 */
	public static boolean IsMusicPlayed(  )
	{
		try 
		{
			if(musicPlayer != null && musicPlayer.isPlaying())
		    {
		    	return true;
		    }
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	    return false;
	}
	
	/**
	 * Stops without releasing; the next PlayMusic call releases this player.
	 */
	public static void StopMusic()
	{
		if (IsMusicPlayed())
	    {
	    	musicPlayer.stop();
	    }
	}
	
	/**
	 * Does nothing while Options.Vibration is false; ForceVibrate below skips that check.
	 */
	public static void Vibrate( int nMilliseconds )
	{
		if (Options.Vibration)
	    {
	    	// Get instance of Vibrator from current Context
	    	Vibrator v = (Vibrator)m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);

	    	// Vibrate for the given number of milliseconds
	    	v.vibrate(nMilliseconds);
	    }
	}
	
	public static  void ForceVibrate( int nMilliseconds )
	{
		Vibrator v = (Vibrator)m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(nMilliseconds);
	}
		
	/**
	 * Plays mainmenu when Platform.m_bHiMusic is set, otherwise mainmenu_midi.
	 */
	public static void PlayMusicMenu()
	{
		if (Platform.m_bHiMusic)
		{
			CGSoundSystem.PlayMusic(R.raw.mainmenu);
		}
		else
		{
			CGSoundSystem.PlayMusic(R.raw.mainmenu_midi);
		}
		
	}
	
	/**
	 * Chooses between the same two tracks as PlayMusicMenu, using the same flag.
	 */
	public static void PlayMusicInGame()
	{
		if (Platform.m_bHiMusic)
		{
			CGSoundSystem.PlayMusic(R.raw.mainmenu);
		}
		else
		{
			CGSoundSystem.PlayMusic(R.raw.mainmenu_midi);
		}
		
	}
	
	
}
