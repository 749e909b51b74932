/*
 * Moves one ball in flight along the direction set by SetTarget, at a speed in units per second.
 * Update steps the ball, stops its sideways motion and spin at a side wall, and marks it destroyed
 * at the top of the board. The destroyed value then serves as a millisecond counter that
 * CGBallCannon uses to remove the shooter. Update also cycles a three-frame animation and switches
 * MyGame.currentView when the ball passes a fixed height.
 */
package dormerix.project_gameplay;

import dormerix.core.VectorF2;

public class CGBallShooter
{
    public float m_fBallX;
    public float m_fBallY;
    public float m_fTargetX;
    public float m_fTargetY;
    public float m_fSpeed;
    public float spin=0.0f;
    public static int eDefaultSpeed = 350;
    /**
     * 0 while the ball is flying; set to 100 when it reaches the top, then increased by the
     * elapsed milliseconds on every Update.
     */
    public char m_bDestroyed = 0;
        
	boolean canSpin=true;
	
	public int frame=0;
	int frameTimer=0;
	
    public void Destroy()
    {        
    	
    }

    public char IsDestroyed()
    {
    	return m_bDestroyed;
    }
    
    /**
     * Static, so a single instance is shared by all shooters and holds the position of whichever
     * ball was updated last.
     */
    static VectorF2 vBallPos = new VectorF2();

    public void Update(int nDeltaTimeInMs)
    {
    	if(m_bDestroyed > 0) {
    		m_bDestroyed += nDeltaTimeInMs;
       		return;
    	}
    	
    	// The animation repeats about every 500 ms: frame 0 below 300 ms, frame 1 below 400 and
    	// frame 2 below 500.
    	frameTimer+=nDeltaTimeInMs;
    	if (frameTimer>500)
    		frameTimer=0;
    	if (frameTimer<300)
    		frame=0;
    	else
    		if (frameTimer<400)
    			frame=1;
    		else if (frameTimer<500)
    			frame=2;

    	// Distance covered this step, multiplied by each direction component. At the default speed
    	// of 350 and a 16 ms frame, fAdd is 5.6.
    	float fAdd=m_fSpeed*nDeltaTimeInMs/1000.0f;
    	float fNewX=m_fBallX+m_fTargetX*fAdd;
    	float fNewY;
    	
    	// On reaching the left wall, the ball moves only 95% of the part of the step that reaches
    	// the wall and is placed against the margin. Its sideways direction is then zeroed, so it
    	// carries straight on with spin disabled.
    	if ((m_fTargetX<0.0f) && (fNewX<CGBoard.eBallRadius*2.0f+CGBoard.eBoardMargin))
    	{
    		// hit the left wall
    		float fStepFraction=(CGBoard.eBallRadius*2.0f+CGBoard.eBoardMargin - fNewX)/(m_fBallX-fNewX);
    		
    		fStepFraction*=0.95f;
    		
    		m_fBallX=CGBoard.eBallRadius + CGBoard.eBoardMargin;
			m_fBallY+=m_fTargetY*fAdd*fStepFraction;
			
			canSpin=false;
			
			m_fTargetX=0.0f;
    	}
    	else if ((m_fTargetX>0.0f) && (fNewX>(480.0f-(CGBoard.eBallRadius*2.0f+CGBoard.eBoardMargin))))
    	{
    		// hit the right wall
    		float fStepFraction=(fNewX-(480.0f-(CGBoard.eBallRadius*2.0f+CGBoard.eBoardMargin)))/(fNewX-m_fBallX);

    		fStepFraction*=0.95f;
    		
    		m_fBallX=480.0f-(CGBoard.eBallRadius + CGBoard.eBoardMargin);
			m_fBallY+=m_fTargetY*fAdd*fStepFraction;

			canSpin=false;
			
			m_fTargetX=0.0f;
    	}
    	else 
    	{
        	fNewY=m_fBallY+m_fTargetY*fAdd;
        	// On passing the top, the ball moves only part of the step, and destroyed is set to
        	// 100, which starts the removal count.
        	if (fNewY<CGBoard.eBallRadius)
        	{
        		// reached the top of the board
        		float fStepFraction=(10.0f + CGBoard.eBallRadius-fNewY)/(m_fBallY-fNewY);
        		
        		m_fBallX+=m_fTargetX*fAdd*fStepFraction;
    			m_fBallY+=m_fTargetY*fAdd*fStepFraction;
    			
        		m_bDestroyed = 100;
        	}
        	else 
        	{
        		// Spin bends the path by adding to the sideways direction on every step, until the
        		// ball hits a wall.
        		if(canSpin)
        			m_fTargetX+=spin;
        		
        		m_fBallX+=m_fTargetX*fAdd;
        		m_fBallY+=m_fTargetY*fAdd;
        	}
    	}
    	
    	vBallPos.x=m_fBallX;
    	vBallPos.y=m_fBallY;
    	
    	// When the ball goes above y = 550 while view 0 is active, view 1 is selected and the
    	// ball's y is increased by 200. Because the view is no longer 0 after this, the change
    	// happens only once.
    	if  (m_fBallY<550.0f)
    	{
    		if (MyGame.currentView==0)
    		{
    			MyGame.currentView=1;
    			m_fBallY+=200.0f;
    		}
    	}
    	
    }    
    
    public void SetTarget(float x, float y)
    {
		m_fTargetX = (x - m_fBallX);
		m_fTargetY = (y - m_fBallY);
		float fLength = m_fTargetX*m_fTargetX + m_fTargetY*m_fTargetY;
		fLength= (float)Math.sqrt(fLength); 
		// The sideways part is divided by 0.3 times the length, making it about 3.3 times larger
		// than in a unit vector. For example, aiming 30 right and 40 lower in y gives a length of
		// 50 and a direction of (2, -0.8).
		m_fTargetX/=0.3f*fLength;
		m_fTargetY/=fLength;

		m_fSpeed = eDefaultSpeed;
    }
    
    void SetPosition(float x, float y)
    {
		m_fBallX = x;
		m_fBallY = y;
    }    
}
