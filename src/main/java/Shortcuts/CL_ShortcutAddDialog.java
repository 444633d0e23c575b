/*
 * Collects a new shortcut's name, address and start flag in a modal form and stores it through
 * CL_Shortcuts. The constructor builds the form hidden. A caller may prefill the address with
 * setAddress and then show the dialog, which blocks until it is hidden again. Save checks that
 * neither field is empty and rejects a name that CL_Shortcuts.exist already reports. When the new
 * shortcut is flagged, it clears the start flag on every stored shortcut, then adds the record and
 * asks the controller to refresh.
 */
package Shortcuts;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Shortcuts;
import Application.Model.CL_Translations;

import Bean.CL_BeanShortcut;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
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
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog to add a shortcut.
 * 
 */
public class CL_ShortcutAddDialog extends JDialog implements CL_Constants, ActionListener {
	private static final long serialVersionUID = 4658672787871099756L;
	private CL_Controller m_controller = null;
	private JButton m_btnSave = null;
	private JButton m_btnCancel = null;
	private JTextField m_txtName = null;
	private JTextField m_txtAddress = null;

	private JCheckBox m_chkStart = null;

	/**
	 * Constructor
	 * 
	 * @param _controller
	 *            Application controller.
	 */
	public CL_ShortcutAddDialog(final CL_Controller _controller) {
		setTitle(CL_Translations.translateByID(8, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));

		setFont(CL_Constants.FONT_ARIAL_PLAIN_12);

		// Because the dialog is modal, showing it blocks the caller until one of the button paths
		// in actionPerformed calls setVisible(false).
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
		pnl.add(m_txtName = CL_AWT.createTextField400(), c);

		c.gridx = 0;
		c.gridy = 1;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByID(52, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 1;
		pnl.add(m_txtAddress = CL_AWT.createTextField400(), c);

		c.gridx = 0;
		c.gridy = 2;
		// gridwidth 2 lets the checkbox span both the label column and the field column of the
		// rows above.
		c.gridwidth = 2;
		pnl.add(m_chkStart = CL_AWT.createCheckBox120(CL_Translations.translateByID(55, CL_Application.m_sLang)), c);

		getContentPane().add(pnl, java.awt.BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(42, CL_Application.m_sLang)));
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
		if (e.getSource() == m_btnSave) {
			// Both fields are reset to white first, so a red mark left by an earlier failed save
			// disappears once that field is filled.
			m_txtName.setBackground(Color.WHITE);
			m_txtAddress.setBackground(Color.WHITE);

			// Only the first empty field is marked, name before address. With both empty, only the
			// name turns red, and the dialog stays open for correction.
			if (m_txtName.getText().equals("")) {
				m_txtName.setBackground(Color.RED);
			}
			else if (m_txtAddress.getText().equals("")) {
				m_txtAddress.setBackground(Color.RED);
			}
			else {

				if (!CL_Shortcuts.exist(m_txtName.getText())) {
					// Clearing every stored shortcut's start flag before the add leaves the new
					// record as the only flagged one among those selectAll returned.
					if (m_chkStart.isSelected()) {
						ArrayList<CL_BeanShortcut> alShortcuts = CL_Shortcuts.selectAll();

						for (int i = 0; i < alShortcuts.size(); i++) {
							CL_BeanShortcut bs = alShortcuts.get(i);
							bs.setStart(false);
							CL_Shortcuts.updateRecord(bs);
						}
					}

					CL_Shortcuts.addRecord(new CL_BeanShortcut(m_txtName.getText(), m_txtAddress.getText(), m_chkStart.isSelected()));
					m_controller.refresh();
				}
				else {
					// A duplicate name adds nothing. The error is shown, and the dialog still
					// closes below.
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(54, CL_Application.m_sLang)), "SurfEmail", JOptionPane.ERROR_MESSAGE);
				}

				setVisible(false);
			}
		}
		else if (e.getSource() == m_btnCancel) {
			setVisible(false);
		}
	}

	/**
	 * Set the default address for the shortcut.
	 * 
	 * @param _sAddress
	 *            Default address.
	 */
	public void setAddress(final String _sAddress) {
		// Only the two text fields are reset. The checkbox and any red field backgrounds keep
		// their state from the last use.
		m_txtName.setText("");
		m_txtAddress.setText(_sAddress);
	}
}
