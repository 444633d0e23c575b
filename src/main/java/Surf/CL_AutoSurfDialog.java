/*
 * Collects a URL template containing %NUMBER%, plus min, max and step numbers, in a modal dialog,
 * then visits each generated address on a background thread. Save runs controlsOK, initialises the
 * controller and starts CL_AutoSurfThread. That thread loops while the min field is not above max,
 * substitutes the current min for %NUMBER%, and writes min + step back into the min field after
 * each visit, so the text field itself is the loop counter. stopSurf clears a volatile flag that
 * the thread polls, and getState reports 0 OK, 1 started or 2 stopped. restart steps the visit
 * counter back and starts a new thread that continues from whatever min the field now holds.
 */
package Surf;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_LogAll;
import Util.CL_LogError;
import Util.CL_LogUnvisited;
import Util.CL_LogVisited;
import Util.CL_Path;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The dialog passes itself to CL_AWT.createButton120 for both buttons, and actionPerformed tells
 * them apart by the event source.
 */
public class CL_AutoSurfDialog extends JDialog implements CL_Constants, ActionListener
{
	//---------- Serial -------------------------------------------------------

	private static final long serialVersionUID = 4658672787871099756L;

	//---------- Attributes ---------------------------------------------------

	private JButton m_btnSave;
	private JButton m_btnCancel;
	
	/**
	 * Holds the template. The run loop also rewrites this field, trimming a trailing slash and
	 * turning "/?" into "?".
	 */
	private JTextField m_txtText;
	/**
	 * Doubles as the loop counter, because the thread overwrites it with min + step after each
	 * pass. With min 1, max 10 and step 3 it visits 1, 4, 7 and 10, and the field ends at 13.
	 */
	private JFormattedTextField m_txtMin;
	private JFormattedTextField m_txtMax;
	private JFormattedTextField m_txtStep;
	
	private JRadioButton m_optJavaScript;
	private JRadioButton m_optHTMLLink;
	
	/**
	 * Written by stopSurf and read by the surf thread.
	 */
	private volatile boolean m_isAlive;
	/**
	 * Only the all-links branch advances this count; the window title shows it, and restart steps
	 * it back by one.
	 */
	private int m_iCurrent;
	private int m_iState;
	/**
	 * These are instance fields set in the constructor, not shared constants; the thread stores
	 * one of them in m_iState.
	 */
	private int STATE_OK;
	private int STATE_STARTED;
	private int STATE_STOPPED;
	
	//---------- Association --------------------------------------------------

	private CL_Controller m_controller;
	
	//---------- Operations ---------------------------------------------------

	/**
	 * Initialises the CL_AutoSurfDialog window.
	 * 
	 * @param _controller The Controller component.
	 */
	public CL_AutoSurfDialog(final CL_Controller _controller)
	{
		super();
		
		m_btnSave = null;
		m_btnCancel = null;
		
		m_txtText = null;
		m_txtMin = null;
		m_txtMax = null;
		m_txtStep = null;
		
		m_optJavaScript = null;
		m_optHTMLLink = null;
		
		m_isAlive = false;
		m_iCurrent = 0;
		
		// State
		
		m_iState = 0;
		STATE_OK = 0;
		STATE_STARTED = 1;
		STATE_STOPPED = 2;
	
		setTitle(CL_Translations.translateByID(16, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		setFont(FONT_ARIAL_PLAIN_12);
		setModal(true);
		
		// Main panel
		
		m_controller = _controller;
		
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		
		final GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		
		// Text
		
		c.gridx = 0;
		c.gridy = 0;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByID(17, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 6;
		// The default text already contains the placeholder and is not empty, so it passes
		// controlsOK unedited.
		pnl.add(m_txtText = CL_AWT.createTextField300("... %NUMBER%"), c);
		
		// Numbers: MIN - MAX - STEP

		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 6;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByID(18, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		pnl.add(m_txtMin = CL_AWT.createDecimal50("0", "1"), c);
		c.gridx = 2;
		c.gridy = 1;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByID(19, CL_Application.m_sLang)), c);
		c.gridx = 3;
		c.gridy = 1;
		pnl.add(m_txtMax = CL_AWT.createDecimal50("0", "10"), c);
		c.gridx = 4;
		c.gridy = 1;
		pnl.add(CL_AWT.createLabel50(CL_Translations.translateByID(20, CL_Application.m_sLang)), c);
		c.gridx = 5;
		c.gridy = 1;
		pnl.add(m_txtStep = CL_AWT.createDecimal50("0", "1"), c);

		// Link type

		c.gridx = 0;
		c.gridy = 4;c.gridwidth = 1;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByID(21, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 4;
		c.gridwidth = 4;
		pnl.add(m_optHTMLLink = CL_AWT.createRadio("HTML (http://...)", true), c);
		c.gridx = 1;
		c.gridy = 5;
		pnl.add(m_optJavaScript = CL_AWT.createRadio("JAVASCRIPT (javascript:...)", false), c);
		
		getContentPane().add(pnl, BorderLayout.CENTER);
		
		// Radiobuttons

		final ButtonGroup g = new ButtonGroup();
		// Grouping makes the two radios exclusive; HTML is preselected, so one of them is always
		// selected.
		g.add(m_optHTMLLink);
		g.add(m_optJavaScript);
		
		// Buttons
		
		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(22, CL_Application.m_sLang)));
		pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(53, CL_Application.m_sLang)));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		
		// Display
		
