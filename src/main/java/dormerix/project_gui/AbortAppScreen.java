/*
 * Loads the shared yes/no layout, enlarges its buttons on select and shows the translated exit
 * question, then waits for a touch. Yes plays the menu sound and quits the app; No plays it and
 * closes the screen the same way Back does.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

/**
 * Modal confirmation for leaving the app, over the main menu. Yes quits, No and Back return to
 * the parent.
 */
public class AbortAppScreen extends UIScreen
{
    /**
     * These IDs must match the elements of yesno_view.lrs; SoundScreen loads the same layout with
     * the same values.
     */
    protected static final int ID_STATIC_TEXT = 60;
    protected static final int ID_BUTTON_YES = 61;
    protected static final int ID_BUTTON_NO = 63;

    public AbortAppScreen()
    {
        loadFromFile("/yesno_view.lrs");

        findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.20F);
        findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.20F);

        m_nModalScreen = 1;
        bDrawParent = true;

        UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
        st.setFontSize(40f);
        st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_EXIT_GAME"));
        st.setAlignment(17);
    }

    @Override
    public void drawBackground()
    {
        Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
    }

    @Override
    public void onBack()
    {
        // No next screen is set, so closing returns to the parent. readyForClose is set before the
        // out animation starts.
        SetNextScreen(null);
        readyForClose = true;
        StartAnimationOut();
    }

    @Override
    public boolean onTouchUpAction(int id)
    {
        // Any other ID returns false, so the touch is not treated as handled here.
        boolean ret = true;

        if (id == ID_BUTTON_YES)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            ApplicationData.quitApp();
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
