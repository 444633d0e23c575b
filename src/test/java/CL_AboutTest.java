/*
 * Starts the shared test application and checks the About dialog and the help pages. About is
 * opened from the toolbar and must show a label reading "Version " plus CL_Constants.VERSION with
 * the uninstall button disabled. It is then closed, so later tests find it hidden.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Application.Model.CL_Languages;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;

/** About and Help. */
public class CL_AboutTest
{
	@Before
	public void setUp() throws Exception
	{
		CL_TestApp.start();
		CL_TestApp.idle();
	}

	@Test
	public void aboutShowsTheVersionWithoutUninstallUnregistered() throws Exception
	{
		Window dlg = CL_TestApp.field(CL_TestApp.m_controller, "m_dlgAbout");
		CL_TestApp.click(CL_TestApp.tool("About"));
		// The dialog is fetched from the controller's private field before the click, so the wait
		// can watch that same window.
		CL_TestApp.waitFor(dlg::isShowing, 10);

		assertNotNull(CL_TestApp.find(dlg, JLabel.class, l -> l.getText().equals("Version " + CL_Constants.VERSION)));
		assertFalse(((JButton) CL_TestApp.field(dlg, "m_btnUninstall")).isEnabled());
		CL_TestApp.click(CL_TestApp.field(dlg, "m_btnClose"));
		CL_TestApp.waitFor(() -> !dlg.isShowing(), 10);
	}

	@Test
	public void eachLanguageHasItsHelpPage() throws Exception
	{
		for (CL_BeanLanguage lang : CL_Languages.selectAll())
		{
			// The language code is the assertion message, so a failure names the language that has
			// no Help/help_<code>.html page.
			assertTrue(lang.getCode(), new File(CL_TestApp.m_install, "Help/help_" + lang.getCode() + ".html").isFile());
		}
	}
}
