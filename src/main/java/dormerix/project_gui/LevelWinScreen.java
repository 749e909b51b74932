/*
 * End-of-level scoreboard. All results are worked out once, in the constructor. It pauses and
 * deactivates the engine, fills up to four score labels from CGLevelStats, and hides the rows of
 * absent players. It records the scores in the user career, and in tournament mode it can raise
 * the stored adventure level. Exit goes back through a loading screen to mode selection, while
 * retry reloads the same level through LoadingScreen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class LevelWinScreen extends UIScreen 
{
	protected static final int ID_BUTTON_EXIT = 40;
	protected static final int ID_BUTTON_RETRY = 50;
	
	
	public static final int ID_P1 = 11;
	public static final int ID_P2 = 12;
	public static final int ID_P3 = 13;
	public static final int ID_P4 = 14;
	public static final int ID_SCORE1_TEXT = 21;
	public static final int ID_SCORE2_TEXT = 22;
	public static final int ID_SCORE3_TEXT = 23;
	public static final int ID_SCORE4_TEXT = 24;
	protected static final int ID_STATIC_TITLE = 15;		
	
	public static int showUnlockScreen = 0;
	
	protected boolean m_bEndOfCareer = false;
	
	/**
	 * Score labels for players one to four, bound from the layout in the constructor.
	 */
	UIStaticText p1;
	UIStaticText p2;
	UIStaticText p3;
	UIStaticText p4;
	
	public LevelWinScreen()
	{
		CGEngine.m_bPause = true;
		
		
		loadFromFile("/score_career_view.lrs");
		
		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RETRY).SetChangeSizeOnSelect(1.2f);
		
		
		UIStaticText title = (UIStaticText)findByID(ID_STATIC_TITLE); 
		title.setFontSize(48);
		title.setAlignment(3);
		title.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SCOREBOARD"));
		
		p1 = (UIStaticText)findByID(ID_SCORE1_TEXT);
		p1.setAlignment(3);
			
		p2 = (UIStaticText)findByID(ID_SCORE2_TEXT);
		p2.setAlignment(3);
			
		p3 = (UIStaticText)findByID(ID_SCORE3_TEXT);
		p3.setAlignment(3);
			
		p4 = (UIStaticText)findByID(ID_SCORE4_TEXT);
		p4.setAlignment(3);
		
		// Rows are hidden from the highest slot down; with 2 players, rows 3 and 4 are hidden and
		// rows 1 and 2 stay.
		if(CGLevelStats.players < 4)
			findByID(ID_P4).setVisible(false);
		
		if(CGLevelStats.players < 3)
			findByID(ID_P3).setVisible(false);

		if(CGLevelStats.players < 2)
			findByID(ID_P2).setVisible(false);
		
		// Tournament mode swaps the first player's icon texture.
		if(CGEngine.m_nGameMode == CGEngine.eGameMode_Tournament)
			((UIImage)findByID(ID_P1)).setTexture(TextureManager.CreateFilteredTexture("/menu/1_s.png"));
		p1.SetFontID(30);
		
		p1.setFontSize(40f);
		// Player 1's score is always written, and the others only when the player count reaches
		// their slot, so score is never read past index players-1.
		p1.setText(ApplicationData.hudFont.encodeDynamicString(Integer.toString(CGLevelStats.score[0])));
		if(CGLevelStats.players >1){
			p2.SetFontID(30);
			
			p2.setFontSize(40f);
			p2.setText(ApplicationData.hudFont.encodeDynamicString(Integer.toString(CGLevelStats.score[1])));
		}
		if(CGLevelStats.players>2){
			p3.SetFontID(30);
		
			p3.setFontSize(40f);
			p3.setText(ApplicationData.hudFont.encodeDynamicString(Integer.toString(CGLevelStats.score[2])));
		}
		if(CGLevelStats.players >3){
			p4.SetFontID(30);
			
			p4.setFontSize(40f);
			p4.setText(ApplicationData.hudFont.encodeDynamicString(Integer.toString(CGLevelStats.score[3])));
		}
		
		
		m_nModalScreen = 1;
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = true;
		
		bDrawParent = false;
	
		if(CGEngine.m_nGameMode == CGEngine.eGameMode_Tournament)
		{
			// unlock the next level only when the first player has the best score
			int nBestPlayer=0;
			// Strict greater-than keeps the earlier index on a tie. Scores {120, 120} leave nBestPlayer
			// at 0, so the first player still unlocks.
			for(int i=1;i<CGLevelStats.players;i++){
				if(CGLevelStats.score[i] > CGLevelStats.score[nBestPlayer])
					nBestPlayer=i;
			}
				
			// Only raises the stored level: if the career is already at 5 and the current level is
			// 3, nothing changes.
			if(nBestPlayer==0 && CGUserCareer.GetAdventureLevel() < CGEngine.m_nCurrentLevel){
				CGUserCareer.SetAdventureLevel(CGEngine.m_nCurrentLevel);	
			}
			

		}
		// The mode key stays empty if the game mode matches none of the three checks, and the
		// score is still recorded with that key.
		String mode = "";
		if(CGEngine.m_nGameMode == CGEngine.eGameMode_Multiplayer)
			mode = "TID_MULTIPLAYER";
		if(CGEngine.m_nGameMode == CGEngine.eGameMode_Tournament)
			mode = "TID_EUROTOUR";
		if(CGEngine.m_nGameMode == CGEngine.eGameMode_Quick)
			mode = "TID_QUICK_GAME";
		// Player 1's score is recorded in every mode, and the other players' scores only in
		// multiplayer.
		CGUserCareer.AddNewScore(CGLevelStats.score[0], mode);
		
		if(CGEngine.m_nGameMode == CGEngine.eGameMode_Multiplayer){
			for(int i=1;i<CGLevelStats.players;i++)
				CGUserCareer.AddNewScore(CGLevelStats.score[i], mode);
		}			
		


		

		SetTransition(eTransitionType_None, eTransitionType_Black, 300);

	}
	
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		

	}

	
	public void onFocusBack()
	{
		super.onFocusBack();
		ApplicationData.setGameMode();
	}
	
	
	public void drawBackground()
	{		
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	/**
	 * Leaves the level: LoadingMenuScreen(false) queues SelectModeScreen rather than the main menu
	 * once its loading finishes.
	 */
	public void onBack()
	{
		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);		
		UIScreen.SetNextScreen(new LoadingMenuScreen(false));
		readyForClose = true;
		StartAnimationOut();
		StartTransitionOut();
		
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = false;
	}
	
	public boolean onTouchUpAction(int nID)
	{
		boolean bWasPressed = true;
		
	    if (nID == ID_BUTTON_EXIT)
	    {
	    	CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);			
	    	// Exit reuses onBack for all of its navigation.
	    	onBack();	    	    	
	    }
	    else if (nID == ID_BUTTON_RETRY)
	    {
	    	CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
	    	// The parent link is cleared and LoadingScreen is queued; it builds the map path from
	    	// the unchanged CGEngine.m_nCurrentLevel, so the same level loads again.
	    	ApplicationData.setMainMenuMode();
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;		
			
			setParent(null);
			UIScreen.SetNextScreen(new LoadingScreen());
			readyForClose = true;					
			
			StartTransitionOut();
	    	StartAnimationOut();
	    }	 else bWasPressed = false;

	    return bWasPressed;
	}	
	
}