		pack();
		setResizable(false);
		setLocationRelativeTo(m_controller);
		// The dialog stays hidden until a caller shows it. Being modal, that call blocks until
		// Save or Cancel hides the dialog again.
		setVisible(false);
	}
	
	/**
	 * Checking first all controls on the dialog.
	 * 
	 * @return Returns the validation of all user input: TRUE = OK, FALSE = Not OK. 
	 */
	private boolean controlsOK()
	{
		boolean isOK = true;
		
		// Every background is reset to white first, so a field corrected since the last attempt no
		// longer shows red.
		m_txtText.setBackground(Color.WHITE);
		m_txtMin.setBackground(Color.WHITE);
		m_txtMax.setBackground(Color.WHITE);
		m_txtStep.setBackground(Color.WHITE);
		
		if (m_txtText.getText().equals(""))
		{
			isOK = false;
			m_txtText.setBackground(Color.RED);
		}
		// An empty text also fails this test, so both checks mark the same field.
		if (! m_txtText.getText().contains("%NUMBER%"))
		{
			isOK = false;
			m_txtText.setBackground(Color.RED);
		}
		
		if (! m_txtMin.getText().equals(""))
		{
			if (Integer.parseInt(m_txtMin.getText()) < 0)
			{
				isOK = false;
				m_txtMin.setBackground(Color.RED);
			}
		}
		else
		{
			isOK = false;
			m_txtMin.setBackground(Color.RED);
		}
		
		if (! m_txtMax.getText().equals(""))
		{
			if (Integer.parseInt(m_txtMax.getText()) < 0)
			{
				isOK = false;
				m_txtMax.setBackground(Color.RED);
			}
			else
			{
				// Max may equal min, which gives exactly one visit. An empty min is marked above.
				if (! m_txtMin.getText().equals("") && Integer.parseInt(m_txtMax.getText()) < Integer.parseInt(m_txtMin.getText()))
				{
					isOK = false;
					m_txtMax.setBackground(Color.RED);
				}
			}
		}
		else
		{
			isOK = false;
			m_txtMax.setBackground(Color.RED);
		}
		
		if (! m_txtStep.getText().equals(""))
		{
			// Zero is refused too: the run loop would then never advance min.
			if (Integer.parseInt(m_txtStep.getText()) <= 0)
			{
				isOK = false;
				m_txtStep.setBackground(Color.RED);
			}
		}
		else
		{
			isOK = false;
			m_txtStep.setBackground(Color.RED);
		}
		
		// Every field is checked before returning, so all invalid fields turn red at once rather
		// than only the first.
		return isOK;
	}
	
	/**
	 * Implements the dialog actions.
	 * 
	 * @param _e The action event.
	 */
	public void actionPerformed(final ActionEvent _e)
	{
		final Object oSrc = _e.getSource();
		
		if (oSrc == m_btnSave)
		{
			if (controlsOK())
			{
				// Save initialises with false, while restart passes true.
				m_controller.initialize(false);
				
				// Start the process
				
				new CL_AutoSurfThread().start();
				
				// Hiding happens after the thread starts; for the modal dialog this releases the
				// caller's setVisible call.
				setVisible(false);
			}
		}
		else if (oSrc == m_btnCancel)
		{
			this.setVisible(false);
		}
	}
	
	/**
	 * Restarts the process from the previous entry.
	 */
	public void restart()
	{
		// The guard keeps the visit counter from going below zero when restart is called before
		// any visit.
		if (m_iCurrent > 0)
		{
			m_iCurrent--;
		}
		
		m_controller.initialize(true);
		
		// Start the process
		
		new CL_AutoSurfThread().start();
	}

	/**
	 * Implements the thread class.
	 */
	class CL_AutoSurfThread extends Thread implements Runnable
	{
		/**
		 * Runs the surfing process over the number range and opens the selected log file at the end.
		 */
		@Override
		public void run()
		{
			m_iState = STATE_STARTED;
			
			// NATIVESWING
			
			NativeInterface.initialize();
			
			if (m_controller.isAllLinks())
			{
				// In all-links mode with JavaScript selected, the controller's collected links and
				// domains are reset before the run.
				if (m_optHTMLLink.isSelected() == false)
				{
					m_controller.resetAllLinksAndDomains();
				}
			}
			
			// The visited and unvisited logs are opened only in all-links mode, which matches the
			// closes after the loop. Open failures are ignored and the run continues without that
			// log.
			if (m_controller.isAllLinks())
			{
				try
				{
					CL_LogVisited.open();
				}
				catch (final IOException e)
				{
				}
				try
				{
					CL_LogUnvisited.open();
				}
				catch (final IOException e)
				{
				}
			}
			
			try
			{
				CL_LogAll.open();
			}
			catch (final IOException e)
			{
			}
				
			try
			{
				CL_LogError.open();
			}
			catch (final IOException e)
			{
			}
				
			// Run link sequence
			
			m_isAlive = true;
			m_controller.setAlive(m_isAlive);
			m_controller.setPhase(1);
			m_controller.setAutoSurf(true);
			
			// Both fields are reparsed on each pass because min advances inside the loop. Min
			// equal to max gives exactly one pass.
			while ((Integer.parseInt(m_txtMin.getText()) <= Integer.parseInt(m_txtMax.getText()))
			  	 && (m_isAlive))
			{
				if (m_txtText.getText().toLowerCase().endsWith("/"))
				{
					m_txtText.setText(m_txtText.getText().substring(0, m_txtText.getText().length() - 1));
				}
				
				m_txtText.setText(m_txtText.getText().replace("/?", "?"));
				
				// This waits in 100 ms steps until the controller reports phase 1, and leaves
				// early once the flag is cleared.
				while (m_controller.getPhase() != 1)
				{
					if (m_isAlive)
					{
						try
						{
							Thread.sleep(100L);
						}
						catch (final InterruptedException e)
						{
						}
					}
					else
					{
						break;
					}
				}
				
				if (m_isAlive)
				{
					if (m_controller.isAllLinks())
					{
						// In all-links mode the address goes straight to controller.surf, and the
						// title shows the visit count against getAllLinksSize.
						m_controller.setAppTitle(" : " + m_txtText.getText().replace("%NUMBER%", m_txtMin.getText()) + " (" + (m_iCurrent + 1) + " / " + m_controller.getAllLinksSize() + ")");
						m_controller.surf(null, m_txtText.getText().replace("%NUMBER%", m_txtMin.getText()));
						m_iCurrent++;
					}
					else
					{
						m_controller.setAppTitle(" : " + m_txtText.getText().replace("%NUMBER%", m_txtMin.getText()));
						
						// Otherwise the generated text is loaded as a URL or executed as
						// JavaScript, depending on the radio choice. A fixed 3-second pause
						// follows.
						if (m_optHTMLLink.isSelected())
						{
							m_controller.setURL(m_txtText.getText().replace("%NUMBER%", m_txtMin.getText()));
						}
						else
						{
							m_controller.setJavascript(m_txtText.getText().replace("%NUMBER%", m_txtMin.getText()));
						}

						try
						{
							Thread.sleep(3000);
						}
						catch (final InterruptedException e)
						{
						}
					}
				}
				
				// Both modes then wait up to 20 × 500 ms = 10 seconds for phase 4, stopping early
				// once the flag is cleared.
				int iTrys = 20;
				
				while ((m_controller.getPhase() != 4) && (m_isAlive) && (iTrys > 0))
				{
					try
					{
						Thread.sleep(500L);
					}
					catch (final InterruptedException e)
					{
					}
							
					iTrys--;
				}
					
				// Phase returns to 1 whether or not 4 was reached, so the next pass does not stall
				// in the wait above.
				m_controller.setPhase(1);
				// With min 4 and step 3 the field becomes 7. Step was validated as positive, so
				// min keeps rising until it passes max.
				m_txtMin.setText(String.valueOf(Integer.parseInt(m_txtMin.getText()) + Integer.parseInt(m_txtStep.getText())));
			}
			
			// The flag is still true only if the loop ended by exhausting the range, which yields
			// OK; a stop yields STOPPED.
			if (m_isAlive)
			{
				m_iState = STATE_OK;
			}
			else
			{
				m_iState = STATE_STOPPED;
			}
			
			if (m_controller.isAllLinks())
			{
				CL_LogVisited.close();
				CL_LogUnvisited.close();
			}
			
			CL_LogError.close();
			
			CL_LogAll.close();
			
			// The controller learns that the run has ended only after the logs are closed; its
			// menus are then re-enabled.
			m_isAlive = false;
			m_controller.setAlive(m_isAlive);
			m_controller.setPhase(1);
			m_controller.setAutoSurf(false);
			m_controller.setAppTitle("");
			m_controller.setMenusEnabled(true);
			
			// End-cycle options 0, 1 and 2 open the unvisited, visited or all-links log in the
			// desktop's default application. This happens only if the controller reports that log
			// as written and the platform supports OPEN.
			if (m_controller.getOptions().getEndCycle() == 0)
			{
				if (m_controller.getLoggedUnvisited())
				{
					if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
					{
						try
						{
							Desktop.getDesktop().open(CL_LogUnvisited.getFile());
						}
						catch (final IOException e)
						{
							e.printStackTrace();
						}
					}
				}
			}
			else if (m_controller.getOptions().getEndCycle() == 1)
			{
				if (m_controller.getLoggedVisited())
				{
					if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
					{
						try
						{
							Desktop.getDesktop().open(CL_LogVisited.getFile());
						}
						catch (final IOException e)
						{
							e.printStackTrace();
						}
					}
				}
			}
			else if (m_controller.getOptions().getEndCycle() == 2)
			{
				if (m_controller.getLoggedAll())
				{
					if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
					{
						try
						{
							Desktop.getDesktop().open(CL_LogAll.getFile());
						}
						catch (final IOException e)
						{
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Stops the process by setting a flag.
	 */
	public void stopSurf()
	{
		// This only clears the flag. The thread notices it at its next check, so a running sleep
		// of up to 3 seconds finishes first.
		m_isAlive = false;
	}
	
	/**
	 * Gets the state of the process, whereas OK = 0, STARTED = 1, STOPPED = 2. 
	 * 
	 * @return The state of the process.
	 */
	public int getState()
	{
		return m_iState;
	}
	
	/**
	 * Sets the state of the process, whereas OK = 0, STARTED = 1, STOPPED = 2.
	 * 
	 * @param _iState The state of the process.
	 */
	public void setState(final int _iState)
	{
		m_iState = _iState;
	}
}
