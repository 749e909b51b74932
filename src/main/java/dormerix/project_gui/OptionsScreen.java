/*
 * Settings screen with check boxes for music and sound and buttons for About, Reset and Back.
 * Labels are filled with translated strings in the constructor, and the check boxes are set from
 * Options, where checked means off. The boxes write Options on touch-down. About and Reset open
 * child screens parented to this one. Back closes this screen and replays its parent's
 * in-animation.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class OptionsScreen extends UIScreen
{
	protected static final int ID_BUTTON_ABOUT = 10;
	protected static final int ID_STATIC_ABOUT = 11;
	protected static final int ID_BUTTON_RESET = 20;
	protected static final int ID_STATIC_RESET = 21;
	protected static final int ID_CHECK_MUSIC = 30;
	protected static final int ID_CHECK_SOUND = 40;
	
	protected static final int ID_BUTTON_BACK = 300;
	
	public OptionsScreen()
	{
		loadFromFile("/settings_view.lrs");
		
		findByID(ID_BUTTON_ABOUT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RESET).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		
		((UIStaticText)findByID(ID_STATIC_ABOUT)).setFontSize(40);
		((UIStaticText)findByID(ID_STATIC_ABOUT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CREDITS_TITLE"));
		
		((UIStaticText)findByID(ID_STATIC_RESET)).setFontSize(40);
		((UIStaticText)findByID(ID_STATIC_RESET)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_OPTIONS_RESETAPP_DATA"));
		
		m_nModalScreen = 1;
		
		 // Inverted mapping: music on shows unchecked, and music off shows checked.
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
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	
	public void onUpdate(int deltaTimeInMs) 
	{
		super.onUpdate(deltaTimeInMs);
	}

	
	/**
	 * Nothing is queued, so control returns to the parent, whose in-animation is restarted.
	 * getParent() must not be null here, so this screen has to be opened with a parent set, as
	 * MainMenuScreen does.
	 */
	public void onBack()
	{
		UIScreen.SetNextScreen(null);
		
		readyForClose = true;
		StartAnimationOut();
		StartTransitionOut();
		
		getParent().StartAnimationIn();
	}
	
	/**
	 * The toggles act on touch-down, and false is returned for other IDs so they fall to the
	 * release handler.
	 */
	public boolean onTouchDownAction(int nID)
	{
		boolean bWasPressed = true;

		if (nID == ID_CHECK_MUSIC)
	    {
	    	// Checked means off: the music is stopped; unchecked turns music on and restarts the
	    	// menu music.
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
	    } else
	    if (nID == ID_CHECK_SOUND)
	    {
	    	// Sound has no immediate action; only the option flag changes.
	    	if (((UICheckButton)findByID(ID_CHECK_SOUND)).getCheck())
	    		Options.SoundOnOff = false;
	    	else
	    		Options.SoundOnOff = true;
	    } else bWasPressed = false;
		
		return bWasPressed;
	}
		
	public boolean onTouchUpAction(int nID)
	{
		boolean bWasPressed = true;
		if (nID == ID_BUTTON_ABOUT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		
			UIScreen.SetNextScreen(new AboutScreen());
			(UIScreen.GetNextScreen()).setParent(this);
			readyForClose = true;

			StartAnimationOut();
			StartTransitionOut();
		}
		else if (nID == ID_BUTTON_RESET)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		
			UIScreen.SetNextScreen(new ResetAppScreen());
			(UIScreen.GetNextScreen()).setParent(this);
			readyForClose = true;

			StartAnimationOut();
			StartTransitionOut();
		}
		else if (nID == ID_BUTTON_BACK)
	    {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		
			// The Back button reuses onBack, so the parent's in-animation restarts.
			onBack();
	    }
		else bWasPressed = false;
			
		return bWasPressed;
	}	
}
