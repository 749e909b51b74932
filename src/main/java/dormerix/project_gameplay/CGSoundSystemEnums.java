/*
 * Gives the three sound effects fixed indices and registers each with SoundEngine under its raw
 * resource; eLastSound is the count, so a new sound takes the next index and eLastSound rises by
 * one.
 */
package dormerix.project_gameplay;

import dormerix.system.SoundEngine;

import com.dormerix.bowlingdash2.R;

public class CGSoundSystemEnums {

	public static final int ePinHit 	= 0;
	public static final int eApplause 	= 1;
	public static final int eMenu1	 	= 2;
	
	public static final int eLastSound	 	= 3;
	
	public static void initialize()
	{
	 	SoundEngine.setNumberOfSounds(eLastSound);
	 	
	 		SoundEngine.initSound(ePinHit, R.raw.pinhit);
	 		SoundEngine.initSound(eApplause, R.raw.aplause);
	 		SoundEngine.initSound(eMenu1, R.raw.menu_01);
	}
	
	
	
	
}
