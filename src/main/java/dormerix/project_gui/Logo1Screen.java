/*
 * First splash screen. It shows its layout until lifeTime passes 2500 and then queues Logo2Screen.
 * Any touch adds 3000 to lifeTime, which crosses the threshold at the next update.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;

public class Logo1Screen extends UIScreen
{
	public Logo1Screen()
	{
		loadFromFile("/logo_c2m_view.lrs");
		
		SetTransition(eTransitionType_Black, eTransitionType_None, 300);
		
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
		
		// The readyForClose guard keeps the next screen from being queued again on later frames.
		if (lifeTime > 2500 && !readyForClose)
		{
			UIScreen.SetNextScreen(new Logo2Screen());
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
