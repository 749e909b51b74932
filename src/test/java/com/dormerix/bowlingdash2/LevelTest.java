/*
 * Plays levels through AppTest's helpers: aiming and throwing with drags, tapping for spin,
 * skipping throws and running time forward. It then checks the pins, scores, turns, sounds and
 * screens that result. Level 20 is played as a tournament against computer players two to four.
 */
package com.dormerix.bowlingdash2;

import static org.junit.Assert.*;

import dormerix.core_gui.AppTest;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGBoard;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.LevelWinScreen;
import dormerix.project_gui.LoadingScreen;
import dormerix.project_gui.SelectModeScreen;
import dormerix.project_gui.TutorialScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class LevelTest extends AppTest
{
	@Test
	public void aThrowRollsDownTheLaneAndKnocksPinsDown() throws Exception
	{
		toMainMenu(true);
		toLevel(10);
		assertTrue(screen() instanceof HudScreen);
		assertEquals(0, CGUserCareer.m_nPowerup1TutorialNeeded);
		assertEquals(1, CGBoard.currBall);
		press(101);
		assertEquals(2, CGBoard.currBall);

		// A sideways drag only moves the cannon to x 300; the upward drag further down is what
		// throws a ball.
		drag(240, 700, 300, 700);
		run(100);
		assertEquals(300, CGEngine.m_BallCannon.m_fPosX, 1);
		assertTrue(CGEngine.m_BallCannon.m_arrShooters.isEmpty());
		drag(300, 700, 240, 700);
		drag(240, 700, 240, 600);
		run(100);
		assertEquals(1, CGEngine.m_BallCannon.m_arrShooters.size());
		assertFalse(visible(101));
		// 600 ms into the throw the view changes and a tutorial opens; pressing 61 closes it so
		// the tap can give the ball spin.
		run(600);
		assertEquals(1, MyGame.currentView);
		assertTrue(screen() instanceof TutorialScreen);
		press(61);
		tap(400, 300);
		assertEquals(0.0025f, CGEngine.m_BallCannon.m_arrShooters.elementAt(0).spin, 0);
		run(4000);
		assertTrue(screen() instanceof HudScreen);
		assertTrue(CGBoard.pinsLeft < 10);
		// The score equals the pins knocked down: with 3 pins left, score[0] is 7.
		assertEquals(10 - CGBoard.pinsLeft, CGLevelStats.score[0]);
		assertEquals(2, CGBoard.throwCount);
		assertEquals(0, MyGame.currentView);
		assertEquals("" + CGLevelStats.score[0], text(17));
		assertTrue(soundPlayed(R.raw.pinhit));
		assertEquals(0, CGUserCareer.m_nPowerup2TutorialNeeded);
	}

	@Test
	public void theGameTakesTouchesWhenNoScreenIsOpen()
	{
		toMainMenu(true);
		toLevel(10);
		// With no screen open, touches go straight to the game, so the drag still moves the
		// cannon.
		UIScreen.SetCurrentScreen(null);
		drag(240, 700, 300, 700);
		run(100);
		assertEquals(300, CGEngine.m_BallCannon.m_fPosX, 1);
	}

	@Test
	public void theComputerThrowsForPlayersTwoToFourInATournament()
	{
		toMainMenu(true);
		CGUserCareer.m_nPowerup2TutorialNeeded = 0;
		toLevel(20);
		assertEquals("Your turn", text(30));
		throwBall();
		run(4000);
		throwBall();
		run(4000);
		assertEquals(2, CGBoard.currPlayer);
		assertEquals("Opponent", text(30));
		// The computer players throw on their own; up to 60 s are run until the turn is back with
		// player 1 in round 2.
		for (int i = 0; i < 60 && CGBoard.currPlayer != 1; i++)
			run(1000);
		assertEquals(1, CGBoard.currPlayer);
		assertEquals(2, CGBoard.round);
		assertTrue(CGLevelStats.score[1] + CGLevelStats.score[2] + CGLevelStats.score[3] > 0);
	}

	@Test
	public void theLastFrameEndsTheLevelRecordsScoresAndOpensTheNextWorld() throws Exception
	{
		toMainMenu(true);
		CGUserCareer.m_nPowerup2TutorialNeeded = 0;
		toLevel(20);
		// Round 10, the last player and throw 2 put the level at its final throw, so running time
		// ends it.
		CGBoard.round = 10;
		CGBoard.currPlayer = 4;
		CGBoard.throwCount = 2;
		CGLevelStats.score[0] = 200;
		for (int i = 0; i < 10 && !(screen() instanceof LevelWinScreen); i++)
			run(1000);
		assertTrue(screen() instanceof LevelWinScreen);
		assertTrue(soundPlayed(R.raw.aplause));
		assertEquals("200", text(21));
		assertEquals("" + CGLevelStats.score[3], text(24));
		// The human score of 200 is stored first in the career under the tournament's mode name,
		// and the adventure level rises to 1.
		assertEquals(200, CGUserCareer.m_arrLevelScore[0]);
		assertEquals("TID_EUROTOUR", CGUserCareer.m_arrLevelMode[0]);
		assertEquals(1, CGUserCareer.GetAdventureLevel());

		press(50);
		assertTrue(screen() instanceof LoadingScreen);
		run(1000);
		assertTrue(screen() instanceof HudScreen);
		assertEquals(1, CGBoard.round);

		CGBoard.round = 10;
		CGBoard.currPlayer = 4;
		CGBoard.throwCount = 2;
		for (int i = 0; i < 10 && !(screen() instanceof LevelWinScreen); i++)
			run(1000);
		// ID 40 leaves to the mode screen, where the tournament's world screen now shows world 2
		// open.
		press(40);
		run(1000);
		assertTrue(screen() instanceof SelectModeScreen);
		press(20);
		assertTrue(active(111));
	}

	@Test
	public void skipEndsAThrowThatRunsAlongTheWall()
	{
		toMainMenu(true);
		toLevel(10);
		drag(240, 700, 300, 560);
		run(600);
		press(61);
		assertTrue(visible(102));
		// Skipping this throw counts it and leaves all ten pins standing.
		press(102);
		assertTrue(CGEngine.m_BallCannon.m_arrShooters.isEmpty());
		assertEquals(2, CGBoard.throwCount);
		assertEquals(10, CGBoard.pinsLeft);
	}

	@Test
	public void skippingAComputerThrowNeverCostsPoints()
	{
		toMainMenu(true);
		CGUserCareer.m_nPowerup2TutorialNeeded = 0;
		toLevel(20);
		for (int nRound = 0; nRound < 4; nRound++)
		{
			CGBoard.currPlayer = 2;
			while (CGBoard.currPlayer != 1)
			{
				// Waits up to 3 s, in 50 ms steps, for the skip button, then checks that skipping
				// does not lower the current computer player's score.
				for (int i = 0; i < 60 && !visible(102); i++)
					run(50);
				int nPlayer = CGBoard.currPlayer;
				int nScore = CGLevelStats.score[nPlayer - 1];
				press(102);
				assertTrue(CGLevelStats.score[nPlayer - 1] >= nScore);
			}
		}
	}

	@Test
	public void aLevelPlaysItsOwnMusic()
	{
		toMainMenu(true);
		// Music is stopped first, so the check shows that loading the level starts it.
		CGSoundSystem.StopMusic();
		toLevel(10);
		assertTrue(CGSoundSystem.IsMusicPlayed());
	}

	@Test
	public void loadsWithMusicSwitchedOffPlayNothing()
	{
		java.util.List<ShadowMediaPlayer> players = new java.util.ArrayList<>();
		// Collects the shadow of each MediaPlayer as it is made; players.get(0) below is the first
		// one, made on the way to the menu.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		toMainMenu(true);
		// from now on a call in a state that Android refuses throws, as on a device
		players.get(0).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		press(61);
		press(30);
		press(300);
		toLevel(10);
		// Pause, restart and yes reload the level; the reload must get through without a refused
		// player call and leave the music silent.
		press(100);
		press(50);
		press(61);
		run(1000);
		assertTrue(screen() instanceof HudScreen);
		assertFalse(CGSoundSystem.IsMusicPlayed());
	}
}
