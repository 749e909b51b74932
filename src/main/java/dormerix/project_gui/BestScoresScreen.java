/*
 * Fills a fixed ten-row high score table from the career data once, when the screen is built. Row
 * i (1 to 10) reads index i-1 of the score and mode arrays and writes to two text elements: one
 * with the rank and score, one with the translated mode. Rows whose score is zero or below show
 * the rank with a dash placeholder and an empty mode cell. The back button plays a sound and hands
 * control back to the parent screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

/**
 * Lists the ten best scores from CGUserCareer.m_arrLevelScore, each paired with its entry from
 * m_arrLevelMode.
 */
public class BestScoresScreen extends UIScreen 
{
    protected static final int ID_STATIC_TITLE = 200;
    /**
     * Row elements use consecutive IDs from these bases, so row i uses 200+i and 250+i; row 10
     * uses 210 and 260.
     */
    protected static final int ID_STATIC_COLUMN1 = 201;
    protected static final int ID_STATIC_COLUMN2 = 251;
    
    protected static final int ID_BUTTON_BACK = 103;
    
    public BestScoresScreen()
    {
        super();
        loadFromFile("/highscores_view.lrs");
        
        ((UIStaticText) findByID(ID_STATIC_TITLE)).setFontSize(50);
        ((UIStaticText) findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HIGH_SCORES"));
        ((UIStaticText) findByID(ID_STATIC_TITLE)).setAlignment(3);
        
        
        String text;
        
        for (int i = 1; i <= 10; i++)
        {
                // Only a positive score counts as a filled row; a score of 0 falls to the
                // placeholder branch, so row 3 would then read "3. ---".
                if (CGUserCareer.m_arrLevelScore[i-1]>0)
                {
                text = i + ". ";                                
                text +=     CGUserCareer.m_arrLevelScore[i-1];
                // The rank and score string, for example "1. 4200" for a score of 4200, is encoded
                // by the default font before it is set.
                text = ApplicationData.defaultFont.encodeDynamicString(text);

                ((UIStaticText) findByID(ID_STATIC_COLUMN1-1+i)).setFontSize(38);
                ((UIStaticText) findByID(ID_STATIC_COLUMN1-1+i)).setAlignment(6);
                ((UIStaticText) findByID(ID_STATIC_COLUMN1-1+i)).setText(text);                

                // The stored mode is a language key, so its translation is shown.
                text = ApplicationData.lp.getTranslatedString(Options.languageID,
                            CGUserCareer.m_arrLevelMode[i-1]);

                ((UIStaticText) findByID(ID_STATIC_COLUMN2-1+i)).setFontSize(38);
                ((UIStaticText) findByID(ID_STATIC_COLUMN2-1+i)).setAlignment(10);
                ((UIStaticText) findByID(ID_STATIC_COLUMN2-1+i)).setText(text);
            }
            else
            {
                text =  i+". ";
                text += "---";
                text = ApplicationData.defaultFont.encodeDynamicString(text);
                
                ((UIStaticText) findByID(ID_STATIC_COLUMN1-1+i)).setFontSize(38);
                ((UIStaticText) findByID(ID_STATIC_COLUMN1-1+i)).setAlignment(6);
                ((UIStaticText) findByID(ID_STATIC_COLUMN1-1+i)).setText(text);                

                // The mode cell of an empty row still receives an encoded empty text, so every
                // second-column element is set on this screen.
                text = ApplicationData.defaultFont.encodeDynamicString("");
                
                ((UIStaticText) findByID(ID_STATIC_COLUMN2-1+i)).setFontSize(38);
                ((UIStaticText) findByID(ID_STATIC_COLUMN2-1+i)).setAlignment(10);
                ((UIStaticText) findByID(ID_STATIC_COLUMN2-1+i)).setText(text);                
                
                
            }
        }
        
    }

    @Override
    public void drawBackground()   
    {            
        Graphic2D.ClearScreen(0, 0,
                    ApplicationData.screenWidth, ApplicationData.screenHeight,
                    0x88000000);
    }
    
    /**
     * There is no fallback parent here, unlike AboutScreen.onBack, so a parent must be set before
     * the back button is pressed or the last line fails on null. A transition out is started as
     * well as the animation.
     */
    public void onBack()
    {
        SetNextScreen(null);
        readyForClose = true;
        StartAnimationOut();
        StartTransitionOut();
        getParent().StartAnimationIn();
    }    

    public boolean onTouchUpAction(int nID)
    {
        // Starts as true and only the default branch clears it, so the back button reports the
        // touch as handled.
        boolean bRetVal = true;
        switch (nID)
        {
        case ID_BUTTON_BACK:
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            onBack();
        break;
        default:
            bRetVal = false;
        }
        return bRetVal;
    }        
    
    /**
     * Only defers to the base class; the table is not refreshed while the screen is open.
     */
    public void onUpdate(int deltaTimeInMs)
    {
        super.onUpdate(deltaTimeInMs);
    }
}
