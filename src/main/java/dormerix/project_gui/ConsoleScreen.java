/*
 * Loads the console layout and, on each update, rebuilds its text from the translated labels, the
 * version string and the current frames-per-second count, so the figure follows the running frame
 * rate. Back or its button closes the screen and starts the parent's in animation.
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
 * Shows the app's version and the frames per second over the main menu; Back returns to it.
 */
public class ConsoleScreen extends UIScreen
{
    /**
     * These IDs must match the elements in console_view.lrs.
     */
    protected static final int ID_STATIC_TEXT = 11;
    protected static final int ID_BUTTON_BACK = 300;

    public ConsoleScreen()
    {
        loadFromFile("/console_view.lrs");

        findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
        ((UIStaticText) findByID(ID_STATIC_TEXT)).setFontSize(36);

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
        SetNextScreen(null);
        readyForClose = true;
        StartAnimationOut();
        // Unlike AbortAppScreen's onBack, this one also starts the parent's in animation as the
        // screen closes.
        getParent().StartAnimationIn();
    }

    @Override
    public boolean onTouchUpAction(int nID)
    {
        if (nID != ID_BUTTON_BACK)
            return false;
        CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
        onBack();
        return true;
    }

    @Override
    public void onUpdate(int deltaTimeInMs)
    {
        // The base update runs first, and the text is then set again on every call.
        super.onUpdate(deltaTimeInMs);

        ((UIStaticText) findByID(ID_STATIC_TEXT)).setText(
                ApplicationData.lp.getTranslatedString(Options.languageID, "TID_VERSION") + " " + ApplicationData.Midlet_Version + "\n"
                + ApplicationData.lp.getTranslatedString(Options.languageID, "TID_FPS") + " " + ApplicationData.m_nStats_FPS);
    }
}
