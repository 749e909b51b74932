/*
 * Simulates a ten-pin rack knocked over by the shot ball. The constructor resets the pins and
 * notifies the listener. Update tests standing pins against the ball while the cannon holds a
 * shooter, moves hit pins away from the ball, and calls the listener's Check once after the shot
 * ends. Render draws each pin by its state: 1 standing, 2 hit, 3 after its timer runs out, 0 off
 * the board.
 */
package dormerix.project_gameplay;

import dormerix.core.VectorF2;

public class CGBoard 
{		
	  	public static int eNumInitialRows = 6; 
	  	public static int TIME_TO_CHECK = 50; 

	  	public static float eBallRadius = 23.0f; 
	  	public static float eBallDiameter = (eBallRadius + eBallRadius);    

	  	public static float eBallRadiusV = (eBallDiameter * 1.732f / 2.0f); 

	  	/**
	  	 * Extra reach added to the hit test after each pin hit, 0.21 * 23 = 4.83, so a ball that
	  	 * has already knocked pins reaches further.
	  	 */
	  	public static float bonusRadiusValue = 0.21f * eBallRadius;

	  	public static float eBoardMargin = 90.0f; 
	  	public static float eBoardMarginUp = 60.0f;  
	  	   
	  	public static int cutOffLineOffsetY = 0;   
	  	
	  
	  	CGBallShooter Ball;

	  	BoardListener boardEventListener;
	  	
	  	public static int currPlayer;      
	  	public  static int round;     
	  	public  static int throwCount;
	    	    
	  	
	  	public static void Init()
	  	{
	  	}

	   	public VectorF2[] pinPosition = new VectorF2[10]; 
	   	public VectorF2[] pinMovement = new VectorF2[10]; 
	   	public static float pinRadius = 12.0f;
	   	public int[] pinState = new int[10]; 
	   	public int[] pinStateTimer = new int[10]; 
	   	public static int currBall = 1;
	   	public static int pinsLeft = 10;
	   
	  	public boolean afterThrow = false;
	    
	  	public int m_nTimeToCheck = -1;
	  	public int m_nGridXToCheck = -1; 
	  	public int m_nGridYToCheck = -1;
	  	                                          
	  	public float m_fOffset = 0.0f;
	  	public int m_nChangeOffsetCounter = 2;

	  	public LevelScenario m_LevelScenario = null; 

	  	public CGBoard (BoardListener listener, LevelScenario ls)
	  	{
	  		m_LevelScenario = ls;

	  		// Init boardEventListener
	  		boardEventListener = listener;

	  		cutOffLineOffsetY = 0;

	  		round = 1;  
	  		throwCount = 1;
	  		currPlayer = 1;	 
	  		ResetPins();
	  		boardEventListener.Event_NewBoardGenerated(this);
	  	}
	   
	    public void ResetPins() 
	    {           
	       for (int i=0; i<10; i++)
	       {
	    	   pinPosition[i] = new VectorF2();
	    	   pinMovement[i] = new VectorF2();
	    	   pinMovement[i].y = pinMovement[i].x = 0;
	    	   pinState[i] = 1;
	    	   pinStateTimer[i] = 80;
	       }  
	            
	       // The rack forms a triangle pointing toward the cannon. Rows at y 100, 124, 148 and 172
	       // hold 4, 3, 2 and 1 pins, 24 apart and centred on x 240; row one sits at 168, 216, 264
	       // and 312.
	       pinPosition[0].y = pinPosition[1].y = pinPosition[2].y = pinPosition[3].y  = eBoardMarginUp + 40;
	            
	       pinPosition[4].y = pinPosition[5].y = pinPosition[6].y  = eBoardMarginUp + 40 + pinRadius*2;
	            
	       pinPosition[7].y = pinPosition[8].y = eBoardMarginUp + 40 + pinRadius*4;
	            
	       pinPosition[9].y = eBoardMarginUp + 40 + pinRadius*6;
	            
	       pinPosition[0].x = 240-pinRadius*6;
	       pinPosition[1].x = pinPosition[7].x = 240-pinRadius*2;  
	            
	       pinPosition[3].x = 240+pinRadius*6;
	       pinPosition[2].x = pinPosition[8].x = 240+pinRadius*2; 
	            
	       pinPosition[4].x = 240-pinRadius*4;
	       pinPosition[6].x = 240+pinRadius*4;
	            
	       	   pinPosition[5].x = 240;
	           pinPosition[9].x = 240;
	            
	       	   pinsLeft = 10;
	       
		   // Needs CGEngine's cannon to exist already, so the cannon must be built before any
		   // board.
		   CGEngine.GetBallCannon().m_fPosX = 240;
	   }   
	    
