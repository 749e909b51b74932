/*
 * Second splash screen, with the same 2500 timeout and the same touch skip as the first. When it
 * times out, it loads the language data before creating SoundScreen, then closes with a
 * transition.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;

public class Logo2Screen extends UIScreen
{
	public Logo2Screen()
	{
		loadFromFile("/logo_view.lrs");
		
		SetTransition(eTransitionType_None, eTransitionType_Black, 500);
		
		m_nModalScreen = 2;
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
		super.onUpdate(deltaTimeInMs);
		
		if (lifeTime > 2500 && !readyForClose)
		{
            // The languages load once here, inside the readyForClose guard, before SoundScreen is
            // built.
            ApplicationData.loadLanguages();
            
			UIScreen.SetNextScreen(new SoundScreen());
			
			readyForClose = true;

			StartTransitionOut();
			StartAnimationOut();
		}
	}	
	
	/**
	 * Fills the screen black first, then draws the controls and the transition on top.
	 */
	public void paint()
	{
		Graphic2D.SetColor(0x00000000);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
				
		drawControlls();
	    drawTransition();		
	}
	
	public boolean keyTouchEvent(TouchCommand cmd)
	{
		// any touch skips the logo
		lifeTime += 3000.0f;
		
		return true;
	}
}
