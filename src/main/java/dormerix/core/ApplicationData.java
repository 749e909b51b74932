/*
 * Static state and lifecycle hub for the Android app. startApp creates the canvas once and then
 * runs loadApp, which reads the saved career and options, takes the screen size from the canvas,
 * picks a language from the device locale, loads fonts and shows the first screen. Step runs once
 * per frame: it works out a delta time, updates and draws the game and the current UIScreen,
 * drains the key and touch queues, handles a deferred back press and replaces a screen once it has
 * finished closing. The incomingCall and pauseApp flags, set by pauseApp and cleared by startApp
 * and resumeApp, decide what Step updates and draws.
 */
package dormerix.core;

import android.app.Activity;
import android.util.Log;

import dormerix.core_gui.UIScreen;
import dormerix.font.CGFont;
import dormerix.gameplay.Game;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic3d.CGCamera;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.project_gui.Logo1Screen;
import dormerix.system.Options;
import dormerix.system.Platform;

import java.util.Locale;

public class ApplicationData {

	/**
	 * destroyApp calls finish on this activity, so it must be assigned before the app can be
	 * destroyed or quit.
	 */
	public static Activity		m_AppActivity			= null;

	// System state
	private static boolean			firstTimeInit = true;
	/**
	 * Set together by pauseApp and cleared by startApp and resumeApp. While incomingCall is set,
	 * Step only keeps the clock current. While only pauseApp is set, Step updates and draws the UI
	 * but not the game. Either flag also blocks CheckMusic.
	 */
	private static boolean			incomingCall = false;				
	private static boolean			pauseApp = false;

	public static int				screenWidth, screenHeight;
	/**
	 * Makes the next Step use a delta of 0 instead of measuring against a stale previousTime.
	 */
	public static boolean 			modeFirstFrame = true;

	/**
	 * previousTime is the clock value of the last Step. m_deltaTime is the last delta handed to
	 * the game; it keeps its old value on frames blocked by incomingCall.
	 */
	public static long				previousTime, m_deltaTime;	

	public static String 			Midlet_Version = "v1.0";

	// Resources
	public static CGFont 			defaultFont = null;
	public static CGFont 			hudFont = null;
	public static LanguagePack 		lp = null;
	// game data
	public static Game	 			game = null;
	public static AppCanvas			gameCanvas = null;

	// game modes
	public static final int		GAME_MODE_MAIN_MENU		= 3;
	public static final int		GAME_MODE_IN_GAME		= 4;
	/**
	 * Holds only the two mode values above. Touch input reaches the game only in
	 * GAME_MODE_IN_GAME, and CheckMusic picks menu music only in GAME_MODE_MAIN_MENU.
	 */
	protected static int 		generalGameMode 		= GAME_MODE_MAIN_MENU;
	public static boolean 		isInGameMode()			{ return generalGameMode == GAME_MODE_IN_GAME; }
	public static void 			setGameMode()			{ generalGameMode = GAME_MODE_IN_GAME; }
	public static boolean 		isMainMenuMode()		{ return generalGameMode == GAME_MODE_MAIN_MENU; }
	public static void 			setMainMenuMode()		{ generalGameMode = GAME_MODE_MAIN_MENU; }
	
	public static boolean m_bDestroyApp = false;


	/**
	 * Frame-rate counters. m_nStats_FPS holds the number of frames counted in the last window of
	 * at least 1000 ms.
	 */
	public static long 			m_nStats_PrevTime = 0;
	public static int 			m_nStats_CurrFrame = 0;
	public static int 			m_nStats_FPS = 0;

	/** ***********************************FUNCTION IMPLEMENTATION ************************************ */
	

		public static CGFont getFontByID(int fontID)
	{ if (fontID == 0) return defaultFont; 
	else 
		return hudFont; }

	public static Game getGame()
	{ 
		return game; 
	}

	public static void startGameTimer() {}


	/**
	 * Compares the language's English display name, so the result does not depend on the device's
	 * own language. The ID defaults to 0 for any language not listed, and isLanguageSelected ends
	 * up true in every case.
	 */
	public static void selectLanguage()
	{
		String lang = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH);
		String country = Locale.getDefault().toString();
		Log.i("Lang", "********************************************");
		Log.i("", "Lang = " + lang );
		
