package Util;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.ComponentOrientation;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Modal input dialog. getResponse() returns the typed text after OK, the initial value after
 * Cancel, and null if the dialog is closed any other way.
 */
public class CL_ShowInputDialog extends JDialog implements CL_Constants
{
	// Variables globales
		private static final long serialVersionUID = -2039531100202825358L;
		String sResponse = null;

	// Constructeur
	public CL_ShowInputDialog(JFrame _frame, String _title, Object _question, final String _value, final int _length)
	{
		// Modal, so setVisible(true) blocks the caller until the listener hides the dialog.
		// getResponse() is then ready to read.
		super(_frame, _title, true);

		// Creation du texto
		final JTextField txt = new JTextField(_length / 2);
		// The field is _length / 2 columns wide, for example 10 columns for a limit of 20.
		txt.setFont(FONT_ARIAL_BOLD_12);

		// Recuperation de _value single
		txt.setText(_value);

		// Si la langue est l'arabe
		if(CL_Application.m_sLang.equals("ARA"))
		{
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		}

		// Action sur le texto
		txt.addKeyListener(new KeyListener()
		{
			public void keyReleased(KeyEvent e)
			{
				// The limit is applied when a key is released, keeping only the first _length
				// characters.
				if(txt.getText().length() > _length)
				{
					// Recuperation de _length digits
					txt.setText(txt.getText().substring(0, _length));
				}
			}

			public void keyTyped(KeyEvent e){}
			public void keyPressed(KeyEvent e){}
		});

		// Creation du tableau d'objets
		Object[] lesObjets = {_question, txt};

		// Passing null options keeps the standard OK/Cancel buttons, whose values are OK_OPTION
		// (0) and CANCEL_OPTION (2).
		final JOptionPane pnlDialog = new JOptionPane(lesObjets, JOptionPane.INFORMATION_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null);

		// Mise en place du panel dans la fenetre
		setContentPane(pnlDialog);

		// Initialisation de l'ecran
		pack();
		setLocationRelativeTo(_frame);

		pnlDialog.addPropertyChangeListener(new PropertyChangeListener() 
		{
			// The pane fires many property changes. Only a new value printing as "0" or "2" closes
			// the dialog, and all others are ignored.
			public void propertyChange(PropertyChangeEvent e) 
			{
				// Si c'est le bouton OK
				if(String.valueOf(e.getNewValue()).equals("0"))
				{
					sResponse = txt.getText();
					setVisible(false);
				} 
				else if(String.valueOf(e.getNewValue()).equals("2"))
				{
					// Si c'est le bouton CANCEL
					sResponse = _value;
					setVisible(false);
				}
			}
		});
	}

	// Constructeur
	public CL_ShowInputDialog(JDialog _dialog, String _title, Object _question, final String _value, final int _length)
	{
		// Same dialog as the other constructor, but owned and centred by a dialog instead of a
		// frame.
		super(_dialog, _title, true);

		// Creation du texto
		final JTextField txt = new JTextField(_length / 2);
		txt.setFont(FONT_ARIAL_BOLD_12);

		// Recuperation de _value single
		txt.setText(_value);

		// Si la langue est l'arabe
		if(CL_Application.m_sLang.equals("ARA"))
		{
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		}

		// Action sur le texto
		txt.addKeyListener(new KeyListener()
		{
			public void keyReleased(KeyEvent e)
			{
				if(txt.getText().length() > _length)
				{
					// Recuperation de _length digits
					txt.setText(txt.getText().substring(0, _length));
				}
			}

			public void keyTyped(KeyEvent e){}
			public void keyPressed(KeyEvent e){}
		});

		// Creation du tableau d'objets
		Object[] lesObjets = {_question, txt};

		final JOptionPane pnlDialog = new JOptionPane(lesObjets, JOptionPane.INFORMATION_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null);

		// Mise en place du panel dans la fenetre
		setContentPane(pnlDialog);

		// Initialisation de l'ecran
		pack();
		setLocationRelativeTo(_dialog);

		pnlDialog.addPropertyChangeListener(new PropertyChangeListener() 
		{
			public void propertyChange(PropertyChangeEvent e) 
			{
				// Si c'est le bouton OK
				if(String.valueOf(e.getNewValue()).equals("0"))
				{
					sResponse = txt.getText();
					setVisible(false);
				} 
				else if(String.valueOf(e.getNewValue()).equals("2"))
				{
					// Si c'est le bouton CANCEL
					sResponse = _value;
					setVisible(false);
				}
			}
		});
	}

	// Retour de la reponse
	public String getResponse()
	{
		// Retour de la reponse
		return sResponse;
	}
}
