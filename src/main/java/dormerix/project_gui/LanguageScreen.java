/*
 * Shows a language picker. Each button, with consecutive IDs, stores a language ID equal to its
 * button ID minus 100, reloads the language data, marks the choice as made and moves on to the
 * sound screen with an outgoing transition and animation. The seventh button is hidden in the
 * constructor, so only six languages can be picked on screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.system.Options;

public class LanguageScreen extends UIScreen
{
    protected static final int ID_BUTTON_LANGUAGE1 = 100;
    protected static final int ID_BUTTON_LANGUAGE2 = 101;
    protected static final int ID_BUTTON_LANGUAGE3 = 102;
    protected static final int ID_BUTTON_LANGUAGE4 = 103;
    protected static final int ID_BUTTON_LANGUAGE5 = 104;
    protected static final int ID_BUTTON_LANGUAGE6 = 105;
    protected static final int ID_BUTTON_LANGUAGE7 = 106;

    public LanguageScreen()
    {
        super();
        loadFromFile("/language_view.lrs");
        
        // No transition on the way in and a black transition of duration 200 on the way out, which
        // StartTransitionOut triggers after a pick.
        SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_Black, 200);
        
        // Its handler below still maps it to language 6, so showing it again needs no other
        // change.
        findByID(ID_BUTTON_LANGUAGE7).setVisible(false);
        
        // The loop relies on the button IDs 100 to 106 being consecutive.
        for (int i = ID_BUTTON_LANGUAGE1; i <= ID_BUTTON_LANGUAGE7; i++)
        {
            findByID(i).SetChangeSizeOnSelect(1.2f);
        }

        m_nModalScreen = 2;
    }

    public boolean onTouchUpAction(int nID)
    {
        // True unless the default branch runs, so any language button reports the touch as
        // handled.
        boolean bRetVal = true;
        switch (nID)
        {
        // Every case runs the same steps; for example button 102 sets languageID 2. The ID is
        // stored before loadLanguages runs and before SoundScreen is built.
        case ID_BUTTON_LANGUAGE1:
            Options.languageID = 0;
            ApplicationData.loadLanguages();
            Options.isLanguageSelected = true;
            SetNextScreen(new SoundScreen());
            readyForClose = true;
            StartTransitionOut();
            StartAnimationOut();
        break;
        case ID_BUTTON_LANGUAGE2:
            Options.languageID = 1;
            ApplicationData.loadLanguages();
            Options.isLanguageSelected = true;
            SetNextScreen(new SoundScreen());
            readyForClose = true;
            StartTransitionOut();
            StartAnimationOut();
        break;
        case ID_BUTTON_LANGUAGE3:
            Options.languageID = 2;
            ApplicationData.loadLanguages();
            Options.isLanguageSelected = true;
            SetNextScreen(new SoundScreen());
            readyForClose = true;
            StartTransitionOut();
            StartAnimationOut();
        break;
        case ID_BUTTON_LANGUAGE4:
            Options.languageID = 3;
            ApplicationData.loadLanguages();
            Options.isLanguageSelected = true;
            SetNextScreen(new SoundScreen());
            readyForClose = true;
            StartTransitionOut();
            StartAnimationOut();
        break;
        case ID_BUTTON_LANGUAGE5:
            Options.languageID = 4;
            ApplicationData.loadLanguages();
            Options.isLanguageSelected = true;
            SetNextScreen(new SoundScreen());
            readyForClose = true;
            StartTransitionOut();
            StartAnimationOut();
        break;
        case ID_BUTTON_LANGUAGE6:
            Options.languageID = 5;
            ApplicationData.loadLanguages();
            Options.isLanguageSelected = true;
            SetNextScreen(new SoundScreen());
            readyForClose = true;
            StartTransitionOut();
            StartAnimationOut();
        break;
        case ID_BUTTON_LANGUAGE7:
            Options.languageID = 6;
            ApplicationData.loadLanguages();
            Options.isLanguageSelected = true;
            SetNextScreen(new SoundScreen());
            readyForClose = true;
            StartTransitionOut();
            StartAnimationOut();
        break;
        
        
        // Any other ID is reported as unhandled.
        default:
            bRetVal = false;
        }
        return bRetVal;        
    }

}
