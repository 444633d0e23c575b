/*
 * Modal dialog of the first start that lists the countries of CL_Languages in a combo and
 * preselects the language stored as LANG. On OK it stores the chosen code in LANG, sets FIRSTSTART
 * to false and calls start() on the application. The close box does nothing, so OK is the only way
 * out.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The first start's language choice; OK stores it and starts the application.
 */
public class CL_StartLangDialog extends JDialog implements CL_Constants, ActionListener
{
	private static final long serialVersionUID = 6386201767925812467L;

	private CL_Application m_theApp = null;
	private JComboBox m_cboLang = null;
	private JButton m_btnOK = null;

	public CL_StartLangDialog(CL_Application _theApp)
	{
		setTitle(CL_Translations.translateByID(46, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		setFont(FONT_ARIAL_PLAIN_12);
		setModal(true);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		m_theApp = _theApp;

		JPanel pnl = new JPanel();
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByID(46, CL_Application.m_sLang)));
		pnl.add(m_cboLang = CL_AWT.createCombo200());
		ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();
		// Items are added in selectAll order, so a combo index is also a language ID.
		for (int i = 0; i < al.size(); i++)
			m_cboLang.addItem(al.get(i).getCountry());
		// Throws NullPointerException if LANG names no code in XML/LANGUAGES.XML, because
		// selectByCode then returns null.
		m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getID());
		getContentPane().add(pnl, BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnOK = CL_AWT.createButton120(this, "OK"));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		pack();
		setLocationRelativeTo(null);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_btnOK)
		{
			CL_Parameters.set("LANG", CL_Languages.selectByID(m_cboLang.getSelectedIndex()).getCode());
			CL_Parameters.set("FIRSTSTART", "false");
			// Disposed first, so start() runs from this click handler after the dialog has already
			// closed.
			dispose();
			m_theApp.start();
		}
	}
}
