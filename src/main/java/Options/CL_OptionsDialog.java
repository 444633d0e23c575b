/*
 * Modal dialog for language, look-and-feel style name, end-of-cycle choice and a list of file
 * extensions. The three combos are loaded from CL_Parameters by restoreParameters at construction
 * and on Cancel, and written back by updateParameters on Save. Extensions are different: each + or
 * - click writes to CL_Extensions at once, and Cancel does not undo it. m_alExt and m_lstModel are
 * kept in parallel, so list index i is bean i. The dialog is built hidden and the caller shows it.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Extensions;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanExtension;
import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class CL_OptionsDialog extends JDialog implements CL_Constants, ActionListener {

	private static final long serialVersionUID = -3575263116809579537L;
	
	/**
	 * Holds the same order as m_lstModel; removal depends on the two indices matching.
	 */
	private ArrayList<CL_BeanExtension> m_alExt = null;
	
	private JButton m_btnSave = null;
	private JButton m_btnCancel = null;
	private JComboBox m_cboLang = null;
	private JComboBox m_cboStyle = null;
	private JComboBox m_cboEndCycle = null;
	private JButton m_btnAdd = null;
	private JButton m_btnRemove = null;

	private JList m_lstExt = null;
	private DefaultListModel m_lstModel = null;

	

	/**
	 * Used as the parent of the input dialog opened from the listener.
	 */
	public CL_OptionsDialog m_this = null;

	
	public CL_OptionsDialog() {
		
		
		setTitle(CL_Translations.translateByID(1, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		setFont(FONT_ARIAL_PLAIN_12);
		setModal(true);
		
		m_this = this;
		
		
		//////////////////////////
		///// CENTER PANEL  //////
		//////////////////////////
		JPanel pnlC = new JPanel();
		pnlC.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 10;
		c.ipady = 10;
		
		m_cboLang = CL_AWT.createCombo120();
		// Languages are added in selectAll order, and the combo index is used as a language ID, so
		// IDs must equal positions starting at 0.
		ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();
		for(int i = 0; i < al.size(); i++)
			m_cboLang.addItem(al.get(i).getCountry());
		
		// The stored STYLE must be one of these exact strings; otherwise setSelectedItem leaves
		// the current selection unchanged.
		String[] styleList = {"Java", "Windows", "Motif", "GTK", "Kunststoff", "Metal", "MacOS"};
		m_cboStyle = CL_AWT.createCombo120(styleList);
		
		c.gridx = 0;
		c.gridy = 0;
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByID(46, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 0;
		pnlC.add(m_cboLang, c);
		c.gridx = 0;
		c.gridy = 1;
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByID(47, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 1;
		pnlC.add(m_cboStyle, c);
		
		c.gridx = 0;
		c.gridy = 2;
		pnlC.add(new JLabel(" "), c);
		c.gridx = 0;
		c.gridy = 3;
		// c is reused, so this width of 2 applies to every later row as well.
		c.gridwidth = 2;
		pnlC.add(CL_AWT.createLabel300B(CL_Translations.translateByID(28, CL_Application.m_sLang)), c);
	
		
		m_lstModel = new DefaultListModel<String>();
		m_lstExt = new JList<String>(m_lstModel); 
		m_lstExt.setFont(FONT_ARIAL_PLAIN_12);
		m_lstExt.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Must run after the model exists and before restoreParameters.
		refreshExtensions();

		JPanel pnlExt = new JPanel();
		pnlExt.add(m_btnAdd = CL_AWT.createButton50(this, "+"));
		pnlExt.add(m_btnRemove = CL_AWT.createButton50(this, "-"));
		JScrollPane scrollExt = new JScrollPane(m_lstExt);
		scrollExt.setPreferredSize(new Dimension(100, 60));
		pnlExt.add(scrollExt);
		
		c.gridx = 0;
		c.gridy = 4;
		c.gridwidth = 2;
		pnlC.add(pnlExt, c);
		c.gridx = 0;
		c.gridy = 5;
		pnlC.add(new JLabel(" "), c);
		c.gridx = 0;
		c.gridy = 6;
		pnlC.add(CL_AWT.createLabel300B(CL_Translations.translateByID(34, CL_Application.m_sLang)), c);
		c.gridx = 0;
		c.gridy = 7;
		m_cboEndCycle = CL_AWT.createCombo300();
		// Four entries whose indices 0 to 3 are what ENDCYCLE stores.
		m_cboEndCycle.addItem(CL_Translations.translateByID(30, CL_Application.m_sLang));
		m_cboEndCycle.addItem(CL_Translations.translateByID(31, CL_Application.m_sLang));
		m_cboEndCycle.addItem(CL_Translations.translateByID(32, CL_Application.m_sLang));
		m_cboEndCycle.addItem(CL_Translations.translateByID(33, CL_Application.m_sLang));
		pnlC.add(m_cboEndCycle, c);
		c.gridx = 0;
		c.gridy = 8;
		pnlC.add(new JLabel(" "), c);
		
		getContentPane().add(pnlC, BorderLayout.CENTER);
		
		
		//////////////////////////
		//// BUTTON PANEL  ///////
		//////////////////////////
		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(42, CL_Application.m_sLang)));
		pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(53, CL_Application.m_sLang)));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		
		
		//////////////////////////
		//////// FINALIZE ////////
		//////////////////////////
		restoreParameters();
		pack();
		setLocationRelativeTo(null);
		setVisible(false);
	}


	private void restoreParameters() {
		// LANG maps to an ID used as the index, and ENDCYCLE must parse to an integer from 0 to 3.
		m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getID());
		m_cboStyle.setSelectedItem(CL_Parameters.get("STYLE"));
		m_cboEndCycle.setSelectedIndex(Integer.parseInt(CL_Parameters.get("ENDCYCLE")));
	}
	
	
	private void updateParameters() {
		// Reverses the mapping: the selected index is looked up as a language ID to get its code.
		CL_Parameters.set("LANG", CL_Languages.selectByID(m_cboLang.getSelectedIndex()).getCode());
		CL_Parameters.set("STYLE", m_cboStyle.getSelectedItem().toString());
		CL_Parameters.set("ENDCYCLE", "" + m_cboEndCycle.getSelectedIndex());
	}
	
	
	public void actionPerformed(ActionEvent e) {

		// A language or style change triggers message 48; an end-cycle change alone saves
		// silently.
		if(e.getSource() == m_btnSave) {
			// COMPARE WITH THE STORED VALUES BEFORE THEY ARE OVERWRITTEN
			boolean isChanged = ! m_cboStyle.getSelectedItem().toString().equals(CL_Parameters.get("STYLE")) || 
				! m_cboLang.getSelectedItem().toString().equals(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getCountry());
			updateParameters();
			if(isChanged)
				CL_OptionPane.showMessageDialog(CL_Application.m_controller, 
						CL_AWT.createLabel(CL_Translations.translateByID(48, CL_Application.m_sLang)), 
						"SurfEmail", 
						JOptionPane.INFORMATION_MESSAGE);
			setVisible(false);
		}
		else if (e.getSource() == m_btnAdd) {
			// A null result skips adding. Any other string, including one already listed, becomes
			// a new record with ID 0 and is appended to both lists.
			String sExt = CL_OptionPane.showInputDialog(m_this, "SurfEmail", CL_AWT.createLabel(".xxx"), "", 6);
			if (sExt != null) {
				CL_BeanExtension beanExt = new CL_BeanExtension(0, sExt);
				CL_Extensions.addRecord(beanExt);
				m_alExt.add(beanExt);
				m_lstModel.addElement(sExt);
				m_lstExt.setModel(m_lstModel);
			}
		}
		else if (e.getSource() == m_btnRemove) {
			// -1 when nothing is selected, so the guard skips removal.
			int index = m_lstExt.getSelectedIndex();
			if(index >= 0) {
				CL_Extensions.deleteRecord(m_alExt.get(m_lstExt.getSelectedIndex()));
				m_alExt.remove(index);
				m_lstModel.remove(index);
				m_lstExt.setModel(m_lstModel);
			}
		}
		else if(e.getSource() == m_btnCancel) {
			// Reverts only the combos; extension edits were already written.
			restoreParameters();
			setVisible(false);
		}
	}

	
	/**
	 * Reloads the beans and rebuilds the visible list from their names.
	 */
	private void refreshExtensions() {
		m_lstModel.clear();
		m_alExt = CL_Extensions.selectAll();
		for (int i = 0; i < m_alExt.size(); i++) 
			m_lstModel.addElement(m_alExt.get(i).getName());
	}
	
	
	/**
	 * Returns the combo's current index, which matches the saved value after Save or Cancel.
	 */
	public int getEndCycle() {
		return m_cboEndCycle.getSelectedIndex();
	}
	
}
