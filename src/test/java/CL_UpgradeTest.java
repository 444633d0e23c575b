/*
 * Tests the update check against the folder that the second JVM serves. setUp makes sure the
 * program has started and is idle, then creates UPGRADE in that folder. Each test writes a version
 * to UPGRADE/surfemail.txt, clicks the toolbar button and answers the message box that follows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

/** The update check, against the stand-in of the vendor's update server. */
public class CL_UpgradeTest
{
	@Before
	public void setUp() throws Exception
	{
		CL_TestApp.start();
		CL_TestApp.idle();
		new File(CL_TestApp.m_vendorFolder, "UPGRADE").mkdirs();
	}

	@Test
	public void aNewerVersionIsOfferedOnce() throws Exception
	{
		serve("2018.1.0");
		CL_TestApp.click(CL_TestApp.tool("Check for a newer version"));

		// Answering 1 (No) declines the download, yet the offered version is still stored in
		// AUTOMATICVERSION.
		assertEquals("A newer version is available. Download it?", CL_TestApp.answer(1));
		assertEquals("2018.1.0", CL_Parameters.get("AUTOMATICVERSION"));
		// The pause gives a download that started anyway time to write the installer, so its
		// absence below shows none ran.
		Thread.sleep(1000);
		assertFalse(new File(CL_TestApp.m_install, "Upgrade/java_surfemail_install.jar").exists());
	}

	@Test
	public void theSameVersionIsUpToDate() throws Exception
	{
		// Serving the program's own version makes the check find nothing newer; answering 0 closes
		// the box.
		serve(CL_Constants.VERSION);
		CL_TestApp.click(CL_TestApp.tool("Check for a newer version"));

		assertEquals("This version is up to date.", CL_TestApp.answer(0));
	}

	private static void serve(String _sVersion) throws Exception
	{
		Files.write(new File(CL_TestApp.m_vendorFolder, "UPGRADE/surfemail.txt").toPath(), _sVersion.getBytes("UTF-8"));
	}
}
