/*
 * Confirms ending the current level and queues a fresh LoadingScreen. Yes switches the application
 * to main menu mode, clears the engine's active and pause flags, and detaches this popup from its
 * parent. It then queues the loading screen with both the out transition and the out animation. No
 * or back close with no next screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class RestartLevelScreen extends UIScreen
{
    protected static final int ID_STATIC_TEXT  = 60;
    protected static final int ID_BUTTON_YES  = 61;
    protected static final int ID_BUTTON_NO  = 63;
        
    public RestartLevelScreen()
    {
        this.loadFromFile("/yesno_view.lrs");

        m_nModalScreen = 1;
        bDrawParent = true;

        UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
        st.setFontSize(35f);
        st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ARE_YOU_SURE"));
        st.setAlignment(17);

        SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_Black, 300);        
    }
    
    /**
     * Overrides the background with nothing, so unlike the other popups in this package no
     * full-screen fill is drawn behind the prompt.
     */
    @Override
    public void drawBackground()
    {
        //draw nothing
    }    

    @Override
    public void onBack()
    {
        SetNextScreen(null);
        readyForClose = true;
        StartAnimationOut();
    }

    @Override
    public boolean onTouchUpAction(int id) 
    {
        boolean ret = true;
        
        if (id == ID_BUTTON_YES)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            ApplicationData.setMainMenuMode();                        
            CGEngine.m_bGameActive = false;
            CGEngine.m_bPause = false;
            // The parent link is dropped before the next screen is set, so LoadingScreen is queued
            // from a popup that no longer points at the screen it opened over.
            setParent(null);
            SetNextScreen(new LoadingScreen());
            readyForClose = true;
            StartTransitionOut();
            StartAnimationOut();
        }
        else if (id == ID_BUTTON_NO)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            onBack();
        }        
        else ret = false;
        
        return ret;
    }    
}
