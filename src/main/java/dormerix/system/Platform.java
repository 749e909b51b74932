package dormerix.system;

public class Platform
{
	/** Prefix of the font files in the assets. */
	public static String mainFolder = "";
	/** 0 steps the game by the real time between frames, anything else by that many ms. */
	public static int STEP_DELTA_TIME_IN_MS = 0;
	/** true plays the full music tracks, false their small midi versions. */
	public static boolean m_bHiMusic = true;
}
