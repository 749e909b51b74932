/*
 * Shows a help page with a title, a scrollable body text and up and down arrow images that follow
 * the body's scroll limits. The constructor styles both text elements, loads two textures and
 * calls UpdateTexts, which looks up the title for m_nCurrentIndex and the body text in the current
 * language. Each frame onUpdate sets the arrow visibility before the base update, and the back
 * button plays a sound and returns to the parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class HelpScreen extends UIScreen
{
    protected static final int ID_STATIC_TEXT = 11;
    protected static final int ID_STATIC_TITLE = 12;
    
    protected static final int ID_IMAGE_UP = 70;
    protected static final int ID_IMAGE_DOWN = 71;
    
    protected static final int ID_BUTTON_BACK = 300;
    
    
    CGTexture [] m_Textures = null;
    /**
     * Indexes arrTitles, so it must stay within 0 to 2 for UpdateTexts to find a key.
     */
    protected int m_nCurrentIndex = 0;
    
    protected String arrTitles[] = {
        "TID_HELP_TITLE_ANDRO_LOW",
        "TID_HELP_TITLE_ANDRO_LOW",
        "TID_HELP_TITLE_ANDRO_LOW"
    };
    
    protected String arrDesc[] = {
        "TID_HELP_CONTRL",
        "TID_HELP_PNTS",
        "TID_HELP_PWRUP"
    };
    
    public HelpScreen()
    {
        loadFromFile("/help_view.lrs");
        
        findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
        
        ((UIStaticText) findByID(ID_STATIC_TITLE)).SetClipping(false);
        ((UIStaticText) findByID(ID_STATIC_TITLE)).setFontSize(46 );
        
        ((UIStaticText) findByID(ID_STATIC_TEXT)).SetClipping(true);
        ((UIStaticText) findByID(ID_STATIC_TEXT)).SetInteractive(true);
        ((UIStaticText) findByID(ID_STATIC_TEXT)).setFontSize(28);
        ((UIStaticText) findByID(ID_STATIC_TEXT)).setAlignment(17);
        
        m_Textures = new CGTexture[2];
        m_Textures[0] = TextureManager.CreateFilteredTexture("/menu/ico_sel_2.png");
        m_Textures[1] = TextureManager.CreateFilteredTexture("/menu/ico_sel_1.png");
        
        m_nModalScreen = 1;
        
        UpdateTexts();
    }    
    
    protected void UpdateTexts()
    {
        String szText = ApplicationData.lp.getTranslatedString(Options.languageID, arrTitles[m_nCurrentIndex]);
        
        ((UIStaticText) findByID(ID_STATIC_TITLE)).setText(szText);
        
        // The body uses one fixed key whatever the index, and a large negative scroll is applied
        // after each text change.
        szText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_ANDRO_LOW");
        ((UIStaticText) findByID(ID_STATIC_TEXT)).setText(szText);
        ((UIStaticText) findByID(ID_STATIC_TEXT)).Scroll(-100000);
    }
    
    /**
     * There is no fallback parent as in AboutScreen, so a parent must be set before back is
     * pressed or getParent() is null.
     */
    public void onBack()
    {
        SetNextScreen(null);
        readyForClose = true;
        StartAnimationOut();
        getParent().StartAnimationIn();
    }
    
    public boolean onTouchUpAction(int nID)
    {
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
        // The up arrow shows only while the text is not at its minimum scroll, and the down arrow
        // only while it is not at its maximum.
        findByID(ID_IMAGE_UP).setVisible(!((UIStaticText) findByID(ID_STATIC_TEXT)).isScrollMin());
        findByID(ID_IMAGE_DOWN).setVisible(!((UIStaticText) findByID(ID_STATIC_TEXT)).isScrollMax());        
        
        super.onUpdate(deltaTimeInMs);              
    }

    
}
