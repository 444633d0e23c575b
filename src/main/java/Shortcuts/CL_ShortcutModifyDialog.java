/*
 * Edits the address and start flag of an existing shortcut in a modal dialog; the name cannot be
 * changed here. The combo starts with a blank entry followed by the names of m_alShortcuts, so
 * combo index i maps to list index i - 1. Picking a name fills the address and checkbox from
 * CL_Shortcuts.get. Update writes the edited values into the matching bean, clears the start flag
 * on every stored shortcut when the edited one is flagged, saves the bean and refreshes the
 * controller. refresh() reloads the list and combo and clears the address.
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

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Shortcut modify dialog.
 * 
 */
public class CL_ShortcutModifyDialog extends JDialog implements CL_Constants, ActionListener {
	private static final long serialVersionUID = 4658672787871099756L;
	private CL_Controller m_controller = null;
	private JButton m_btnUpdate = null;
	private JButton m_btnCancel = null;
	private JComboBox m_cboShortcuts = null;
	private JTextField m_txtAddress = null;
	private JCheckBox m_chkStart = null;
	/**
	 * Entry i corresponds to combo index i + 1, because of the blank first combo entry.
	 */
	private ArrayList<CL_BeanShortcut> m_alShortcuts = null;

	/**
	 * Constructor.
	 * 
	 * @param _controller
	 *            Application controller.
	 */
	public CL_ShortcutModifyDialog(final CL_Controller _controller) {
		setTitle(CL_Translations.translateByID(9, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));

		setFont(CL_Constants.FONT_ARIAL_PLAIN_12);

		setModal(true);

		m_controller = _controller;

		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;

		c.gridx = 0;
		c.gridy = 0;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByID(51, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 0;

		m_alShortcuts = CL_Shortcuts.selectAll();
		m_cboShortcuts = CL_AWT.createCombo400();
		m_cboShortcuts.addItem("");
		for (int i = 0; i < m_alShortcuts.size(); i++) {
			m_cboShortcuts.addItem(m_alShortcuts.get(i).getName());
		}
		pnl.add(m_cboShortcuts, c);
		// The listener is attached after the initial fill, so building the combo triggers no
		// lookups. The fills in refresh() happen with the listener attached and do reach
		// actionPerformed.
		m_cboShortcuts.addActionListener(this);

		c.gridx = 0;
		c.gridy = 1;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByID(52, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 1;
		pnl.add(m_txtAddress = CL_AWT.createTextField400(), c);

		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 2;
		pnl.add(m_chkStart = CL_AWT.createCheckBox120(CL_Translations.translateByID(55, CL_Application.m_sLang)), c);

		getContentPane().add(pnl, java.awt.BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnUpdate = CL_AWT.createButton120(this, CL_Translations.translateByID(57, CL_Application.m_sLang)));
		pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(53, CL_Application.m_sLang)));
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
		if (e.getSource() == m_btnUpdate) {
			m_txtAddress.setBackground(Color.WHITE);

			// Only the address is validated here. An empty one turns red and keeps the dialog
			// open.
			if (m_txtAddress.getText().equals("")) {
				m_txtAddress.setBackground(Color.RED);
			}
			else {
				// The first combo entry is blank and matches no shortcut
				if (m_cboShortcuts.getModel().getSize() > 1 && m_cboShortcuts.getSelectedIndex() > 0) {
					// Shifting by one skips the blank entry. For example, choosing the third combo
					// item, index 2, edits m_alShortcuts.get(1).
					CL_BeanShortcut bc = m_alShortcuts.get(m_cboShortcuts.getSelectedIndex() - 1);
					bc.setAddress(m_txtAddress.getText());
					bc.setStart(m_chkStart.isSelected());

					if (bc.getStart()) {
						ArrayList<CL_BeanShortcut> alShortcuts = CL_Shortcuts.selectAll();

						for (int i = 0; i < alShortcuts.size(); i++) {
							CL_BeanShortcut bs = alShortcuts.get(i);
							bs.setStart(false);
							CL_Shortcuts.updateRecord(bs);
						}
					}

					// Saving bc after the loop makes its flag the last one written, so the loop's
					// reset of every stored record cannot undo a newly set start flag.
					CL_Shortcuts.updateRecord(bc);
					m_controller.refresh();

					// The dialog closes only after a successful update. With the blank entry
					// selected, nothing is saved and it stays open.
					setVisible(false);
				}
			}
		}
		else if (e.getSource() == m_btnCancel) {
			setVisible(false);
		}
		else if (e.getSource() == m_cboShortcuts) {
			// Clearing the combo leaves no selected item and still fires this event, which is why
			// null is checked here.
			if (m_cboShortcuts.getSelectedItem() != null) {
				// The lookup uses the displayed name, not the list index. The fields change only
				// when a bean is found.
				CL_BeanShortcut bc = CL_Shortcuts.get(m_cboShortcuts.getSelectedItem().toString());
				if (bc != null) {
					m_chkStart.setSelected(bc.getStart());
					m_txtAddress.setText(bc.getAddress());
				}
			}
		}
	}

	/**
	 * Reload the shortcut list.
	 */
	public void refresh() {
		// The start checkbox is not reset here and keeps its last value.
		m_txtAddress.setText("");
		m_cboShortcuts.removeAllItems();
		m_alShortcuts = CL_Shortcuts.selectAll();
		// The blank entry is re-added first to keep the offset of one between combo and list
		// indices.
		m_cboShortcuts.addItem("");
		for (int i = 0; i < m_alShortcuts.size(); i++) {
			m_cboShortcuts.addItem(m_alShortcuts.get(i).getName());
		}
	}
}
