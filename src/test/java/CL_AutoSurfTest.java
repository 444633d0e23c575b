/*
 * Drives the Auto surf dialog. The address text holds %NUMBER%, and the job visits the address for
 * each number from the minimum to the maximum by the step. Setup empties the collected list and
 * opens the dialog. The tests read the dialog's private m_iState, where waiting for 1 and then for
 * 0 marks the start and the end of a job.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/** Auto surf: a numbered series of addresses. */
public class CL_AutoSurfTest
{
	private Window m_dlg = null;

	@Before
	public void setUp() throws Exception
	{
		CL_TestApp.start();
		CL_TestApp.idle();
		CL_TestApp.clearList();
		m_dlg = CL_TestApp.field(CL_TestApp.m_controller, "m_dlgAutoSurfDialog");
		CL_TestApp.click(CL_TestApp.tool("Auto surf"));
		CL_TestApp.waitFor(m_dlg::isShowing, 10);
	}

	@Test
	public void autoSurfVisitsEachNumberOfTheSeries() throws Exception
	{
		CL_TestApp.page("/p1.html", "p1@series.org");
		CL_TestApp.page("/p2.html", "p2@series.org");
		CL_TestApp.page("/p3.html", "p3@series.org");

		// From 1 to 3 by a step of 2, only p1 and p3 are visited, so p2's address must stay out of
		// the list.
		fill(CL_TestApp.pages() + "/p%NUMBER%.html", "1", "3", "2");
		CL_TestApp.click(CL_TestApp.field(m_dlg, "m_btnSave"));

		// Waiting for state 1 first stops the wait for 0 from passing before the job has started.
		CL_TestApp.waitFor(() -> state() == 1, 30);
		CL_TestApp.waitFor(() -> state() == 0, 120);
		CL_TestApp.idle();
		assertTrue(CL_TestApp.list().contains("p1@series.org"));
		assertTrue(CL_TestApp.list().contains("p3@series.org"));
		assertFalse(CL_TestApp.list().contains("p2@series.org"));
	}

	@Test
	public void aTextWithoutNumberStartsNothing() throws Exception
	{
		fill(CL_TestApp.pages() + "/p1.html", "1", "3", "1");
		CL_TestApp.click(CL_TestApp.field(m_dlg, "m_btnSave"));

		JTextField txt = CL_TestApp.field(m_dlg, "m_txtText");
		// The red background shows that the text was refused because it has no %NUMBER%. The
		// dialog stays open and the state stays 0.
		CL_TestApp.waitFor(() -> Color.RED.equals(txt.getBackground()), 10);
		assertTrue(m_dlg.isShowing());
		assertEquals(0, state());
		// Cancel closes the dialog, so the next setUp can open it again.
		CL_TestApp.click(CL_TestApp.field(m_dlg, "m_btnCancel"));
		CL_TestApp.waitFor(() -> !m_dlg.isShowing(), 10);
	}

	private void fill(String _sText, String _sFrom, String _sTo, String _sStep) throws Exception
	{
		CL_TestApp.type(CL_TestApp.field(m_dlg, "m_txtText"), _sText);
		CL_TestApp.type(CL_TestApp.field(m_dlg, "m_txtMin"), _sFrom);
		CL_TestApp.type(CL_TestApp.field(m_dlg, "m_txtMax"), _sTo);
		CL_TestApp.type(CL_TestApp.field(m_dlg, "m_txtStep"), _sStep);
	}

	private int state()
	{
		return (int) CL_TestApp.field(m_dlg, "m_iState");
	}
}