		Options.languageID = 0;
		Options.isLanguageSelected = true;
		if (lang.equals("German"))
		{
			Options.languageID = 1;
			Options.isLanguageSelected = true;
		}
		else
		if (lang.equals("French"))
		{
			Options.languageID = 4;
			Options.isLanguageSelected = true;
		}
		else
		if (lang.equals("Italian"))
		{
			Options.languageID = 3;
			Options.isLanguageSelected = true;
		}
		else
		if (lang.equals("Spanish"))
		{
			Options.languageID = 2;
			Options.isLanguageSelected = true;
		}
		else
		if (lang.equals("Portuguese"))
		{
			Options.languageID = 5;

			// Among Portuguese locales, only the exact locale string pt_BR picks ID 6; every other
			// Portuguese locale stays at 5.
			if( country.equals( "pt_BR" ) )
				Options.languageID = 6;

			Options.isLanguageSelected = true;
		}

	}

	


	// Called on application start
	// * Reading options file.
	// * Loading fonts
	public static void loadApp() 
	{
		// read app config from RecordStore
		readFromStore(); 
		// The saved career is read before the options. gameCanvas must already exist at this
		// point, which startApp ensures by creating it before calling loadApp.
		Options.readConfigurationFromStore();

		screenWidth = gameCanvas.getWidth();
		screenHeight = gameCanvas.getHeight();

		generalGameMode = GAME_MODE_MAIN_MENU;

		selectLanguage();
		
		loadFonts();

		UIScreen.SetCurrentScreen( new Logo1Screen() );	
		
	}

	// loading game fonts
	public static void loadFonts()
	{	
		defaultFont = new CGFont ();
		defaultFont.Load (Platform.mainFolder+"/font.txt");
		hudFont = new CGFont ();
		hudFont.Load (Platform.mainFolder+"/hud_font.txt");
	}
	// loading languages files
	public static void loadLanguages()
	{
		// -1 marks a language that was never chosen; it falls back to ID 0 before the pack is
		// loaded.
		if( Options.languageID == -1 )				Options.languageID = 0;
		lp = LanguagePack.create ("/gameTexts.EEE", Options.languageID);
	}

	/**
	 * Fonts and texts are loaded before MyGame is built and initialised, so the game can use them
	 * from init onward.
	 */
	public static void initGame() {

		loadFonts();
		loadLanguages();

		game = new MyGame();
		game.init ();
	}


	

	/**
	 * Only raises a flag. The current screen's onBack runs later in Step, after that frame's input
	 * has been processed, so a back press never interrupts the frame in progress.
	 */
	public static void backPressed()
	{
		if( UIScreen.GetCurrentScreen() != null )
		{
			UIScreen.m_bOnBackFlag = true;
		}
	}
	
	
	/*********************************************************  persistence ********************************************/

	public static void readFromStore()
	{	
		CGUserCareer.Load ();
	}

	public static void writeToStore()
	{		
		CGUserCareer.Save ();
	}

	/*********************************************************  application management stuff ********************************************/


	public static void startApp()
	{	   
		// The canvas is created only on the first start. Later calls reuse it but still reload the
		// app state and return to the main-menu mode.
		if( firstTimeInit )
		{
			gameCanvas = new AppCanvas ();
			firstTimeInit = false;
		}

		
		incomingCall = false;
		pauseApp = false;
		startGameTimer();

		loadApp ();
	}


	public static void pauseApp() 
	{
		// Options and career are saved on every pause. Sounds and music are stopped, and a
		// running, unpaused game is paused by sending onBack to the current screen.
		incomingCall = true;
		pauseApp = true;
		
		Options.writeConfigurationToStore();
		writeToStore();

		CGSoundSystem.StopAll();
		CGSoundSystem.StopMusic();

		// pause the game when the application is paused
		if ( isInGameMode() && !CGEngine.m_bPause && UIScreen.GetCurrentScreen() != null ) {
			// A running game is paused by sending onBack to the current screen, when there is one.
			UIScreen.GetCurrentScreen().onBack();
		}
	}


	public static void resumeApp( boolean bHasChangedFocus) 
	{
		
        // The sound system is re-initialised only when a pause actually happened, and this is
        // checked before the flag is cleared.
        if ( pauseApp )
        {
        	// restart sound system
        	CGSoundSystemEnums.initialize();
        }
		
		incomingCall = false;
		pauseApp = false;
		
		// Music restarts only when the focus changed; CheckMusic then chooses the track for the
		// current mode.
		if (bHasChangedFocus)
			CheckMusic();
	}


	public static boolean getPauseApp() 
	{
		return pauseApp;
	}

	
	
	
	public static void destroyApp(boolean unconditional) 
	{
		// Data is saved before the game is destroyed and the activity finished, so a quit still
		// keeps progress.
		Options.writeConfigurationToStore ();
		writeToStore();

		if (game!= null) 
		{
			game.destroy ();
		}
		
		m_AppActivity.finish();
	}


	public static void quitApp() 
	{
		m_bDestroyApp = true;
		destroyApp( true );
	}


	public static void PlayMusicMenu()
	{
		CGSoundSystem.PlayMusicMenu();
	}
	

	public static void PlayMusicInGame()
	{
		CGSoundSystem.PlayMusicInGame();
	}

	public static void StopMusic()
	{
		CGSoundSystem.StopMusic();
	}


	// change music according to current game mode
	public static void CheckMusic()
	{
		// Music plays only when the app is neither paused nor interrupted and music is enabled.
		// Every mode other than the main menu gets the in-game track.
		if( !incomingCall && !pauseApp && Options.MusicOnOff ) 
		{
			if( isMainMenuMode() )	PlayMusicMenu();
			else					PlayMusicInGame();
		}
			
	}	
	

	public static void processKeyCommands()
	{
		// by default get keys from queue
		KeyCommand cmd;
		boolean bServed;
		// Each command is first read without removing it, offered to the current screen, and
		// removed only after it has been handled. A key the screen does not consume goes to the
		// game only when no screen is shown or the screen reports modal level 0. The queue is then
		// cleared.
		while( (cmd = MsgManager.getKeyCommand(false) ) != null )
		{
			// default behaviour - give commands to GUI first..
			bServed = false;
			if( UIScreen.GetCurrentScreen() != null ) bServed = UIScreen.GetCurrentScreen().keyEvent( cmd );
			
			// Unserved keys reach the game only when no modal screen is open, or no screen at all.
			if( !bServed )
				if( UIScreen.GetCurrentScreen() == null || UIScreen.GetCurrentScreen().GetModalScreen() == 0 )
					if( game != null ) game.processKeyCommand( cmd );
			
			MsgManager.removeKeyCommand();
		}
		MsgManager.clearKeyCommands();
	}

	public static void processTouchCommands()
	{
		// by default get commands from queue
		TouchCommand cmd;
		boolean bServed;

		while( (cmd = MsgManager.getTouchCommand(false) ) != null )
		{
			// default behaviour - give commands to GUI first..

			bServed = false;	
			if( UIScreen.GetCurrentScreen() != null ) bServed = UIScreen.GetCurrentScreen().keyTouchEvent( cmd );
			
			// Unlike keys, unconsumed touches reach the game only in in-game mode, and again only
			// when no modal screen is active.
			if( !bServed )
				if( generalGameMode == GAME_MODE_IN_GAME )
					if( UIScreen.GetCurrentScreen() == null || UIScreen.GetCurrentScreen().GetModalScreen() == 0 )
						if( game != null ) game.processTouchCommand( cmd );
			
			
			MsgManager.removeTouchCommand();
		}
		MsgManager.clearTouchCommands();
	
	}

    public static void Step()
    {

        long currentTime;
        
        // game FPS calculation 
		m_nStats_CurrFrame++;
		// Frames are counted over windows of at least one second. For example, if 58 frames pass
		// before 1000 ms have elapsed, m_nStats_FPS becomes 58 and the count restarts.
		if (System.currentTimeMillis() - m_nStats_PrevTime >= 1000)
		{
			m_nStats_FPS = m_nStats_CurrFrame;
			m_nStats_PrevTime = System.currentTimeMillis();
			m_nStats_CurrFrame = 0;
		}

		long deltaTime;		// dt since last frame, in milliseconds
		
		
		if( modeFirstFrame ) 
		{
			modeFirstFrame = false;
			currentTime = System.currentTimeMillis();
			previousTime = currentTime;
	    	deltaTime = 0;
	    }
	    else
	    {
	    	// With STEP_DELTA_TIME_IN_MS at 0, the real elapsed time is used but capped at 100 ms,
	    	// so a 250 ms stall advances the game by only 100. Otherwise every frame advances by
	    	// the fixed step, and the simulated clock moves forward by that step instead of
	    	// reading the real time.
	    	if (Platform.STEP_DELTA_TIME_IN_MS == 0 )
	    	{
				currentTime = System.currentTimeMillis();
		    	deltaTime = currentTime - previousTime;
		    	if (deltaTime > 100) deltaTime = 100;
	    	}
	    	else 
	    	{
				deltaTime = Platform.STEP_DELTA_TIME_IN_MS;
				currentTime = previousTime + deltaTime;
	    	}
	    }

		previousTime = currentTime;


    	// During an interruption nothing is updated or drawn. The clock is reset to now so that
    	// the first frame afterwards does not see a large delta.
    	if (incomingCall)
    	{
    		previousTime = System.currentTimeMillis();
    	} 
    	else
    	{
	    	m_deltaTime = deltaTime;

	    	// While paused, only the current screen is updated and painted, so pause menus keep
	    	// working while the game stays frozen.
	    	if (pauseApp)
		    {
		    	// keep the timer current while the application is paused
				previousTime = System.currentTimeMillis();
				
				Graphic2D.Prepare2DView( CGCamera.m_nViewDX, CGCamera.m_nViewDY );
				if( UIScreen.GetCurrentScreen() != null )
				{
					UIScreen.GetCurrentScreen().onUpdate( (int) deltaTime );
					UIScreen.GetCurrentScreen().paint();
				}
				Graphic2D.FlushGraphics();
		    }
	    	else
	    	{
	    		  			/* ======  GAME ACTION & RENDER ====== */
				if( UIScreen.GetCurrentScreen() == null || UIScreen.GetCurrentScreen().GetModalScreen() < 2 )
				{
					// game is updated only if UIS modal screen in not active
					// game drawing is not called if UIS is modal screem with GUI drawing
					Graphic2D.Prepare2DView( CGCamera.m_nViewDX, CGCamera.m_nViewDY );

					if( game != null )
					{
						game.updateLogic( deltaTime );

						game.drawGamePlay();
					}
				}


				// The UI is updated and painted after the game, so it is drawn on top, and both
				// are flushed together once per frame.
				Graphic2D.Prepare2DView( CGCamera.m_nViewDX, CGCamera.m_nViewDY );
				if( UIScreen.GetCurrentScreen() != null )
				{
					UIScreen.GetCurrentScreen().onUpdate( (int) deltaTime );
					UIScreen.GetCurrentScreen().paint();
				}


				Graphic2D.FlushGraphics(); 
	    	}
    	}
	    /* === BEGIN EVENTS PROCESSING === */

		processKeyCommands();
		processTouchCommands();
		

		// Handles a back press raised by backPressed. This runs after input processing, and the
		// flag is cleared even when no screen exists.
		if( UIScreen.m_bOnBackFlag )
		{
			if( UIScreen.GetCurrentScreen() != null )
				UIScreen.GetCurrentScreen().onBack();
			UIScreen.m_bOnBackFlag = false;
		}

		// A screen is replaced only after it has asked to close and both its transition and its
		// exit animation have finished. A queued next screen starts its entry transition and
		// animation; without one, control returns to the parent, which may be null and leave no
		// screen.
		if( UIScreen.GetCurrentScreen() != null && UIScreen.GetCurrentScreen().isReadyForClose() && UIScreen.GetCurrentScreen().IsTransitionOver() && UIScreen.GetCurrentScreen().IsAnimationOutOver() )
		{
			UIScreen.GetCurrentScreen().onDestroy();
			
			// open next screen if set, otherwise go back to parent screen
			if( UIScreen.GetNextScreen() != null )
			{
			 	UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
				UIScreen.GetCurrentScreen().StartTransitionIn();
				UIScreen.GetCurrentScreen().StartAnimationIn();
				UIScreen.SetNextScreen(null );
			}
			else
			{
				UIScreen scr = UIScreen.GetCurrentScreen().getParent();
    			UIScreen.SetCurrentScreen(scr);
    			if( scr != null )	{ 
					scr.onFocusBack();
				}
			}
		}
    }

	public static long getAppTime(){
		return System.currentTimeMillis();
	}

}
