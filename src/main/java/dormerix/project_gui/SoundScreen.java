/*
 * Uses the shared yes/no layout to ask a translated question about sound. One answer sets both
 * sound and music, starts the game and hands over to the menu loading screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.system.Options;

/**
 * Asks whether to play sound and music. Yes turns both on, No both off; then the game is created
 * and the menu loads.
 */
public class SoundScreen extends UIScreen
{
    protected static final int ID_STATIC_TEXT = 60;
    protected static final int ID_BUTTON_YES = 61;
    protected static final int ID_BUTTON_NO = 63;

    public SoundScreen()
    {
        loadFromFile("/yesno_view.lrs");

        findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.20f);
        findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.20f);

        m_nModalScreen = 2;

        UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
        st.setFontSize(40f);
        st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ENABLE_SOUND"));
        st.setAlignment(17);

        SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_Black, 300);
    }

    @Override
    public boolean onTouchUpAction(int id)
    {
        // Touches on other elements return false and leave the options unchanged.
        if (id != ID_BUTTON_YES && id != ID_BUTTON_NO)
            return false;

        Options.SoundOnOff = (id == ID_BUTTON_YES);
        Options.MusicOnOff = (id == ID_BUTTON_YES);

        // The game is set up after both options are written and before the loading screen is made,
        // so initGame already sees the chosen sound and music settings.
        ApplicationData.initGame();

        SetNextScreen(new LoadingMenuScreen(true));
        readyForClose = true;
        StartTransitionOut();
        StartAnimationOut();
        return true;
    }
}
