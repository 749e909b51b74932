package com.dormerix.bowlingdash2;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import dormerix.core.ApplicationData;
import dormerix.core_gui.AppTest;
import dormerix.project_gui.Logo1Screen;
import dormerix.project_gui.Logo2Screen;
import dormerix.project_gui.SoundScreen;
import dormerix.system.Options;

import org.junit.Test;

public class StartTest extends AppTest
{
	@Test
	public void startShowsTheLogosAndTheSoundQuestion()
	{
		launch();
		run(100);
		assertSame(controller.get(), ApplicationData.m_AppActivity);
		assertTrue(screen() instanceof Logo1Screen);
		assertEquals(0, Options.languageID);
		Bitmap bitmap = frame();
		assertEquals(0xFFF08020, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
		run(2800);
		assertTrue(screen() instanceof Logo2Screen);
		tap(240, 400);
		run(600);
		assertTrue(screen() instanceof SoundScreen);
	}
}
