/*
 * Main menu. Each button plays the menu click, queues its target screen with this menu as its
 * parent, and starts both the transition-out and the animation-out. The exit button and the back
 * action both open an abort confirmation, using only the animation-out. An external command value
 * of 1000 opens a console screen in the same way as the buttons.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

public class MainMenuScreen extends UIScreen 
{
	protected static final int ID_BUTTON_PLAY = 60;
	protected static final int ID_BUTTON_BEST_SCORES = 63;
	protected static final int ID_BUTTON_HELP = 62;
	protected static final int ID_BUTTON_OPTIONS = 61;
	protected static final int ID_BUTTON_EXIT = 64;
	
	public MainMenuScreen()
	{
		loadFromFile("/main_menu_view.lrs");
		
		findByID(ID_BUTTON_PLAY).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BEST_SCORES).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_HELP).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_OPTIONS).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		
		m_nModalScreen = 1;
		
		SetTransition(eTransitionType_Black, eTransitionType_None, 200);			
	}	


	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	/**
	 * The abort confirmation gets this menu as parent; unlike the buttons, only the animation-out
	 * starts here, not the transition.
	 */
	public void onBack()
	{
		UIScreen.SetNextScreen(new AbortAppScreen());
		(UIScreen.GetNextScreen()).setParent(this);
		readyForClose = true;

		StartAnimationOut();

	}
	
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
	}
	
	/**
	 * Returns false for any ID other than the five buttons.
	 */
	public boolean onTouchUpAction(int nID)
	{
		boolean bWasPressed = true;
		
		if (nID == ID_BUTTON_PLAY)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			UIScreen.SetNextScreen(new SelectModeScreen());
			(UIScreen.GetNextScreen()).setParent(this);
			readyForClose = true;

			StartTransitionOut();
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_BEST_SCORES)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		
			UIScreen.SetNextScreen(new BestScoresScreen());
			(UIScreen.GetNextScreen()).setParent(this);
			readyForClose = true;

			StartTransitionOut();
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_HELP)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		
			UIScreen.SetNextScreen(new HelpScreen());
			(UIScreen.GetNextScreen()).setParent(this);
			readyForClose = true;

			StartTransitionOut();
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_OPTIONS)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		
			UIScreen.SetNextScreen(new OptionsScreen());
			(UIScreen.GetNextScreen()).setParent(this);
			readyForClose = true;

			StartTransitionOut();
			StartAnimationOut();
		} 
		else if (nID == ID_BUTTON_EXIT)
	    {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		
			// Exit reuses onBack, so it opens the same abort confirmation.
			onBack();
	    }
		else bWasPressed = false;

		return bWasPressed;
	}	
	
	/**
	 * Only command 1000 is handled; any other value is ignored.
	 */
	public void onExternalMethod(int nCommand)
	{
		if (nCommand == 1000)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);		
			UIScreen.SetNextScreen(new ConsoleScreen());
			(UIScreen.GetNextScreen()).setParent(this);
			readyForClose = true;

			StartTransitionOut();
			StartAnimationOut();
		}
	}

}
