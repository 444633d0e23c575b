/*
 * Drives List surf: the chosen text file is read one address a line, and each page is visited. The
 * job's private m_iState is read through the controller's m_AutoListSurf object. A file with
 * addresses is announced with its count and then crawled, and IN_DIRECTORY records the file. An
 * empty file is announced as "0 url !" and starts nothing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Application.Model.CL_Parameters;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

/** List surf: the addresses of a text file, one a line. */
public class CL_ListSurfTest
{
	private Object m_listSurf = null;

	@Before
	public void setUp() throws Exception
	{
		CL_TestApp.start();
		CL_TestApp.idle();
		CL_TestApp.clearList();
		m_listSurf = CL_TestApp.field(CL_TestApp.m_controller, "m_AutoListSurf");
	}

	@Test
	public void listSurfVisitsEachAddressOfTheFile() throws Exception
	{
		String sA = CL_TestApp.page("/la.html", "first@list.org");
		String sB = CL_TestApp.page("/lb.html", "second@list.org");
		File file = File.createTempFile("urls", ".txt");
		Files.write(file.toPath(), (sA + "\n" + sB.substring("http://".length()) + "\n").getBytes("UTF-8"));

		CL_TestApp.click(CL_TestApp.tool("List surf"));
		CL_TestApp.choose(file);
		// Two lines give "(2 urls)" in the first message, which is answered with option 0.
		assertTrue(CL_TestApp.answer(0).contains("(2 urls)"));

		CL_TestApp.waitFor(() -> state() == 1, 30);
		CL_TestApp.waitFor(() -> state() == 0, 120);
		CL_TestApp.idle();
		assertTrue(CL_TestApp.list().contains("first@list.org"));
		assertTrue(CL_TestApp.list().contains("second@list.org"));
		assertEquals(file.getPath(), CL_Parameters.get("IN_DIRECTORY"));
	}

	@Test
	public void anEmptyFileStartsNothing() throws Exception
	{
		File file = File.createTempFile("empty", ".txt");

		CL_TestApp.click(CL_TestApp.tool("List surf"));
		CL_TestApp.choose(file);

		assertEquals("0 url !", CL_TestApp.answer(0));
		// The pause gives any job time to leave state 0 before the state and the enabled menus are
		// checked.
		Thread.sleep(1000);
		assertEquals(0, state());
		assertTrue(CL_TestApp.m_controller.m_bMenusEnabled);
	}

	private int state()
	{
		return (int) CL_TestApp.field(m_listSurf, "m_iState");
	}
}
