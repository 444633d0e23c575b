/*
 * Lets the user pick a stored shortcut by name and sends its address to the controller's setURL.
 * The combo holds the names of m_alShortcuts in the same order, so the selected index picks the
 * bean directly. Both are loaded in the constructor and reloaded only by refresh(). refresh()
 * clears the combo before refilling it, so the indices stay aligned with the list.
 */
package Shortcuts;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Shortcuts;
import Application.Model.CL_Translations;

import Bean.CL_BeanShortcut;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dialog to select a shortcut.
 * 
 */
public class CL_ShortcutSelectDialog extends JDialog implements CL_Constants, ActionListener {
	private static final long serialVersionUID = 4658672787871099756L;
	/**
	 * Receives the chosen address through setURL.
	 */
	private CL_Controller m_controller = null;
	private JButton m_btnSelect = null;
	private JButton m_btnCancel = null;
	private JComboBox m_cboShortcuts = null;
	/**
	 * Combo index i matches m_alShortcuts index i, with no placeholder entry.
	 */
	ArrayList<CL_BeanShortcut> m_alShortcuts = null;

	/**
	 * Constructor.
	 * 
	 * @param _controller
	 *            Application controller.
	 */
	public CL_ShortcutSelectDialog(final CL_Controller _controller) {
		setTitle(CL_Translations.translateByID(15, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));

		setFont(CL_Constants.FONT_ARIAL_PLAIN_12);

		setModal(true);

		m_controller = _controller;

		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// NONE keeps the label and combo at their preferred sizes rather than stretching them
		// across their cells, as the HORIZONTAL fill in the other shortcut dialogs does.
		c.fill = GridBagConstraints.NONE;

		c.gridx = 0;
		c.gridy = 0;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByID(51, CL_Application.m_sLang)), c);

		m_alShortcuts = CL_Shortcuts.selectAll();
		m_cboShortcuts = CL_AWT.createCombo200();
		for (int i = 0; i < m_alShortcuts.size(); i++) {
			m_cboShortcuts.addItem(m_alShortcuts.get(i).getName());
		}
		c.gridx = 1;
		c.gridy = 0;
		pnl.add(m_cboShortcuts, c);

		getContentPane().add(pnl, java.awt.BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel();
		// The button panel's default FlowLayout ignores this constraints object.
		pnlButtons.add(m_btnSelect = CL_AWT.createButton120(this, CL_Translations.translateByID(64, CL_Application.m_sLang)), c);
		pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(53, CL_Application.m_sLang)), c);
		getContentPane().add(pnlButtons, java.awt.BorderLayout.SOUTH);

		pack();
		setLocationRelativeTo(null);
		setVisible(false);
	}

	/**
	 * Action triggered when a button is clicked.
	 * 
	 * @param e
	 *            Event for the button.
	 */
	public void actionPerformed(final ActionEvent e) {
		if (e.getSource() == m_btnSelect) {
			// Passes the chosen shortcut's address to the controller. With an empty list the
			// selected index is -1, and no address is opened.
			if (m_cboShortcuts.getSelectedIndex() >= 0) {
				m_controller.setURL(m_alShortcuts.get(m_cboShortcuts.getSelectedIndex()).getAddress());
			}
			// The dialog hides whether or not an address was sent, so with an empty list Select
			// simply closes it.
			setVisible(false);
		}
		else if (e.getSource() == m_btnCancel) {
			setVisible(false);
		}
	}

	/**
	 * Reload the shortcut list.
	 */
	public void refresh() {
		// Removing all items first resets the combo indices to 0, so they match the newly loaded
		// list that Select indexes into.
		m_cboShortcuts.removeAllItems();
		m_alShortcuts = CL_Shortcuts.selectAll();
		for (int i = 0; i < m_alShortcuts.size(); i++) {
			m_cboShortcuts.addItem(m_alShortcuts.get(i).getName());
		}
	}
}
