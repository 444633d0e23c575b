/*
 * Crawls a served site with the surfing options' all-links setting on and checks the collected
 * addresses and the visited, unvisited, error and full logs. Each test starts from an empty list.
 * tearDown turns all links off again and resets the at sign, so later tests surf single pages.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Util.CL_LogAll;
import Util.CL_LogError;
import Util.CL_LogUnvisited;
import Util.CL_LogVisited;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A whole site: the surfing options' all links, the crawl and its logs. */
public class CL_SiteTest
{
	@Before
	public void setUp() throws Exception
	{
		CL_TestApp.start();
		CL_TestApp.idle();
		CL_TestApp.clearList();
	}

	@After
	public void tearDown() throws Exception
	{
		CL_TestApp.surfingOptions("@", false);
	}

	@Test
	public void allLinksVisitsEachPageOfTheSite() throws Exception
	{
		String sSite = CL_TestApp.pages();
		// The home page links a page, a subfolder page, a PDF, an outside site and a missing page.
		// Only the served HTML pages of the site are expected in the visited log.
		CL_TestApp.page("/", "one@site.org <a href=\"page2.html\">2</a> <a href=\"sub/page3.html\">3</a> <a href=\"doc.pdf\">pdf</a>"
				+ " <a href=\"http://other.example/x.html\">other</a> <a href=\"missing.html\">missing</a>");
		CL_TestApp.page("/page2.html", "two@site.org <a href=\"./sub/page3.html\">3</a>");
		// page3 links back with "../" and "../page2.html", so pages are reached by several
		// relative forms.
		CL_TestApp.page("/sub/page3.html", "three@site.org <a href=\"../\">home</a> <a href=\"../page2.html\">2</a>");

		crawl(sSite, 240);

		assertTrue(CL_TestApp.list().contains("one@site.org"));
		assertTrue(CL_TestApp.list().contains("two@site.org"));
		assertTrue(CL_TestApp.list().contains("three@site.org"));
		String sVisited = read(CL_LogVisited.getFile());
		// The site address followed by "/" and a line break matches the home page's own entry, not
		// merely a prefix of a longer address.
		assertTrue(sVisited, sVisited.contains(sSite + "/\n") && sVisited.contains(sSite + "/page2.html") && sVisited.contains(sSite + "/sub/page3.html"));
		assertFalse(sVisited, sVisited.contains("doc.pdf") || sVisited.contains("missing.html"));
		String sUnvisited = read(CL_LogUnvisited.getFile());
		// The PDF and the outside page are logged as not visited, while the page that is not
		// served is logged as an error.
		assertTrue(sUnvisited, sUnvisited.contains(sSite + "/doc.pdf") && sUnvisited.contains("http://other.example/x.html"));
		String sError = read(CL_LogError.getFile());
		assertTrue(sError, sError.contains(sSite + "/missing.html"));
	}

	@Test
	public void aSlowPageOrALongRelativeCanonicalLinkMisleadsNoCrawl() throws Exception
	{
		// The crawl starts from /t, so the site lies under that path.
		String sSite = CL_TestApp.pages() + "/t";
		String sA = CL_TestApp.page("/t/a.html", "a@tsite.org <a href=\"x.html\">x</a>");
		String sSlow = CL_TestApp.page("/t/deep/slow.html", "slow@tsite.org <img src=\"slow.png\">");
		CL_TestApp.page("/t/x.html", "x@tsite.org");
		// The start page declares a canonical link that is a path longer than the page's own
		// address, and it links both a.html and the slow page.
		CL_TestApp.page("/t", "<link href=\"/a/relative/canonical/link/longer/than/the/address.html\" rel=\"canonical\">"
				+ " <a href=\"" + sA + "\">a</a> <a href=\"" + sSlow + "\">slow</a>");

		crawl(sSite, 120);

		assertTrue(CL_TestApp.list().contains("a@tsite.org"));
		assertTrue(CL_TestApp.list().contains("x@tsite.org"));
		// the slow page is not read in time: an error, and a.html's links are not taken for its own
		String sAll = read(CL_LogAll.getFile());
		// /t/deep/x.html would come from resolving a.html's link x.html against the slow page's
		// folder.
		assertFalse(sAll, sAll.contains("/t/deep/x.html"));
		String sError = read(CL_LogError.getFile());
		assertTrue(sError, sError.contains(sSlow));
	}

	// All links on, the site's address, Go; waits for the crawl's end
	private static void crawl(String _sSite, int _iSeconds) throws Exception
	{
		// All links on, with the default at sign.
		CL_TestApp.surfingOptions("@", true);
		CL_TestApp.type(CL_TestApp.urlField(), _sSite);
		CL_TestApp.click(CL_TestApp.field(CL_TestApp.m_controller, "m_btnGo"));

		// Waiting for m_isAlive to become true first stops the second wait from ending before the
		// crawl starts.
		CL_TestApp.waitFor(() -> (boolean) CL_TestApp.field(CL_TestApp.m_controller, "m_isAlive"), 30);
		// _iSeconds limits how long the crawl may run: 240 for the full site and 120 for the
		// slow-page site.
		CL_TestApp.waitFor(() -> !(boolean) CL_TestApp.field(CL_TestApp.m_controller, "m_isAlive"), _iSeconds);
		CL_TestApp.idle();
	}

	private static String read(File _file) throws Exception
	{
		// The logs are read as UTF-8 into one string, so the tests can search for substrings and
		// line breaks.
		return new String(Files.readAllBytes(_file.toPath()), "UTF-8");
	}
}
