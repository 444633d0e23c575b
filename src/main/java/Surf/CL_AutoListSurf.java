package Surf;

import Application.Controller.CL_Controller;

import Constants.CL_Constants;

import Util.CL_LogAll;
import Util.CL_LogError;
import Util.CL_LogUnvisited;
import Util.CL_LogVisited;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;

import java.awt.Desktop;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JDialog;

/**
 * Surfing automatically a list of URLs.
 */
public class CL_AutoListSurf extends JDialog implements CL_Constants
{
	//---------- Serial -------------------------------------------------------

	private static final long serialVersionUID = 4658672787871099756L;

	//---------- Attributes ---------------------------------------------------

	private int m_iCurrent;
	/**
	 * Written by stopSurf on the caller's thread and read in the loop of the surf thread.
	 */
	private volatile boolean m_isAlive;
	private int m_iState;
	/**
	 * Instance fields used as constants: OK = 0, STARTED = 1, STOPPED = 2, matching getState.
	 */
	private int STATE_OK;
	private int STATE_STARTED;
	private int STATE_STOPPED;
	private String m_sURL;
	
	//---------- Association --------------------------------------------------

	private ArrayList<String> m_alSurf;
	private CL_Controller m_controller;
	
	//---------- Operations ---------------------------------------------------

	/**
	 * Initialises the CL_AutoListSurf Window.
	 * 
	 * @param _controller The Controller component.
	 */
	public CL_AutoListSurf(final CL_Controller _controller)
	{
		super();
		
		m_controller = null;
		m_iCurrent = 0;
		m_isAlive = false;
		m_alSurf = null;
		
		// State
		
		m_iState = 0;
		STATE_OK = 0;
		STATE_STARTED = 1;
		STATE_STOPPED = 2;
		
		m_sURL = "";
		m_controller = _controller;
	}
	
	/**
	 * Pass the URLs and run the automatic surfings.
	 * 
	 * @param _al The URL list to be visited.
	 */
	public void setList(final ArrayList<String> _al)
	{
		// The list is kept by reference and changed in place: trailing slashes and "/?" are
		// rewritten as each entry is visited.
		m_alSurf = _al;
		
		m_iCurrent = 0;
		
		// Controller
		
		m_controller.initialize(false);

		// Start the process
		
		new CL_SurfThread().start();
	}
	
	/**
	 * Restarts the process from the previous entry.
	 */
	public void restart()
	{
		// Steps back one entry so the entry that was in progress is visited again; at 0 the index
		// stays put.
		if (m_iCurrent > 0)
		{
			m_iCurrent--;
		}
		
		m_controller.initialize(true);
		
		// Start the process
		
		new CL_SurfThread().start();
	}
	
	/**
	 * Implements the thread class.
	 */
	class CL_SurfThread extends Thread implements Runnable
	{
		/**
		 * Runs the surfing process over the URL list and opens the selected log file at the end.
		 */
		@Override
		public void run()
		{
			m_iState = STATE_STARTED;
			
			// NATIVESWING
			
			NativeInterface.initialize();
			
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
			
			m_controller.setPhase(1);
			m_controller.setAutoSurf(true);
			
			m_isAlive = true;
			m_controller.setAlive(m_isAlive);
			
			// Stops at the end of the list or once stopSurf clears the flag; entries up to
			// m_iCurrent are already rewritten.
			while ((m_iCurrent < m_alSurf.size()) && (m_isAlive))
			{
				if (m_alSurf.get(m_iCurrent).toLowerCase().endsWith("/"))
				{
					// Removes only one trailing slash, e.g. "a.com//" becomes "a.com/".
					m_alSurf.set(m_iCurrent, m_alSurf.get(m_iCurrent).substring(0, m_alSurf.get(m_iCurrent).length() - 1));
				}
				
				m_alSurf.set(m_iCurrent, m_alSurf.get(m_iCurrent).replace("/?", "?"));
				
				if (m_controller.isAllLinks())
				{
					m_controller.setAppTitle(" : " + m_alSurf.get(m_iCurrent) + " (" + (m_iCurrent + 1) + " / " + m_alSurf.size() + ")");
					// In all-links mode the controller's surf call drives the visit, so there is
					// no phase polling here.
					m_controller.surf(null, m_alSurf.get(m_iCurrent));
					m_iCurrent++;
				}
				else
				{
					m_controller.setAppTitle(" : " + m_alSurf.get(m_iCurrent) + " (" + (m_iCurrent + 1) + " / " + m_alSurf.size() + ")");
					
					// Waits in 100 ms steps for phase 1; the loop exits early only when stopped.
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
						m_controller.setURL(m_alSurf.get(m_iCurrent));
						
						try
						{
							// Fixed 3 s pause after handing over the URL, before polling for phase
							// 4.
							Thread.sleep(3000);
						}
						catch (final InterruptedException e)
						{
						}
					}
							
					// 20 tries of 500 ms each give at most 10 s to reach phase 4; after that the
					// entry is skipped anyway.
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
						
					m_controller.setPhase(1);
					m_iCurrent++;
				}
			}
			
			if (m_isAlive)
			{
				// Reaching the end of the list with the flag still set means a normal finish;
				// otherwise stopSurf ended it.
				m_iState = STATE_OK;
			}
			else
			{
				m_iState = STATE_STOPPED;
			}
			
			m_isAlive = false;
			m_controller.setAlive(m_isAlive);
			m_controller.setPhase(1);
			m_sURL = m_controller.getUrl();
			
			if (m_controller.isAllLinks())
			{
				CL_LogVisited.close();
				CL_LogUnvisited.close();
			}
			
			CL_LogError.close();
			
			CL_LogAll.close();
			
			m_controller.setAutoSurf(false);
			m_controller.setAppTitle("");
			m_controller.setMenusEnabled(true);
			
			// End cycle 0, 1 and 2 open the unvisited, visited or all log respectively, only if
			// that log got entries and the desktop can open files.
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
	
	/**
	 * Gets the URL of the controller at the end of the process.
	 * 
	 * @return The URL.
	 */
	public String getURL()
	{
		return m_sURL;
	}
}
