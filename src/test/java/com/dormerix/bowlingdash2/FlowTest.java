/*
 * Drives the menus and a level through AppTest's helpers, pressing elements by ID and checking the
 * screen, mode, player count, pause and sound state each press leaves. The tests cover choosing a
 * mode and player count, the world locks tied to the adventure level, and the pause menu's resume,
 * restart and quit paths.
 */
package com.dormerix.bowlingdash2;

import static org.junit.Assert.*;

import dormerix.core_gui.AppTest;
import dormerix.project_gameplay.CGBoard;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.LevelPauseScreen;
import dormerix.project_gui.LoadingScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.QuitLevelScreen;
import dormerix.project_gui.RestartLevelScreen;
import dormerix.project_gui.SelectModeScreen;
import dormerix.project_gui.SelectPlayersScreen;
import dormerix.project_gui.SelectWorldScreen;
import dormerix.system.Options;

import org.junit.Test;

public class FlowTest extends AppTest
{
	@Test
	public void gameModesSetModeAndPlayers()
	{
		toMainMenu(true);
		press(60);
		assertEquals("Quick game", text(11));
		press(10);
		assertTrue(screen() instanceof SelectWorldScreen);
		// Quick game (ID 10) gives mode 1 with one player; ID 20 gives mode 2 with four players.
		assertEquals(1, CGEngine.m_nGameMode);
		assertEquals(1, CGLevelStats.players);
		back();
		assertTrue(screen() instanceof SelectModeScreen);
		press(20);
		assertEquals(2, CGEngine.m_nGameMode);
		assertEquals(4, CGLevelStats.players);
		// ID 300 acts as back on each of these screens, as the screen checks after it show.
		press(300);
		press(30);
		assertTrue(screen() instanceof SelectPlayersScreen);
		// On the players screen, ID 20 picks three players for mode 3, and ID 30 later picks four.
		press(20);
		assertTrue(screen() instanceof SelectWorldScreen);
		assertEquals(3, CGEngine.m_nGameMode);
		assertEquals(3, CGLevelStats.players);
		press(300);
		press(30);
		assertEquals(4, CGLevelStats.players);
		press(300);
		press(300);
		assertTrue(screen() instanceof SelectModeScreen);
		press(300);
		assertTrue(screen() instanceof MainMenuScreen);
	}

	@Test
	public void worldsTwoAndThreeOpenWithTheAdventureLevel()
	{
		toMainMenu(true);
		press(60);
		press(10);
		assertTrue(active(110));
		// With no adventure progress only world 1 is active and both lock hints show. Pressing a
		// locked world stays on the world screen.
		assertFalse(active(111) || active(112));
		assertTrue(visible(201) && visible(202));
		assertEquals("Win the tournament in world 1 to open world 2", text(201));
		press(111);
		assertTrue(screen() instanceof SelectWorldScreen);
		back();

		CGUserCareer.SetAdventureLevel(1);
		// Re-entering the world screen after raising the adventure level opens world 2 and hides
		// its hint.
		press(10);
		assertTrue(active(111));
		assertFalse(visible(201));
		assertFalse(active(112));
		assertTrue(visible(202));
		press(111);
		assertTrue(screen() instanceof LoadingScreen);
		run(1000);
		// The level may open with another screen over the HUD, so either the HUD itself or a child
		// of it passes.
		assertTrue(screen() instanceof HudScreen || screen().getParent() instanceof HudScreen);
		assertEquals(2, CGEngine.m_nCurrentLevel);
		assertEquals(1, CGBoard.round);
	}

	@Test
	public void pauseFreezesTheLevelAndLeadsToResumeRestartAndQuit()
	{
		toMainMenu(true);
		toLevel(10);
		CGUserCareer.m_nPowerup2TutorialNeeded = 0;
		throwBall();
		press(100);
		assertTrue(screen() instanceof LevelPauseScreen);
		assertTrue(CGEngine.m_bPause);
		float fBallY = CGEngine.m_BallCannon.m_arrShooters.elementAt(0).m_fBallY;
		run(1000);
		// A second of run time must not move the ball while the level is paused.
		assertEquals(fBallY, CGEngine.m_BallCannon.m_arrShooters.elementAt(0).m_fBallY, 0);

		press(80);
		assertFalse(Options.MusicOnOff);
		assertFalse(CGSoundSystem.IsMusicPlayed());
		press(80);
		assertTrue(Options.MusicOnOff);
		press(70);
		assertFalse(Options.SoundOnOff);

		press(60);
		assertTrue(screen() instanceof HudScreen);
		assertFalse(CGEngine.m_bPause);
		back();
		assertTrue(screen() instanceof LevelPauseScreen);

		press(50);
		assertTrue(screen() instanceof RestartLevelScreen);
		press(63);
		assertTrue(screen() instanceof LevelPauseScreen);
		press(50);
		// Confirming the restart returns the level to throw 1 with no ball on the lane.
		press(61);
		run(1000);
		assertTrue(screen() instanceof HudScreen);
		assertEquals(1, CGBoard.throwCount);
		assertTrue(CGEngine.m_BallCannon.m_arrShooters.isEmpty());

		back();
		press(40);
		assertTrue(screen() instanceof QuitLevelScreen);
		press(63);
		assertTrue(screen() instanceof LevelPauseScreen);
		press(40);
		press(61);
		run(1000);
		assertTrue(screen() instanceof SelectModeScreen);
	}
}
