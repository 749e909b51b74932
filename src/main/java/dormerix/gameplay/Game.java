package dormerix.gameplay;

import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;

/**
 * The game that ApplicationData runs: loaded a world at a time, updated and drawn each frame, fed
 * the commands the UI leaves.
 */
public abstract class Game
{
	public abstract int init();

	public abstract void destroy();

	public abstract int startLoading(String szWorldFileName);

	public abstract int stepLoading(String szWorldFileName);

	public abstract int endLoading(String szWorldFileName);

	public abstract void updateLogic(long deltaTimeInMs);

	public abstract void drawGamePlay();

	public abstract void processTouchCommand(TouchCommand cmd);

	public abstract void processKeyCommand(KeyCommand cmd);
}
