/*
 * Shows a translated tutorial message chosen by index, with a single confirm button. The
 * constructor records the engine pause flag and forces it on. The saved value goes back only
 * through onBack, which the confirm button calls, and onBack also sets the game active.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

/**
 * Single-button tutorial popup. It pauses the game while open and gives back the earlier pause
 * state on close.
 */
public class TutorialScreen extends UIScreen
{
    protected static final int ID_STATIC_TEXT  = 60;
    protected static final int ID_BUTTON_YES  = 61;
    protected static final int ID_BUTTON_NO  = 63;
        
    /**
     * The pause flag is read at construction and kept until onBack, so a popup created while
     * already paused writes back true, not false.
     */
    private boolean m_bWasPause;
    public TutorialScreen(int index)
    {
        this.loadFromFile("/yesno_view.lrs");

        findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.20f);
        // The no button of the shared layout is hidden, leaving ID 61 as the only handled button.
        findByID(ID_BUTTON_NO).setVisible(false);
        m_nModalScreen = 1;
        m_bWasPause = CGEngine.m_bPause;
        CGEngine.m_bPause = true;        
        bDrawParent = true;
        
        UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
        st.setFontSize(28f);
        // The text key is built from the index, so index 3 looks up TID_TUTORIAL3_LOW.
        st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL" + index + "_LOW"));
        st.setAlignment(17);

    }        

    @Override
    public void onBack()
    {
        SetNextScreen(null);
        readyForClose = true;
        // Closing marks the game active and gives back the pause state it had when the popup
        // opened.
        CGEngine.m_bGameActive = true;
        CGEngine.m_bPause = m_bWasPause;        
        StartAnimationOut();
    }
    
    @Override
    public void drawBackground()
    {
        Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);        
    }
    @Override
    public boolean onTouchUpAction(int id) 
    {
         // Starts false, unlike the other popups here, so every ID except 61 is reported as
         // unhandled.
         boolean ret = false;
        if (id == ID_BUTTON_YES)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            onBack();
            ret=true;
        }
        return ret;
    }    
}
