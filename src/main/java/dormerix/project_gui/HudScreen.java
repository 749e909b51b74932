/*
 * Draws the in-game heads-up display and turns touches into game actions. The constructor caches
 * the round, throw, score and turn text elements, hides player slots beyond CGLevelStats.players,
 * hides the ball and skip buttons outside the cases that use them, then resets the shared
 * touch-control positions. Each frame onUpdate rewrites the texts from CGBoard and CGLevelStats,
 * decides whether skip is shown and switches to a tutorial screen when a tutorial flag is set. The
 * pause button pauses the engine and hands over to a pause screen that keeps this HUD as its
 * parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.RandSync;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGBoard;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.system.Options;

public class HudScreen extends UIScreen
{
    public static final int ID_BUTTON_PAUSE = 100;
    public static final int ID_BUTTON_BALL  = 101;
    public static final int ID_BUTTON_SKIP  = 102;
    
    public static final int ID_ROUND_TEXT = 15;
    public static final int ID_THROW_TEXT = 16;
    public static final int ID_SCORE1_TEXT = 17;
    public static final int ID_SCORE2_TEXT = 18;
    public static final int ID_SCORE3_TEXT = 19;
    public static final int ID_SCORE4_TEXT = 20;
    
    public static final int ID_TURN_TEXT = 30;

    public static final int ID_P1 = 5;
    public static final int ID_P2 = 6;
    public static final int ID_P3 = 7;
    public static final int ID_P4 = 8;
    
    /**
     * Static touch-control state shared with other code; DefaultTouchButtons sets the positions in
     * screen pixels and each alpha to 1.
     */
    public static boolean m_bHideTouchButtons = false;
    public static float m_fTouchJumpX, m_fTouchJumpY, m_fTouchJumpAlpha;
    public static float m_fTouchSlideX, m_fTouchSlideY, m_fTouchSlideAlpha;
    CGTexture [] m_Textures = null;
    CGTexture [] m_TouchTextures = null;
    UIStaticText m_RoundText, m_ThrowText, p1, p2, p3, p4, turn;
    UIButton selectBall, skip;
    
    public HudScreen()
    {
        super();
        
        loadFromFile("/hud_career1_view.lrs");
        
        SetTransition(eTransitionType_Black, eTransitionType_None, 300);
        

        m_RoundText = (UIStaticText) findByID(ID_ROUND_TEXT);        
        m_RoundText.setAlignment(3);   
        m_ThrowText = (UIStaticText) findByID(ID_THROW_TEXT);        
        m_ThrowText.setAlignment(3);     
        p1 = (UIStaticText) findByID(ID_SCORE1_TEXT);        
        p1.setAlignment(3);     
        p2 = (UIStaticText) findByID(ID_SCORE2_TEXT);        
        p2.setAlignment(3);
        p3 = (UIStaticText) findByID(ID_SCORE3_TEXT);        
        p3.setAlignment(3); 
        p4 = (UIStaticText) findByID(ID_SCORE4_TEXT);        
        p4.setAlignment(3);         
        turn = (UIStaticText) findByID(ID_TURN_TEXT);        
        turn.setAlignment(6);         
        selectBall = (UIButton) findByID(ID_BUTTON_BALL);
        // The ball button exists only in quick mode, and there onUpdate shows it only while the
        // shooter list is empty.
        if(CGEngine.m_nGameMode != CGEngine.eGameMode_Quick) {
            selectBall.setVisible(false);
        }
        skip = (UIButton) findByID(ID_BUTTON_SKIP);
        // Hidden here and re-evaluated every frame in onUpdate.
        skip.setVisible(false);
        m_nModalScreen = 0;
        
        m_Textures = new CGTexture[2];

        m_TouchTextures = new CGTexture[2];

        // Slots are hidden from the top down, so with 2 players P3 and P4 are hidden while P1 and
        // P2 stay.
        if(CGLevelStats.players < 4) 
            findByID(ID_P4).setVisible(false);
        if(CGLevelStats.players < 3) 
            findByID(ID_P3).setVisible(false);
        if(CGLevelStats.players < 2) 
            findByID(ID_P2).setVisible(false);
        // Tournament mode swaps the P1 image texture and keeps the turn label; every other mode
        // hides the turn label.
        if(CGEngine.m_nGameMode == CGEngine.eGameMode_Tournament) 
            ((UIImage)findByID(ID_P1)).setTexture(TextureManager.CreateFilteredTexture("/menu/1_s.png"));
        else
            turn.setVisible(false);
        
        DefaultTouchButtons();
        

    }

    
    
    /**
     * Places the jump control 80 scaled pixels in from the right edge and the slide control 80
     * scaled pixels in from the left, both at half screen height. With width 800, height 480 and
     * scale 1 this gives jump (720, 240) and slide (80, 240). Being static, it can reset the
     * controls without a HUD instance.
     */
    static public void DefaultTouchButtons()
    {
        m_bHideTouchButtons = false;
        m_fTouchJumpX = ApplicationData.screenWidth - 80*UIScreen.m_fScreenScale;
        m_fTouchJumpY = ApplicationData.screenHeight/2;
        m_fTouchJumpAlpha=1;
        
        m_fTouchSlideX = 80*UIScreen.m_fScreenScale;
        m_fTouchSlideY = ApplicationData.screenHeight/2;
        m_fTouchSlideAlpha=1;      
    }

    
    public void onBack()
    {
        // The engine is paused before the pause screen takes over, and that screen's parent is set
        // to this HUD so it has a screen to return to.
        CGEngine.m_bPause = true;
        SetNextScreen(new LevelPauseScreen());
        GetNextScreen().setParent(this);
        SetCurrentScreen(GetNextScreen());
        SetNextScreen(null);
        readyForClose = true;
        StartAnimationOut();
    }

    /**
     * The switch has no cases, so every touch-down returns false.
     */
    public boolean onTouchDownAction(int nID)
    {
        boolean bRetVal = false;
        switch (nID)
        {
            
        }
        return bRetVal;
    }
    

    public boolean onTouchUpAction(int nID)
    {
        boolean bRetVal = true;
        switch (nID)
        {            
        case ID_BUTTON_PAUSE:
            onBack();
        break;
        case ID_BUTTON_BALL:
            // Cycles the ball through 1 to 4: 4 % 4 = 0 becomes 1, 2 becomes 3, and a value of 0
            // also becomes 1.
            CGBoard.currBall %= 4;
            CGBoard.currBall += 1;
        break;    
        case ID_BUTTON_SKIP:
            // In multiplayer or on player 1's turn, skipping only drops the current shot.
            // Otherwise the opponent's throw is settled at once: throwCount becomes 2 and a random
            // pin count is set before the shot is dropped.
            if(CGEngine.m_nGameMode == CGEngine.eGameMode_Multiplayer || CGBoard.currPlayer == 1) {
                CGEngine.m_BallCannon.m_arrShooters.removeElementAt(0);
            } else {
                CGBoard.throwCount = 2;
                // In galaxy 1 with a draw of 3 this gives 7-3-2 = 2, and results below zero become
                // 0. The draw is taken without its sign, so the count never rises above 7.
                CGBoard.pinsLeft = 7-Math.abs(RandSync.nextInt()%10) - CGEngine.m_nCurrentGalaxy*2; 
                if(CGBoard.pinsLeft < 0) CGBoard.pinsLeft = 0;
                // removeElementAt(0) needs a non-empty list; onUpdate shows the skip button only
                // when the shooter list is not empty.
                CGEngine.m_BallCannon.m_arrShooters.removeElementAt(0);
            }
        break;      
        default:
            bRetVal = false;
        }
        return bRetVal;    
    }
    
    
    

    public void onUpdate(int deltaTimeInMs)
    {

       
        super.onUpdate(deltaTimeInMs);
        // Font ID and size are reapplied every frame before the round and throw numbers are set,
        // each encoded by the HUD font.
        m_RoundText.SetFontID(30);
        m_RoundText.setFontSize(36);
        m_ThrowText.SetFontID(30);
        m_ThrowText.setFontSize(36);
        m_RoundText.setText(ApplicationData.hudFont.encodeDynamicString(""+CGBoard.round));
        m_ThrowText.setText(ApplicationData.hudFont.encodeDynamicString(""+CGBoard.throwCount)); 
        turn.setFontSize(32);
        // Player 1's turn shows the player label, and any other player's turn shows the opponent
        // label.
        if(CGBoard.currPlayer == 1)
            turn.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_PLAYER"));
        else
            turn.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_OPPONENT"));
        p1.SetFontID(30);
        p1.setFontSize(36);
        p1.setText(ApplicationData.hudFont.encodeDynamicString(""+CGLevelStats.score[0]));
        // Scores are written only for slots the constructor left visible: with 3 players, score
        // indices 0 to 2 are used.
        if(CGLevelStats.players > 1) {
            p2.SetFontID(30);
            p2.setFontSize(36);
            p2.setText(ApplicationData.hudFont.encodeDynamicString(""+CGLevelStats.score[1]));
        }
        if(CGLevelStats.players > 2) {
            p3.SetFontID(30);
            p3.setFontSize(36);
            p3.setText(ApplicationData.hudFont.encodeDynamicString(""+CGLevelStats.score[2]));
        }
        if(CGLevelStats.players > 3) {
            p4.SetFontID(30);
            p4.setFontSize(36);
            p4.setText(ApplicationData.hudFont.encodeDynamicString(""+CGLevelStats.score[3]));
        }
        if(CGEngine.m_nGameMode == CGEngine.eGameMode_Quick)
            selectBall.setVisible(CGEngine.m_BallCannon.m_arrShooters.isEmpty());

        // Because && binds tighter than ||, the non-empty check and m_fBallY > 270 apply to all
        // three cases: a tournament opponent on throw 1, a multiplayer or player-1 ball whose X
        // equals eBallRadius + eBoardMargin, or any ball whose X equals 480 minus that sum.
        if(!CGEngine.m_BallCannon.m_arrShooters.isEmpty() && CGEngine.m_BallCannon.m_arrShooters.elementAt(0).m_fBallY > 270 && ( 
                CGEngine.m_nGameMode == CGEngine.eGameMode_Tournament && CGBoard.currPlayer > 1 && CGBoard.throwCount == 1
                ||
                (CGEngine.m_nGameMode == CGEngine.eGameMode_Multiplayer || CGBoard.currPlayer == 1) &&
                        CGEngine.m_BallCannon.m_arrShooters.elementAt(0).m_fBallX == CGBoard.eBallRadius + CGBoard.eBoardMargin
                ||
                CGEngine.m_BallCannon.m_arrShooters.elementAt(0).m_fBallX == 480.0f - (CGBoard.eBallRadius + CGBoard.eBoardMargin)
                )
            ) {
            skip.setVisible(true);
        } else {
            skip.setVisible(false);
        }
        // The flag is cleared before the switch so the tutorial opens once; it gets this HUD as
        // parent, the same handover as in onBack.
        if(CGUserCareer.m_nPowerup1TutorialNeeded == 1) {
            SetNextScreen(new TutorialScreen(1));
            GetNextScreen().setParent(this);
            CGUserCareer.m_nPowerup1TutorialNeeded = 0;
            SetCurrentScreen(GetNextScreen());
            SetNextScreen(null);
            readyForClose = true;
            StartAnimationOut();
        }
        // The second tutorial also waits until MyGame.currentView is 1.
        if(MyGame.currentView == 1 && CGUserCareer.m_nPowerup2TutorialNeeded == 1) {
            SetNextScreen(new TutorialScreen(2));
            GetNextScreen().setParent(this);
            CGUserCareer.m_nPowerup2TutorialNeeded = 0;
            SetCurrentScreen(GetNextScreen());
            SetNextScreen(null);
            readyForClose = true;
            StartAnimationOut();
        }

    }

    /**
     * Left empty, so the HUD draws no backdrop of its own beneath its elements.
     */
    @Override
    public void drawBackground()
    {
       
    }
}
