/*
 * Launches the app through AppTest and checks its start: the activity is registered in
 * ApplicationData and CGSoundSystem, the screen width and font are set, and Logo1Screen,
 * Logo2Screen and SoundScreen follow in that order. Logo1Screen moves on after its time, and a tap
 * moves Logo2Screen on early.
 */
package com.dormerix.bowlingdash2;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import dormerix.core.ApplicationData;
import dormerix.core_gui.AppTest;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gui.Logo1Screen;
import dormerix.project_gui.Logo2Screen;
import dormerix.project_gui.SoundScreen;

import org.junit.Test;

public class StartTest extends AppTest
{
	@Test
	public void startShowsTheFirstLogo()
	{
		launch();
		run(100);
		assertSame(controller.get(), ApplicationData.m_AppActivity);
		assertSame(controller.get(), CGSoundSystem.m_AppActivity);
		assertEquals(320, ApplicationData.screenWidth);
		assertNotNull(ApplicationData.defaultFont);
		assertTrue(screen() instanceof Logo1Screen);
		Bitmap bitmap = frame();
		// The pixel at the centre of the captured frame is compared with a fixed color.
		assertEquals(0xFFF08020, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
	}

	@Test
	public void logosMoveOnAfterTheirTimeOrATouch()
	{
		launch();
		// Logo1Screen is still shown 2400 ms after launch and has given way to Logo2Screen by 2800
		// ms.
		run(2400);
		assertTrue(screen() instanceof Logo1Screen);
		run(400);
		assertTrue(screen() instanceof Logo2Screen);
		run(300);
		assertEquals(0xFF20C0D0, frame().getPixel(160, 235));
		// The tap moves on from Logo2Screen without waiting for its time to run out.
		tap(240, 400);
		run(600);
		assertTrue(screen() instanceof SoundScreen);
		assertEquals("Play with sound and music?", text(60));
	}
}
