/*
 * Listens to board events, keeps per-level statistics and scores a multi-player game of ten
 * rounds, each turn knocking down up to ten pins. Event_NewBoardGenerated resets the listener,
 * converts the scenario time limit from seconds to milliseconds and sizes the per-player strike
 * and spare flags, so it must run before Check. Check scores one throw from the pins left
 * standing, applies doubling bonuses, then advances the throw, player or round and sets the flag
 * that checkGameIsOver reports. A shot that makes no match ends the current combo run in
 * CGLevelStats.
 */
package dormerix.project_gameplay;

public class BoardListener implements IBoardListener
{		
	public static final int	MAXIMUM_ROWS_ALLOWED 				= 10;
	
	private static final int SCORE_FOR_SINGLE_BALL_SEPARATED = 10;
	private static final int SCORE_FOR_SINGLE_BALL = 10;
	private static final int MAX_COMBO_LEVEL = 10;
	private static final float REFIL_FOR_SINGLE_BALL_SURVIVAL = 2.0f;
	private static final int TIME_FOR_SEPARATING_TIME_BALL = 4000;
	
	private int lostBalls = 0;
	private int comboLevel;

	@Override
	public void Event_BallSeparated(CGBoard board, int x, int y, int type) {
		
		
	}

	@Override
	public void Event_NewBallOnBoard(CGBoard board, int nGridX, int nGridY, int type) {
		
		System.out.println("Event_NewBallOnBoard: X=" + nGridX + " Y="
				+ nGridY + "type:" + type);
		
		CGLevelStats.m_nBallsUsed++;
	}

	@Override
	public void Event_CleaningSeparatedBallsFinished(CGBoard board, int numSeparatedBalls) {
		
		System.out.println("Event_CleaningSeparatedBallsFinished:" + numSeparatedBalls);
		
		
	}

	@Override
	public void Event_CleaningDestroyedBallsFinished(CGBoard board, int numSeparatedBalls) {
		
		System.out.println("Event_CleaningDestroyedBallsFinished:" + numSeparatedBalls);
	
	}

	@Override
	public int checkGameIsOver( CGBoard board ) {
		// Reports 1 once Check has finished the last player's turn in round 10 or later, and 0
		// otherwise.
		return ( over ?  1 : 0 );
	}

	@Override
	public void Event_ShootWithoutMatch3Hit(CGBoard board) {
		
		System.out.println("Event_ShootWithoutMatch3Hit");

		lostBalls++;

		// Ends the current run: the longest run so far is kept in m_nMaxCombo, and any run longer
		// than 0 counts as one combo before the counters are reset.
		if( comboLevel > CGLevelStats.m_nMaxCombo )
			CGLevelStats.m_nMaxCombo = comboLevel;

		if( comboLevel > 0 )
			CGLevelStats.m_nCombos++;

		comboLevel = 0;

		CGLevelStats.m_nActualCombo = 0;

		CGLevelStats.m_nLostBalls++;
	}


	@Override
	public void Event_NewLineOfBallsGenerated(CGBoard board) {
		System.out.println("Event_NewLineOfBallsGenerated");
	}

	@Override
	public void Event_NewBoardGenerated(CGBoard board) {
		System.out.println("Event_NewBoardGenerated");

		lostBalls = 0;

		over = false;
		prevScore = 0;

		// set level stats
		CGLevelStats.m_nTimeInMs = board.m_LevelScenario.m_timeLimit * 1000;

		CGEngine.GetBallCannon();

		// One strike flag and one spare flag per player. Check indexes these arrays by player, so
		// they must exist before it runs.
		strike = new boolean[CGLevelStats.players];
		spare = new boolean[CGLevelStats.players];
		for (int i = 0; i < CGLevelStats.players; i++) {
			strike[i] = false;
			spare[i] = false;
		}
	}

	int prevScore;
	boolean over;
	boolean strike[];
	boolean spare[];
	
	
	public void Check(CGBoard board) {
		// Players are numbered from 1 on the board, so array index 0 belongs to player 1.
		int currentPlayer = board.currPlayer-1;
		int score = 10 - board.pinsLeft;

		// Turns the total pins down into the pins knocked down by this throw alone. For example,
		// with 7 down after the first throw and 9 after the second, the second throw scores 9 - 7
		// = 2. prevScore is reset when the turn ends.
		score -= prevScore;
		prevScore = score;

		if (board.pinsLeft == 0) {
		
			// A pending bonus doubles a throw that clears all pins, and then both flags are
			// replaced by what this turn earns: clearing on throw 1 sets strike, clearing on throw
			// 2 sets spare.
			if( strike[currentPlayer] || spare[currentPlayer]  ) {
				score *= 2;
				strike[currentPlayer] = false;
				spare[currentPlayer] = false;
			}

			if (board.throwCount == 1)
				strike[currentPlayer] = true;
			else if (board.throwCount == 2)
				spare[currentPlayer] = true;

		} else {
			
			// When pins remain, a pending bonus still doubles the throw. A spare is used up at
			// once, while a strike is cleared only on the turn's second throw, so it doubles both
			// throws of the next turn.
			if( strike[currentPlayer] || spare[currentPlayer]  ) {
				score *= 2;
				if (board.throwCount == 2)
					strike[currentPlayer] = false;
				spare[currentPlayer] = false;
			
			}
		}

		CGLevelStats.score[currentPlayer] += score;


		// A turn has at most two throws and ends early when all pins fall. After the last player's
		// turn in round 10 or later the game is over; otherwise play passes to the next player, or
		// to player 1 of the next round, with fresh pins.
		if (board.pinsLeft > 0 && board.throwCount < 2) {
			board.throwCount++;
		} else if (board.currPlayer >= CGLevelStats.players && board.round >= 10) {
			over = true;
		} else {

			if (board.currPlayer < CGLevelStats.players)
				board.currPlayer++;
			else {
				board.round++;
				board.currPlayer = 1;
			}
			board.throwCount = 1;
			board.ResetPins();
			prevScore = 0;
		}
	}


}
