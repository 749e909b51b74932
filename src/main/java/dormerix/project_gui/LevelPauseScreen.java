/*
 * Pause overlay shown over a running level. The constructor saves the engine's pause flag, forces
 * it on, and keeps the level drawn underneath a translucent layer. Resume and back restore play.
 * Quit and restart open a confirmation screen that is parented to this one. The music and sound
 * check boxes write directly into the global options, and a checked box means the option is off.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class LevelPauseScreen extends UIScreen
{
	static protected final int ID_BUTTON_BACK = 40;
	static protected final int ID_BUTTON_RESUME = 60;
	static protected final int ID_BUTTON_RESTART = 50;
	static protected final int ID_CHECK_SOUND = 70;
	static protected final int ID_CHECK_MUSIC = 80;
	static protected final int ID_STATIC_TITLE = 15;		
	
	/**
	 * Engine pause flag as it was before this screen forced it on; read again when the overlay
	 * closes.
	 */
	private boolean		m_bWasPause;
	

	
	public LevelPauseScreen()
	{
		loadFromFile("/pause_view.lrs");
		
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RESUME).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RESTART).SetChangeSizeOnSelect(1.2f);		
		
		m_nModalScreen = 1;
		
		// The old value must be captured before the next line overwrites it, or it would be lost.
		m_bWasPause = CGEngine.m_bPause;
		CGEngine.m_bPause = true;
		
		// Keeps the level visible behind the overlay; drawBackground only darkens it with a
		// translucent colour.
		bDrawParent = true;
		
		 // The boxes are inverted relative to the options: music on shows unchecked, and music off
		 // shows checked.
		 if(Options.MusicOnOff)
		 	((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(false);
		 else
			((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(true);
		
		 if(Options.SoundOnOff)
			((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(false);
		 else
			((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(true);
	}

	public void drawBackground()
	{
		// semi-transparent black overlay
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	

	/**
	 * When focus returns here, the base handling runs first and then the application is put back
	 * into game mode.
	 */
	public void onFocusBack()
	{
		super.onFocusBack();
		ApplicationData.setGameMode();
	}
	
	/**
	 * Closes the overlay and resumes play: no next screen is queued, the game is marked active and
	 * unpaused, then the out-animation starts.
	 */
	public void onBack()
	{
		UIScreen.SetNextScreen(null);
		
		CGEngine.m_bGameActive = true;
		CGEngine.m_bPause = false;
		
		readyForClose = true;
		StartAnimationOut();
		
		if(!m_bWasPause)
			CGEngine.m_bPause = false;
	}
	
	/**
	 * Handles button releases and returns false for any ID it does not handle.
	 */
	public boolean onTouchUpAction(int nID)
	{
		boolean bWasPressed = true;

	    if (nID == ID_BUTTON_BACK)
	    {
	    	CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
	    	// GetNextScreen returns the screen just queued, so the parent link is set on the
	    	// confirmation before this screen starts closing.
	    	UIScreen.SetNextScreen(new QuitLevelScreen());
			(UIScreen.GetNextScreen()).setParent(this);
			readyForClose = true;
			StartAnimationOut();
	    }
	    else if (nID == ID_BUTTON_RESTART)
	    {
	    	CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
	    	
	    	UIScreen.SetNextScreen(new RestartLevelScreen());
			(UIScreen.GetNextScreen()).setParent(this);
			readyForClose = true;
			StartAnimationOut();
	    }
	    else if (nID == ID_BUTTON_RESUME)
	    {
	    	// Resume does the same work as onBack, with the click sound played first.
	    	CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

	    	UIScreen.SetNextScreen(null);
	    	
			CGEngine.m_bGameActive = true;
			CGEngine.m_bPause = false;
			
			readyForClose = true;
			StartAnimationOut();

			if(!m_bWasPause)
				CGEngine.m_bPause = false;
	    } else bWasPressed = false;

	    return bWasPressed;
	}
	
	/**
	 * The options change on touch-down, not on release.
	 */
	public boolean onTouchDownAction(int nID)
	{
		boolean bWasPressed = true;

		if (nID == ID_CHECK_MUSIC)
	    {
	    	// A checked box maps to off and stops the music; an unchecked box turns music on and
	    	// starts the menu music.
	    	if (((UICheckButton)findByID(ID_CHECK_MUSIC)).getCheck())
	    	{
	    		Options.MusicOnOff = false;
		    	CGSoundSystem.StopMusic();
	    	}
	    	else
	    	{
	    		Options.MusicOnOff = true;
	    		ApplicationData.PlayMusicMenu();
	    	}
	    }
	    else if (nID == ID_CHECK_SOUND)
	    {
	    	if (((UICheckButton)findByID(ID_CHECK_SOUND)).getCheck())
	    		Options.SoundOnOff = false;
	    	else
	    		Options.SoundOnOff = true;
	    } else bWasPressed = false;

	    return bWasPressed;
	}


}
