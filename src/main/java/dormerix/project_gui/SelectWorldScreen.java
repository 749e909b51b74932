/*
 * Offers three worlds, unlocked by the career's adventure level, and starts the chosen one through
 * a LoadingScreen. The constructor also resets engine state: the survival level goes to -1 and the
 * active and pause flags go off. Each world button selects galaxy 1 and level 1, 2 or 3, queues
 * the loading screen with this screen as parent, and runs both the out transition and the out
 * animation. Back returns to the parent, falling back to a new SelectModeScreen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SelectWorldScreen extends UIScreen
{
    protected final static int ID_BUTTON_WORLD1      = 110;
    protected final static int ID_BUTTON_WORLD2      = 111;
    protected final static int ID_BUTTON_WORLD3      = 112;
    protected final static int ID_BUTTON_BACK        = 300;
    
    protected final static int ID_STATIC_REQ2        = 201;
    protected final static int ID_STATIC_REQ3        = 202;
            
    public SelectWorldScreen()
    {        
        loadFromFile("/world_select_view.lrs");

        findByID(ID_BUTTON_WORLD1).SetChangeSizeOnSelect(1.20f);
        findByID(ID_BUTTON_WORLD2).SetChangeSizeOnSelect(1.20f);
        findByID(ID_BUTTON_WORLD3).SetChangeSizeOnSelect(1.20f);
        findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.20f);

        m_nModalScreen = 1;
        
        //reset survival lvl
        CGEngine.m_nSurvivalLevel = -1;
        // These resets run in the constructor, so they happen as soon as the screen is created,
        // before any world is chosen.
        CGEngine.m_bGameActive = false;
        CGEngine.m_bPause = false;
        
        //level requirements
        UIStaticText st = (UIStaticText)findByID(ID_STATIC_REQ2);
        // The requirement label lookups for IDs 201 and 202 are not null-checked, so the layout
        // must contain both.
        st.setAlignment(17);
        st.SetFontID(0);
        st.setFontSize(29f);
        st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SCENARIO2_REQ_ANDRO"));

        st = (UIStaticText)findByID(ID_STATIC_REQ3);
        st.setAlignment(17);
        st.SetFontID(0);
        st.setFontSize(29f);
        st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SCENARIO3_REQ_ANDRO"));
                
        // Unlock rules by adventure level: at 0, worlds 2 and 3 are inactive and both requirement
        // texts are shown. At 1, world 2 opens and its text is hidden. At 2 or more, both worlds
        // open and both texts are hidden.
        if (CGUserCareer.GetAdventureLevel()<1)
            findByID(ID_BUTTON_WORLD2).setActive(false);
        else
            findByID(ID_STATIC_REQ2).setVisible(false);
            
        if (CGUserCareer.GetAdventureLevel()<2)
             findByID(ID_BUTTON_WORLD3).setActive(false);
         else findByID(ID_STATIC_REQ3).setVisible(false);
    }

    @Override
    public void drawBackground()
    {
        Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
    }
    
    @Override
    public void onBack()
    {
        if (getParent()==null)
            setParent(new SelectModeScreen());
        
        SetNextScreen(null);
        readyForClose = true;
        // The back path starts the out transition as well as the animation, unlike the back paths
        // of the mode and player screens.
        StartTransitionOut();
        StartAnimationOut();
        
        this.getParent().StartAnimationIn();
    } 

    @Override
    public boolean onTouchUpAction(int id) 
    {
        boolean ret = true;
        
        if (id == ID_BUTTON_WORLD1)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            //world 1
            CGEngine.m_nCurrentGalaxy = CGEngine.eGameGalaxy_1;
            // All three worlds stay in galaxy 1 and differ only in the m_nCurrentLevel value left
            // in CGEngine's static fields before LoadingScreen is queued.
            CGEngine.m_nCurrentLevel = 1;

            SetNextScreen(new LoadingScreen());
            GetNextScreen().setParent(this);
            readyForClose = true;
            StartTransitionOut();
            StartAnimationOut();
        }
        else if (id == ID_BUTTON_WORLD2)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            //world 2
            CGEngine.m_nCurrentGalaxy = CGEngine.eGameGalaxy_1;
            CGEngine.m_nCurrentLevel = 2;

            SetNextScreen(new LoadingScreen());
            GetNextScreen().setParent(this);
            readyForClose = true;
            StartTransitionOut();
            StartAnimationOut();
        }
        else if (id == ID_BUTTON_WORLD3)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            //world 3
            CGEngine.m_nCurrentGalaxy = CGEngine.eGameGalaxy_1;
            CGEngine.m_nCurrentLevel = 3;

            SetNextScreen(new LoadingScreen());
            GetNextScreen().setParent(this);
            readyForClose = true;
            StartTransitionOut();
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
