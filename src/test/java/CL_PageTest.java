/*
 * Loads single pages through the URL field and checks the collected addresses. CL_TestApp.page
 * serves a page body and returns its full URL. The tests type that URL, with or without the
 * scheme, and load it with Enter or the Go button.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/** One page: the URL field, Enter or Go, and the addresses of the page. */
public class CL_PageTest
{
	@Before
	public void setUp() throws Exception
	{
		CL_TestApp.start();
		CL_TestApp.idle();
		CL_TestApp.clearList();
	}

	@Test
	public void enterCollectsEachAddressOnce() throws Exception
	{
		String sURL = CL_TestApp.page("/three.html", "a@one.org, b@two.org <p>c@three.org and a@one.org again</p>");
		JTextField txt = CL_TestApp.urlField();

		CL_TestApp.type(txt, sURL.substring("http://".length()) + "/");
		CL_TestApp.enter(txt);

		CL_TestApp.waitFor(() -> txt.getText().equals(sURL), 10);
		CL_TestApp.waitFor(() -> CL_TestApp.list().size() == 3 ? true : null, 30);
		CL_TestApp.idle();
		assertEquals(3, CL_TestApp.list().size());
		assertTrue(CL_TestApp.list().contains("c@three.org"));
		// The count also appears as a label beginning "3 ".
		assertTrue(CL_TestApp.find(CL_TestApp.m_controller, javax.swing.JLabel.class, l -> l.getText().startsWith("3 ")) != null);
	}

	@Test
	public void theAtSignOfTheSurfingOptionsFindsWrittenAddresses() throws Exception
	{
		String sURL = CL_TestApp.page("/at.html", "write to name(at)host.org or other@host.org");

		CL_TestApp.surfingOptions("(at)", false);
		try
		{
			CL_TestApp.type(CL_TestApp.urlField(), sURL);
			CL_TestApp.click(CL_TestApp.field(CL_TestApp.m_controller, "m_btnGo"));
			CL_TestApp.waitFor(() -> CL_TestApp.list().size() > 0 ? true : null, 30);
			CL_TestApp.idle();
		}
		finally
		{
			// The at sign is restored in finally, so a failed load does not leave "(at)" for later
			// tests.
			CL_TestApp.surfingOptions("@", false);
		}
		assertEquals("[name(at)host.org]", CL_TestApp.list().toString());
	}

	@Test
	public void enterOnAnEmptyAddressOpensNothing() throws Exception
	{
		JWebBrowser browser = CL_TestApp.m_controller.getBrowser();
		JTextField txt = CL_TestApp.urlField();
		String[] location = new String[1];
		// The browser's location is read on the event thread before and after, to show that
		// nothing was loaded.
		SwingUtilities.invokeAndWait(() -> location[0] = browser.getResourceLocation());

		// Both an empty text and a bare scheme must leave the field as typed and the menus
		// enabled.
		for (String sText : new String[] {"", "http://"})
		{
			CL_TestApp.type(txt, sText);
			CL_TestApp.enter(txt);
			// The pause gives any load time to start before the checks.
			Thread.sleep(2000);
			assertEquals(sText, txt.getText());
			assertTrue(CL_TestApp.m_controller.m_bMenusEnabled);
		}
		SwingUtilities.invokeAndWait(() -> assertEquals(location[0], browser.getResourceLocation()));
	}
}