	    public void Update (int nDeltaTimeInMs)
	    {
	    	if (CGEngine.GetBallCannon().m_arrShooters.isEmpty())
	    	{
	    		MyGame.currentView = 0;
	    		// With no shot in flight the hit reach is cleared, and the afterThrow flag lets
	    		// the listener's Check run only once per throw.
	    		bonusRadius = 0;
	    		CGBallShooter.vBallPos.y = 700;
	    		if (afterThrow )
	    		{
	    			boardEventListener.Check(this);
	    			afterThrow = false;
	    		}
	    	}
	    	else if (!CGEngine.GetBallCannon().m_arrShooters.isEmpty())
	    	{
	    		afterThrow = true;         
	    		Ball = CGEngine.GetBallCannon().m_arrShooters.elementAt(0); 
	    		for (int i=0; i<10; i++)
	    		{
	    			if (pinState[i]==1)                                
	    			{	                             
	    				// A hit is when the centres are within 23 + 12 = 35 plus the reach gained
	    				// from earlier hits in this shot; the sound plays only on the first hit.
	    				if (Distance(CGBallShooter.vBallPos, pinPosition[i]) <= eBallRadius + pinRadius + bonusRadius)
	    				{
	    					if (bonusRadius == 0)
	    						CGSoundSystem.Play(CGSoundSystemEnums.ePinHit,false);
	    					bonusRadius +=bonusRadiusValue;
	    					
	    					pinState[i] = 2;
	    					pinsLeft--;
	    					// The pin flies along the direction from a point 20 below the ball's
	    					// centre to the pin. Any positive y part is cut to zero, then the
	    					// vector is normalized to unit length.
	    					pinMovement[i].x = pinPosition[i].x - Ball.m_fBallX;
	    					pinMovement[i].y = pinPosition[i].y - (Ball.m_fBallY+20);
	    					if (pinMovement[i].y > 0)
	    					{
	    						pinMovement[i].y = 0;
	    					}
	    					pinMovement[i].Normalize();
	    				}  	      				
	    			}
	    		}
	    	}
	           
	    	for (int i=0; i<10; i++)
	    	{	    		
	    		if (pinState[i]==2)
	    		{
	    			// Starting from 80, a pin hit in 30 ms steps reads 50, 20, then -10, and turns
	    			// to state 3 on the fourth step; it keeps moving in both states.
	    			if (pinStateTimer[i] < 0)
	    			{
	    				pinState[i] = 3;
	    			}
	    			else
	    			{
	    				pinStateTimer[i] -=nDeltaTimeInMs;
	    			}
	    		}
	      		    		
	    		if (pinState[i] > 1)
	    		{
	    			pinPosition[i].x += pinMovement[i].x * Ball.m_fSpeed*nDeltaTimeInMs/600;
	    			pinPosition[i].y += pinMovement[i].y * Ball.m_fSpeed*nDeltaTimeInMs/600;
	      				
	    			// Leaving the top margin or either side margin of the 480-wide board sets the
	    			// pin to state 0.
	    			if (pinPosition[i].y < pinRadius + eBoardMarginUp || pinPosition[i].x < eBoardMargin || pinPosition[i].x > 480 - eBoardMargin)
	    			{
	    				pinState[i] = 0;
	    			}
	      		}
	    	}  	    	
	    }
	        
	    public void Render()
	    {
	 	   for (int i=0; i<10; i++)
	 	   {
	 		  CGEngineRenderer.RenderPin(pinState[i], pinPosition[i].x, pinPosition[i].y);
	 	   }
	    }
	    
	    public void AddScenario (LevelScenario ls)    
	    {
	        m_LevelScenario = ls; 
	    }

	    public int checkGameIsOver() 
	    {
	        return boardEventListener.checkGameIsOver (this);
	    }
	    
	    float Distance(VectorF2 v1, VectorF2 v2)
	    {
			double d1=Math.pow((v2.x-v1.x), 2);
			double d2=Math.pow((v2.y-v1.y), 2);
			
			return (float) Math.sqrt(d1+d2);
	   }
	    public float bonusRadius;
	    
	}
