/*
 * Checks the scoring, turn and best-score rules, and the engine's time counting, with no activity
 * running. newBoard fills the statics that CGBoard, CGEngine and CGLevelStats share. throwLeaving
 * fakes a throw by setting CGBoard.pinsLeft and letting the BoardListener check the board. Because
 * all of this state is static, each test builds its own board first, and the best-scores test
 * resets CGUserCareer instead.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules the level rests on: bowling scores, turns, best scores, the engine's time slices.
 */
public class RulesTest
{
	private BoardListener listener;
	private CGBoard board;

	private void newBoard(int nPlayers)
	{
		CGLevelStats.players = nPlayers;
		CGEngine.m_BallCannon = new CGBallCannon();
		listener = new BoardListener();
		// The board is stored in CGEngine.m_Board as well as in the field, and the cannon in
		// CGEngine.m_BallCannon, before any throw is checked.
		board = CGEngine.m_Board = new CGBoard(listener, new LevelScenario());
		CGLevelStats.Reset();
	}

	/** A throw that leaves nPinsLeft pins standing. */
	private void throwLeaving(int nPinsLeft)
	{
		// pinsLeft counts the pins still standing after the throw, so 0 on a frame's first throw
		// is a strike and 0 on its second is a spare.
		CGBoard.pinsLeft = nPinsLeft;
		listener.Check(board);
	}

	@Test
	public void strikeDoublesBothThrowsOfTheNextFrame()
	{
		newBoard(1);
		// After a strike the round moves to 2 and throwCount goes back to 1.
		throwLeaving(0);
		assertEquals(10, CGLevelStats.score[0]);
		assertEquals(2, CGBoard.round);
		assertEquals(1, CGBoard.throwCount);
		// Leaving 6 and then 3 knocks down 4 and 3 pins, both counted twice: 10 + 8 + 6 = 24. The
		// next frame's 5 pins count once.
		throwLeaving(6);
		throwLeaving(3);
		assertEquals(10 + 8 + 6, CGLevelStats.score[0]);
		throwLeaving(5);
		assertEquals(10 + 8 + 6 + 5, CGLevelStats.score[0]);
	}

	@Test
	public void spareDoublesOnlyTheNextThrow()
	{
		newBoard(1);
		// Leaving 4 and then 0 knocks 6 and 4 for a spare of 10. The next throw's 3 pins count
		// twice (6), and the throw after it counts 2 pins once.
		throwLeaving(4);
		throwLeaving(0);
		assertEquals(10, CGLevelStats.score[0]);
		throwLeaving(7);
		throwLeaving(5);
		assertEquals(10 + 6 + 2, CGLevelStats.score[0]);
	}

	@Test
	public void playersTakeTurnsForTenRounds()
	{
		newBoard(2);
		for (int nRound = 1; nRound <= 10; nRound++)
			for (int nPlayer = 1; nPlayer <= 2; nPlayer++)
			{
				assertEquals(nRound, CGBoard.round);
				assertEquals(nPlayer, CGBoard.currPlayer);
				assertEquals(0, listener.checkGameIsOver(board));
				// Leaving 7 twice knocks down 3 pins and then none, so each frame adds 3 and ten
				// rounds give 30 per player.
				throwLeaving(7);
				assertEquals(2, CGBoard.throwCount);
				throwLeaving(7);
			}
		assertEquals(1, listener.checkGameIsOver(board));
		assertEquals(30, CGLevelStats.score[0]);
		assertEquals(30, CGLevelStats.score[1]);
	}

	@Test
	public void aNewBoardOnTheSameListenerCountsItsFirstThrowInFull()
	{
		newBoard(1);
		// Starting at round 10 lets two throws end the game.
		CGBoard.round = 10;
		throwLeaving(7);
		throwLeaving(4);
		assertEquals(1, listener.checkGameIsOver(board));
		board = CGEngine.m_Board = new CGBoard(listener, new LevelScenario());
		CGLevelStats.Reset();
		// On the new board, leaving 6 counts 4 pins from a full rack, not from the 4 pins the old
		// board left standing.
		throwLeaving(6);
		assertEquals(4, CGLevelStats.score[0]);
	}

	@Test
	public void bestScoresStaySortedAndKeepTen()
	{
		CGUserCareer.Reset();
		CGUserCareer.AddNewScore(90, "A");
		CGUserCareer.AddNewScore(70, "B");
		CGUserCareer.AddNewScore(85, "C");
		CGUserCareer.AddNewScore(85, "D");
		// Equal scores keep the order they were added in, so C's 85 stays ahead of D's.
		assertArrayEquals(new int[] { 90, 85, 85, 70, 0, 0, 0, 0, 0, 0 }, CGUserCareer.m_arrLevelScore);
		assertEquals("C", CGUserCareer.m_arrLevelMode[1]);
		assertEquals("D", CGUserCareer.m_arrLevelMode[2]);
		for (int i = 0; i < 6; i++)
			CGUserCareer.AddNewScore(100 + i, "E");
		// Six more scores fill all ten slots, and a score equal to the lowest (70) does not
		// qualify, while 71 does.
		assertFalse(CGUserCareer.IsGoodScore(70));
		CGUserCareer.AddNewScore(1, "F");
		assertEquals(70, CGUserCareer.m_arrLevelScore[9]);
		assertTrue(CGUserCareer.IsGoodScore(71));
	}

	@Test
	public void updateRunsTheWholeDeltaInSlices()
	{
		newBoard(1);
		CGEngine.m_bPause = false;
		CGEngine.m_bGameOver = false;
		CGEngine.Update(60);
		assertEquals(60, CGLevelStats.m_nTimeStatsInMs);
		// A 75 ms delta is counted in full, bringing the total to 135.
		CGEngine.Update(75);
		assertEquals(135, CGLevelStats.m_nTimeStatsInMs);
	}
}
