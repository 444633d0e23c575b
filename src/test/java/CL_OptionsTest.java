/*
 * Tests the Options dialog and the surfing options dialog through their private fields. Extensions
 * are added and removed through a prompt and read back from CL_Extensions. A language choice is
 * saved to LANG and then checked in a newly built controller's labels, and an empty at sign is
 * refused. Each test puts back what it changes, so the shared application keeps English and "@"
 * for the tests that follow.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Extensions;
import Application.Model.CL_Parameters;

import java.awt.Color;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/** Options and surfing options. */
public class CL_OptionsTest
{
	private Window m_dlg = null;

	@Before
	public void setUp() throws Exception
	{
		CL_TestApp.start();
		CL_TestApp.idle();
		m_dlg = CL_TestApp.field(CL_TestApp.m_controller, "m_dlgOptions");
	}

	@Test
	public void anExtensionIsAddedThenRemoved() throws Exception
	{
		ArrayList<String> alBefore = names();
		open();

		CL_TestApp.click(CL_TestApp.field(m_dlg, "m_btnAdd"));
		// The prompt is found as the first showing JOptionPane, and its text field is found inside
		// it before typing.
		JOptionPane pane = CL_TestApp.waitFor(() -> CL_TestApp.find(JOptionPane.class, p -> true), 10);
		JTextField txt = CL_TestApp.find(pane, JTextField.class, t -> true);
		CL_TestApp.type(txt, ".doc");
		CL_TestApp.answer(0);
		// names() reads CL_Extensions again on each poll, so the wait ends once the stored
		// extensions include ".doc".
		CL_TestApp.waitFor(() -> names().contains(".doc"), 10);

		JList<?> lst = CL_TestApp.field(m_dlg, "m_lstExt");
		// The selection is made on the event thread, and Remove then acts on the selected value.
		SwingUtilities.invokeAndWait(() -> lst.setSelectedValue(".doc", false));
		CL_TestApp.click(CL_TestApp.field(m_dlg, "m_btnRemove"));
		CL_TestApp.waitFor(() -> !names().contains(".doc"), 10);

		// Cancel, and OK on an empty answer, add nothing
		for (int i = 0; i < 2; i++)
		{
			CL_TestApp.click(CL_TestApp.field(m_dlg, "m_btnAdd"));
			// This gives option 2 (JOptionPane.CANCEL_OPTION) for the first prompt and option 0
			// (OK_OPTION) for the second, whose field is left untouched.
			CL_TestApp.answer(i == 0 ? 2 : 0);
		}
		close("m_btnCancel");
		// Comparing the whole lists also checks that the other extensions and their order are
		// unchanged.
		assertEquals(alBefore, names());
	}

	@Test
	public void frenchIsStoredAndUsedByTheNextController() throws Exception
	{
		open();
		JComboBox<?> cbo = CL_TestApp.field(m_dlg, "m_cboLang");
		// The combo shows the language's display name, while LANG stores its code, FRA.
		SwingUtilities.invokeAndWait(() -> cbo.setSelectedItem("Français"));
		CL_TestApp.click(CL_TestApp.field(m_dlg, "m_btnSave"));
		assertEquals("The change takes effect at the next start.", CL_TestApp.answer(0));
		assertEquals("FRA", CL_Parameters.get("LANG"));

		// the next start reads LANG as start() does
		CL_Application.m_sLang = CL_Parameters.get("LANG");
		CL_Controller[] controller = new CL_Controller[1];
		try
		{
			// The controller is built on the event thread from a new CL_Application, so its Save
			// action is expected to carry the French label.
			SwingUtilities.invokeAndWait(() -> controller[0] = new CL_Controller(new CL_Application()));
			assertEquals("Enregistrer", ((Action) CL_TestApp.field(controller[0], "m_actSave")).getValue(Action.NAME));
		}
		finally
		{
			// The finally block restores English even when an assertion fails, and it disposes the
			// extra controller so only the shared one remains.
			CL_Parameters.set("LANG", "ENG");
			CL_Application.m_sLang = "ENG";
			if (controller[0] != null) SwingUtilities.invokeAndWait(controller[0]::dispose);
		}
		// written at every set, the file keeps one element a line
		assertFalse(CL_TestApp.read("XML/PARAMETERS.XML").matches("(?s).*\\n\\s*\\n.*"));
	}

	@Test
	public void anEmptyAtSignIsRefused() throws Exception
	{
		// The surfing options dialog opens from its own button on the controller, not from the
		// toolbar.
		Window dlg = CL_TestApp.field(CL_TestApp.m_controller, "m_dlgOptionsSurfing");
		CL_TestApp.click(CL_TestApp.field(CL_TestApp.m_controller, "m_btnOptionsSurfing"));
		CL_TestApp.waitFor(dlg::isShowing, 10);
		JTextField txt = CL_TestApp.field(dlg, "m_txtArobase");
		CL_TestApp.type(txt, "");

		CL_TestApp.click(CL_TestApp.field(dlg, "m_btnSave"));

		CL_TestApp.waitFor(() -> Color.RED.equals(txt.getBackground()), 10);
		assertTrue(dlg.isShowing());
		// After the refused save, the stored at sign keeps its value "@" and the dialog stays
		// open.
		assertEquals("@", CL_Parameters.get("AROBASE"));
		CL_TestApp.click(CL_TestApp.field(dlg, "m_btnCancel"));
		CL_TestApp.waitFor(() -> !dlg.isShowing(), 10);
		// Cancel refills the field from the stored value, so the empty text is gone.
		assertEquals("@", txt.getText());
	}

	/**
	 * Opens Options from the toolbar and waits until it shows.
	 */
	private void open() throws Exception
	{
		CL_TestApp.click(CL_TestApp.tool("Options"));
		CL_TestApp.waitFor(m_dlg::isShowing, 10);
	}

	private void close(String _sButton) throws Exception
	{
		CL_TestApp.click(CL_TestApp.field(m_dlg, _sButton));
		CL_TestApp.waitFor(() -> !m_dlg.isShowing(), 10);
	}

	/**
	 * Collects the stored extension names in their stored order, so two lists can be compared with
	 * equals.
	 */
	private static ArrayList<String> names()
	{
		ArrayList<String> al = new ArrayList<>();
		CL_Extensions.selectAll().forEach(b -> al.add(b.getName()));
		return al;
	}
}
