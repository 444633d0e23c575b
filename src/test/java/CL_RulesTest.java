/*
 * Checks rules the jobs depend on, without the interface: CL_Crypto round trips and how it handles
 * input it did not produce, CL_HTTPGetFile downloads, and the version comparison in
 * CL_UpgradeSoftwares.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.Model.CL_Parameters;

import Upgrade.CL_HTTPGetFile;
import Upgrade.CL_UpgradeSoftwares;

import Util.CL_Crypto;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The rules that the jobs rest on. */
public class CL_RulesTest
{
	@Test
	public void storedValuesDecodeAndForeignOnesDoNotThrow()
	{
		// Encoding and then decoding with the same key gives the text back, including a non-ASCII
		// letter.
		assertEquals("20090101", CL_Crypto.decr(CL_Crypto.cr("20090101", 29), 29));
		assertEquals("Name-é", CL_Crypto.decr(CL_Crypto.cr("Name-é", 25), 25));
		// Text that was never encoded, hex or not, decodes to something shorter than 7 characters
		// without throwing, and an empty input decodes to an empty result.
		assertTrue(CL_Crypto.decr("20090101", 29).length() < 7);
		assertTrue(CL_Crypto.decr("not hex at all", 29).length() < 7);
		assertEquals("", CL_Crypto.decr("", 29));
		// decr2 does not give the plain value back for a value encoded by cr.
		assertFalse(CL_Crypto.decr2(CL_Crypto.cr("20090101", 29), 29).startsWith("20"));
	}

	@Test
	public void aDownloadSucceedsOnlyOnAWholeAnswer200() throws Exception
	{
		CL_TestApp.start();
		File file = File.createTempFile("download", ".txt");

		// The served page gives true and its body ends up in the file. A path that is not served
		// and a connection refused on port 1 both give false.
		assertTrue(CL_HTTPGetFile.getFile(CL_TestApp.page("/file.html", "content"), file.getPath()));
		assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("content"));
		assertFalse(CL_HTTPGetFile.getFile(CL_TestApp.pages() + "/nothing.html", file.getPath()));
		assertFalse(CL_HTTPGetFile.getFile("http://127.0.0.1:1/refused", file.getPath()));
	}

	@Test
	public void aVersionIsNewerByItsFirstDifferentNumber() throws Exception
	{
		CL_TestApp.start();
		File file = File.createTempFile("version", ".txt");
		String sOffered = CL_Parameters.get("AUTOMATICVERSION");
		try
		{
			// Each case is compared with 2017.14.0. The first number that differs decides: for
			// example, 2017.9.20 loses because 9 < 14, even though 20 > 0.
			for (String[] test : new String[][] {{"2017.14.1", "true"}, {"2017.15.0", "true"}, {"2018.0.0", "true"}, {"2017.9.20", "false"}, {"2016.20.20", "false"}})
			{
				// The parameter is reset before each case, so one case's result cannot carry into
				// the next.
				CL_Parameters.set("AUTOMATICVERSION", "2017.14.0");
				Files.write(file.toPath(), test[0].getBytes("UTF-8"));
				assertEquals(test[0], Boolean.parseBoolean(test[1]), CL_UpgradeSoftwares.versionIsHigher(file.getPath(), "2017.14.0", true));
			}
			// the version already offered is not offered again
			assertFalse(CL_UpgradeSoftwares.versionIsHigher(file.getPath(), "2017.14.0", true));
		}
		finally
		{
			// Puts back the value read before the test, even when an assertion fails.
			CL_Parameters.set("AUTOMATICVERSION", sOffered);
		}
	}
}
