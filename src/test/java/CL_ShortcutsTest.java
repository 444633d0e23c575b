/*
 * Walks through the shortcut dialogs and checks CL_Shortcuts after each step. Two shortcuts are
 * added from the URL field, the second marked as the start one. The first is modified and then
 * deleted along with Home, which leaves only the second, and Select loads it into the URL field.
 * The empty-name test expects the add dialog to stay open with its name field red.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.Model.CL_Shortcuts;

import Bean.CL_BeanShortcut;

import java.awt.Color;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/** Shortcuts: add, modify, delete and select, stored in SHORTCUTS.XML. */
public class CL_ShortcutsTest
{
	@Before
	public void setUp() throws Exception
	{
		CL_TestApp.start();
		CL_TestApp.idle();
		CL_TestApp.clearList();
	}

	@Test
	public void shortcutsAreAddedModifiedDeletedAndSelected() throws Exception
	{
		// The page bodies are empty, since only their URLs are needed as shortcut addresses.
		String sFirst = CL_TestApp.page("/first.html", "");
		String sSecond = CL_TestApp.page("/second.html", "");

		add("first", sFirst, false);
		add("second", sSecond, true);

		Window modify = open("Modify a shortcut", "m_dlgShortcutModifyDialog");
		JComboBox<?> cbo = CL_TestApp.field(modify, "m_cboShortcuts");
		SwingUtilities.invokeAndWait(() -> cbo.setSelectedItem("first"));
		// The address is typed after first is selected, so Update writes the changed address to
		// that shortcut.
		CL_TestApp.type(CL_TestApp.field(modify, "m_txtAddress"), sFirst + "?changed");
		close(modify, "m_btnUpdate");
		assertEquals(sFirst + "?changed", CL_Shortcuts.get("first").getAddress());

		// Home is deleted too, so second is the only shortcut left.
		for (String sName : new String[] {"first", "Home"})
		{
			Window delete = open("Delete a shortcut", "m_dlgShortcutDeleteDialog");
			JComboBox<?> cboDelete = CL_TestApp.field(delete, "m_cboShortcuts");
			SwingUtilities.invokeAndWait(() -> cboDelete.setSelectedItem(sName));
			close(delete, "m_btnDelete");
		}

		Window select = open("Shortcuts", "m_dlgShortcutSelectDialog");
		JComboBox<?> cboSelect = CL_TestApp.field(select, "m_cboShortcuts");
		SwingUtilities.invokeAndWait(() -> cboSelect.setSelectedItem("second"));
		close(select, "m_btnSelect");

		ArrayList<CL_BeanShortcut> al = CL_Shortcuts.selectAll();
		assertEquals(1, al.size());
		assertEquals("second", al.get(0).getName());
		// second keeps the start mark it was added with, and selectStart returns it.
		assertTrue(al.get(0).getStart());
		assertEquals(sSecond, CL_Shortcuts.selectStart().getAddress());
		// Select puts the shortcut's address into the URL field.
		CL_TestApp.waitFor(() -> CL_TestApp.urlField().getText().equals(sSecond), 10);
		CL_TestApp.idle();

		// with no shortcut left, Delete and Select only close their dialog
		close(open("Delete a shortcut", "m_dlgShortcutDeleteDialog"), "m_btnDelete");
		// Delete is opened a second time on the now empty list to show that it only closes again.
		close(open("Delete a shortcut", "m_dlgShortcutDeleteDialog"), "m_btnDelete");
		close(open("Shortcuts", "m_dlgShortcutSelectDialog"), "m_btnSelect");
		assertEquals(0, CL_Shortcuts.selectAll().size());
		// The URL field keeps the address that was last selected.
		assertEquals(sSecond, CL_TestApp.urlField().getText());
	}

	@Test
	public void addWithAnEmptyNameAddsNothing() throws Exception
	{
		int iCount = CL_Shortcuts.selectAll().size();
		Window add = open("Add a shortcut", "m_dlgShortcutAddDialog");
		JTextField txt = CL_TestApp.field(add, "m_txtName");
		CL_TestApp.type(txt, "");

		CL_TestApp.click(CL_TestApp.field(add, "m_btnSave"));

		CL_TestApp.waitFor(() -> Color.RED.equals(txt.getBackground()), 10);
		assertTrue(add.isShowing());
		// The dialog stays open and the number of shortcuts does not change.
		assertEquals(iCount, CL_Shortcuts.selectAll().size());
		close(add, "m_btnCancel");
	}

	private void add(String _sName, String _sAddress, boolean _isStart) throws Exception
	{
		CL_TestApp.type(CL_TestApp.urlField(), _sAddress);
		Window add = open("Add a shortcut", "m_dlgShortcutAddDialog");
		// The add dialog takes its address from the URL field typed just before it opens.
		assertEquals(_sAddress, ((JTextField) CL_TestApp.field(add, "m_txtAddress")).getText());
		CL_TestApp.type(CL_TestApp.field(add, "m_txtName"), _sName);
		JCheckBox chk = CL_TestApp.field(add, "m_chkStart");
		SwingUtilities.invokeAndWait(() -> chk.setSelected(_isStart));
		close(add, "m_btnSave");
		// The new shortcut can be looked up by its name once the dialog has closed.
		assertFalse(CL_Shortcuts.get(_sName) == null);
	}

	/**
	 * Fetches the dialog from the controller's private field, opens it with the named toolbar tool
	 * and waits until it shows.
	 */
	private Window open(String _sTool, String _sDialog) throws Exception
	{
		Window dlg = CL_TestApp.field(CL_TestApp.m_controller, _sDialog);
		CL_TestApp.click(CL_TestApp.tool(_sTool));
		CL_TestApp.waitFor(dlg::isShowing, 10);
		return dlg;
	}

	private void close(Window _dlg, String _sButton) throws Exception
	{
		CL_TestApp.click(CL_TestApp.field(_dlg, _sButton));
		CL_TestApp.waitFor(() -> !_dlg.isShowing(), 10);
	}
}
