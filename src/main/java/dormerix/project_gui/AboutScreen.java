/*
 * Shows a scrolling credits page over a dimmed backdrop. The constructor loads the layout and
 * joins two translated strings, with two (char)255 characters between them, into one text element.
 * That element is set to clip, to ignore touches and to start at a scroll position of minus its
 * own height. Each frame onUpdate advances the scroll, and the back button plays a menu sound and
 * closes the screen through onBack.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AboutScreen extends UIScreen
{
    protected static final int ID_STATIC_TEXT = 11;
    protected static final int ID_BUTTON_BACK = 300;
    
    public AboutScreen()
    {
        loadFromFile("/credits_view.lrs");
        
        findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
        
        ((UIStaticText) findByID(ID_STATIC_TEXT)).setFontSize(40);
        String text = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CREDITS_TITLE");
        
        text += (char)255;
        text += (char)255;
        text += ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CREDITS_ANDRO_LOW");
        
        ((UIStaticText) findByID(ID_STATIC_TEXT)).setText(text);
        
        
        m_nModalScreen = 1;
        
        ((UIStaticText) findByID(ID_STATIC_TEXT)).SetClipping(true);
        ((UIStaticText) findByID(ID_STATIC_TEXT)).SetInteractive(false);
        ((UIStaticText) findByID(ID_STATIC_TEXT)).setAlignment(17);
        ((UIStaticText) findByID(ID_STATIC_TEXT)).setMultiLineScrollPos(-findByID(ID_STATIC_TEXT).getHeight());
        
    }
    
    @Override
    public void drawBackground()
    {
        Graphic2D.ClearScreen(0, 0,
                    ApplicationData.screenWidth, ApplicationData.screenHeight,
                    0x88000000);                                
    }
    
    public void onBack()
    {
        // A parent is created when none was set, because the last step below calls getParent() and
        // would otherwise fail on null.
        if (getParent() == null)
            setParent(new OptionsScreen());
        SetNextScreen(null);
        readyForClose = true;
        StartAnimationOut();
        getParent().StartAnimationIn();
    }
    
    public boolean onTouchUpAction(int nID)
    {
        // Only the back button is handled; every other ID returns false.
        boolean bRetVal = false;
        switch (nID)
        {
        case ID_BUTTON_BACK:
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            onBack();
            bRetVal = true;
        break;
        }        
        return bRetVal;
    }
    
    public void onUpdate(int deltaTimeInMs)
    {
        // After the base update the text scrolls 30 units per second scaled by frame time, so a 20
        // ms frame moves it 0.6 units.
        super.onUpdate(deltaTimeInMs);
        
        ((UIStaticText) findByID(ID_STATIC_TEXT)).automateScroll(30.0f*deltaTimeInMs/1000.0f);
    }
}
