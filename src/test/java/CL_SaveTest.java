/*
 * Tests saving the collected list through the Save tool and the file chooser. A normal save writes
 * one address a line to the chosen name with ".TXT" added and records the path in OUT_DIRECTORY. A
 * failed write is reported with its path, and an empty list is refused before any chooser opens.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import Application.Model.CL_Parameters;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/** Save: the collected addresses to a text file. */
public class CL_SaveTest
{
	@Before
	public void setUp() throws Exception
	{
		CL_TestApp.start();
		CL_TestApp.idle();
		CL_TestApp.clearList();
	}

	@Test
	public void saveWritesOneAddressALine() throws Exception
	{
		File folder = Files.createTempDirectory("out").toFile();
		// Both addresses are added in one event-thread call, in the order expected in the file.
		SwingUtilities.invokeAndWait(() -> { CL_TestApp.m_controller.addList("a@save.org"); CL_TestApp.m_controller.addList("b@save.org"); });

		CL_TestApp.click(CL_TestApp.tool("Save"));
		// The name is chosen without an extension, and the file expected is NAME.TXT.
		CL_TestApp.choose(new File(folder, "NAME"));

		File file = new File(folder, "NAME.TXT");
		// Waiting for OUT_DIRECTORY to hold the file's path shows that the save has been recorded
		// before the file is read.
		CL_TestApp.waitFor(() -> file.getPath().equals(CL_Parameters.get("OUT_DIRECTORY")), 10);
		CL_TestApp.idle();
		assertEquals(Arrays.asList("a@save.org", "b@save.org"), Files.readAllLines(file.toPath()));
		// Saving leaves the collected list as it was.
		assertEquals(2, CL_TestApp.list().size());
	}

	@Test
	public void aSaveToAFullDiskIsAnError() throws Exception
	{
		File file = new File(Files.createTempDirectory("out").toFile(), "full.txt");
		// The link points to /dev/full, where every write fails for lack of space, so the chosen
		// file exists but cannot be written.
		Files.createSymbolicLink(file.toPath(), new File("/dev/full").toPath());
		SwingUtilities.invokeAndWait(() -> CL_TestApp.m_controller.addList("a@save.org"));

		CL_TestApp.click(CL_TestApp.tool("Save"));
		CL_TestApp.choose(file);

		// Because the file exists, the replace question comes first. The next message, answered
		// with option 0, is compared with the file's path.
		assertEquals("This file exists. Replace it?", CL_TestApp.answer(0));
		assertEquals(file.getPath(), CL_TestApp.answer(0));
		assertEquals(1, CL_TestApp.list().size());
	}

	@Test
	public void saveWithAnEmptyListWritesNothing() throws Exception
	{
		String sOut = CL_Parameters.get("OUT_DIRECTORY");

		CL_TestApp.click(CL_TestApp.tool("Save"));

		assertEquals("No address to save.", CL_TestApp.answer(0));
		// No file chooser is shown, and OUT_DIRECTORY keeps its previous value.
		assertNull(CL_TestApp.find(JFileChooser.class, c -> true));
		assertEquals(sOut, CL_Parameters.get("OUT_DIRECTORY"));
	}
}
