/*
 * Shows a translated item counter and a progress bar in one panel. Callers store a maximum and a
 * current value with setMax and setCurrent, and after start() a background thread copies them into
 * the progress bar every 20 ms until stop() clears the alive flag; setCounter rewrites the label
 * directly.
 */
package Application.View;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Util.CL_AWT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/* Status Bar: progress bar and a text */
public class CL_StatusBar extends JPanel {

	private static final long serialVersionUID = -855652165993472150L;
	
	/**
	 * Volatile so the polling thread sees the false written by stop() and leaves its loop.
	 */
	private volatile boolean m_bAlive = false;
	private JProgressBar m_pb = null;
	private int m_iMax = 100;
	private int m_iCurrent = 0;
	private JLabel m_lblCounter = null;

	public CL_StatusBar(CL_Controller _controller) {

		add( m_lblCounter = CL_AWT.createLabel("0 " + CL_Translations.translateByID(63,CL_Application.m_sLang) + "  -  " + CL_Translations.translateByID(62,CL_Application.m_sLang)+
				   "                                           " ), 
				 BorderLayout.CENTER);
		
		m_pb = new JProgressBar(0, 100);
		m_pb.setPreferredSize(new Dimension(200, 15));
	    m_pb.setStringPainted(true);  
	    add(m_pb, BorderLayout.EAST);
	}
	
	public void setCounter(int _iValue)
	{
		
		m_lblCounter.setText(_iValue + " " + CL_Translations.translateByID(63,CL_Application.m_sLang) + "  -  " + CL_Translations.translateByID(62,CL_Application.m_sLang)+
			   "                                           " );
	}
	
	public void setRed()
	{
		setBackground(Color.RED);
	}
	
	public void setGreen()
	{
		setBackground(Color.GREEN);
	}
	
	public void setMax(int _iMax)
	{
		m_iMax = _iMax; 
	}
	
	public void setCurrent(int _iCurrent)
	{
		m_iCurrent = _iCurrent;
	}

	/**
	 * Synchronized with the flag test so two concurrent calls cannot launch two polling threads.
	 */
	public synchronized void start() {
		if (!m_bAlive) {
			m_bAlive = true;
			new thread().start();
		}
	}

	public void stop() {
		m_bAlive = false;
	}

	class thread extends Thread {
		
		public void run() {

			while (m_bAlive) {
				
			     m_pb.setMaximum(m_iMax);
			     // A current value above the maximum is skipped: with max 50 and current 60 the
			     // bar keeps its last value.
			     if (m_iCurrent <= m_iMax)
			      m_pb.setValue(m_iCurrent);
				try {
					Thread.sleep(20);
				} catch (Exception e) {
				}
			}
		}
	}
}
