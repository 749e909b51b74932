/*
 * Plugs the gameplay into the Game framework. init loads the career, registers particle templates,
 * creates HUD textures, sets up board templates and the random seed, then returns what
 * CGEngine.Init returns. Loading a world is a step machine: startLoading resets it, each
 * stepLoading call does one step (open the file, read the world map, then engine parts one and two
 * from the same stream), and endLoading moves to the HUD screen and starts music. Each frame,
 * updateLogic advances CGEngine and drawGamePlay draws map ranges around the engine according to
 * currentView. Touch presses and drags are turned into an aim point in engine coordinates.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.RandSync;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.HudScreen;
import dormerix.system.FileManager;

import com.dormerix.bowlingdash2.R;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyGame extends Game {
    // waves
    public static final int NUM_WAVES = 10;
    /**
     * Static, so it applies to every instance; 0 draws map range 0 to 4 before the engine, 1 draws
     * range 5 before and 6 to 9 after it.
     */
    public static int currentView = 0;
    public WorldMap m_WorldMap = null;
    protected DataInputStream m_dis = null;
    /**
     * Steps run 0 to 3, and 4 means done; at 4 stepLoading does nothing more and returns 1.
     */
    public int m_nLoadingStepNr = 0;

    public CGTexture[] m_HUDIcon = null;
    public CGTexture[] m_SpecialPowerupsIcon = null;
    public CGTexture[] m_SpecialPowerupsInactiveIcon = null;

    @Override
    public int init() {
        CGUserCareer.Reset();
        CGUserCareer.Load();

        CGDynamicObj.Initialize();
        CGDynamicObj.SetGlobalScale(30.0f);

        CGDynamicObj.CreateDynamicObjectTemplate("/DO/explosion.do", "explosion.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/freeze.do", "freeze.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/laser.do", "laser.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/laser_shoot.do", "laser_shoot.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/normal_shoot.do", "normal_shoot.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/pow_bomb.do", "pow_bomb.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/pow_color.do", "pow_color.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/pow_freeze.do", "pow_freeze.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/pow_laser.do", "pow_laser.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/pow_money.do", "pow_money.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/pow_multi.do", "pow_multi.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/pow_reverse.do", "pow_reverse.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/pow_swap.do", "pow_swap.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/pow_uniball.do", "pow_uniball.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/swap.do", "swap.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/teleport.do", "teleport.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/uniball_shoot.do", "uniball_shoot.do");

        m_HUDIcon = new CGTexture[3];
        m_HUDIcon[0] = TextureManager.CreateTexture("/menu/hud_ico_time.png");
        m_HUDIcon[1] = TextureManager.CreateTexture("/menu/hud_ico_item.png");
        m_HUDIcon[2] = TextureManager.CreateTexture("/menu/hud_ico_ball.png");

        m_SpecialPowerupsIcon = new CGTexture[3];
        m_SpecialPowerupsIcon[0] = TextureManager.CreateTexture("/menu/hud_ka.png");
        m_SpecialPowerupsIcon[1] = TextureManager.CreateTexture("/menu/hud_sd.png");
        m_SpecialPowerupsIcon[2] = TextureManager.CreateTexture("/menu/hud_tw.png");

        m_SpecialPowerupsInactiveIcon = new CGTexture[3];
        m_SpecialPowerupsInactiveIcon[0] = TextureManager.CreateTexture("/menu/hud_ka_i.png");
        m_SpecialPowerupsInactiveIcon[1] = TextureManager.CreateTexture("/menu/hud_sd_i.png");
        m_SpecialPowerupsInactiveIcon[2] = TextureManager.CreateTexture("/menu/hud_tw_i.png");

        //== init board templates
        CGBoard.Init();

        // seed the synchronized random generator
        RandSync.Init();
        // The cast happens before the %, so the seed lies in -999 to 999.
        RandSync.SetStartValue((int) System.currentTimeMillis() % 1000);

        return CGEngine.Init();

    }

    @Override
    public void destroy() {

        CGDynamicObj.Uninitialize();
        // Save writes because init ran Load, which enabled saving.
        CGUserCareer.Save();
        CGEngine.Destroy();

    }

    @Override
    public int startLoading(String szWorldFileName) {
        TextureManager.ClearTextures();
        CGEngineRenderer.Init();
        CGHit.Initialize();
        // Clearing the stream and step number makes the next stepLoading start by opening the
        // file.
        m_dis = null;
        m_nLoadingStepNr = 0;
        return 1;
    }

    @Override
    public int stepLoading(String szWorldFileName) {
        try {
            if (m_nLoadingStepNr == 0) {
                System.out.println("Start loading " + szWorldFileName);

                InputStream is = FileManager.OpenFile(szWorldFileName);
                // Falls back to a URL when the file cannot be opened locally.
                if (is == null) {
                    is = FileManager.OpenURLFile(szWorldFileName);
                }

                if (is == null) {
                    return 0;
                }
                m_dis = new DataInputStream(is);
                m_nLoadingStepNr = 1;
            } else if (m_nLoadingStepNr == 1) {
                if (m_dis != null) {
                    m_WorldMap = new WorldMap();
                    // The map and both engine parts read the same stream one after another, so
                    // this order must match the file layout.
                    m_WorldMap.Load(m_dis);
                }
                m_nLoadingStepNr = 2;
            } else if (m_nLoadingStepNr == 2) {// load engine
                if (m_dis != null) {
                    CGEngine.Load1(m_dis);
                }
                m_nLoadingStepNr = 3;
            } else if (m_nLoadingStepNr == 3) {
                if (m_dis != null) {
                    CGEngine.Load2(m_dis);
                    // Closed after the last part; the step after this one marks loading finished.
                    m_dis.close();
                }
                m_nLoadingStepNr = 4; // success - end of loading
            }
        } catch (Exception e) {
            Log.DEBUG_LOG(16, "Engine " + szWorldFileName + " loading error!!!");
            try {
                // Closes the stream on any failure in any step.
                if (m_dis != null) {
                    m_dis.close();
                }
            } catch (IOException ioe) {
            }
            return 0;
        }

        return 1;
    }

    @Override
    public int endLoading(String szWorldFileName) {

        UIScreen.SetNextScreen(new HudScreen());
        if (ApplicationData.isMainMenuMode()) {
            // Played directly, so Platform.m_bHiMusic is not consulted here.
            CGSoundSystem.PlayMusic(R.raw.mainmenu);
        } else {
            // The three galaxies (numbered from 0) all play galaxy_1. Any other value leaves the
            // previous music playing.
            switch (CGEngine.m_nCurrentGalaxy) {
                case CGEngine.eGameGalaxy_1:
                    CGSoundSystem.PlayMusic(R.raw.galaxy_1);
                    break;
                case CGEngine.eGameGalaxy_2:
                    CGSoundSystem.PlayMusic(R.raw.galaxy_1);
                    break;
                case CGEngine.eGameGalaxy_3:
                    CGSoundSystem.PlayMusic(R.raw.galaxy_1);
                    break;
                default:
                    break;
            }

        }

        return 1;
    }

    @Override
    public void updateLogic(long deltaTimeInMs) {
        // The long frame time is cast to int for the engine.
        CGEngine.Update((int) deltaTimeInMs);
    }

    @Override
    public void drawGamePlay() {

        // Any other value of currentView draws only the engine.
        if (currentView == 0) {
            m_WorldMap.Render(0, 4);
        }

        if (currentView == 1) {
            m_WorldMap.Render(5, 5);
        }

        CGEngine.Render();

        if (currentView == 1) {
            m_WorldMap.Render(6, 9);
        }
    }

    @Override
    public void processTouchCommand(TouchCommand cmd) {
        try {
            // Touches are ignored only in tournament mode while currPlayer is above 1.
            if (CGEngine.m_nGameMode != CGEngine.eGameMode_Tournament || CGBoard.currPlayer <= 1) {
                if (cmd.onPressed == TouchCommand.ePressed) {
                    // press button
                    CGEngine.currCannonX = CGEngine.GetBallCannon().m_fPosX;
                    // Screen to engine space: subtract the screen offset, then divide by the
                    // scale, e.g. areaX 300, offset 60, scale 2 gives 120. The press sets both the
                    // start and current values.
                    CGEngine.m_fWaitHitDX = CGEngine.m_fWaitHitDXstart = (cmd.areaX - CGEngineRenderer.m_fScreenOffsetX) * (1.0f / CGEngine.m_fEngineScale);
                    CGEngine.m_fWaitHitDY = CGEngine.m_fWaitHitDYstart = (cmd.areaY - CGEngineRenderer.m_fScreenOffsetY) * (1.0f / CGEngine.m_fEngineScale);

                    if (!CGEngine.GetBallCannon().m_arrShooters.isEmpty()) {
                        // Right of the screen middle gives spin 1 and left gives -1; a touch
                        // exactly on the middle sets neither.
                        if (cmd.areaX > ApplicationData.screenWidth / 2) {
                            CGEngine.GetBallCannon().SetSpin(1);
                        }
                        if (cmd.areaX < ApplicationData.screenWidth / 2) {
                            CGEngine.GetBallCannon().SetSpin(-1);
                        }
                    }

                    if (CGEngine.m_ChickenObject != null) {
                        CGEngine.m_ChickenObject.m_nStartTime = 0;
                    }
                }

                if (cmd.onPressed == TouchCommand.eDragged) { // change dx, dy for engine
                    // A drag updates only the current point, so the start values keep the press
                    // position.
                    CGEngine.m_bWaitForHit = true;
                    CGEngine.m_fWaitHitDX = (cmd.areaX - CGEngineRenderer.m_fScreenOffsetX) * (1.0f / CGEngine.m_fEngineScale);
                    CGEngine.m_fWaitHitDY = (cmd.areaY - CGEngineRenderer.m_fScreenOffsetY) * (1.0f / CGEngine.m_fEngineScale);
                }
            }
        } catch (Exception e) {
            // Any exception drops this touch after logging it, so one bad command does not stop
            // input handling.
            Log.DEBUG_LOG(8, "Warning: Exception when processing touch commands");
            e.printStackTrace();
        }
    }

    @Override
    public void processKeyCommand(KeyCommand cmd) {
        // nothing
    }
}
