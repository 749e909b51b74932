/*
 * Draws the gameplay scene from static state. Init loads every sprite into fixed-index arrays, and
 * the Render methods map engine coordinates to screen pixels by multiplying by
 * CGEngine.m_fEngineScale and adding m_fScreenOffsetX/Y, with m_fBoardStartY shifting some y
 * values before scaling. RenderCannon draws either the idle ball or each in-flight shooter ball,
 * choosing the sprite group by game mode and MyGame.currentView. RenderPin, RenderHit and
 * RenderWorldObject each draw one item passed in by the caller. Init must run before any Render
 * call, because the texture arrays start out holding null.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.VectorF2;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

public class CGEngineRenderer 
{

    /**
     * Computed once when the class is initialised, so a later change to
     * ApplicationData.screenHeight does not change the cannon line length.
     */
    private static float LENGTH_OF_CANNON_LINE = ApplicationData.screenHeight / 2;
    /**
     * Number of sprites placed along the first run of the cannon line; the reflected run uses
     * NUM_CANNON_LINE_SEGMENTS / 4 * 3, which in integer arithmetic is 3 for the value 5.
     */
    private static int NUM_CANNON_LINE_SEGMENTS = 5;
    /**
     * Divides the frame delta time in DrawCannonBallLine, so larger values slow the sprite
     * cycling; a delta of 20 advances cannonLineTime by 0.1, so the pattern shifts once every ten
     * calls.
     */
    private static float CANNON_ANIM_SPEED_DIV = 200;

    public static CGTexture m_SpaceShipTexture;
    public static CGTexture m_SpaceShipSpotTexture;


    /**
     * Added to engine y before scaling in the cannon and hit drawing, so it moves those objects by
     * m_fBoardStartY * m_fEngineScale pixels.
     */
    public static float m_fBoardStartY = 0.0f;

    /**
     * Screen-space offsets added after scaling, so they are in pixels and independent of
     * m_fEngineScale.
     */
    public static float m_fScreenOffsetX = 0;
    public static float m_fScreenOffsetY = 0;

    /**
     * Laid out in groups of four: slots 0 to 2 hold the sprites used by RenderPin and slot 3 stays
     * null; for k from 1 to 4, slot k*4 holds the still ball and slots k*4+1 to k*4+3 hold its
     * three rolling frames.
     */
    public static CGTexture[] m_Textures = new CGTexture[ 20 ];
    public static CGTexture[] m_boundaries =  new CGTexture[ 3 ];
    /**
     * Slot 3 reuses slot 1, so cycling indices 0 to 3 shows hud_aim_1, 2, 3, 2 and then loops back
     * without a jump.
     */
    public static CGTexture[] m_cannonLine = new CGTexture[ 4 ];
    public static CGTexture markerForCannonLine; 


    /**
     * Loads every sprite once; the render methods index these arrays directly and assume they are
     * already filled.
     */
    public static void Init()
    {
        markerForCannonLine = TextureManager.CreateFilteredTexture( "/gameplay/marker.png" );

        m_Textures [4] = TextureManager.CreateFilteredTexture("/gameplay/roll_ball1.png");
        m_Textures [5] = TextureManager.CreateFilteredTexture("/gameplay/roll_ball1_2.png");
        m_Textures [6] = TextureManager.CreateFilteredTexture("/gameplay/roll_ball1_3.png");
        m_Textures [7] = TextureManager.CreateFilteredTexture("/gameplay/roll_ball1_4.png");



        m_Textures [0] = TextureManager.CreateFilteredTexture("/gameplay/bowl_1_0.png");
        m_Textures [1] = TextureManager.CreateFilteredTexture("/gameplay/bowl_1_1.png");
        m_Textures [2] = TextureManager.CreateFilteredTexture("/gameplay/bowl_1_2.png");


        m_Textures [8] = TextureManager.CreateFilteredTexture("/gameplay/roll_ball2.png");
        m_Textures [9] = TextureManager.CreateFilteredTexture("/gameplay/roll_ball2_2.png");
        m_Textures [10] = TextureManager.CreateFilteredTexture("/gameplay/roll_ball2_3.png");
        m_Textures [11] = TextureManager.CreateFilteredTexture("/gameplay/roll_ball2_4.png");

        m_Textures [12] = TextureManager.CreateFilteredTexture("/gameplay/roll_ball3.png");
        m_Textures [13] = TextureManager.CreateFilteredTexture("/gameplay/roll_ball3_2.png");
        m_Textures [14] = TextureManager.CreateFilteredTexture("/gameplay/roll_ball3_3.png");
        m_Textures [15] = TextureManager.CreateFilteredTexture("/gameplay/roll_ball3_4.png");
        
        m_Textures [16] = TextureManager.CreateFilteredTexture("/gameplay/roll_ball4.png");
        m_Textures [17] = TextureManager.CreateFilteredTexture("/gameplay/roll_ball4_2.png");
        m_Textures [18] = TextureManager.CreateFilteredTexture("/gameplay/roll_ball4_3.png");
        m_Textures [19] = TextureManager.CreateFilteredTexture("/gameplay/roll_ball4_4.png");
        

        m_SpaceShipTexture = TextureManager.CreateFilteredTexture("/gameplay/spaceship.png");

        m_boundaries[ 0 ] =  TextureManager.CreateFilteredTexture( "/gameplay/border1_left.png" );
        m_boundaries[ 1 ] =  TextureManager.CreateFilteredTexture( "/gameplay/border1_right.png" );
        m_boundaries[ 2 ] =  TextureManager.CreateFilteredTexture( "/gameplay/border1_top.png" );

        m_cannonLine[ 0 ] = TextureManager.CreateFilteredTexture( "/gameplay/hud_aim_1.png" );
        m_cannonLine[ 1 ] = TextureManager.CreateFilteredTexture( "/gameplay/hud_aim_2.png" );
        m_cannonLine[ 2 ] = TextureManager.CreateFilteredTexture( "/gameplay/hud_aim_3.png" );
        m_cannonLine[ 3 ] = m_cannonLine[ 1 ];                
    }

    // RENDERING
    public static float middleX = -1;
    static VectorF2 vOut = new VectorF2();

    /**
     * Scratch vector overwritten by every RenderCannon call with the direction of the current
     * cannon angle.
     */
    protected static VectorF2 vDir = new VectorF2();

    /**
     * Animation clock for the cannon line; it only grows, and its integer part plus the segment
     * index, taken modulo 4, picks each sprite.
     */
    private static float cannonLineTime = 0;


    public static void RenderCannon()
    {
        // Nothing is drawn when there is no cannon.
        if (CGEngine.m_BallCannon != null)
        {
            // Draw current idle ball            
            if( CGEngine.m_BallCannon.m_arrShooters.isEmpty() )
            {
                // Quick mode picks the sprite group by CGBoard.currBall, other modes by
                // CGBoard.currPlayer; each group starts at value * 4, so value 2 draws
                // m_Textures[8].
                if( CGEngine.m_nGameMode == CGEngine.eGameMode_Quick )
                {
                    // The idle ball is drawn with a half-size of 1.5 ball radii, larger than the
                    // in-flight balls in view 1.
                    Graphic2D.DrawRegion( m_Textures[ CGBoard.currBall * 4 + 0 ],
                                            ( CGEngine.m_BallCannon.m_fPosX - CGBoard.eBallRadius * 1.5f ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                            ( CGEngine.m_BallCannon.m_fPosY - CGBoard.eBallRadius * 1.5f ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,0,0,
                                            ( CGEngine.m_BallCannon.m_fPosX + CGBoard.eBallRadius * 1.5f ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                            ( m_fBoardStartY + CGEngine.m_BallCannon.m_fPosY + CGBoard.eBallRadius * 1.5f ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,1,1 );
                }
                else
                {
                    Graphic2D.DrawRegion( m_Textures[ CGBoard.currPlayer * 4 + 0 ],
                                            ( CGEngine.m_BallCannon.m_fPosX - CGBoard.eBallRadius * 1.5f ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                            ( CGEngine.m_BallCannon.m_fPosY - CGBoard.eBallRadius * 1.5f ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,0,0,
                                            ( CGEngine.m_BallCannon.m_fPosX + CGBoard.eBallRadius * 1.5f ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                            ( m_fBoardStartY + CGEngine.m_BallCannon.m_fPosY + CGBoard.eBallRadius * 1.5f ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,1,1 );	
                }
            }

            // The end of the line is placed LENGTH_OF_CANNON_LINE against vDir from the cannon's
            // scaled position, so the line points opposite the angle's direction vector.
            VectorF2.VectorFromAngle( CGEngine.m_BallCannon.m_fCurrentAngle, vDir );

            // Cannon line
            int left = (int)( CGEngine.m_BallCannon.m_fPosX * CGEngine.m_fEngineScale );
            int top = (int)( ( CGEngine.m_BallCannon.m_fPosY + m_fBoardStartY ) * CGEngine.m_fEngineScale );
            int right = (int)( left - LENGTH_OF_CANNON_LINE * vDir.x );
            int bottom = (int)( top - LENGTH_OF_CANNON_LINE * vDir.y );

            // Each entry of m_arrShooters is a ball in flight; the idle ball above is drawn only
            // when this list is empty, so the two never appear together.
            for( int i = 0; i<CGEngine.m_BallCannon.m_arrShooters.size(); i++ )
            {
                CGBallShooter shooter = CGEngine.m_BallCannon.m_arrShooters.elementAt(i);

                // View 1 draws an animated ball of fixed radius; view 0 draws the still sprite
                // scaled by its y position; any other view value draws no shooter balls.
                if (MyGame.currentView == 1)
                {
                    if( CGEngine.m_nGameMode == CGEngine.eGameMode_Quick )
                    {
                        // Frame index is group start + shooter.frame + 1, e.g. currBall 2 and
                        // frame 1 give 2*4+1+1 = 10, which is roll_ball2_3; frames 0 to 2 stay
                        // inside the group.
                        Graphic2D.DrawRegion( m_Textures[ CGBoard.currBall * 4 + shooter.frame + 1 ],
                                                ( shooter.m_fBallX - CGBoard.eBallRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                                ( m_fBoardStartY + shooter.m_fBallY - CGBoard.eBallRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,0,0,
                                                ( shooter.m_fBallX + CGBoard.eBallRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                                ( m_fBoardStartY + shooter.m_fBallY + CGBoard.eBallRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,1,1 );
                    }
                    else
                    {
                        Graphic2D.DrawRegion( m_Textures[ CGBoard.currPlayer * 4 + shooter.frame + 1 ],
                                                ( shooter.m_fBallX - CGBoard.eBallRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                                ( m_fBoardStartY + shooter.m_fBallY - CGBoard.eBallRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,0,0,
                                                ( shooter.m_fBallX + CGBoard.eBallRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                                ( m_fBoardStartY + shooter.m_fBallY + CGBoard.eBallRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,1,1 );	
                    }
                }

                if (MyGame.currentView == 0)
                {  
                    // Scale grows linearly with y: y 550 gives 0.8, y 700 gives 1.3, y 400 gives
                    // 0.3, and y 310 gives 0.
                    float fScaleSize = 0.8f + (shooter.m_fBallY - 550) / 300;

                    if( CGEngine.m_nGameMode == CGEngine.eGameMode_Quick )
                    {
                        Graphic2D.DrawRegion( m_Textures[ CGBoard.currBall * 4 + 0 ],
                                                ( shooter.m_fBallX - CGBoard.eBallRadius * fScaleSize ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                                ( m_fBoardStartY + shooter.m_fBallY - CGBoard.eBallRadius * fScaleSize ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,0,0,
                                                ( shooter.m_fBallX + CGBoard.eBallRadius * fScaleSize ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                                ( m_fBoardStartY + shooter.m_fBallY + CGBoard.eBallRadius * fScaleSize ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,1,1 );
                    }
                    else
                    {
                        Graphic2D.DrawRegion( m_Textures[ CGBoard.currPlayer * 4 + 0 ],
                                                ( shooter.m_fBallX - CGBoard.eBallRadius * fScaleSize ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                                ( m_fBoardStartY + shooter.m_fBallY - CGBoard.eBallRadius * fScaleSize ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,0,0,
                                                ( shooter.m_fBallX + CGBoard.eBallRadius * fScaleSize ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                                ( m_fBoardStartY + shooter.m_fBallY + CGBoard.eBallRadius * fScaleSize ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,1,1 );	
                    }
                }
            }
        }
    }

    /**
     * Draws one object of type nType at engine point (fX, fY) with no board offset; types outside
     * 1 to 3 draw nothing, and view 0 draws only type 1.
     */
    public static void RenderPin( int nType, float fX, float fY )
    {
        if (MyGame.currentView == 1)
        {
            // Each type uses its own sprite and a taller box: the top sits one, two or three radii
            // above the centre for types 1, 2 and 3, and the bottom is always one radius below.
            if( nType == 1 )
            {
                Graphic2D.DrawRegion( m_Textures[ 0 ],
                                        ( fX - CGBoard.pinRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                        ( fY - CGBoard.pinRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,0,0,
                                        ( fX + CGBoard.pinRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                        ( fY +  CGBoard.pinRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,1,1 );

            }
            else if( nType == 2 )
            {
                Graphic2D.DrawRegion( m_Textures[ 2 ],
                                        ( fX - CGBoard.pinRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                        ( fY - CGBoard.pinRadius * 2.0f ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,0,0,
                                        ( fX + CGBoard.pinRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                        ( fY +  CGBoard.pinRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,1,1 );
            }
            else if( nType == 3 )
            {
                Graphic2D.DrawRegion( m_Textures[ 1 ],
                                         ( fX - CGBoard.pinRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                         ( fY - CGBoard.pinRadius * 3.0f ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,0,0,
                                         ( fX + CGBoard.pinRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                         ( fY +  CGBoard.pinRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,1,1 );
            	
            }
        }

        if (MyGame.currentView == 0)
        {
            if( nType == 1 )
            {
            	// Pulls x toward 240 by a factor of 1.4, halves y and then adds 355, so (380, 200)
            	// becomes (340, 455); the result is drawn with the tall sprite and box of type 3.
            	fX=(fX-240);				
            	fX/=1.4f;
            	fX=fX+240;   
            	
            	fY = fY / 2;
            	fY = fY + 355;
            	
                Graphic2D.DrawRegion( m_Textures[ 1 ],
                                         ( fX - CGBoard.pinRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                         ( fY - CGBoard.pinRadius * 3.0f ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,0,0,
                                         ( fX + CGBoard.pinRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                         ( fY +  CGBoard.pinRadius ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,1,1 );
            }
        }
    }

    /**
     * Draws a dotted aim line in pixels from (left, top) toward (right, bottom) and, when the end
     * passes the left or right border sprite, a shorter second run mirrored off that border.
     */
    private static void DrawCannonBallLine( int left, int top, int right, int bottom )
    {
        int add = 0;
        int newY = 0;
        int newX = 0;

        float dx = (float)right - (float)left;
        float dy = (float)bottom - (float)top;

        float length = dx * dx + dy * dy;
        length = (float)Math.sqrt( length );

        dx /= length;
        dy /= length;

        Graphic2D.SetColor( 0xFFFFFF );

        // Advanced once per call, so the animation speed depends on how often this method runs per
        // frame.
        cannonLineTime += ApplicationData.m_deltaTime / CANNON_ANIM_SPEED_DIV;

        for( int i=0; i < NUM_CANNON_LINE_SEGMENTS; i++)
        {
            // Unit direction times the total length gives each offset, so a 100-pixel line gets
            // sprites at 0, 20, 40, 60 and 80 pixels and none at the end point.
            int drawX =  (int)( left + (  dx * length * i ) / NUM_CANNON_LINE_SEGMENTS );
            int drawY =  (int)( top + (  dy * length * i ) / NUM_CANNON_LINE_SEGMENTS );


            // Adding i gives neighbouring sprites consecutive frames, so the pattern appears to
            // travel as cannonLineTime grows.
            Graphic2D.DrawImage( m_cannonLine[  ( (int)cannonLineTime + i ) % 4 ] , drawX, drawY, 3 );
        }            

        // End past the left border: similar triangles give newlen, the rise from top to where the
        // line crosses x = 0; left 200, right -100, top 600, bottom 200 give 400*200/300 = 266.67.
        if ( right < ( 0 + m_boundaries[ 0 ].GetWidth() ) )
        {
            float newlen = ( (float)top - (float)bottom ) * (float)left / ( Math.abs( (float)right ) +  Math.abs( (float)left ) );
            // The screenHeight terms cancel, so newY is top minus newlen truncated to int, 333 in
            // the example above.
            newY = (int)( ApplicationData.screenHeight - ( ApplicationData.screenHeight - top + newlen ) );
            newX = m_boundaries[ 0 ].GetWidth();
            // add keeps the vertical rise of the first run, and the second run rises by the same
            // amount.
            add = top - newY;
        }
        else if ( right > ( ApplicationData.screenWidth - m_boundaries[ 1 ].GetWidth() ) )
        {
            // Right-border case uses the same ratio against screenWidth: screenWidth 480, left
            // 240, right 600, top 600, bottom 200 give 400*240/360 = 266.67.
            float newlen = ( (float)top - (float)bottom )  * ( ApplicationData.screenWidth - left ) / ( right - left );
            newY = (int)( ApplicationData.screenHeight - ( ApplicationData.screenHeight - top + newlen ) );
            newX = ApplicationData.screenWidth - m_boundaries[ 1 ].GetWidth();
            add = top - newY;
        }
        // When neither border is crossed, the first run is the whole line.
        else
            return;

        // The horizontal component points back toward the cannon's x, and dy reduces to -add, so
        // the second run climbs like the first while moving the opposite way horizontally.
        dx = left - newX;
        dy = newY - add - newY;

        length = dx * dx + dy * dy;
        length = (float)Math.sqrt( length );

        dx /= length;
        dy /= length;

        // Integer division makes the count 5 / 4 * 3 = 3, while the step uses float division, 0.15
        // of length per sprite, so the sprites sit at 0, 0.15 and 0.30 of the reflected length.
        for( int i=0; i < NUM_CANNON_LINE_SEGMENTS / 4 * 3; i++)
        {
            int drawX =  (int)( newX + (  dx * length * i ) / NUM_CANNON_LINE_SEGMENTS / 4.0f * 3.0f );
            int drawY =  (int)( newY + (  dy * length * i ) / NUM_CANNON_LINE_SEGMENTS / 4.0f * 3.0f );


            Graphic2D.DrawImage( m_cannonLine[  ( (int)cannonLineTime + i ) % 4 ] , drawX, drawY, 17 );
        }            
    }



    public static void RenderBoundaries()
    {

    }

    /**
     * Draws the current animation frame of hit, centred on engine point (x, y) rounded to the
     * nearest pixel; a null frame texture draws nothing.
     */
    public static void RenderHit( CGHit hit, float x, float y )
    {
        CGTexture texture = CGHit.m_HitTextures[ hit.m_nType ][ hit.m_nCurrentFrame  ];

        if( texture != null )
        {
            int middleX;
            int middleY;

            middleX = (int)( x * CGEngine.m_fEngineScale + 0.5f) + (int)m_fScreenOffsetX;
            middleY = (int)( ( m_fBoardStartY + y ) * CGEngine.m_fEngineScale + 0.5f) + (int)m_fScreenOffsetY;

            // Type 4 is clamped horizontally so the whole sprite stays on screen; with width 64, a
            // middleX of 10 becomes 32.
            if( hit.m_nType == 4 )
            {
                if( middleX < ( texture.GetWidth() / 2 ) )
                {
                    middleX = texture.GetWidth() / 2;
                }
                else if ( middleX > ApplicationData.screenWidth -  ( texture.GetWidth() / 2 )  )
                {
                    middleX = ApplicationData.screenWidth -  ( texture.GetWidth() / 2 );
                }
            }

            Graphic2D.DrawImage( texture, middleX, middleY, 17 );            
        }			

    }

/**
 * Skips invisible objects; an m_nAnimSize of 1 draws the whole texture, and any other size takes
 * the UV branch, which uses grid cells only when the size is above 1.
 */
public static void RenderWorldObject( WorldObject w )
{
	if( w.m_bVisible )
    {
    	if( w.m_nAnimSize == 1 )
        {
    		// Axis swap draws the sprite centred on a rotated point: the centre (x1, y1) becomes
    		// (480 - y1, x1), e.g. (100, 50) becomes (430, 100).
    		if( CGEngine.m_bEngineChangeAxis )
            {    			
    		    float x1 = w.m_fX+w.m_fW/2;
    		    float y1 = w.m_fY+w.m_fH/2;
    		    
    		    float x = 480 - y1;
    		    float y = x1;
    		    
    			
    			Graphic2D.DrawImage(w.m_Texture[ 0 ],  (int)( x * CGEngine.m_fEngineScale ) + (int)( m_fScreenOffsetX ) , (int)( y * CGEngine.m_fEngineScale ) + (int)( m_fScreenOffsetY ) , 3     );				
    		}
            else	if( w.m_Texture[ 0 ] != null )
            {
            	// Stretches the whole texture, UV 0,0 to 1,1, over the object's scaled rectangle.
            	Graphic2D.DrawRegion(w.m_Texture[ 0 ] ,          	 		
                                          w.m_fX * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                          w.m_fY * CGEngine.m_fEngineScale + m_fScreenOffsetY,
                                          0,
                                          0,
                                          ( w.m_fX + w.m_fW ) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
                                          ( w.m_fY + w.m_fH ) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
                                          1,
                                          1 );				
            }            
        }
        else
        {
        	// Calculate anim frames
        	float fX = w.m_fX;
            float fY = w.m_fY;

            float u1 = 0;
            float v1 = 0;
            float u2 = 1;
            float v2 = 1;

            // Frames run row by row through an m_nAnimGridX by m_nAnimGridY grid; frame 5 on a 4
            // by 2 grid is column 1, row 1, giving u 0.25 to 0.5 and v 0.5 to 1.0.
            if( w.m_nAnimSize > 1 )
            {
            	int nCurrentFrame = w.m_nCurrentFrame;
                int nX = nCurrentFrame % w.m_nAnimGridX;
                int nY = ( nCurrentFrame / w.m_nAnimGridX );
                u1 = nX / (float)w.m_nAnimGridX;
                v1 = nY / (float)w.m_nAnimGridY;
                u2 = u1 + 1/(float)w.m_nAnimGridX;
                v2 = v1 + 1/(float)w.m_nAnimGridY;
            }	

            // m_nM mirrors by swapping UV corners: 1 swaps u for a horizontal flip, 2 swaps v for
            // a vertical flip, 3 swaps both, and any other value draws unflipped.
            if( w.m_nM == 1 )
            {
            	Graphic2D.DrawRegion(w.m_Texture[ 0 ] ,          	  					  	                                         
            			  	                                          m_fScreenOffsetX + fX * CGEngine.m_fEngineScale,
                                          m_fScreenOffsetY + fY * CGEngine.m_fEngineScale,
                                          u2,
                                          v1,
                                          m_fScreenOffsetX + (fX + w.m_fW) * CGEngine.m_fEngineScale,
                                          m_fScreenOffsetY + (fY + w.m_fH) * CGEngine.m_fEngineScale,
                                          u1,
                                          v2 );				
            }

            else if( w.m_nM == 2 )
            {
            	Graphic2D.DrawRegion(w.m_Texture[ 0 ] ,          	  					  	                                         
            			  	                                          m_fScreenOffsetX + fX * CGEngine.m_fEngineScale,
                                          m_fScreenOffsetY + fY * CGEngine.m_fEngineScale,
                                          u1,
                                          v2,
                                          m_fScreenOffsetX + (fX + w.m_fW) * CGEngine.m_fEngineScale,
                                          m_fScreenOffsetY + (fY + w.m_fH) * CGEngine.m_fEngineScale,
                                          u2,
                                          v1 );				
            }

            else if( w.m_nM == 3 )
            {
            	Graphic2D.DrawRegion(w.m_Texture[ 0 ] ,          	  					  	         
            		  	                                  	         
                                           m_fScreenOffsetX + fX * CGEngine.m_fEngineScale,
                                           m_fScreenOffsetY + fY * CGEngine.m_fEngineScale,
                                           u2,
                                           v2,
                                           m_fScreenOffsetX + (fX + w.m_fW) * CGEngine.m_fEngineScale,
                                           m_fScreenOffsetY + (fY + w.m_fH) * CGEngine.m_fEngineScale,
                                           u1,
                                           v1);					
            }

            else
            {
            	Graphic2D.DrawRegion(w.m_Texture[ 0 ] ,          	  					  	                                       
            	                                       m_fScreenOffsetX + fX * CGEngine.m_fEngineScale,
                                                       m_fScreenOffsetY + fY * CGEngine.m_fEngineScale,
                                                       u1,
                                                       v1,
                                                       m_fScreenOffsetX + (fX + w.m_fW) * CGEngine.m_fEngineScale,
                                                       m_fScreenOffsetY + (fY + w.m_fH) * CGEngine.m_fEngineScale,
                                                       u2,
                                                       v2 );				
            }
        }
    }
}
}
