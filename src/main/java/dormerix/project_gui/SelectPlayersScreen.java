/*
 * Second step of multiplayer setup: picks two, three or four players and moves on to world
 * selection. Each count button sets the multiplayer game mode and CGLevelStats.players, then
 * queues a SelectWorldScreen whose parent is this screen. That way, backing out of world selection
 * animates this screen in again. Back returns to the parent, which is the SelectModeScreen when
 * opened from there, or a new MainMenuScreen if none is set.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

public class SelectPlayersScreen extends UIScreen 
{
    protected final static int ID_BUTTON_TWO_PLAYERS   = 10;
    protected final static int ID_BUTTON_THREE_PLAYERS = 20;
    protected final static int ID_BUTTON_FOUR_PLAYERS  = 30;
    protected final static int ID_BUTTON_BACK          = 300;
    
    public SelectPlayersScreen()
    {        
        loadFromFile("/players_select_view.lrs");
        
        findByID(ID_BUTTON_TWO_PLAYERS).SetChangeSizeOnSelect(1.20f);
        findByID(ID_BUTTON_THREE_PLAYERS).SetChangeSizeOnSelect(1.20f);
        findByID(ID_BUTTON_FOUR_PLAYERS).SetChangeSizeOnSelect(1.20f);
        findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.20f);
        
        SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_Black, 300);
        
        m_nModalScreen = 1;
    }
	
    @Override
    public void drawBackground()
    {
        Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
    }    

    @Override
    public void onBack() 
    {
        // The fallback parent is a MainMenuScreen, not SelectModeScreen, so a screen created
        // without a parent backs out straight to the main menu.
        if (getParent()==null)
            setParent(new MainMenuScreen());
        SetNextScreen(null);
        readyForClose = true;
        StartAnimationOut();
        
        this.getParent().StartAnimationIn();
    }

    @Override
    public boolean onTouchUpAction(int id) 
    {
        boolean ret = true;
        
        if (id == ID_BUTTON_TWO_PLAYERS)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            //two players
            CGEngine.m_nGameMode = CGEngine.eGameMode_Multiplayer;
            
            // The mode is written again even though SelectModeScreen already set it, so this
            // screen gives multiplayer mode whichever way it was reached.
            CGLevelStats.players = 2;
        
            SetNextScreen(new SelectWorldScreen());
            // The parent link is set after SetNextScreen, through GetNextScreen(), so the new
            // world screen's onBack returns here instead of creating its SelectModeScreen
            // fallback.
            GetNextScreen().setParent(this);
            readyForClose = true;
            StartAnimationOut();
        }
        else if (id == ID_BUTTON_THREE_PLAYERS)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            //three players
            CGEngine.m_nGameMode = CGEngine.eGameMode_Multiplayer;
            
            CGLevelStats.players = 3;
            
            SetNextScreen(new SelectWorldScreen());
            GetNextScreen().setParent(this);
            readyForClose = true;
            StartAnimationOut();
        }        
        else if (id == ID_BUTTON_FOUR_PLAYERS)
        {
             CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            //four players
            CGEngine.m_nGameMode = CGEngine.eGameMode_Multiplayer;
            
            CGLevelStats.players = 4;
        
            SetNextScreen(new SelectWorldScreen());
            GetNextScreen().setParent(this);
            readyForClose = true;
            StartAnimationOut();
        }
        else if (id == ID_BUTTON_BACK)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            onBack();
        }
        else ret = false;
        
        return ret;
    }
}
