/*
 * Asks the player to confirm leaving the running level, using the shared yes/no layout with a
 * translated prompt. A yes tap queues LoadingMenuScreen(false) as the next screen, runs both the
 * out animation and the out transition, and clears the engine's active and pause flags. A no tap
 * or back closes the popup with no next screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class QuitLevelScreen extends UIScreen
{
    protected static final int ID_STATIC_TEXT  = 60;
    protected static final int ID_BUTTON_YES  = 61;
    protected static final int ID_BUTTON_NO  = 63;
        
    public QuitLevelScreen()
    {
        this.loadFromFile("/yesno_view.lrs");

        bDrawParent = true;
        m_nModalScreen = 1;

        UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
        st.setFontSize(35f);
        st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ARE_YOU_SURE"));
        st.setAlignment(17);

        // Only the closing side gets the black 300 transition. onBack starts only the out
        // animation, so the transition plays on the yes path alone.
        SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_Black, 300);        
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
            SetNextScreen(new LoadingMenuScreen(false));
            readyForClose = true;
            StartAnimationOut();
            StartTransitionOut();
            // Pause is reset together with the active flag, so leaving from a paused state leaves
            // neither flag set.
            CGEngine.m_bGameActive = false;
            CGEngine.m_bPause = false; 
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
