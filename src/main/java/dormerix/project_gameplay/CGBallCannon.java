/*
 * Aims a cannon by angle, places the current and next ball around its pivot, and owns the balls in
 * flight as CGBallShooter objects. SetPosition and SetTarget recompute the ball positions from the
 * angle, and SetTarget also fires a new shooter and clears the ready flag. While the game is not
 * over, Update advances every shooter, removes finished ones, and re-arms the cannon 200 ms after
 * the last shot is gone.
 */
package dormerix.project_gameplay;

import java.util.Vector;

public class CGBallCannon 
{
    public float m_fPosX;
    public float m_fPosY;
    
    public float m_fCurrentBallPosX;
    public float m_fCurrentBallPosY;
    
    public float m_fNextBallPosX;
    public float m_fNextBallPosY;
    
    public int m_nReadyTimer;
    
	public Vector<CGBallShooter> m_arrShooters = new Vector<CGBallShooter>();

    public float m_fCurrentBallDY = -26;
    public float m_fNextBallDY = 34;
    public char m_nColor;
    public char m_nNextColor;
    public char m_bReady = 1;
    public float m_fCurrentAngle = 0;
    public static float maxCannonAngle = 70;
    
    public void Destroy()
    {
    	
    }
    
    /**
     * Clamps the angle to plus or minus maxCannonAngle degrees and rotates the offsets (0, dy)
     * about the pivot, giving x = -dy·sin and y = dy·cos. The offsets scale with eBallRadius/22,
     * so at radius 22 and angle 0 the current ball sits at pivot y - 26 and the next ball at pivot
     * y + 34.
     */
    public void ActualizeSpaceShip() {
    	
    	if (m_fCurrentAngle<-maxCannonAngle) m_fCurrentAngle=-maxCannonAngle;
    	if (m_fCurrentAngle> maxCannonAngle) m_fCurrentAngle= maxCannonAngle;

    	float fSin=(float)Math.sin(m_fCurrentAngle*3.1415f/180.0f);
    	float fCos=(float)Math.cos(m_fCurrentAngle*3.1415f/180.0f);

    	m_fCurrentBallDY= -26f*CGBoard.eBallRadius/22f;
    	m_fNextBallDY= 34f*CGBoard.eBallRadius/22f;

    	m_fCurrentBallPosX=		0*fCos	-	m_fCurrentBallDY*fSin;
    	m_fCurrentBallPosY=		0*fSin	+	m_fCurrentBallDY*fCos;
    	m_fCurrentBallPosX+=m_fPosX;
    	m_fCurrentBallPosY+=m_fPosY;

    	m_fNextBallPosX=	0*fCos	-	m_fNextBallDY*fSin;
    	m_fNextBallPosY=		0*fSin	+	m_fNextBallDY*fCos;
    	m_fNextBallPosX+=m_fPosX;
    	m_fNextBallPosY+=m_fPosY;
    }    
    
    public void Update(int nDeltaTimeInMs)
    {
		if( CGEngine.m_bGameOver == false )
		{	
			// The re-arm delay runs only while no shot is in flight; once more than 200 ms of such
			// time has passed, the cannon is ready again.
			if ((m_bReady==0) && (m_arrShooters.isEmpty()))
			{
				m_nReadyTimer+=nDeltaTimeInMs;
				if (m_nReadyTimer>200)
				{
					m_bReady=1;
					m_nReadyTimer=0;
				}
			}
	    	// Loops backwards so that removing an element does not skip the one after it. A
	    	// shooter's destroyed value starts at 100 and grows by the elapsed milliseconds, so
	    	// the shooter is dropped about 500 ms after it ends.
	    	for (int i=m_arrShooters.size()-1; i>=0; i--)
	    	{
	    		m_arrShooters.elementAt(i).Update(nDeltaTimeInMs);
	    		if  (m_arrShooters.elementAt(i).IsDestroyed()>600)
	    		{
	                m_arrShooters.removeElementAt(i);
	    		}
	
	    	}
		}
    }
    
    public void SetTarget(float x, float y)
    {
		if (
				CGEngine.m_bGameOver==false
				&& CGEngine.m_bPause==false
				&& m_bReady!=0
			)
		{
			// The angle changes only when the aim lies strictly inside plus or minus
			// maxCannonAngle; otherwise the shot keeps the previous angle.
			if  (CGEngine.AngleFromVector(x-m_fPosX,y-m_fPosY)>-maxCannonAngle && CGEngine.AngleFromVector(x-m_fPosX,y-m_fPosY)<maxCannonAngle)
				m_fCurrentAngle= CGEngine.AngleFromVector(x-m_fPosX,y-m_fPosY);

			// Shifts the target sideways by a quarter of the cannon's distance from x = 240. A
			// cannon at 280 moves the target 10 units right; a cannon at 240 leaves it unchanged.
			x= x+(m_fPosX-240.0f)/4.0f;

			float fSin=(float)Math.sin(m_fCurrentAngle*3.1415f/180.0f);
			float fCos=(float)Math.cos(m_fCurrentAngle*3.1415f/180.0f);

			m_fCurrentBallPosX=		0*fCos	-	m_fCurrentBallDY*fSin;
			m_fCurrentBallPosY=		0*fSin	+	m_fCurrentBallDY*fCos;
			m_fCurrentBallPosX+=m_fPosX;
			m_fCurrentBallPosY+=m_fPosY;

			m_fNextBallPosX=	0*fCos	-	m_fNextBallDY*fSin;
			m_fNextBallPosY=		0*fSin	+	m_fNextBallDY*fCos;
			m_fNextBallPosX+=m_fPosX;
			m_fNextBallPosY+=m_fPosY;

			// The new shot starts from the current ball position just computed and flies toward
			// the adjusted target.
			CGBallShooter pBS = new CGBallShooter();

			pBS.m_fBallX = m_fCurrentBallPosX;
			pBS.m_fBallY = m_fCurrentBallPosY;

			pBS.SetTarget(x,y);

			m_arrShooters.addElement(pBS);

			m_bReady=0;
			m_nReadyTimer=1;
		}
    }

    public void SetSpin(int direction)
    {
    	// Only the oldest shot in flight, at index 0, takes spin, and only once, because a spin
    	// that is not 0 is never replaced.
    	if (!m_arrShooters.isEmpty())
    	{
        		CGBallShooter currBall=m_arrShooters.elementAt(0);
        		if (currBall.spin==0)
        			currBall.spin=0.0025f*direction;
    	}
    }
    
    public void SetPosition(float x, float y)
    {
    	m_fPosX=x;
    	m_fPosY=y;
    	ActualizeSpaceShip(); 	
    }

    public void SetReady( char b )
    {
    	m_bReady = b;
    }
    
    public char GetReady()
    {
    	return m_bReady;
    }
}
