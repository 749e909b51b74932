/*
 * Full-screen loading step on the way back to the menus. Each update counts frames and spreads the
 * loading of the menu background over frames 2, 4 and 6. On frame 6 it queues either the main menu
 * or the mode-selection screen, as chosen by the constructor flag. Back presses and touches do
 * nothing while it runs.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.system.Options;

public class LoadingMenuScreen extends UIScreen 
{
	 /**
	  * Count of onUpdate calls; the loading stages key on its exact values 2, 4 and 6.
	  */
	 int nTicker = 0;
	 boolean m_bToMainMenu = true;
	
	 public LoadingMenuScreen(boolean toMainMenu)
	 {		
		 loadFromFile("/loadinglevel_view.lrs");
		 ApplicationData.setMainMenuMode();	
		
		 m_bToMainMenu = toMainMenu;
		 
		 m_nModalScreen = 2;
	 }
	 
	 public void drawForeground()
	 {
		 ApplicationData.getFontByID(0).SetSize(40f);
		 String str = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING");
		 // The text is placed at x 240, two default-font heights above y 800.
		 ApplicationData.getFontByID(0).RenderString(str, 240f, 800f - 2f*ApplicationData.defaultFont.GetHeight(), 3);
		
	 }

	
	 public void onBack()
	 {
		 
	 }
	 
	 public boolean onTouchUpAction(int nID)
	 {
		 return false;
	 }

	 
	public void onUpdate(int deltaTimeInMs) 
	{
		// lifeTime is advanced here directly; the base update is not called.
		lifeTime += deltaTimeInMs;
		
		nTicker++;
	
		ApplicationData.setMainMenuMode();
		// Once closing has started, later frames skip all loading and navigation work.
		if(readyForClose)
			return;
		
		// menu background is loaded over several frames
		if (nTicker == 2)
		{
			ApplicationData.getGame().startLoading("/menu_bg.lrs");
		}
		else if (nTicker == 4)
		{
			ApplicationData.getGame().stepLoading("/menu_bg.lrs");
			ApplicationData.getGame().stepLoading("/menu_bg.lrs");
			ApplicationData.getGame().stepLoading("/menu_bg.lrs");
			ApplicationData.getGame().stepLoading("/menu_bg.lrs");
		}
		else if (nTicker == 6)
		{
			ApplicationData.getGame().endLoading("/menu_bg.lrs");
			ApplicationData.setMainMenuMode();
			
			if(m_bToMainMenu)
				UIScreen.SetNextScreen(new MainMenuScreen());
			else
				UIScreen.SetNextScreen(new SelectModeScreen());
			
			readyForClose = true;

			StartTransitionOut();
			StartAnimationOut();
			setParent(null);
		}
	}
	 
	 	
}
