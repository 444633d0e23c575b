/*
 * Checks what one shared start of the program leaves behind: the main window showing without a
 * licence, with its main controls in place, and the settings of the install's XMLNEW folder folded
 * into XML. Both tests call CL_TestApp.start(), so only the first one pays for the start and both
 * see the same window and the same install copy.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import Licence.CL_RegistryUser;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import java.io.File;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import org.junit.Test;

/** Start-up: the program's own start, behind the licence step. */
public class CL_StartTest
{
	@Test
	public void startShowsTheMainWindowUnregistered() throws Exception
	{
		CL_Controller controller = CL_TestApp.start();

		assertTrue(controller.isShowing());
		// Pressing Continue in the licence step lets the program start while the licence flag
		// stays false.
		assertFalse(CL_RegistryUser.isLicenceOK);
		// Only the main toolbar is expected to hold more than ten components, which tells it apart
		// from any smaller toolbar.
		assertNotNull(CL_TestApp.find(controller, JToolBar.class, t -> t.getComponentCount() > 10));
		assertNotNull(CL_TestApp.find(controller, JTextField.class, t -> t == CL_TestApp.urlField()));
		assertNotNull(CL_TestApp.find(controller, JWebBrowser.class, b -> true));
		assertNotNull(CL_TestApp.find(controller, JList.class, l -> true));
	}

	@Test
	public void startMergesTheSettingsThatAnInstallLeaves() throws Exception
	{
		CL_TestApp.start();

		// The start wrote XMLNEW with NEWKEY added and every "@" value turned into "{at}", so the
		// new key comes through while AROBASE keeps the "@" already in XML.
		assertEquals("NEW", CL_Parameters.get("NEWKEY"));
		assertEquals("@", CL_Parameters.get("AROBASE"));
		// XMLNEW is emptied away and no PARAMETERS3.XML is left, while each of the three settings
		// files gets a .BAK copy.
		assertFalse(new File(CL_TestApp.m_install, "XMLNEW").exists());
		assertFalse(new File(CL_TestApp.m_install, "XML/PARAMETERS3.XML").exists());
		for (String sBak : new String[] {"PARAMETERS", "EXTENSIONS", "SHORTCUTS"})
		{
			assertTrue(sBak, new File(CL_TestApp.m_install, "XML/" + sBak + ".BAK").isFile());
		}
	}
}
