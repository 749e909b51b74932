package dormerix.core;

public class VectorF2
{
	public float x;
	public float y;

	public void Normalize()
	{
		float fLength = (float)Math.sqrt(x*x + y*y);
		if (fLength > 0)
		{
			x /= fLength;
			y /= fLength;
		}
	}

	/**
	 * The unit vector at the given angle, in degrees clockwise from screen-up (0,-1) with y
	 * pointing down, as CGEngine.AngleFromVector measures it: 90 gives (1,0), 180 gives (0,1).
	 */
	public static void VectorFromAngle(float fDegrees, VectorF2 out)
	{
		double fRad = Math.toRadians(fDegrees);
		out.x = (float)Math.sin(fRad);
		out.y = (float)-Math.cos(fRad);
	}
}
