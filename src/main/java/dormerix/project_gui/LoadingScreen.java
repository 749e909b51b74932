/*
 * Loading step into a level, using the same frame-counted stages as the menu loader: start on
 * frame 2, four steps on frame 4, and the end on frame 6. The map path comes from the current
 * level, and the screen closes itself after loading without queuing a next screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.system.Options;

public class LoadingScreen extends UIScreen 
{
	 int nTicker = 0;
	 String currentLoadingMap = null;
	
	 public LoadingScreen()
	 {		
		 loadFromFile("/loadinglevel_view.lrs");
		 ApplicationData.setMainMenuMode();	
		
		 m_nModalScreen = 2;
	 }
	 
	 public void drawForeground()
	 {
		 ApplicationData.getFontByID(0).SetSize(40f);
		 String str = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING");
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
		// The path is rebuilt on every update from the current level; level 3 gives /map_1_3.lrs.
		currentLoadingMap = "/map_1_"+CGEngine.m_nCurrentLevel+".lrs"; 
		lifeTime += deltaTimeInMs;
		
		nTicker++;
	

		// After frame 6 the ticker keeps counting, but no loading call runs again.
		if(readyForClose)
			return;
		
		// level map is loaded over several frames
		if (nTicker == 2)
		{
			// The same path must be used for start, step and end, since all three take the map
			// name.
			ApplicationData.getGame().startLoading(currentLoadingMap);
		}
		else if (nTicker == 4)
		{
			ApplicationData.getGame().stepLoading(currentLoadingMap);
			ApplicationData.getGame().stepLoading(currentLoadingMap);
			ApplicationData.getGame().stepLoading(currentLoadingMap);
			ApplicationData.getGame().stepLoading(currentLoadingMap);
		}
		else if (nTicker == 6)
		{
			ApplicationData.getGame().endLoading(currentLoadingMap);
			readyForClose = true;

			StartTransitionOut();
			StartAnimationOut();
			setParent(null);
		}
	}
	 
	 	
}
