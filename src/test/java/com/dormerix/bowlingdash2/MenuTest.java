/*
 * Drives the app through AppTest's helpers from launch to the main menu and on to each menu
 * screen, checking which UIScreen is current after each simulated tap or back key. It also checks
 * the static state those screens change: the Options sound flags, CGSoundSystem music,
 * CGUserCareer scores and ApplicationData. Each test starts with toMainMenu, which launches a new
 * activity after AppTest's @Before newProcess has reset the statics.
 */
package com.dormerix.bowlingdash2;

import static org.junit.Assert.*;

import dormerix.core.ApplicationData;
import dormerix.core_gui.AppTest;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.AboutScreen;
import dormerix.project_gui.AbortAppScreen;
import dormerix.project_gui.BestScoresScreen;
import dormerix.project_gui.ConsoleScreen;
import dormerix.project_gui.HelpScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.OptionsScreen;
import dormerix.project_gui.ResetAppScreen;
import dormerix.project_gui.SelectModeScreen;
import dormerix.system.Options;

import org.junit.Test;

public class MenuTest extends AppTest
{
	@Test
	public void soundChoiceSetsTheOptionsAndOpensTheMenuWithItsMusic()
	{
		toMainMenu(true);
		assertTrue(screen() instanceof MainMenuScreen);
		assertNotNull(ApplicationData.game);
		assertTrue(Options.SoundOnOff && Options.MusicOnOff);
		assertTrue(CGSoundSystem.IsMusicPlayed());
		// The first activity is finished, and newProcess is then called by hand, because static
		// fields outlive an activity in one JVM and the second launch must start as a fresh
		// process would.
		controller.get().finish();

		newProcess();
		// With false, the sound question is answered with control 63 instead of 61, so both flags
		// end up off and no music plays.
		toMainMenu(false);
		assertTrue(screen() instanceof MainMenuScreen);
		assertFalse(Options.SoundOnOff || Options.MusicOnOff);
		assertFalse(CGSoundSystem.IsMusicPlayed());
	}

	@Test
	public void mainMenuOpensEachScreenAndExitAsks()
	{
		toMainMenu(true);
		// Each menu control opens its own screen, and the back key brings the main menu back.
		press(60);
		assertTrue(screen() instanceof SelectModeScreen);
		back();
		assertTrue(screen() instanceof MainMenuScreen);
		press(63);
		assertTrue(screen() instanceof BestScoresScreen);
		back();
		press(62);
		assertTrue(screen() instanceof HelpScreen);
		back();
		press(61);
		assertTrue(screen() instanceof OptionsScreen);
		back();
		assertTrue(screen() instanceof MainMenuScreen);
		// Back on the main menu itself does not exit; it opens AbortAppScreen, where control 63
		// returns to the menu.
		back();
		assertTrue(screen() instanceof AbortAppScreen);
		press(63);
		assertTrue(screen() instanceof MainMenuScreen);
		// After control 64 the back key still leads to the main menu, while 64 followed by 61
		// finishes the activity and sets m_bDestroyApp.
		press(64);
		back();
		assertTrue(screen() instanceof MainMenuScreen);
		press(64);
		press(61);
		assertTrue(controller.get().isFinishing());
		assertTrue(ApplicationData.m_bDestroyApp);
	}

	@Test
	public void bestScoresListTheTenBestWithTheirMode()
	{
		toMainMenu(true);
		// Scores added after launch show on the list in descending order, whatever order they were
		// added in.
		CGUserCareer.AddNewScore(95, "TID_QUICK_GAME");
		CGUserCareer.AddNewScore(120, "TID_EUROTOUR");
		press(63);
		// Texts 201 to 210 hold the rank and score, and texts 251 to 260 hold the mode's display
		// name; an empty slot shows "---" with an empty mode text.
		assertEquals("1. 120", text(201));
		assertEquals("Tournament", text(251));
		assertEquals("2. 95", text(202));
		assertEquals("Quick game", text(252));
		assertEquals("3. ---", text(203));
		assertEquals("10. ---", text(210));
		assertEquals("", text(260));
		press(103);
		assertTrue(screen() instanceof MainMenuScreen);
	}

	@Test
	public void helpTextScrollsByDragWithArrowsWhereMoreLies()
	{
		toMainMenu(true);
		press(62);
		// At the top only arrow 71 shows, since more text lies below; arrow 70 appears once the
		// text has scrolled.
		assertFalse(visible(70));
		assertTrue(visible(71));
		// A 200-unit upward drag scrolls text 11 by 200, within a tolerance of 1.
		drag(240, 500, 240, 300);
		run(100);
		assertEquals(200, scroll(11), 1);
		assertTrue(visible(70));
		// Ten 400-unit drags go far past the text's end, so scrolling stops there and the lower
		// arrow hides.
		for (int i = 0; i < 10; i++)
			drag(240, 600, 240, 200);
		run(100);
		assertTrue(visible(70));
		assertFalse(visible(71));
		press(300);
		assertTrue(screen() instanceof MainMenuScreen);
	}

	@Test
	public void optionsSwitchMusicAndSoundShowCreditsAndResetTheCareer()
	{
		toMainMenu(true);
		press(61);
		// Control 30 toggles the music flag and the playing music together; control 40 clears the
		// sound flag.
		press(30);
		assertFalse(Options.MusicOnOff);
		assertFalse(CGSoundSystem.IsMusicPlayed());
		press(30);
		assertTrue(Options.MusicOnOff);
		assertTrue(CGSoundSystem.IsMusicPlayed());
		press(40);
		assertFalse(Options.SoundOnOff);

		press(10);
		assertTrue(screen() instanceof AboutScreen);
		float fStart = scroll(11);
		run(1000);
		// The credits scroll by themselves, by about 30 units (within 3) over 1000 ms.
		assertEquals(fStart + 30, scroll(11), 3);
		back();
		assertTrue(screen() instanceof OptionsScreen);

		CGUserCareer.AddNewScore(50, "TID_QUICK_GAME");
		CGUserCareer.SetAdventureLevel(2);
		press(20);
		assertTrue(screen() instanceof ResetAppScreen);
		// On the reset question, 63 declines and keeps the score of 50, while 61 clears the scores
		// and the adventure level and returns to the options.
		press(63);
		assertEquals(50, CGUserCareer.m_arrLevelScore[0]);
		press(20);
		press(61);
		assertTrue(screen() instanceof OptionsScreen);
		assertEquals(0, CGUserCareer.m_arrLevelScore[0]);
		assertEquals(0, CGUserCareer.GetAdventureLevel());
		press(300);
		assertTrue(screen() instanceof MainMenuScreen);
	}

	@Test
	public void consoleShowsVersionAndFramesPerSecond()
	{
		toMainMenu(true);
		((MainMenuScreen)screen()).onExternalMethod(1000);
		run(1500);
		assertTrue(screen() instanceof ConsoleScreen);
		// Only the first digit of the frame rate is checked, which leaves room for its exact value
		// to vary.
		assertTrue(text(11).startsWith("Version v1.0\nFrames per second 6"));
		back();
		assertTrue(screen() instanceof MainMenuScreen);
	}
}
