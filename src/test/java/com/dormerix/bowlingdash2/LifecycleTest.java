/*
 * Checks the app across the Android lifecycle and the device locale. It covers saving the career
 * and options when the activity ends and reading them back in a new process, pausing the level and
 * its music when the app leaves the foreground, and picking the language from the locale or from
 * the language screen.
 */
package com.dormerix.bowlingdash2;

import static org.junit.Assert.*;

import dormerix.core.ApplicationData;
import dormerix.core_gui.AppTest;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.LanguageScreen;
import dormerix.project_gui.LevelPauseScreen;
import dormerix.project_gui.SoundScreen;
import dormerix.system.Options;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Locale;

public class LifecycleTest extends AppTest
{
	@Test
	public void careerAndOptionsWrittenOnPauseOrQuitAreReadAtTheNextStart()
	{
		toMainMenu(true);
		CGUserCareer.AddNewScore(150, "TID_MULTIPLAYER");
		CGUserCareer.SetAdventureLevel(2);
		CGUserCareer.m_nPowerup1TutorialNeeded = 0;
		Options.MusicOnOff = false;
		// Ending the activity writes the career and options. Reset and newProcess then clear
		// memory, so the asserts after launch pass only if the stored values are read back.
		controller.pause().stop().destroy();

		CGUserCareer.Reset();
		newProcess();
		launch();
		run(100);
		assertEquals(2, CGUserCareer.GetAdventureLevel());
		assertEquals(150, CGUserCareer.m_arrLevelScore[0]);
		assertEquals("TID_MULTIPLAYER", CGUserCareer.m_arrLevelMode[0]);
		assertEquals(0, CGUserCareer.m_nPowerup1TutorialNeeded);
		assertFalse(Options.MusicOnOff);

		tap(240, 400);
		run(400);
		tap(240, 400);
		run(800);
		press(61);
		run(800);
		CGUserCareer.AddNewScore(300, "TID_QUICK_GAME");
		// Quitting from the menu, confirmed with 61, must save as well: the new 300 score is read
		// back first, and the earlier 150 moves to second place.
		press(64);
		press(61);
		assertTrue(controller.get().isFinishing());

		CGUserCareer.Reset();
		newProcess();
		launch();
		assertEquals(300, CGUserCareer.m_arrLevelScore[0]);
		assertEquals(150, CGUserCareer.m_arrLevelScore[1]);
	}

	@Test
	public void leavingPausesTheLevelAndStopsMusicComingBackRestartsIt()
	{
		toMainMenu(true);
		toLevel(10);
		assertTrue(CGSoundSystem.IsMusicPlayed());
		// Pausing the activity in a level opens the pause screen and stops the music; resume plus
		// window focus unpauses the app and restarts the music.
		controller.pause();
		assertTrue(screen() instanceof LevelPauseScreen);
		assertFalse(CGSoundSystem.IsMusicPlayed());
		assertTrue(ApplicationData.getPauseApp());
		controller.resume();
		controller.windowFocusChanged(true);
		assertFalse(ApplicationData.getPauseApp());
		assertTrue(CGSoundSystem.IsMusicPlayed());

		// Back on the pause screen returns to the HUD after 400 ms of run time.
		controller.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		assertTrue(screen() instanceof LevelPauseScreen);
		run(400);
		assertTrue(screen() instanceof HudScreen);
	}

	@Test
	@Config(qualifiers = "de")
	public void aGermanDeviceStartsInGerman()
	{
		toMainMenu(true);
		assertEquals(1, Options.languageID);
		press(60);
		assertEquals("Schnelles Spiel", text(11));
		assertEquals("Turnier", text(21));
	}

	@Test
	public void languageFollowsTheDeviceLocale()
	{
		Locale device = Locale.getDefault();
		Locale[] locales = { Locale.GERMANY, new Locale("es", "ES"), Locale.ITALY, Locale.FRANCE, new Locale("pt", "PT"), new Locale("pt", "BR"), Locale.JAPAN };
		// Each locale maps to the language ID at the same index, and Japanese gives 0.
		int[] ids = { 1, 2, 3, 4, 5, 6, 0 };
		for (int i = 0; i < locales.length; i++)
		{
			Locale.setDefault(locales[i]);
			ApplicationData.selectLanguage();
			assertEquals(ids[i], Options.languageID);
		}
		// Restores the device locale so later tests see the usual default.
		Locale.setDefault(device);
	}

	@Test
	public void languageScreenSetsTheLanguageAndAsksForSound()
	{
		launch();
		run(100);
		tap(240, 400);
		run(400);
		UIScreen.SetCurrentScreen(new LanguageScreen());
		run(300);
		assertFalse(visible(106));
		// With the flag cleared, pressing 103 selects language 3, marks it selected and opens the
		// sound question in Italian.
		Options.isLanguageSelected = false;
		press(103);
		run(500);
		assertEquals(3, Options.languageID);
		assertTrue(Options.isLanguageSelected);
		assertTrue(screen() instanceof SoundScreen);
		assertEquals("Giocare con suoni e musica?", text(60));
	}
}
