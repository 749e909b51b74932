/*
 * Static game engine that sets up a level and advances it each frame. Load1 tears down the
 * previous level and fits the 480x800 play area to the screen. Load2 builds the cannon, the level
 * scenario, the board and the world-map references, in that order. Update feeds UpdateInternal
 * slices of at most 30 ms; each slice steps the board, cannon, effects and timers, turns drags
 * into cannon moves or throws, and asks the board for a result.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.MathExt;
import dormerix.core.RandSync;
import dormerix.core.VectorF2;
import dormerix.core_gui.UIScreen;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.LevelWinScreen;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.InputStream;

public class CGEngine {
	public static final int eGameMode_Quick = 1;
	
	public static final int eGameMode_Tournament = 2;
	
	public static final int eGameMode_Multiplayer = 3;
	
	public static final int eGameGalaxy_1 = 0;
	
	public static final int eGameGalaxy_2 = 1;
	
	public static final int eGameGalaxy_3 = 2;

	
	public static final int eLevelsPerWorld = 15;
	
	public static int m_nCurrentGalaxy = 0;
	public static int m_nCurrentLevel = 0;
	
	public static int m_nSurvivalLevel = -1;	
	public static int m_nGameMode = eGameMode_Quick;
	
	public static boolean m_bGameActive = false;
	public static boolean m_bGameOver;
	public static int m_nGameOverDelay;
	
	public static CGBoard m_Board;
	public static float m_fCameraPosX = 0.0f;
	public static float m_fCameraPosY = 0.0f;
	
	public static int m_nViewMode = 0;
	public static int m_nGameResult = 0;	
	public static int m_nParams_CurrentLevelInitScore = 0;	
	public static int m_nParams_CurrentLevelInitTime = 0;

	public static float m_fEngineScale = 1.0f;

	public static boolean m_bPause = false;	
	public static CGBallCannon m_BallCannon;

	public static WorldObject m_ManObject = null; // Reference to man world object
	public static WorldObject m_ChickenObject = null; // Reference to chicken world object
	public static WorldObject m_BallObject = null; // Reference to the ball object
	

	protected static int m_nUpdateDeltaTime = 0;
	
	public static boolean m_bEngineChangeAxis = true;

	public static boolean m_bWaitForHit = false;
	public static float m_fWaitHitDX = 0.0f;
	public static float m_fWaitHitDY = 0.0f;
	public static float m_fWaitHitDXstart = 0.0f;
	public static float m_fWaitHitDYstart = 0.0f;
	public static float currCannonX = 240;

	
	public static void IncCurrentLevel()
	{
		
		// Levels run up to 15 per galaxy: from level 15 the next call moves to the next galaxy at
		// level 1.
		if (m_nCurrentLevel < eLevelsPerWorld)
		{
			m_nCurrentLevel ++;
		}
		else
		{
			m_nCurrentGalaxy ++;
			m_nCurrentLevel = 1;
		}
	}
	
  public static void InitParams()
  {
  }
  /**
   * Reads a big-endian int length, then that many bytes, one char per byte; a negative byte
   * sign-extends into a high char. Any read error, such as the stream ending early, returns null.
   */
  public static String importString(DataInputStream dis)
	{
		 try
		 {
			 int nL = dis.readInt();
			 char[] chars = new char[nL];
			 for(int j = 0; j<nL; j++)
			 {
				 byte b = dis.readByte();
				 chars[j] = (char)b;
			 }
			 return (new String(chars));
		 }
		 catch(Exception e)    {    }
		 return null;
	 }
    
  /**
   * Reads two big-endian ints from the last 8 bytes of the level's .lrs file into out.x and out.y.
   * The first opening sums available() to learn the length, and the second skips to length - 8. If
   * the file can't be opened or reading fails, out keeps the zeros set at the start.
   */
  public static void ReadDefaultLevelStats(int nGalaxy, int nLevel, VectorF2 out)
  {
	  try
	  {
		  out.x = 0;
		  out.y = 0;
		  DataInputStream dis = null;
	    	
	 		InputStream is = FileManager.OpenFile("/map_"+nGalaxy+"_"+nLevel+".lrs");
	 		if (is == null)
	 			is = FileManager.OpenURLFile("/map_"+nGalaxy+"_"+nLevel+".lrs");
			if (is != null)
			{
				dis = new DataInputStream(is);
				int nSize, nLength = 0;
				while ((nSize = dis.available()) != 0)
				{
					nLength += nSize;
					dis.skip(nSize);
				}
				dis.close();
			
				is = FileManager.OpenFile("/map_"+nGalaxy+"_"+nLevel+".lrs");
				if (is == null)
					is = FileManager.OpenURLFile("/map_"+nGalaxy+"_"+nLevel+".lrs");
				if (is != null)
				{
					dis = new DataInputStream(is);
					dis.skip(nLength-8);
					int nV1 = dis.readInt();
					int nV2 = dis.readInt();
					dis.close();
					
					out.x = nV1;
					out.y = nV2;
				}
			}
	  }
	  catch (Exception e)    
	  {
		  System.out.println("Error in ReadDefaultLevelStats method.");
		  e.printStackTrace();
	  }
  }

  
	public static void Load1(DataInputStream dis)
	{
		Destroy();
		
		m_bEngineChangeAxis = false;

		try
		 {
			 int nScreenX =  480;
			 int nScreenY =  800;
			 
			 // The uniform scale is the smaller axis ratio, and the leftover space is split evenly
			 // as margins. For a 720x1280 screen the ratios are 1.5 and 1.6, so scale is 1.5 and
			 // the offsets are 0 and (1280 - 1200)/2 = 40.
			 float fScaleX = ApplicationData.screenWidth / (float)nScreenX;
			 float fScaleY = ApplicationData.screenHeight / (float)nScreenY;
			 
			 if (fScaleX < fScaleY)
			 	m_fEngineScale = fScaleX;
			 else
			 	m_fEngineScale = fScaleY;
			 
			 CGEngineRenderer.m_fScreenOffsetX = (ApplicationData.screenWidth - m_fEngineScale * nScreenX)/2.0f;
			 CGEngineRenderer.m_fScreenOffsetY = (ApplicationData.screenHeight - m_fEngineScale * nScreenY)/2.0f;
			 
			 ApplicationData.setGameMode();
		}
		catch(Exception e)    {    }
		
	
	 }
	
	public static void Load2(DataInputStream dis)
	{
		m_bGameOver = false;
		m_bPause = false;
		
		// The cannon must exist before the board, whose constructor places it through
		// GetBallCannon().
		m_BallCannon = new CGBallCannon(); 
		m_BallCannon.SetPosition( 240, 760 );
		m_BallCannon.ActualizeSpaceShip();
		//Init Board Scenario
		LevelScenario ls = new LevelScenario();
		// Level text files are numbered from 1 while the current galaxy and level are 0-based, so
		// galaxy 0, level 0 loads /map_1_1.txt.
		String  fileName = "/map_"+ (m_nCurrentGalaxy+1)+"_"+(m_nCurrentLevel+1)+".txt";  
		ls.Load(fileName);
		
		// Create the board
		m_Board = new CGBoard(new BoardListener(), ls);
		
		// Reset level static data
		CGLevelStats.Reset();
		CGHit.Reset();

		// World map object initialization
		m_ManObject = ((MyGame) ApplicationData.game).m_WorldMap.FindObjectByCollisionID( 1 );
		if (m_ManObject!=null)
		{
			m_ManObject.m_nStayOnLastFrame = 0;
			m_ManObject.m_nStartTime=-1;
		}

		// World map object initialization
		m_ChickenObject = ((MyGame) ApplicationData.game).m_WorldMap.FindObjectByCollisionID( 2 );
		if (m_ChickenObject!=null)
		{
			m_ChickenObject.m_nStayOnLastFrame = 0;
			m_ChickenObject.m_nStartTime=-1;
		}

		// World map object initialization
		m_BallObject = ((MyGame) ApplicationData.game).m_WorldMap.FindObjectByCollisionID( 3 );
		if (m_BallObject!=null)
		{
			m_BallObject.m_bVisible = false;
		}
		
		m_bWaitForHit = false;

	}

	public static int Init()
	{
		return 1;
	}

	public static void Destroy()
	{
	   if (m_BallCannon != null)
		   m_BallCannon.Destroy();
	   m_BallCannon = null;
	 
		m_Board = null;
	}

	public static void Update(int nDeltaTimeInMs)
	{
		m_nUpdateDeltaTime = nDeltaTimeInMs;
		
		// 75 ms runs two 30 ms steps and a 15 ms step; 60 ms runs exactly two steps, since the
		// remainder is 0.
		if (nDeltaTimeInMs > 30)
		{
			// step the simulation in fixed 30 ms slices plus the remainder
			int nT = 30;
			while (nT <= nDeltaTimeInMs)
			{
				UpdateInternal(30);
				nT += 30;
			}
			
			nT = nDeltaTimeInMs % 30;
			if (nT > 0)
				UpdateInternal(nT);
		}
		else
			UpdateInternal(nDeltaTimeInMs);
	}


	public static void UpdateInternal(int nDeltaTimeInMs)
	{
		if (!m_bPause && m_Board != null)
		{

				m_Board.Update(nDeltaTimeInMs);
				
				if (m_BallCannon != null)	// update ball shooter
				{

					m_BallCannon.Update(nDeltaTimeInMs);
				}
				// update hit effects
				CGHit.StepAll(nDeltaTimeInMs);
				CGLevelStats.m_nTimeStatsInMs += nDeltaTimeInMs;
				CGLevelStats.m_nTimeInMs -= nDeltaTimeInMs;
								
				// On the computer's turn in tournament mode, target x is 200 plus 7 per level plus
				// a remainder whose size stays under |80 - 14 * level| (under 80 at level 0). The
				// target is set again on every step.
				if ( m_nGameMode == eGameMode_Tournament && CGBoard.currPlayer > 1)
				{
					GetBallCannon().SetTarget(200 + m_nCurrentLevel*7 + (RandSync.nextInt() % (80-m_nCurrentLevel*14)), 0);
					m_bWaitForHit = false; //Computer is always ready to hit;
				}
				else if (m_bWaitForHit && GetBallCannon().m_arrShooters.isEmpty())
				{
					// long upward drag: throw the ball
					if (m_fWaitHitDYstart-m_fWaitHitDY > 70)
					{
						// Target x is the cannon x plus three times the sideways drag, so 240 + 3
						// * 20 = 300. The cannon then returns to 240, and the man's start time
						// goes from the -1 set in Load2 to 0.
						GetBallCannon().SetTarget(GetBallCannon().m_fPosX + (m_fWaitHitDX-m_fWaitHitDXstart)*3, 100);
						if (m_ManObject != null)
						{
							m_ManObject.m_nStartTime =0;
						}
						GetBallCannon().m_fPosX = 240;

						m_bWaitForHit = false;
						
					}
					// short drag: move the cannon sideways
					else if (m_fWaitHitDYstart-m_fWaitHitDY < 20)
					{
						// A drag of 20 to 70 upward changes nothing. Otherwise the cannon follows
						// currCannonX plus the sideways drag, clamped to 90 + 3 * 23 = 159 through
						// 321; both clamps run separately despite the indentation.
						GetBallCannon().SetPosition(currCannonX + (m_fWaitHitDX-m_fWaitHitDXstart), GetBallCannon().m_fPosY);
						//Prevent cannon from hitting walls
						
						if (GetBallCannon().m_fPosX < CGBoard.eBoardMargin+CGBoard.eBallRadius*3)
							GetBallCannon().m_fPosX = CGBoard.eBoardMargin+CGBoard.eBallRadius*3;
							if (GetBallCannon().m_fPosX > 480-(CGBoard.eBoardMargin+CGBoard.eBallRadius*3))
								GetBallCannon().m_fPosX = 480-(CGBoard.eBoardMargin+CGBoard.eBallRadius*3);
					}				
				}
				{
					// The board's listener decides the outcome: negative lost, positive won, zero
					// keeps playing. After a win the 500 ms delay counts down over 17 steps of 30
					// ms, then the win screen opens unless a survival level is set.
					if ( m_bGameOver == false )
			       	 {
			       	int currentReturn=	m_Board.checkGameIsOver();
			       		 if ( currentReturn < 0 )
			            	 EventLost(true);
			       		 else if (currentReturn>0)
			       		 {
			       			 EventWin();
			       		 }
			            
			       	 }
			        else if (m_nGameOverDelay > 0)
			        {
			            m_nGameOverDelay -= nDeltaTimeInMs;
			            if (m_nGameOverDelay <= 0)
			            {
			                m_nGameOverDelay = 0;
			                if (m_nGameResult >= 0 && m_nSurvivalLevel < 0)
			                {
			                	UIScreen.SetCurrentScreen (new LevelWinScreen());
			                }
			            }
			        }
				}
					
				
				
		}
	}

	public static void Render()
	{
		// The main menu only steps and draws effects. In play the cannon is drawn first, then the
		// pins over it, and dynamics step by the whole last frame delta rather than the 30 ms
		// slices.
		if ( ApplicationData.isMainMenuMode() )
		{
		
				CGDynamicObj.StepCurrentDynamics(m_nUpdateDeltaTime);

				// Render the dynamic objects
				CGHit.RenderAll();
		}
		
		else
		{
			RenderCannon();
			m_Board.Render();
			
			CGDynamicObj.StepCurrentDynamics(m_nUpdateDeltaTime);
			
			// Render the dynamic objects
			CGHit.RenderAll();
		}
	}
	
	public static void EventWin()
	{
		if (!m_bGameOver)
		{
			{
				m_bGameOver = true;
				m_nGameOverDelay = 500;
				m_nGameResult = 1;

				CGSoundSystem.Play(CGSoundSystemEnums.eApplause,false);
			}
		}
	}
	
	public static void EventLost(boolean bPlaySound)
	{
	}
	
	public static float AngleFromVector(float dx, float dy)
	{
		// Returns -3000 for a zero or near-zero vector. Otherwise it gives an angle in degrees
		// measured from (0, -1), found from the cosine with that unit vector and mirrored for
		// negative dx, so 90 becomes 270.
		float fAngle = -3000.0f;
        if (dx == 0 && dy == 0) 
        	return fAngle;   
        final float vec1_X = 0f;
        final float vec1_Y = -1f;
        
        float fLength = dx*dx + dy*dy;
        if (fLength <= 0.000001f)
        	return fAngle;
        
        fLength = (float)Math.sqrt(fLength);
        
        final float vec2_X = dx / fLength; 
        final float vec2_Y = dy / fLength; 
		
		float fCos = vec1_X*vec2_X + vec1_Y*vec2_Y;
		fAngle = (float)MathExt.acos(fCos)*57.29579f;
		
		if (dx < 0)
			fAngle = 360 - fAngle;
		if (fAngle < 0)
			fAngle += 360;
		
		return fAngle;
	}


	public static CGBallCannon GetBallCannon()
	{
		return m_BallCannon;
	}
	
	public static void RenderCannon()
	{
		CGEngineRenderer.RenderCannon();
	}

}
