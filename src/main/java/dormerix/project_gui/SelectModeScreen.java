/*
 * Lets the player pick quick, tournament or multiplayer play and routes to the next menu. Each
 * mode button writes CGEngine.m_nGameMode. Quick and tournament also fix CGLevelStats.players at 1
 * and 4. The chosen screen is queued with this screen as its parent, so its back action can
 * animate this one in again. Multiplayer leaves the player count to SelectPlayersScreen. Back
 * returns to the parent, creating a MainMenuScreen when none is set.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class SelectModeScreen extends UIScreen
{
    protected final static int  ID_BUTTON_QUICK      = 10;
    protected final static int ID_BUTTON_TOURNAMENT  = 20;
    protected final static int ID_BUTTON_MULTI       = 30;    
    protected final static int ID_BUTTON_BACK        = 300;
    /**
     * Each label ID is its button ID plus one, so the quick label is 11, tournament 21 and
     * multiplayer 31.
     */
    protected final static int ID_STATIC_QUICK       = ID_BUTTON_QUICK+1;
    protected final static int ID_STATIC_TOURNAMENT  = ID_BUTTON_TOURNAMENT+1;
    protected final static int ID_STATIC_MULTI = ID_BUTTON_MULTI + 1;
    
    public SelectModeScreen()
    {
        loadFromFile("/mode_select_view.lrs");
        
        findByID(ID_BUTTON_QUICK).SetChangeSizeOnSelect(1.20f);
        findByID(ID_BUTTON_TOURNAMENT).SetChangeSizeOnSelect(1.20f);
        findByID(ID_BUTTON_MULTI).SetChangeSizeOnSelect(1.20f);
        findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.20f);
        
        SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_Black, 300);        
        
        m_nModalScreen = 1;    
        
        UIStaticText st = (UIStaticText)findByID(ID_STATIC_QUICK);
        // Labels are looked up with a null check, so a layout without a given label ID leaves that
        // label untouched rather than throwing.
        if (st != null)
        {
            st.setAlignment(3);
            st.SetFontID(0);
            st.setFontSize(35f);
            st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_QUICK_GAME"));
        }
        st = (UIStaticText)findByID(ID_STATIC_TOURNAMENT);
        if (st != null)
        {
            st.setAlignment(3);
            st.SetFontID(0);
            st.setFontSize(38f);
            st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_EUROTOUR"));
        }
        st = (UIStaticText)findByID(ID_STATIC_MULTI);
        if (st != null)
        {
            st.setAlignment(3);
            st.SetFontID(0);
            st.setFontSize(35f);
            st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_MULTIPLAYER"));
        }
    }
	
    @Override
    public void drawBackground()
    {
        Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
    }       

    @Override
    public void onBack() 
    {
        // A missing parent is replaced with a new MainMenuScreen, so the getParent() call at the
        // end always has a target.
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
        
        if (id == ID_BUTTON_QUICK)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            //quick play
            CGEngine.m_nGameMode = CGEngine.eGameMode_Quick;
            
            CGLevelStats.players = 1;
            
            SetNextScreen(new SelectWorldScreen());
            // Setting this screen as parent is what lets SelectWorldScreen.onBack call
            // StartAnimationIn on it when the player backs out.
            GetNextScreen().setParent(this);
            readyForClose = true;
            StartAnimationOut();
        }
        else if (id == ID_BUTTON_TOURNAMENT)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            // tournament mode
            CGEngine.m_nGameMode = CGEngine.eGameMode_Tournament;
            // Tournament always runs with four players, the same count as the largest multiplayer
            // choice.
            CGLevelStats.players = 4;
            
            SetNextScreen(new SelectWorldScreen());
            GetNextScreen().setParent(this);
            readyForClose = true;
            StartAnimationOut();
        }        
        else if (id == ID_BUTTON_MULTI)
        {
             CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            //multiplayer mode
            CGEngine.m_nGameMode = CGEngine.eGameMode_Multiplayer;
            // No player count is written here. It keeps whatever value it had until a
            // SelectPlayersScreen button sets 2, 3 or 4.
            SetNextScreen(new SelectPlayersScreen());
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
