/*
 * Callbacks a board sends to its listener when balls separate, appear or are cleared, when a board
 * or a new line is generated, and when a shot matches nothing; checkGameIsOver returns an int
 * result.
 */
package dormerix.project_gameplay;

public interface IBoardListener
{
	public void Event_BallSeparated(CGBoard board, int ballUID, int ballColor, int nSeparatedBy);
	public void Event_NewBallOnBoard(CGBoard board, int ballUID, int ballColor, int whereToCreate);
	public void Event_NewBoardGenerated(CGBoard board);
	public void Event_ShootWithoutMatch3Hit(CGBoard board); // if shoot and no match3 hit result - no separated balls
	public void Event_NewLineOfBallsGenerated(CGBoard board);
	public void Event_CleaningSeparatedBallsFinished(CGBoard board, int howMuchWasSeparated);
	public void Event_CleaningDestroyedBallsFinished(CGBoard board, int howMuchWasDestroyed);
	public int checkGameIsOver(CGBoard board);
}
