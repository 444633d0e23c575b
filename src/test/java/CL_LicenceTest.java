/*
 * Exercises the licence dialog and the limits of an unregistered run. The dialog's start runs on
 * its own thread so the test thread can keep filling fields and clicking while it is shown. A
 * refused licence must leave nothing in the user Preferences or in CL_Licences. The trial test
 * loads a page of 30 addresses and expects a notice and a list cut to 25.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import Application.Model.CL_Licences;

import Licence.CL_LicenceDialog;
import Licence.CL_RegistryUser;

import java.awt.Color;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/** The licence step and the trial, unregistered: the stand-in of the licence server refuses. */
public class CL_LicenceTest
{
	@Before
	public void setUp() throws Exception
	{
		CL_TestApp.start();
		CL_TestApp.idle();
		CL_TestApp.clearList();
	}

	@Test
	public void aMadeUpLicenceIsRefusedAndNothingIsStored() throws Exception
	{
		CL_LicenceDialog[] dlg = new CL_LicenceDialog[1];
		// The dialog is built on the event thread, and the one-element array carries it out of the
		// lambda.
		SwingUtilities.invokeAndWait(() -> dlg[0] = new CL_LicenceDialog(CL_TestApp.m_controller));
		new Thread(dlg[0]::start).start();
		CL_TestApp.waitFor(dlg[0]::isShowing, 10);
		JTextField txtName = CL_TestApp.field(dlg[0], "m_txtName");
		JTextField txtLicence = CL_TestApp.field(dlg[0], "m_txtLicence");

		CL_TestApp.type(txtName, "SI10-MADE-UP");
		CL_TestApp.type(txtLicence, "1234-5678-9012");
		CL_TestApp.click(CL_TestApp.field(dlg[0], "m_btnRegister"));
		// The refusal is expected as a message dialog with this text, which is answered with
		// option 0.
		assertEquals("This licence is refused.", CL_TestApp.answer(0));

		// With the licence field empty, the licence is refused in the dialog itself: the field
		// turns red and no message pane appears.
		CL_TestApp.type(txtLicence, "");
		CL_TestApp.click(CL_TestApp.field(dlg[0], "m_btnRegister"));
		CL_TestApp.waitFor(() -> Color.RED.equals(txtLicence.getBackground()), 10);
		// The pause gives a late message pane time to appear before the test checks that none did.
		Thread.sleep(1000);
		assertNull(CL_TestApp.find(JOptionPane.class, p -> true));

		CL_TestApp.click(CL_TestApp.field(dlg[0], "m_btnContinue"));
		CL_TestApp.waitFor(() -> !dlg[0].isShowing(), 10);
		// After Continue, the licence flag stays false, and the two Preferences keys and the two
		// CL_Licences entries stay empty.
		assertFalse(CL_RegistryUser.isLicenceOK);
		assertEquals("", Preferences.userRoot().get("SENAMEKEY", ""));
		assertEquals("", Preferences.userRoot().get("SELICENCEKEY", ""));
		assertEquals("", CL_Licences.get("CRYPTO_A"));
		assertEquals("", CL_Licences.get("CRYPTO_B"));
	}

	@Test
	public void theTrialKeeps25Addresses() throws Exception
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i <= 30; i++) sb.append("user").append(i).append("@trial.org ");
		CL_TestApp.type(CL_TestApp.urlField(), CL_TestApp.page("/thirty.html", sb.toString()));
		CL_TestApp.click(CL_TestApp.field(CL_TestApp.m_controller, "m_btnGo"));

		assertEquals("Unregistered version: at most 25 addresses are collected.", CL_TestApp.answer(0));
		assertEquals(25, CL_TestApp.list().size());
		CL_TestApp.idle();
	}
}
