/*
 * Runs the main window of an email-collecting browser: toolbar actions, a URL bar, a native
 * browser beside the address list, and a status bar. Browser loading events move the phase counter
 * m_iPhase from 1 to 4 and, once a page finishes, match addresses in its HTML into the list,
 * capped at 25 without a licence. In all-links mode CL_SurfThread runs surf(), which drives the
 * same browser, waits for phase 4, then resolves the page's anchors to absolute URLs and queues
 * them in m_alSubSurf. The volatile m_iPhase and m_isAlive link the crawler thread and browser
 * events.
 */
package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Extensions;
import Application.Model.CL_Parameters;
import Application.Model.CL_Shortcuts;
import Application.Model.CL_Translations;
import Application.View.CL_StatusBar;

import Bean.CL_BeanExtension;

import Constants.CL_Constants;

import Help.CL_AboutDialog;

import Licence.CL_RegistryUser;

import Options.CL_OptionsDialog;
import Options.CL_OptionsSurfingDialog;

import Shortcuts.CL_ShortcutAddDialog;
import Shortcuts.CL_ShortcutDeleteDialog;
import Shortcuts.CL_ShortcutModifyDialog;
import Shortcuts.CL_ShortcutSelectDialog;

import Surf.CL_AutoListSurf;
import Surf.CL_AutoSurfDialog;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_AWT;
import Util.CL_File;
import Util.CL_Filter;
import Util.CL_LogAll;
import Util.CL_LogError;
import Util.CL_LogUnvisited;
import Util.CL_LogVisited;
import Util.CL_OptionOpenPane;
import Util.CL_OptionPane;
import Util.CL_Path;

import chrriis.dj.nativeswing.NSComponentOptions;
import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserNavigationEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.html.HTMLDocument;

/**
 * The frame is also the ActionListener for its two plain buttons; toolbar actions go through the
 * inner FileAction instead. FONT_ARIAL_PLAIN_12 is not declared here and is reached through the
 * implemented CL_Constants.
 */
public class CL_Controller extends JFrame implements ActionListener,
		CL_Constants {

	private static final long serialVersionUID = -6244451195449600619L;

	/**
	 * m_lstMails only displays m_lstModel; adding, clearing, counting and saving all go through
	 * the model, whose size also drives the 25-entry cap without a licence.
	 */
	private JList					m_lstMails				= null;
	private DefaultListModel		m_lstModel				= null;													// emails

	/**
	 * Every toolbar action is a FileAction named by its translated label.
	 * FileAction.actionPerformed tells them apart by comparing names in a fixed order, so if two
	 * labels translated to the same text, the earlier branch would run for both.
	 */
	private FileAction				m_actBuy				= null;
	private FileAction				m_actClose				= null;
	private FileAction				m_actStop				= null;
	private FileAction				m_actRefresh			= null;
	private FileAction				m_actForward			= null;
	private FileAction				m_actBackward			= null;
	private FileAction				m_actSave				= null;
	private FileAction				m_actShortcutSelect		= null;
	private FileAction				m_actShortcutAdd		= null;
	private FileAction				m_actShortcutDelete		= null;
	private FileAction				m_actShortcutModify		= null;
	private FileAction				m_actOptions			= null;
	private FileAction				m_actAbout				= null;
	private FileAction				m_actHelp				= null;
	private FileAction				m_actLastVersion		= null;
	private FileAction				m_actAutoSurf			= null;
	private FileAction				m_actListSurf			= null;

	/**
	 * Its tooltip mirrors the URL field and is refreshed on each key release; its clicks arrive in
	 * the outer actionPerformed.
	 */
	private JButton					m_btnGo					= null;

	/**
	 * While true, the browser listener leaves the controls disabled after a page is filtered, so
	 * they stay off for a whole crawl; CL_SurfThread sets it around surf().
	 */
	private boolean					m_isAutoSurf			= false;
	/**
	 * HTML of the last page passed to extractEmails; surf() and the BASE and canonical extractors
	 * parse this stored text, not a fresh download.
	 */
	private String					m_sContent				= null;

	private JToolBar				m_toolbar				= new JToolBar();										// tool
																													// bar

	private CL_AboutDialog			m_dlgAbout				= null;
	private CL_OptionsDialog		m_dlgOptions			= null;
	private CL_ShortcutSelectDialog	m_dlgShortcutSelectDialog	= null;
	private CL_ShortcutAddDialog	m_dlgShortcutAddDialog	= null;
	private CL_ShortcutModifyDialog	m_dlgShortcutModifyDialog	= null;
	private CL_ShortcutDeleteDialog	m_dlgShortcutDeleteDialog	= null;
	private CL_AutoSurfDialog		m_dlgAutoSurfDialog		= null;
	private CL_OptionsSurfingDialog	m_dlgOptionsSurfing		= null;

	/**
	 * Surfs a list of URLs loaded by the list-surf action; it is stopped when the unlicensed cap
	 * is reached, and its state is checked before each manual Go.
	 */
	private CL_AutoListSurf			m_AutoListSurf			= null;

	private JWebBrowser				webBrowser				= null;													// web

	private JTextField				m_txtURL				= null;

	private CL_StatusBar			m_statusBar				= null;

	private CL_Application			m_theApp				= null;

	private JSplitPane				m_split					= null;

	private JButton					m_btnOptionsSurfing		= null;

	/**
	 * Read by the browser listener: a progress event below 100 while this is true starts a new
	 * load phase even when the phase is not 1.
	 */
	public boolean					m_bMenusEnabled			= true;

	/**
	 * Excluded link endings, reloaded from CL_Extensions on each initialize(); isExcludeExtension
	 * walks this list, so surf() needs initialize() to have run first.
	 */
	private ArrayList<CL_BeanExtension>	m_alExt				= null;

	/**
	 * Count of URLs surf() has actually tried since the last initialize(); shown in the title next
	 * to the count of all known links, e.g. (3/17).
	 */
	private int						m_iSubCurrent			= 0;

	/**
	 * Crawl switch written by stopSurfing and setAlive and read by surf() on the crawler thread;
	 * volatile makes a stop visible there, and each wait loop in surf() checks it.
	 */
	private volatile boolean		m_isAlive				= false;

	/**
	 * Console tracing switches for surf(), getResponseCode and the canonical extractors; none of
	 * them is assigned anywhere else, so their printing branches stay skipped.
	 */
	private static boolean			debug					= false;																	// DEV
																																	// MODE
	private static boolean			debug2					= false;																	// DEV
																																	// MODE
	private static boolean			debug3					= false;																	// DEV
																																	// MODE

	// les 3 categories d'URL
	private ArrayList<String>		m_alVisitedLinks		= null;																		// visited
																																	// links
	private ArrayList<String>		m_alUnvisitedLinks		= null;																		// unvisited
	// links

	private ArrayList<String>		m_alAllLinks			= null;																		// all
																																	// links

	private ArrayList<String>		m_alOldBases			= null;
	/**
	 * Work queue of resolved link URLs. Nested surf() calls append to it and only the outermost
	 * call walks it; a URL already in m_alAllLinks is not queued, but the same URL can be queued
	 * twice before it is surfed, and alreadyVisited() then drops the repeat.
	 */
	private ArrayList<String>		m_alSubSurf				= null;
	/**
	 * Every URL surf() has committed to load, including redirect targets and pages that later
	 * failed, unlike m_alVisitedLinks which only holds pages read to phase 4.
	 */
	private ArrayList<String>		m_arlAlreadyVisited		= null;

	// true while the first surf() runs through m_alSubSurf
	private boolean					m_isSubSurfing			= false;

	/**
	 * Shared load-phase handshake, written both by the browser listener and by surf() on the
	 * crawler thread, hence volatile; surf() sets 1, navigates, then polls until it reads 4.
	 */
	private volatile int			m_iPhase				= 1;	// 1 : init ; 2 : debut du telechargement ; 3 : fin du telechargement ; 4 : filtrage terminee

	/**
	 * Compared with getState() of the list surf and of the auto-surf dialog; a value of 2 means
	 * that worker was stopped and can be restarted.
	 */
	private int						STATE_OK				= 0;
	private int						STATE_STOPPED			= 2;

	/**
	 * Each is set when a line is written to the matching log during the current crawl;
	 * CL_SurfThread opens a log at the end only if its flag is set.
	 */
	private boolean					m_isLoggedVisited		= false;
	private boolean					m_isLoggedUnvisited		= false;
	private boolean					m_isLoggedAll			= false;

	private String					m_sURLMinimum			= null;

	/**
	 * Builds the window in a fixed order: actions, toolbar, URL bar, browser and its listener,
	 * list and split panes, status bar, worker and dialogs. The key handler and listener refer to
	 * m_AutoListSurf, m_dlgAutoSurfDialog and m_statusBar, which are only assigned near the end,
	 * so those handlers rely on construction having finished.
	 */
	public CL_Controller(CL_Application _theApp)
	{
		// Records the SWT jar location in the shared parameters before the native browser is
		// created further down.
		CL_Parameters.set("SWT", CL_Application.SWT_JAR);

		setFont(FONT_ARIAL_PLAIN_12);
		setTitle("SurfEmail");
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		addWindowListener(new WindowHandler());

		// *******
		// ACTIONS
		// *******

		m_theApp = _theApp;

		// The translated text is both the action's name and its tooltip; the name is also the key
		// FileAction dispatches on, so it has to differ between actions.
		m_actSave = new FileAction(CL_Translations.translateByID(2, CL_Application.m_sLang), CL_Translations.translateByID(2, CL_Application.m_sLang));
		m_actClose = new FileAction(CL_Translations.translateByID(3, CL_Application.m_sLang), CL_Translations.translateByID(3, CL_Application.m_sLang));
		m_actRefresh = new FileAction(CL_Translations.translateByID(4, CL_Application.m_sLang), CL_Translations.translateByID(4, CL_Application.m_sLang));
		m_actStop = new FileAction(CL_Translations.translateByID(5, CL_Application.m_sLang), CL_Translations.translateByID(5, CL_Application.m_sLang));
		m_actForward = new FileAction(CL_Translations.translateByID(6, CL_Application.m_sLang), CL_Translations.translateByID(6, CL_Application.m_sLang));
		m_actBackward = new FileAction(CL_Translations.translateByID(7, CL_Application.m_sLang), CL_Translations.translateByID(7, CL_Application.m_sLang));
		m_actShortcutSelect = new FileAction(CL_Translations.translateByID(15, CL_Application.m_sLang), CL_Translations.translateByID(15, CL_Application.m_sLang));
		m_actShortcutAdd = new FileAction(CL_Translations.translateByID(8, CL_Application.m_sLang), CL_Translations.translateByID(8, CL_Application.m_sLang));
		m_actShortcutModify = new FileAction(CL_Translations.translateByID(9, CL_Application.m_sLang), CL_Translations.translateByID(9, CL_Application.m_sLang));
		m_actShortcutDelete = new FileAction(CL_Translations.translateByID(10, CL_Application.m_sLang), CL_Translations.translateByID(10, CL_Application.m_sLang));
		m_actOptions = new FileAction(CL_Translations.translateByID(1, CL_Application.m_sLang), CL_Translations.translateByID(1, CL_Application.m_sLang));
		m_actLastVersion = new FileAction(CL_Translations.translateByID(11, CL_Application.m_sLang), CL_Translations.translateByID(11, CL_Application.m_sLang));
		m_actBuy = new FileAction(CL_Translations.translateByID(12, CL_Application.m_sLang), CL_Translations.translateByID(12, CL_Application.m_sLang));
		m_actHelp = new FileAction(CL_Translations.translateByID(13, CL_Application.m_sLang), CL_Translations.translateByID(13, CL_Application.m_sLang));
		m_actAbout = new FileAction(CL_Translations.translateByID(14, CL_Application.m_sLang), CL_Translations.translateByID(14, CL_Application.m_sLang));
		m_actAutoSurf = new FileAction(CL_Translations.translateByID(16, CL_Application.m_sLang), CL_Translations.translateByID(16, CL_Application.m_sLang));
		m_actListSurf = new FileAction(CL_Translations.translateByID(76, CL_Application.m_sLang), CL_Translations.translateByID(76, CL_Application.m_sLang));

		// Icons load from the Images folder under CL_Path.getDefault(); ImageIcon does not throw
		// for a missing file, the button just shows no picture.
		m_actSave.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/save.png"));
		m_actRefresh.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/refresh.png"));
		m_actStop.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/stop.png"));
		m_actForward.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/forward.png"));
		m_actBackward.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/backward.png"));
		m_actShortcutSelect.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/home.png"));
		m_actShortcutAdd.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/add.png"));
		m_actShortcutModify.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/modify.png"));
		m_actShortcutDelete.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/delete.png"));
		m_actBuy.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/buy.png"));
		m_actLastVersion.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/telechargement.png"));
		m_actHelp.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/help.png"));
		m_actAbout.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/version.png"));
		m_actOptions.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/options.png"));
		m_actAutoSurf.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/autosurf.png"));
		m_actListSurf.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/listsurf.png"));

		// **********
		// TOOL BAR
		// **********

		addToolBarButton(m_actShortcutSelect);
		// Buttons appear left to right in this order, grouped by separators.
		m_toolbar.addSeparator();
		addToolBarButton(m_actBackward);
		addToolBarButton(m_actRefresh);
		addToolBarButton(m_actStop);
		addToolBarButton(m_actForward);
		m_toolbar.addSeparator();
		addToolBarButton(m_actShortcutAdd);
		addToolBarButton(m_actShortcutModify);
		addToolBarButton(m_actShortcutDelete);
		m_toolbar.addSeparator();
		addToolBarButton(m_actListSurf);
		addToolBarButton(m_actAutoSurf);
		m_toolbar.addSeparator();
		addToolBarButton(m_actSave);
		m_toolbar.addSeparator();
		addToolBarButton(m_actOptions);
		m_toolbar.addSeparator();
		addToolBarButton(m_actBuy);
		addToolBarButton(m_actLastVersion);
		m_toolbar.addSeparator();
		addToolBarButton(m_actAbout);
		m_toolbar.addSeparator();
		addToolBarButton(m_actHelp);

		// tool bar en premier
		m_toolbar.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.darkGray), BorderFactory.createEmptyBorder(2, 2, 4, 2)));
		// The toolbar is fixed in the north; CENTER and SOUTH are filled later by the split panes
		// and the status bar.
		m_toolbar.setFloatable(false);
		getContentPane().add(m_toolbar, BorderLayout.NORTH);

		// ********************************
		// CENTRE = WEB BROWSER + EMAILS
		// ********************************

		// URL + BUTTON
		JPanel pnlButtons = new JPanel();

		pnlButtons.add(CL_AWT.createLabel50B("URL"));
		pnlButtons.add(m_txtURL = CL_AWT.createTextField830("http://"));
		// go au clavier
		m_txtURL.addKeyListener(new KeyListener()
		{
			@Override
			public void keyPressed(KeyEvent e)
			{}

			@Override
			public void keyReleased(KeyEvent e)
			{
				// The Go tooltip follows every key release, not only Enter.
				m_btnGo.setToolTipText("Go >>> " + m_txtURL.getText());

				if (e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					// The phase returns to 1 on every Enter, even when the text is then rejected.
					m_iPhase = 1;

					if (!m_txtURL.getText().equals("") && !m_txtURL.getText().equals("http://") && !m_txtURL.getText().equals("https://"))
					{
						// When either the list surf or the auto-surf dialog reports stopped, the
						// user chooses between resuming it and loading the typed URL.
						if (m_AutoListSurf.getState() == STATE_STOPPED || m_dlgAutoSurfDialog.getState() == STATE_STOPPED)
						{
							if (CL_OptionPane.showConfirmDialog(m_theApp.getController(), CL_Translations.translateByID(29, CL_Application.m_sLang), "SurfEmail", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
							{
								if (m_AutoListSurf.getState() == STATE_STOPPED)
								{
									// Yes restarts only the worker that is stopped and returns
									// without navigating.
									m_AutoListSurf.restart();
								}

								if (m_dlgAutoSurfDialog.getState() == STATE_STOPPED)
								{
									m_dlgAutoSurfDialog.restart();
								}

								return;
							}
							else
							{
								// No marks both workers OK, so the question is not asked again
								// until one is stopped, and continues with the typed URL.
								m_AutoListSurf.setState(STATE_OK);
								m_dlgAutoSurfDialog.setState(STATE_OK);
							}
						}

						if (!m_txtURL.getText().toLowerCase().startsWith("http"))
						{
							m_txtURL.setText("http://" + m_txtURL.getText());
						}
						else
						{
							m_txtURL.setText(m_txtURL.getText());
						}

						// un dernier probleme :
						if (m_txtURL.getText().toLowerCase().endsWith("/"))
						{
							m_txtURL.setText(m_txtURL.getText().substring(0, m_txtURL.getText().length() - 1));
						}

						m_txtURL.setText(m_txtURL.getText().replace("/?", "?")); // correction
																					// d'un
																					// bug
																					// en
																					// fin
																					// d'adresse


						 if (isAllLinks()) {
							 // With the all-links option the typed URL starts a background crawl;
							 // otherwise only that one page is loaded.
							 new CL_SurfThread(m_txtURL.getText()).start(); }
						 else {
							 setURL(m_txtURL.getText()); }
					}
				}
			}

			@Override
			public void keyTyped(KeyEvent e)
			{}
		});

		// Opens the surfing options dialog, whose all-links and all-domains settings set the crawl
		// scope.
		pnlButtons.add(m_btnOptionsSurfing = CL_AWT.createButton40(this, ""));
		m_btnOptionsSurfing.setIcon(new ImageIcon(CL_Path.getDefault() + "Images/optsurfing.png"));
		m_btnOptionsSurfing.setToolTipText(CL_Translations.translateByID(35, CL_Application.m_sLang));

		pnlButtons.add(m_btnGo = CL_AWT.createButton40(this, ""));
		m_btnGo.setIcon(new ImageIcon(CL_Path.getDefault() + "Images/go.png"));
		// Set once here from the initial field text; the key handler keeps it current afterwards.
		m_btnGo.setToolTipText("Go >>> " + m_txtURL.getText());

		// WEB BROWSER
		String sURL = CL_Shortcuts.selectStart().getAddress();

		// Create web browser using native component
		webBrowser = new JWebBrowser(new NSOption[] {NSComponentOptions.destroyOnFinalization()});

		// on cache la toolbar et la locationbar
		webBrowser.setBarsVisible(false);

		// chargement de l'accueil
		if (sURL != null && (sURL.startsWith("http://") || sURL.startsWith("https://")))
		{
			// The start shortcut is loaded only when its address is http or https. setURL only
			// queues the navigation on the Swing event thread.
			m_iPhase = 1;

			setURL(sURL);
		}

		// Drives the phase counter from native loading events: 1 or enabled controls to 2 when
		// loading starts, 2 to 3 at 100%, then 3 to 4 once the addresses are extracted.
		webBrowser.addWebBrowserListener(new WebBrowserAdapter()
		{
			@Override
			public void locationChanged(WebBrowserNavigationEvent e)
			{
				// Keeps the URL field on the browser's actual location, so after a redirect surf()
				// reads the final address through getUrl().
				m_txtURL.setText(e.getNewResourceLocation());
			}

			@Override
			public void loadingProgressChanged(WebBrowserEvent e)
			{
				// Loading progress, 0 to 100, goes to the status bar on every event.
				m_statusBar.setCurrent(e.getWebBrowser().getLoadingProgress());

				// PHASE : DEBUT DU TELECHARGEMENT
				if (e.getWebBrowser().getLoadingProgress() >= 0 && e.getWebBrowser().getLoadingProgress() < 100 && (m_iPhase == 1 || m_bMenusEnabled))
				{
					// Start of a load: the controls are disabled until the page has been read.
					m_iPhase = 2;

					setMenusEnabled(false);
				}

				// PHASE : FIN DU TELECHARGEMENT
				else if (e.getWebBrowser().getLoadingProgress() == 100 && m_iPhase == 2)
				{
					// Phase 3 is set before the pause, so a repeated 100% event cannot enter this
					// branch again.
					m_iPhase = 3;

					try
					{
						// Fixed 3-second pause before reading the HTML, taken on the thread that
						// delivers browser events; interruption is ignored.
						Thread.sleep(3000);
					}
					catch (Exception e2)
					{}

					// if reached 25 emails and not registered
					if (!CL_RegistryUser.isLicenceOK && m_lstModel.size() >= 25)
					{
						// Cap already reached: the page is not read and the phase stays 3, so a
						// waiting surf() runs out of polls and logs the URL as an error.
						m_AutoListSurf.stopSurf();
						setMenusEnabled(true);
					}
					else
					{
						// OPTION : EXTRAIRE LES EMAILS
						extractEmails(webBrowser.getHTMLContent());

						// if reached 25 emails and not registered
						if (!CL_RegistryUser.isLicenceOK && m_lstModel.size() >= 25)
						{
							// The extraction just reached the cap: the list surf is stopped before
							// phase 4 releases a waiting crawler.
							m_AutoListSurf.stopSurf();
						}

						// PHASE : FILTRAGE
						m_iPhase = 4;

						// if reached 25 emails and not registered
						if (!CL_RegistryUser.isLicenceOK && m_lstModel.size() >= 25)
						{
							// display information message
							CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_Translations.translateByID(27, CL_Application.m_sLang), "SurfEmail", JOptionPane.INFORMATION_MESSAGE);
						}

						// OPTION : AutoSurf
						if (!m_isAutoSurf)
						{
							// During a crawl m_isAutoSurf is true and the controls stay disabled
							// until CL_SurfThread re-enables them at the end.
							setMenusEnabled(true);
						}
					}
				}
			}
		});

		// Each entry is one address string; addList keeps repeats out.
		m_lstModel = new DefaultListModel<>();

		m_lstMails = new JList<>(m_lstModel);
		m_lstMails.setFont(FONT_ARIAL_PLAIN_12);

		// scroll roulant unique
		JScrollPane scroll = new JScrollPane(m_lstMails);

		// Browser on the left and address list on the right, with the divider restored from
		// APPDIVIDER, which has to hold an integer for parseInt to succeed.
		m_split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, webBrowser, scroll);
		m_split.setDividerSize(3);
		m_split.setDividerLocation(Integer.parseInt(CL_Parameters.get("APPDIVIDER")));

		// The URL bar sits above the browser and list.
		JSplitPane split2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT, pnlButtons, m_split);
		split2.setDividerSize(3);
		getContentPane().add(split2, BorderLayout.CENTER);

		// STATUS BAR
		m_statusBar = new CL_StatusBar(m_theApp.getController());
		// The status bar exists only from here on; setMenusEnabled checks it for null so that
		// earlier calls do not fail.
		getContentPane().add(m_statusBar, BorderLayout.SOUTH);

		// THREADS
		m_AutoListSurf = new CL_AutoListSurf(this);

		// DIALOGS
		m_dlgAbout = new CL_AboutDialog();
		m_dlgOptions = new CL_OptionsDialog();

		m_dlgShortcutSelectDialog = new CL_ShortcutSelectDialog(this);
		m_dlgShortcutAddDialog = new CL_ShortcutAddDialog(this);
		m_dlgShortcutModifyDialog = new CL_ShortcutModifyDialog(this);
		m_dlgShortcutDeleteDialog = new CL_ShortcutDeleteDialog(this);

		// The auto-surf dialog, like the list surf and the shortcut dialogs, receives this
		// controller.
		m_dlgAutoSurfDialog = new CL_AutoSurfDialog(this);

		m_dlgOptionsSurfing = new CL_OptionsSurfingDialog();

		// The frame is left hidden at the end of construction.
		setVisible(false);
	}

	/*************************************************************************
	 * Ajout un bouton sur la barre des taches
	 *************************************************************************/

	private JButton addToolBarButton(Action _action)
	{
		// JToolBar.add wraps the action in a button that follows the action's enabled state; the
		// text is cleared so only the icon shows, while the tooltip still comes from
		// SHORT_DESCRIPTION.
		JButton button = m_toolbar.add(_action);

		button.setBorder(BorderFactory.createRaisedBevelBorder());
		button.setFont(FONT_ARIAL_PLAIN_12);

		// supprimer l'etiquette des boutons pour eviter d'ecraser l'icone
		button.setText(null);

		return button;
	}

	/*************************************************************************
	 * Classe de gestion des actions
	 *************************************************************************/

	public class FileAction extends AbstractAction
	{
		private static final long	serialVersionUID	= -2339039842492377674L;

		/**
		 * Copy of the name used for dispatch; it equals this action's NAME value.
		 */
		private String				m_strName			= null;

		FileAction(String _strName, String _strTooltip)
		{
			super(_strName);

			m_strName = _strName;

			// A null tooltip leaves SHORT_DESCRIPTION unset; every call in the constructor passes
			// the label.
			if (_strTooltip != null)
			{
				putValue(SHORT_DESCRIPTION, _strTooltip);
			}
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Dispatch by label: the first action in this chain whose NAME equals this action's
			// name decides the branch.
			if (m_strName.equals(m_actAbout.getValue(Action.NAME)))
			{
				m_dlgAbout.initialize();
				m_dlgAbout.setVisible(true);
			}

			else if (m_strName.equals(m_actAutoSurf.getValue(Action.NAME)))
			{
				m_dlgAutoSurfDialog.setVisible(true);
			}

			else if (m_strName.equals(m_actBuy.getValue(Action.NAME)))
			{
				// Opens the purchase page in the system browser with the current language as the l
				// parameter; nothing happens where browsing is unsupported, and failures only
				// print a stack trace.
				if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				{
					try
					{
						Desktop.getDesktop().browse(new URI("http://www.shop-vendor.example/surfemail/surfemail.aspx?l=" + CL_Application.m_sLang));
					}
					catch (IOException e1)
					{
						e1.printStackTrace();
					}
					catch (URISyntaxException e1)
					{
						e1.printStackTrace();
					}
				}
			}

			else if (m_strName.equals(m_actOptions.getValue(Action.NAME)))
			{
				m_dlgOptions.setVisible(true);
			}

			else if (m_strName.equals(m_actHelp.getValue(Action.NAME)))
			{
				if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
				{
					try
					{
						// Help is a local HTML file per language, Help/help_<lang>.html under the
						// default path, opened with the system viewer.
						Desktop.getDesktop().open(new File(CL_Path.getDefault() + "Help/help_" + CL_Application.m_sLang + ".html"));
					}
					catch (IOException e1)
					{
						e1.printStackTrace();
					}
				}
			}

			else if (m_strName.equals(m_actClose.getValue(Action.NAME)))
			{
				// Every surf is stopped before the native interface closes and the JVM exits.
				stopSurfing();

				NativeInterface.close();
				System.exit(0);
			}

			else if (m_strName.equals(m_actLastVersion.getValue(Action.NAME)))
			{
				new CL_AutomaticUpgradeThread(false);
			}

			else if (m_strName.equals(m_actShortcutSelect.getValue(Action.NAME)))
			{
				// Choosing a start page first offers to empty a non-empty list; only a licensed
				// user's list is actually cleared, and the counter is refreshed either way.
				if (m_lstModel.getSize() > 0)
				{
					int n = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(23, CL_Application.m_sLang)), "SurfEmail", JOptionPane.YES_NO_OPTION);
					if (n == JOptionPane.YES_OPTION)
					{
						if (CL_RegistryUser.isLicenceOK)
						{
							m_lstModel.removeAllElements();
						}

						m_statusBar.setCounter(m_lstModel.getSize());
					}
				}

				// The shortcut dialog opens whether or not the list was cleared.
				m_dlgShortcutSelectDialog.setVisible(true);
			}

			else if (m_strName.equals(m_actShortcutAdd.getValue(Action.NAME)))
			{
				// The new shortcut is pre-filled with the current URL when the field is not empty.
				if (!m_txtURL.getText().equals(""))
				{
					m_dlgShortcutAddDialog.setAddress(m_txtURL.getText());
				}

				m_dlgShortcutAddDialog.setVisible(true);
			}

			else if (m_strName.equals(m_actShortcutModify.getValue(Action.NAME)))
			{
				// The modify and delete dialogs are refreshed just before showing; the
				// controller's refresh() does the same for all three shortcut dialogs.
				m_dlgShortcutModifyDialog.refresh();
				m_dlgShortcutModifyDialog.setVisible(true);
			}

			else if (m_strName.equals(m_actShortcutDelete.getValue(Action.NAME)))
			{
				m_dlgShortcutDeleteDialog.refresh();
				m_dlgShortcutDeleteDialog.setVisible(true);
			}

			else if (m_strName.equals(m_actStop.getValue(Action.NAME)))
			{
				stopSurfing();
			}

			else if (m_strName.equals(m_actBackward.getValue(Action.NAME)))
			{
				if (webBrowser.isBackNavigationEnabled())
				{
					// Back, forward and reload first clear the all-links and all-domains options,
					// so the next Go or Enter loads a single page until the user sets them again.
					m_dlgOptionsSurfing.resetAllLinksAndAllDomains();
					webBrowser.navigateBack();
				}
			}

			else if (m_strName.equals(m_actForward.getValue(Action.NAME)))
			{
				if (webBrowser.isForwardNavigationEnabled())
				{
					m_dlgOptionsSurfing.resetAllLinksAndAllDomains();
					webBrowser.navigateForward();
				}
			}

			else if (m_strName.equals(m_actRefresh.getValue(Action.NAME)))
			{
				m_dlgOptionsSurfing.resetAllLinksAndAllDomains();
				webBrowser.reloadPage();
			}

			else if (m_strName.equals(m_actSave.getValue(Action.NAME)))
			{
				if (m_lstModel.getSize() > 0)
				{
					// The file chooser starts at the path stored in OUT_DIRECTORY.
					File file = CL_OptionOpenPane.showOpenDialogFileWithFilter(m_theApp.getController(), new JFileChooser(), new CL_Filter("txt", "TXT - " + CL_Translations.translateByID(25, CL_Application.m_sLang)), CL_Translations.translateByID(24, CL_Application.m_sLang), CL_Translations.translateByID(42, CL_Application.m_sLang),
							new File(CL_Parameters.get("OUT_DIRECTORY")));

					if (file == null)
					{
						return;
					}
					// A name without extension gets .TXT: list becomes list.TXT.
					if (CL_File.getExtension(file) == null)
					{
						file = new File(file.getPath() + ".TXT");
					}
					if (file.exists())
					{
						int n = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(26, CL_Application.m_sLang)), "SurfEmail", JOptionPane.YES_NO_OPTION);
						// Saving is cancelled only on an explicit no. Closing the dialog continues.
						if (n == JOptionPane.NO_OPTION)
						{
							return;
						}
					}
					// The full file path is stored, and the next save offers it as its starting
					// location.
					CL_Parameters.set("OUT_DIRECTORY", file.getPath());

					PrintWriter out = null;

					try
					{
						// createNewFile does nothing to an existing file; the PrintStream then
						// truncates it before writing.
						file.createNewFile();
						out = new PrintWriter(new PrintStream(file, "UTF-8"));

						// One address per line, in list order, encoded as UTF-8.
						for (int i = 0; i < m_lstModel.size(); i++)
						{
							out.println(m_lstModel.get(i).toString());
						}

						// PrintWriter keeps its write errors: a file not wholly written is an error
						if (out.checkError())
						{
							throw new IOException(file.getPath());
						}

						// After a successful write, licensed users start with an empty list. The
						// list is left untouched if writing fails.
						if (CL_RegistryUser.isLicenceOK)
						{
							m_lstModel.removeAllElements();
						}
					}
					catch (IOException ex)
					{
						// Any I/O failure, including an incomplete write, is shown with its
						// message, which is the file path for an incomplete write.
						CL_OptionPane.showMessageDialog(m_theApp.getController(), CL_AWT.createLabel(ex.getMessage()), "SurfEmail", JOptionPane.ERROR_MESSAGE);
					}
					finally
					{
						if (out != null)
						{
							out.close();
						}
					}
				}
				else
				{
					// Saving an empty list only shows an information message.
					CL_OptionPane.showMessageDialog(m_theApp.getController(), CL_AWT.createLabel(CL_Translations.translateByID(80, CL_Application.m_sLang)), "SurfEmail", JOptionPane.INFORMATION_MESSAGE);
				}
			}

			else if (m_strName.equals(m_actListSurf.getValue(Action.NAME)))
			{
				// Picks a text file of URLs, one per line, starting from the path stored in
				// IN_DIRECTORY.
				File file = CL_OptionOpenPane.showOpenDialogFileWithFilter(m_theApp.getController(), new JFileChooser(), new CL_Filter("txt", "TXT - " + CL_Translations.translateByID(25, CL_Application.m_sLang)), CL_Translations.translateByID(78, CL_Application.m_sLang), CL_Translations.translateByID(77, CL_Application.m_sLang), new File(CL_Parameters.get("IN_DIRECTORY")));

				if (file == null)
				{
					return;
				}

				ArrayList<String> alSurf = new ArrayList<>();

				BufferedReader in = null;

				// The path is stored before reading, so it is kept even when reading fails.
				CL_Parameters.set("IN_DIRECTORY", file.getPath());

				try
				{
					in = new BufferedReader(new FileReader(file));

					String sLine = null;

					while ((sLine = in.readLine()) != null)
					{
						if (!sLine.toLowerCase().startsWith("http://") && !sLine.toLowerCase().startsWith("https://"))
						{
							alSurf.add("http://" + sLine);
						}
						else
						{
							alSurf.add(sLine);
						}
					}
				}
				catch (FileNotFoundException e1)
				{
					CL_OptionPane.showMessageDialog(m_theApp.getController(), CL_AWT.createLabel(e1.getMessage()), "SurfEmail", JOptionPane.ERROR_MESSAGE);
				}
				catch (IOException e2)
				{
					CL_OptionPane.showMessageDialog(m_theApp.getController(), CL_AWT.createLabel(e2.getMessage()), "SurfEmail", JOptionPane.ERROR_MESSAGE);
				}
				finally
				{
					try
					{
						if (in != null)
						{
							in.close();
						}
					}
					catch (IOException e3)
					{
						// A failure while closing is shown like a read error.
						CL_OptionPane.showMessageDialog(m_theApp.getController(), CL_AWT.createLabel(e3.getMessage()), "SurfEmail", JOptionPane.ERROR_MESSAGE);
					}
				}

				// A read error keeps the lines read before it; any non-empty result is offered for
				// surfing together with its count.
				if (alSurf.size() > 0)
				{
					int n = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(79, CL_Application.m_sLang) + " (" + alSurf.size() + " urls)"), "SurfEmail", JOptionPane.YES_NO_OPTION);
					// Yes hands the list to m_AutoListSurf.setList; No drops it.
					if (n == JOptionPane.YES_OPTION)
					{
						// on lance le AutoSurf
						m_AutoListSurf.setList(alSurf);
					}
				}
				else
				{
					// A file that gave no lines ends with an error message.
					CL_OptionPane.showMessageDialog(m_theApp.getController(), CL_AWT.createLabel("0 url !"), "SurfEmail", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	/***********************************************************************
	 * Obtenir la phase en cours sur le navigateur
	 ***********************************************************************/

	public int getPhase()
	{
		// Read by surf() in its polling loops; the values are those of m_iPhase, 1 to 4.
		return m_iPhase;
	}

	/***********************************************************************
	 * Changer la phase en cours sur le navigateur
	 ***********************************************************************/

	public void setPhase(int _i)
	{
		// surf() resets the phase to 1 before each navigation and after each wait.
		m_iPhase = _i;
	}

	/***********************************
	 * fermeture de la fenetre
	 ***********************************/

	class WindowHandler extends WindowAdapter
	{
		/**
		 * Saves position, size and divider to the parameters, stops all surfing, waits 1.5 s, then
		 * closes the native interface and exits the JVM.
		 */
		public void windowClosing(WindowEvent e)
		{
			// on sauvegarde la geometrie
			CL_Parameters.set("APPX", "" + m_theApp.getController().getX());
			CL_Parameters.set("APPY", "" + m_theApp.getController().getY());
			CL_Parameters.set("APPWIDTH", "" + (int) (m_theApp.getController().getBounds().getWidth()));
			CL_Parameters.set("APPHEIGHT", "" + (int) (m_theApp.getController().getBounds().getHeight()));
			// This is the value the constructor reads back from APPDIVIDER at the next start.
			CL_Parameters.set("APPDIVIDER", "" + m_split.getDividerLocation());

			stopSurfing();

			try
			{
				Thread.sleep(1500);
			}
			catch (Exception e2)
			{}

			NativeInterface.close();
			System.exit(0);
		}
	}

	/******************************************************
	 * Traitement de l'appui sur les boutons
	 ******************************************************/

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Handles the two buttons created with this controller as listener: surfing options and
		// Go.
		if (e.getSource() == m_btnOptionsSurfing)
		{
			m_dlgOptionsSurfing.setVisible(true);
		}
		else if (e.getSource() == m_btnGo)
		{
			// Go repeats the Enter handling of the URL field, except that /? is replaced before
			// the trailing slash is removed.
			m_iPhase = 1;

			if (!m_txtURL.getText().equals("") && !m_txtURL.getText().equals("http://") && !m_txtURL.getText().equals("https://"))
			{
				if (m_AutoListSurf.getState() == STATE_STOPPED || m_dlgAutoSurfDialog.getState() == STATE_STOPPED)
				{
					if (CL_OptionPane.showConfirmDialog(m_theApp.getController(), CL_Translations.translateByID(29, CL_Application.m_sLang), "SurfEmail", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
					{
						if (m_AutoListSurf.getState() == STATE_STOPPED)
						{
							m_AutoListSurf.restart();
						}

						if (m_dlgAutoSurfDialog.getState() == STATE_STOPPED)
						{
							m_dlgAutoSurfDialog.restart();
						}

						return;
					}
					else
					{
						m_AutoListSurf.setState(STATE_OK);
						m_dlgAutoSurfDialog.setState(STATE_OK);
					}
				}

				if (!m_txtURL.getText().toLowerCase().startsWith("http"))
				{
					m_txtURL.setText("http://" + m_txtURL.getText());
				}
				else
				{
					m_txtURL.setText(m_txtURL.getText());
				}

				m_txtURL.setText(m_txtURL.getText().replace("/?", "?")); // correction
																			// d'un
																			// bug
																			// en
																			// fin
																			// d'adresse

				// un dernier probleme :
				if (m_txtURL.getText().toLowerCase().endsWith("/"))
				{
					m_txtURL.setText(m_txtURL.getText().substring(0, m_txtURL.getText().length() - 1));
				}

				// analyser toute les pages : attention si l'utilisateur a mal
				// mis en fin alors erreur HTTP 404

				if (isAllLinks())
				{
					// All-links mode crawls from the normalised URL in a new thread; otherwise the
					// one page is loaded.
					new CL_SurfThread(m_txtURL.getText()).start();
				}
				else
				{
					setURL(m_txtURL.getText());
				}
			}
		}
	}

	/**************************************************************
	 * Extraction des emails as DefaultListModel
	 * 
	 * @param _sContent
	 **************************************************************/

	private void extractEmails(String _sContent)
	{
		// The HTML is stored in m_sContent first; surf() later parses that same text for links.
		m_sContent = _sContent;

		String sMem = null;

		// Address pattern: a local part of letters, digits, dot, underscore or hyphen, then the
		// text from getArobase() inserted as a regex fragment, then at least two domain
		// characters, a dot and an ending of 2 to 4 letters.
		Pattern myPattern = Pattern.compile("[a-zA-Z0-9._-]+" + m_dlgOptionsSurfing.getArobase() + "[a-zA-Z0-9.-]{2,}[.][a-zA-Z]{2,4}");
		Matcher myMatcher = myPattern.matcher(_sContent);

		// Recherche dans la chaine tous les emails
		while (myMatcher.find())
		{
			// Only a match equal to the one just before it is skipped here; addList catches
			// repeats that lie further apart.
			if (!myMatcher.group().equals(sMem))
			{
				addList(myMatcher.group());
			}

			sMem = myMatcher.group();
		}
	}

	/**************************************************************
	 * Set menus enabled / disabled
	 **************************************************************/

	public void setMenusEnabled(boolean _bValue)
	{
		m_bMenusEnabled = _bValue;

		m_txtURL.setEnabled(_bValue);
		m_btnGo.setEnabled(_bValue);
		m_btnOptionsSurfing.setEnabled(_bValue);

		m_actShortcutSelect.setEnabled(_bValue);
		m_actBackward.setEnabled(_bValue);
		m_actForward.setEnabled(_bValue);
		m_actRefresh.setEnabled(_bValue);
		m_actSave.setEnabled(_bValue);

		m_actAutoSurf.setEnabled(_bValue);
		m_actListSurf.setEnabled(_bValue);

		// change status bar color
		if (m_statusBar != null)
		{
			// change couleur pour voir si surf ou pas
			if (_bValue)
			{
				m_statusBar.setGreen();
			}
			else
			{
				m_statusBar.setRed();
			}
		}

		if (m_statusBar != null)
		{
			if (_bValue)
			{
				m_statusBar.stop();
			}
			else
			{
				m_statusBar.start();
			}
		}
	}

	/**************************************************************
	 * Obtenir le browser
	 **************************************************************/

	public JWebBrowser getBrowser()
	{
		return webBrowser;
	}

	/**************************************************************
	 * JList divers
	 **************************************************************/

	public void addList(String _sValue)
	{
		// Without a licence the list stops growing at 25 entries; repeats are ignored in both
		// cases, and the counter is refreshed even when nothing was added.
		if (CL_RegistryUser.isLicenceOK || m_lstModel.getSize() < 25)
		{
			if (!existsInList(_sValue))
			{
				m_lstModel.addElement(_sValue);
			}
		}

		// Mise à jour du compteur
		m_statusBar.setCounter(m_lstModel.getSize());
	}

	/**
	 * Linear, case-sensitive scan, so two addresses differing only in letter case are both kept.
	 */
	private boolean existsInList(String _s)
	{
		for (int i = 0; i < m_lstModel.size(); i++)
		{
			if (_s.equals(m_lstModel.getElementAt(i)))
				return true;
		}

		return false;
	}

	/******************************************
	 * Change l'URL et fait defiler le browser
	 ******************************************/

	public void setURLText(String _sURL)
	{
		// Changes only the field text, with no navigation; a setURL still queued would load this
		// text instead, because it reads the field when it runs.
		m_txtURL.setText(_sURL);
	}

	public void setURL(String _sURL)
	{
		m_txtURL.setText(_sURL);

		// The navigation is queued on the Swing event thread and reads the field only when it
		// runs, so surf() can call this from the crawler thread; an empty field cancels the load.
		Runnable runnable = new Runnable()
		{
			@Override
			public void run()
			{
				if (!m_txtURL.getText().equals(""))
				{
					webBrowser.navigate(m_txtURL.getText());
				}
			}
		};

		SwingUtilities.invokeLater(runnable);
	}

	/******************************************
	 * Execute Javascript
	 ******************************************/

	public void setJavascript(String _sJavascript)
	{
		// The script runs later on the Swing event thread; an empty script is skipped.
		Runnable runnable = new Runnable()
		{
			@Override
			public void run()
			{
				if (!_sJavascript.equals(""))
				{
					webBrowser.executeJavascript(_sJavascript);
				}
			}
		};

		SwingUtilities.invokeLater(runnable);
	}

	/****************************************************
	 * Changer l'etat de l'autosurf
	 ****************************************************/

	public void setAutoSurf(boolean _b)
	{
		// Set true for the length of a crawl by CL_SurfThread; the browser listener reads it when
		// a page finishes.
		m_isAutoSurf = _b;
	}

	/****************************************************
	 * Stopper le surfing / autosurfing / listsurfing
	 ****************************************************/

	public void stopSurfing()
	{
		// Stops the page load, clears m_isAlive so surf() and its wait loops return, and stops
		// both the list surf and the auto-surf dialog.
		webBrowser.stopLoading();

		m_isAlive = false;

		m_AutoListSurf.stopSurf();
		m_dlgAutoSurfDialog.stopSurf();
	}

	/****************************************************
	 * Obtenir l'URL
	 ****************************************************/

	public String getUrl()
	{
		// The field follows locationChanged, so once a page has moved this is the browser's
		// current address.
		return m_txtURL.getText();
	}

	/****************************************************
	 * Obtenir le contenu de la page
	 ****************************************************/

	public String getContent()
	{
		// Null until the first page has been extracted.
		return m_sContent;
	}

	/****************************************************
	 * Recuperation de l'etat du checkbox all domains
	 ****************************************************/

	public boolean isAllDomains()
	{
		 // Read live from the surfing options dialog on each call.
		 return m_dlgOptionsSurfing.getAllDomains();
	}

	/****************************************************
	 * Recuperation de l'etat du checkbox all links
	 ****************************************************/

	public boolean isAllLinks()
	{
		return m_dlgOptionsSurfing.getAllLinks();
	}

	/****************************************************
	 * Remise a zero de all links et all domains
	 ****************************************************/

	public void resetAllLinksAndDomains() {
		m_dlgOptionsSurfing.resetAllLinksAndAllDomains();
	}
	
	/****************************************************
	 * Changer le titre de l'appli
	 ****************************************************/

	public void setAppTitle(String _s)
	{
		// The suffix follows the fixed title; surf() passes progress text such as a URL with
		// (3/17).
		setTitle("SurfEmail" + _s);
	}

	/****************************************************
	 * Obtenir les options
	 ****************************************************/

	public CL_OptionsDialog getOptions()
	{
		return m_dlgOptions;
	}

	/****************************************************
	 * Rafraichir !
	 ****************************************************/

	public void refresh()
	{
		// Refreshes the shortcut lists of the modify, delete and select dialogs.
		m_dlgShortcutModifyDialog.refresh();
		m_dlgShortcutDeleteDialog.refresh();
		m_dlgShortcutSelectDialog.refresh();
	}

	/****************************************************
	 * Auto Surfing de la page courante + LOGGING
	 ****************************************************/

	class CL_SurfThread extends Thread implements Runnable
	{
		/**
		 * Crawler thread started by Go or Enter in all-links mode; this is the start URL given at
		 * construction.
		 */
		private String	sURL	= "";

		public CL_SurfThread(String _sURL)
		{
			sURL = _sURL;
		}

		/**
		 * Order: reset state, open logs, mark the crawl active, surf, then close logs, re-enable
		 * the controls and open a log if the end-cycle option asks for it.
		 */
		@Override
		public void run()
		{
			// Fresh lists and flags, with m_sURLMinimum taken from the URL field, which the Go or
			// Enter handler has just normalised.
			initialize(false);

			// NativeInterface.initialize() is called again from this thread before the crawl uses
			// the browser.
			NativeInterface.initialize();

			// The visited and unvisited logs are opened only in all-links mode; a failed open is
			// ignored and the crawl still runs.
			if (isAllLinks())
			{
				try
				{
					CL_LogVisited.open();
				}
				catch (IOException e)
				{}

				try
				{
					CL_LogUnvisited.open();
				}
				catch (IOException e)
				{}
			}

			// The all and error logs are always opened, with failures ignored the same way.
			try
			{
				CL_LogAll.open();
			}
			catch (IOException e)
			{}

			try
			{
				CL_LogError.open();
			}
			catch (IOException e)
			{}

			// Keeps the controls disabled between pages for the whole crawl.
			setAutoSurf(true);

			m_isAlive = true;

			// Returns only when the whole crawl has finished or been stopped; surf() walks
			// m_alSubSurf from this first call.
			surf(null, sURL);

			m_isAlive = false;

			setAutoSurf(false);

			// The same mode test decides which logs are closed.
			if (isAllLinks())
			{
				CL_LogVisited.close();
				CL_LogUnvisited.close();
			}

			CL_LogError.close();

			CL_LogAll.close();

			// fin du thread
			setMenusEnabled(true);

			// The end-cycle option picks which log opens in the system viewer: 0 unvisited, 1
			// visited, 2 all; a log opens only if this crawl wrote to it.
			if (getOptions().getEndCycle() == 0)
			{
				if (m_isLoggedUnvisited)
				{
					if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
					{
						try
						{
							Desktop.getDesktop().open(CL_LogUnvisited.getFile());
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
				}
			}
			else if (getOptions().getEndCycle() == 1)
			{
				if (m_isLoggedVisited)
				{
					if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
					{
						try
						{
							Desktop.getDesktop().open(CL_LogVisited.getFile());
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
				}
			}
			else if (getOptions().getEndCycle() == 2)
			{
				if (m_isLoggedAll)
				{
					if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
					{
						try
						{
							Desktop.getDesktop().open(CL_LogAll.getFile());
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/****************************************************
	 * Initialisation des parametres
	 ****************************************************/

	public void initialize(boolean _isRestart)
	{
		// Reset on both start and restart: the page counter, the queue-walking flag and the
		// exclusion list.
		m_iSubCurrent = 0;
		m_isSubSurfing = false;
		m_alExt = CL_Extensions.selectAll();

		// A restart keeps the logged flags, the domain prefix and all URL lists, so pages seen
		// before are still skipped; a fresh start replaces them all.
		if (!_isRestart)
		{
			m_isLoggedVisited = false;
			m_isLoggedUnvisited = false;
			m_isLoggedAll = false;
			// The current field text becomes the domain prefix used by surf().
			m_sURLMinimum = getUrl();

			m_alSubSurf = new ArrayList<>();
			m_alVisitedLinks = new ArrayList<>();
			m_alUnvisitedLinks = new ArrayList<>();
			m_alAllLinks = new ArrayList<>();
			m_alOldBases = new ArrayList<>();
			m_arlAlreadyVisited = new ArrayList<>();

			m_alSubSurf.clear();
			m_alVisitedLinks.clear();
			m_alUnvisitedLinks.clear();
			m_alAllLinks.clear();
			m_alOldBases.clear();
			m_arlAlreadyVisited.clear();
		}
	}

	/****************************************************
	 * Surf recursif : LOOP
	 * 
	 * @param _sBASE
	 * @param _sURL
	 ****************************************************/

	public void surf(String _sBASE, String _sURL)
	{
		// Returns at once when stopped, so the outer queue loop runs through its remaining entries
		// without loading any.
		if (!m_isAlive)
		{
			return;
		}

		// Blank pages are never loaded or logged.
		if (_sURL.equals("about:blank") || _sURL.equals("http://about:blank"))
		{
			return;
		}

		// on a vu ?
		if (alreadyVisited(_sURL))
		{
			// Each URL is loaded at most once per crawl, redirect targets included.
			return;
		}

		// DANS ALL : utile pour les logs
		if (!existsAll(_sURL))
		{
			// Every URL surf() is asked about, excluded and foreign ones included, enters the all
			// list and log once.
			m_alAllLinks.add(_sURL);

			CL_LogAll.write(_sURL);

			m_isLoggedAll = true;
		}

		// LOGS : On log tout ce qui n'a pas ete visite : les extensions de
		// fichiers, etc...
		// DANS UNVISITED
		if (isExcludeExtension(_sURL))
		{
			// logs : si pas deja present
			if (!existsUnvisited(_sURL))
			{
				// URLs with an excluded ending are logged as unvisited once and never loaded.
				m_isLoggedUnvisited = true;

				m_alUnvisitedLinks.add(_sURL);

				CL_LogUnvisited.write(_sURL);
			}

			// no surfing
			return;
		}

		// cas ou URL en dehors du domain
		if (!m_dlgOptionsSurfing.getAllDomains() && !_sURL.startsWith(m_sURLMinimum))
		{
			// LOGS : On log tout ce qui n'a pas ete visite : les extensions de
			// fichiers, etc...
			// si pas deja present
			if (!existsUnvisited(_sURL))
			{
				// Outside the start prefix with all-domains off: logged as unvisited once and not
				// loaded.
				m_isLoggedUnvisited = true;
				m_alUnvisitedLinks.add(_sURL);
				CL_LogUnvisited.write(_sURL);
			}

			// pas de surfing
			return;
		}

		// PAS DE RETOUR ARRIERE

		String sURLMem = _sURL;

		// si on arrive jusque la alors on peut faire un surf
		m_arlAlreadyVisited.add(_sURL);

		// MARQUEUR DANS LE TITRE
		m_iSubCurrent++;
		// The second number is the count of all links known so far, which grows as pages are
		// parsed.
		setAppTitle(" : " + _sURL + " (" + m_iSubCurrent + "/" + m_alAllLinks.size() + ")");

		// A separate GET probe runs first; only a 404 skips the page, logged as error, while the 0
		// of a failed probe still loads it.
		if (getResponseCode(_sURL) == 404)
		{
			CL_LogError.write(_sURL);

			return;
		}

		// **********************
		// DEBUT DE L'ATTENTE
		// **********************

		setPhase(1);

		// Right after setPhase(1) this condition is normally false; it only waits if the listener
		// moves the phase off 1 in between, and it ends when stopped.
		while (!(getPhase() == 1) && m_isAlive)
		{
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{}
		}

		// Il faut laisser le temps a l'autosurf de pouvoir faire son boulot
		if (m_isAlive)
		{
			// The navigation is queued, followed by a fixed 3-second pause before polling.
			setURL(_sURL);

			// ---------------------------------------------------
			// L'attente d'affichage est refaite dans le navigateur
			// ---------------------------------------------------

			try
			{
				Thread.sleep(3000);
			}
			catch (InterruptedException e)
			{}
		}

		// attente de la fin du filtrage (20 essais max)
		for (int iTrys = 20; !(getPhase() == 4) && m_isAlive && iTrys > 0; iTrys--)
		{
			try
			{
				// Up to 20 polls of 500 ms, so at most 10 s beyond the 3-second pause, waiting for
				// the listener to reach phase 4.
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{}
		}

		// A page not read by then is not parsed: the content would still be the previous page's
		boolean isRead = getPhase() == 4;

		// Remise a zero
		setPhase(1);

		// An unread page is logged as error unless the crawl was stopped, and its links are not
		// parsed.
		if (!isRead)
		{
			if (m_isAlive)
			{
				CL_LogError.write(_sURL);
			}

			return;
		}

		// **********************
		// FIN DE L'ATTENTE
		// **********************

		// mise a jour de avec l'adresse courante
		_sURL = getUrl();

		// mise a jour visited si URL a changee apres les redirections eventuelles
		if (!sURLMem.equals(_sURL))
		{
			// verifier qu'on n'a pas deja visite cette page
			if (alreadyVisited(_sURL))
			{
				// RETOUR ARRIERE
				return;
			}

			// mise a jour de l'ArrayList
			m_arlAlreadyVisited.add(_sURL);

			// cas ou URL en dehors du domain
			if (!m_dlgOptionsSurfing.getAllDomains() && !_sURL.startsWith(m_sURLMinimum))
			{
				// LOGS : On log tout ce qui n'a pas ete visite : les extensions de
				// fichiers, etc...
				// si pas deja present
				if (!existsUnvisited(_sURL))
				{
					// A redirect target gets the same domain check as the requested URL.
					m_isLoggedUnvisited = true;
					m_alUnvisitedLinks.add(_sURL);
					CL_LogUnvisited.write(_sURL);
				}

				// pas de surfing
				return;
			}

			// un petit controle sur les extensions
			if (isExcludeExtension(_sURL))
			{
				// on log unvisited
				if (!existsUnvisited(_sURL))
				{
					// It also gets the same extension check.
					m_isLoggedUnvisited = true;
					m_alUnvisitedLinks.add(_sURL);
					CL_LogUnvisited.write(_sURL);
				}

				// no surfing
				return;
			}
		}

		// logs visited : si pas deja present

		if (!existsVisited(_sURL))
		{
			// Only pages read to phase 4 reach the visited log.
			CL_LogVisited.write(_sURL);
			m_alVisitedLinks.add(_sURL);
			m_isLoggedVisited = true;
		}

		// DANS ALL, CAS COMMUN DES REDIRECTIONS !!!
		if (!existsAll(_sURL))
		{
			// A redirect target can be new to the all list, so it is added here.
			m_alAllLinks.add(_sURL);
			CL_LogAll.write(_sURL);
			m_isLoggedAll = true;
		}

		// *************************************

		if (_sBASE == null)
		{
			// si rien dans oldbase alors on cherche le BASE dans la page
			_sBASE = getOldBase(_sURL);
			// Base for the first page, or when none was passed in: a base already learned that
			// prefixes this URL, else the page's BASE tag, else its canonical link.
			if (_sBASE == null)
			{
				_sBASE = extractBASE();
			}
			if (_sBASE == null)
			{
				String sCanonical = null;

				// Canonical link with rel before href first, then with href before rel.
				sCanonical = extractCANONICAL();
				if (sCanonical == null)
				{
					sCanonical = extractCANONICAL2();
				}

				// A relative canonical link gives the base only where the URL ends with it
				if (sCanonical != null && (sCanonical.toLowerCase().startsWith("http") || _sURL.endsWith(sCanonical)))
				{
					// rel="canonical"
					if (!sCanonical.toLowerCase().startsWith("http") && !sCanonical.toLowerCase().startsWith("https"))
					{
						_sBASE = _sURL.substring(0, _sURL.length() - sCanonical.length());
					}
					else
					{
						// An absolute canonical is taken as the base itself; either way the base
						// is added to m_alOldBases for getOldBase on later pages.
						_sBASE = sCanonical;
					}

					// a ajouter oldbase
					m_alOldBases.add(_sBASE);
				}
			}
		}

		if (debug2)
		{
			System.out.println("\n\nBASE>>>> " + _sBASE); //$NON-NLS-1$
		}

		if (debug2)
		{
			System.out.println("URL >>>> " + _sURL); //$NON-NLS-1$
		}

		// parse le contenu du code source (fichier ou page HTML)
		try
		{
			// Links come from Swing's HTML parser run on the stored content, not from the live
			// browser.
			JEditorPane viewer = new JEditorPane();
			viewer.setContentType("text/html");

			// obliger de commencer au strict minimum
			if (getContent().toLowerCase().indexOf("<body") > 0)
			{
				// When <body appears after index 0, the content is cut to start there with <HTML>
				// put in front, so the head is not parsed.
				viewer.setText("<HTML>" + getContent().substring(getContent().toLowerCase().indexOf("<body")));
			}
			else
			{
				viewer.setText(getContent());
			}

			// Walks every element of the parsed document; anchors show up as an attribute keyed a
			// on text elements.
			ElementIterator ei = new ElementIterator((HTMLDocument) viewer.getDocument());

			Element element;
			AttributeSet attrs;

			String[] s;
			String sCompleteHREF;
			String sCompleteHREFAddWWW;

			// LOOP sur les attributs < a >
			while ((element = ei.next()) != null)
			{
				attrs = element.getAttributes();

				for (Enumeration<?> attrNames = attrs.getAttributeNames(); attrNames.hasMoreElements();)
				{
					Object key = attrNames.nextElement();

					if (key.toString().toLowerCase().equals("a"))
					{
						// The anchor's attributes as text, split on spaces into tokens such as
						// href=... .
						s = attrs.getAttribute(key).toString().split(" ");

						for (int i = 0; i < s.length; i++)
						{
							// Attention on ne veut pas des clef d'acces
							// accesskey="-"
							boolean ok = true;

							// Any accesskey= token rejects every href of that anchor.
							for (int j = 0; j < s.length; j++)
							{
								if (s[j].toLowerCase().startsWith("accesskey="))
								{
									ok = false;
								}
							}

							if (ok && s[i].toLowerCase().startsWith("href="))
							{
								sCompleteHREF = null;

								// on utilise s[i].lastIndexOf (et non s[i].length() - 1)
								// pour ne pas perdre un caractere en supprimant le guillemet
								if (s[i].toLowerCase().startsWith("href=\""))
								{
									// href="a/b.html": start at 6, the closing quote at 14 ends
									// it, giving a/b.html; without a closing quote the last quote
									// is at 5 and the value runs to the end.
									sCompleteHREF = s[i].substring(s[i].toLowerCase().indexOf("href=") + 6, s[i].lastIndexOf("\"") > 5 ? s[i].lastIndexOf("\"") : s[i].length());
								}
								else if (s[i].toLowerCase().startsWith("href='"))
								{
									sCompleteHREF = s[i].substring(s[i].toLowerCase().indexOf("href=") + 6, s[i].lastIndexOf("'") > 5 ? s[i].lastIndexOf("'") : s[i].length());
								}
								else if (s[i].toLowerCase().startsWith("href="))
								{
									// Unquoted values start right after href= and run to the end
									// of the token.
									sCompleteHREF = s[i].substring(s[i].toLowerCase().indexOf("href=") + 5, s[i].length());
								}

								// Dot-only links become empty and are dropped below; a trailing
								// /.., /. or .. is cut, so x/.. becomes x.
								if (sCompleteHREF.equals("../.."))
								{
									sCompleteHREF = "";
								}
								else if (sCompleteHREF.equals(".."))
								{
									sCompleteHREF = "";
								}
								else if (sCompleteHREF.equals("."))
								{
									sCompleteHREF = "";
								}
								else if (sCompleteHREF.endsWith("/.."))
								{
									sCompleteHREF = sCompleteHREF.substring(0, sCompleteHREF.length() - 3);
								}
								else if (sCompleteHREF.endsWith("/."))
								{
									sCompleteHREF = sCompleteHREF.substring(0, sCompleteHREF.length() - 2);
								}
								else if (sCompleteHREF.endsWith(".."))
								{
									sCompleteHREF = sCompleteHREF.substring(0, sCompleteHREF.length() - 2);
								}

								// on fait une URL ou l'on rajoute www.
								sCompleteHREFAddWWW = "DUMMY";
								if (sCompleteHREF.length() > 7)
								{
									sCompleteHREFAddWWW = "http://www." + sCompleteHREF.substring(7, sCompleteHREF.length());
								}

								if (debug2)
								{
									System.out.println("HREF>>>> " + sCompleteHREF + "\n");
								}

								// Empty, blank-page, fragment-only, mailto and javascript links
								// are never queued.
								if (!sCompleteHREF.equals("") && !sCompleteHREF.toLowerCase().equals("about:blank") && !sCompleteHREF.toLowerCase().equals("http://about:blank") && !sCompleteHREF.toLowerCase().startsWith("#") && !sCompleteHREF.toLowerCase().startsWith("mailto") && !sCompleteHREF.toLowerCase().startsWith("javascript"))
								{
									try
									{
										// cas ou c'est // alors on ajoute http://
										if (sCompleteHREF.toLowerCase().startsWith("//"))
										{

											if (debug)
											{
												System.out.println("=77=" + sCompleteHREFAddWWW); //$NON-NLS-1$
											}

											String sURL = sCompleteHREF.substring(2, sCompleteHREF.length());

											if ((!sURL.startsWith("http://") && !sURL.startsWith("https://")))
											{
												sURL = "http://" + sURL;
											}

											if (debug)
											{
												System.out.println("=77=" + sURL); //$NON-NLS-1$
											}

											// si HTTP ou HTTPS
											String sURLSurf = _sURL;
											if (_sURL.startsWith("http://"))
											{
												sURLSurf = _sURL.substring(7, _sURL.length());
												if (sURLSurf.indexOf("/") > 0)
												{
													sURLSurf = "http://" + sURLSurf.substring(0, sURLSurf.indexOf("/")) + "/";
												}
												else
												{
													sURLSurf = "http://" + sURLSurf + "/";
												}
											}
											else if (_sURL.startsWith("https://"))
											{
												sURLSurf = _sURL.substring(8, _sURL.length());
												if (sURLSurf.indexOf("/") > 0)
												{
													sURLSurf = "https://" + sURLSurf.substring(0, sURLSurf.indexOf("/")) + "/";
												}
												else
												{
													sURLSurf = "https://" + sURLSurf + "/";
												}
											}

											// Queued only if not already in the all list.
											if (!existsAll(sURL))
											{
												m_alSubSurf.add(sURL);
											}
										}

										// si l'adresse est contient HTTP
										else if (sCompleteHREF.toLowerCase().startsWith("https://") || sCompleteHREF.toLowerCase().startsWith("http://"))
										{

											if (debug)
											{
												System.out.println("=88="); //$NON-NLS-1$
											}

											// si HTTP ou HTTPS
											String sURLSurf = _sURL;

											if (_sURL.startsWith("http://"))
											{
												sURLSurf = _sURL.substring(7, _sURL.length());
												if (sURLSurf.indexOf("/") > 0)
												{
													sURLSurf = "http://" + sURLSurf.substring(0, sURLSurf.indexOf("/")) + "/";
												}
												else
												{
													sURLSurf = "http://" + sURLSurf + "/";
												}
											}
											else if (_sURL.startsWith("https://"))
											{
												sURLSurf = _sURL.substring(8, _sURL.length());
												if (sURLSurf.indexOf("/") > 0)
												{
													sURLSurf = "https://" + sURLSurf.substring(0, sURLSurf.indexOf("/")) + "/";
												}
												else
												{
													sURLSurf = "https://" + sURLSurf + "/";
												}
											}

											// Absolute links are queued as they are; their domain
											// and extension checks happen when surf() reaches
											// them.
											if (!existsAll(sCompleteHREF))
											{
												m_alSubSurf.add(sCompleteHREF);
											}
										}

										else if (sCompleteHREF.startsWith("../"))
										{
											String sURLCurrentDirectory = getURLCurrentDirectory(_sURL, _sURL, sCompleteHREF);

											if (debug)
											{
												System.out.println("=41=" + sURLCurrentDirectory); //$NON-NLS-1$
											}

											String sURLParent = sURLCurrentDirectory;
											String sHREFMinusPoints = sCompleteHREF;
											while (sHREFMinusPoints.startsWith("../"))
											{
												sURLParent = getURLParentDirectory(_sURL, sURLParent);
												sHREFMinusPoints = sHREFMinusPoints.substring(3, sHREFMinusPoints.length());

												if (debug)
												{
													System.out.println("=42=" + sURLParent + sHREFMinusPoints); //$NON-NLS-1$
												}
											}

											if (debug)
											{
												System.out.println("=43=" + sURLParent + sHREFMinusPoints); //$NON-NLS-1$
											}

											if (!existsAll(sURLParent + sHREFMinusPoints))
											{
												m_alSubSurf.add(sURLParent + sHREFMinusPoints);
											}
										}
										else if (sCompleteHREF.startsWith("./"))
										{
											String sURLCurrentDirectory = getURLCurrentDirectory(_sURL, _sURL, sCompleteHREF);
											String sHREFMinusPoint = sCompleteHREF.substring(2, sCompleteHREF.length());

											if (debug)
											{
												System.out.println("=61=" + sURLCurrentDirectory + sHREFMinusPoint); //$NON-NLS-1$
											}

											if (!existsAll(sURLCurrentDirectory + sHREFMinusPoint))
											{
												m_alSubSurf.add(sURLCurrentDirectory + sHREFMinusPoint);
											}
										}

										// si on a un base on l'utilise
										else if (_sBASE != null)
										{

											// A partir d'ici ce sont des liens
											// DIVERS
											if (sCompleteHREF.toLowerCase().startsWith(_sBASE))
											{
												if (debug)
												{
													System.out.println("=1="); //$NON-NLS-1$
												}

												// With a base, a link whose lower-cased form starts
												// with it is queued as it is.
												if (!existsAll(sCompleteHREF))
												{
													m_alSubSurf.add(sCompleteHREF);
												}
											}
											else if (sCompleteHREFAddWWW.toLowerCase().startsWith(_sBASE))
											{
												if (debug)
												{
													System.out.println("=2="); //$NON-NLS-1$
												}

												// When the www form starts with the base, the
												// original link is the one queued.
												if (!existsAll(sCompleteHREFAddWWW))
												{
													m_alSubSurf.add(sCompleteHREF);
												}
											}

											else if (sCompleteHREF.toLowerCase().startsWith("/"))
											{
												if (debug)
												{
													System.out.println("=9="); //$NON-NLS-1$
												}

												String sBase = _sBASE;
												String sHREFMinusSlash = sCompleteHREF.substring(1, sCompleteHREF.length());

												if (!sBase.endsWith("/") && !sHREFMinusSlash.startsWith("?") && !sHREFMinusSlash.startsWith("#"))
												{
													sBase = sBase + "/";
												}

												if (!existsAll(sBase + sHREFMinusSlash))
												{
													m_alSubSurf.add(sBase + sHREFMinusSlash);
												}
											}
											else
											{
												if (debug)
												{
													System.out.println("=10="); //$NON-NLS-1$
												}

												String sBase = _sBASE;

												if (!sBase.endsWith("/") && !sCompleteHREF.startsWith("?") && !sCompleteHREF.startsWith("#"))
												{
													sBase = sBase + "/";
												}

												if (!existsAll(sBase + sCompleteHREF))
												{
													m_alSubSurf.add(sBase + sCompleteHREF);
												}
											}
										}
										else
										{
											// cas des URL avec parametres

											if (sCompleteHREF.toLowerCase().startsWith(_sURL))
											{
												if (debug)
												{
													System.out.println("=11=" + sCompleteHREF); //$NON-NLS-1$
												}

												// Without a base, a link starting with the page URL
												// is queued as it is.
												if (!existsAll(sCompleteHREF))
												{
													m_alSubSurf.add(sCompleteHREF);
												}
											}
											else if (sCompleteHREFAddWWW.toLowerCase().startsWith(_sURL))
											{
												if (debug)
												{
													System.out.println("=22=" + sCompleteHREFAddWWW); //$NON-NLS-1$
												}

												if (!existsAll(sCompleteHREFAddWWW))
												{
													m_alSubSurf.add(sCompleteHREF);
												}
											}

											else if (sCompleteHREF.toLowerCase().startsWith("/"))
											{
												// cas ou l'URL n'a pas de slash final avant les parametres :
												// l'adresse ne peut donc pas etre construite directement

												// on raccourci l'adresse
												// exemple : HREF= /tbp14/

												// on prend le multi dossier de la page avec les dossiers de l'URL courante
												// dans l'espoir de trouver le parent

												// KO : ../..../common/accord_detail.php

												String sHREFMinusPoints = sCompleteHREF.substring(1, sCompleteHREF.length());

												// Root-relative without a base: the link's first
												// folder, with slashes around it when the link has
												// more than one segment, is looked for in the page
												// URL.
												String sCommunWord = sHREFMinusPoints;

												if (sCommunWord.indexOf("/") > 0)
												{
													sCommunWord = "/" + sCommunWord.substring(0, sCommunWord.indexOf("/")) + "/";
												}

												if (_sURL.indexOf(sCommunWord) > 0)
												{
													String sURL = _sURL.substring(0, _sURL.indexOf(sCommunWord));

													if (sURL.endsWith("/"))
													{
														sURL = sURL + sHREFMinusPoints;
													}
													else
													{
														sURL = sURL + "/" + sHREFMinusPoints;
													}

													if (debug)
													{
														System.out.println("=993=" + sURL); //$NON-NLS-1$
													}

													if (!existsAll(sURL))
													{
														m_alSubSurf.add(sURL);
													}
												}
												else
												{
													// on prend le repertoire courant de la page courante
													String sURLCurrentDirectory = getURLCurrentDirectory(_sURL, _sURL, sCompleteHREF);

													if (debug)
													{
														System.out.println("=991=" + sURLCurrentDirectory); //$NON-NLS-1$
													}

													// on prend le parent
													String sURLParent = getURLParentDirectory(_sURL, sURLCurrentDirectory);

													if (debug)
													{
														System.out.println("=992=" + sURLParent + sHREFMinusPoints); //$NON-NLS-1$
													}

													// Otherwise the link is appended to the parent of
													// the page's directory.
													if (!existsAll(sURLParent + sHREFMinusPoints))
													{
														m_alSubSurf.add(sURLParent + sHREFMinusPoints);
													}
												}
											}
											else
											{
												if (debug)
												{
													System.out.println("=1010="); //$NON-NLS-1$
												}

												// KO : ../..../common/accord_detail.php

												String sURLCurrentDirectory = getURLCurrentDirectory(_sURL, _sURL, sCompleteHREF);

												if (debug)
												{
													System.out.println("=1010=" + sURLCurrentDirectory + sCompleteHREF); //$NON-NLS-1$
												}

												if (!existsAll(sURLCurrentDirectory + sCompleteHREF))
												{
													m_alSubSurf.add(sURLCurrentDirectory + sCompleteHREF);
												}
											}

										}
									}
									catch (Exception e)
									{
										// log des erreurs
										CL_LogError.write(sCompleteHREF);

										// A failing link goes to the error log and the remaining
										// anchors are still processed.
										System.out.println("ERROR IN : " + sCompleteHREF);
									}
								}
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// necessaire pour ne pas planter
		}

		// SOUS ROUTINES DES BASES : only the first call runs through the list, which grows as the
		// pages are read, so each page is surfed from it and not one call deeper
		if (!m_isSubSurfing)
		{
			// Only the outermost call walks the queue; size() is read again each turn, so links
			// found on queued pages are surfed in the same loop, in discovery order.
			m_isSubSurfing = true;

			for (int i = 0; i < m_alSubSurf.size(); i++)
			{
				// Every queued page gets the base found for the outermost page.
				surf(_sBASE, m_alSubSurf.get(i));
			}

			m_isSubSurfing = false;
		}
	}

	/***************************************************************
	 * Renvoie vrai si link deja present ou faux sinon
	 * @param _s
	 * @return true || false
	 ***************************************************************/

	private boolean existsVisited(String _s)
	{
		// Linear, case-sensitive scan over the visited list.
		for (int i = 0; i < m_alVisitedLinks.size(); i++)
		{
			if (_s.equals(m_alVisitedLinks.get(i)))
				return true;
		}

		return false;
	}

	/***************************************************************
	 * Renvoie vrai si link deja present ou faux sinon
	 * @param _s
	 * @return true || false
	 ***************************************************************/

	private boolean existsUnvisited(String _s)
	{
		// Linear, case-sensitive scan over the unvisited list.
		for (int i = 0; i < m_alUnvisitedLinks.size(); i++)
		{
			if (_s.equals(m_alUnvisitedLinks.get(i)))
				return true;
		}

		return false;
	}

	/***************************************************************
	 * Renvoie vrai si link deja present ou faux sinon
	 * @param _s
	 * @return true || false
	 ***************************************************************/

	private boolean existsAll(String _s)
	{
		// Linear, case-sensitive scan over the all list.
		for (int i = 0; i < m_alAllLinks.size(); i++)
		{
			if (_s.equals(m_alAllLinks.get(i)))
				return true;
		}

		return false;
	}

	/***************************************************************
	 * Renvoie vrai si link deja present ou faux sinon
	 * @param _s
	 * @return true || false
	 ***************************************************************/

	private boolean alreadyVisited(String _s)
	{
		// Linear, case-sensitive scan over the already-visited list.
		for (int i = 0; i < m_arlAlreadyVisited.size(); i++)
		{
			if (_s.equals(m_arlAlreadyVisited.get(i)))
				return true;
		}

		return false;
	}

	/***************************************************************
	 * Obtenir le repertoire courant
	 * @param _sSurf
	 * @param _sURL
	 * @param _sHREF
	 * @return url
	 ***************************************************************/

	private static String getURLCurrentDirectory(String _sSurf, String _sURL, String _sHREF)
	{
		String sURLSurf = _sSurf;

		if (_sSurf.startsWith("http://"))
		{
			sURLSurf = _sSurf.substring(7, _sSurf.length());
			if (sURLSurf.indexOf("/") > 0)
			{
				sURLSurf = "http://" + sURLSurf.substring(0, sURLSurf.indexOf("/")) + "/";
			}
			else
			{
				sURLSurf = "http://" + sURLSurf + "/";
			}
		}
		else if (_sSurf.startsWith("https://"))
		{
			sURLSurf = _sSurf.substring(8, _sSurf.length());
			if (sURLSurf.indexOf("/") > 0)
			{
				sURLSurf = "https://" + sURLSurf.substring(0, sURLSurf.indexOf("/")) + "/";
			}
			else
			{
				sURLSurf = "https://" + sURLSurf + "/";
			}
		}

		String sURLCurrentDirectory = _sURL;

		// on enleve ce qui suit les "?"
		if (_sURL.lastIndexOf("?") > 0)
		{
			sURLCurrentDirectory = _sURL.substring(0, _sURL.lastIndexOf("?"));

			if (sURLCurrentDirectory.lastIndexOf("/") + 1 >= sURLSurf.length())
			{
				sURLCurrentDirectory = sURLCurrentDirectory.substring(0, sURLCurrentDirectory.lastIndexOf("/"));
			}
		}
		else if (_sURL.lastIndexOf("#") > 0)
		{
			// A fragment is handled exactly like a query.
			sURLCurrentDirectory = _sURL.substring(0, _sURL.lastIndexOf("#"));

			if (sURLCurrentDirectory.lastIndexOf("/") + 1 >= sURLSurf.length())
			{
				sURLCurrentDirectory = sURLCurrentDirectory.substring(0, sURLCurrentDirectory.lastIndexOf("/"));
			}
		}
		else if (_sURL.lastIndexOf(".") > _sURL.lastIndexOf("/") && _sURL.lastIndexOf(".") + 1 >= sURLSurf.length())
		{
			if (_sURL.lastIndexOf("/") + 1 >= sURLSurf.length())
			{
				sURLCurrentDirectory = _sURL.substring(0, _sURL.lastIndexOf("/"));
			}
		}
		else if (_sURL.lastIndexOf("/") > 0)
		{
			if (_sURL.lastIndexOf("/") + 1 >= sURLSurf.length())
			{
				sURLCurrentDirectory = _sURL.substring(0, _sURL.lastIndexOf("/"));

				if (sURLCurrentDirectory.lastIndexOf("/") + 1 >= sURLSurf.length())
				{
					sURLCurrentDirectory = sURLCurrentDirectory.substring(0, sURLCurrentDirectory.lastIndexOf("/"));
				}
			}
		}

		// ajout eventuel du dernier "/" de l'URL courante
		else
		{
			if (_sURL.lastIndexOf("/") + 1 >= sURLSurf.length())
			{
				sURLCurrentDirectory = _sURL.substring(0, _sURL.lastIndexOf("/"));
			}
		}

		// The result always ends with a slash.
		if (!sURLCurrentDirectory.endsWith("/"))
		{
			sURLCurrentDirectory = sURLCurrentDirectory + "/";
		}

		return sURLCurrentDirectory;
	}

	/***************************************************************
	 * Obtenir le repertoire parent
	 * @param _sSurf
	 * @param _sCurrentDirectory
	 * @return url
	 ***************************************************************/

	private static String getURLParentDirectory(String _sSurf, String _sCurrentDirectory)
	{
		// Same root floor as in getURLCurrentDirectory.
		String sURLSurf = _sSurf;

		if (_sSurf.startsWith("http://"))
		{
			sURLSurf = _sSurf.substring(7, _sSurf.length());
			if (sURLSurf.indexOf("/") > 0)
			{
				sURLSurf = "http://" + sURLSurf.substring(0, sURLSurf.indexOf("/")) + "/";
			}
			else
			{
				sURLSurf = "http://" + sURLSurf + "/";
			}
		}
		else if (_sSurf.startsWith("https://"))
		{
			sURLSurf = _sSurf.substring(8, _sSurf.length());
			if (sURLSurf.indexOf("/") > 0)
			{
				sURLSurf = "https://" + sURLSurf.substring(0, sURLSurf.indexOf("/")) + "/";
			}
			else
			{
				sURLSurf = "https://" + sURLSurf + "/";
			}
		}

		String sURLParentDirectory = _sCurrentDirectory;

		if (_sCurrentDirectory.endsWith("/"))
		{
			if (_sCurrentDirectory.lastIndexOf("/") + 1 > sURLSurf.length())
			{
				sURLParentDirectory = _sCurrentDirectory.substring(0, _sCurrentDirectory.lastIndexOf("/"));
			}

			if (_sCurrentDirectory.lastIndexOf("/") + 1 > sURLSurf.length())
			{
				sURLParentDirectory = sURLParentDirectory.substring(0, sURLParentDirectory.lastIndexOf("/"));
			}
		}
		else
		{
			if (_sCurrentDirectory.lastIndexOf("/") + 1 > sURLSurf.length())
			{
				sURLParentDirectory = _sCurrentDirectory.substring(0, _sCurrentDirectory.lastIndexOf("/"));
			}
		}

		if (!sURLParentDirectory.endsWith("/"))
		{
			sURLParentDirectory = sURLParentDirectory + "/";
		}

		return sURLParentDirectory;
	}

	/**
	 * Renvoie le code de reponse HTTP de l'URL (0 en cas d'erreur)
	 * @param urlString
	 * @return the response code
	 */

	public static int getResponseCode(String urlString)
	{
		try
		{
			// setFollowRedirects is static, so it turns off redirect following for every
			// HttpURLConnection created afterwards in the JVM; a redirected URL answers with its
			// 3xx code here.
			HttpURLConnection.setFollowRedirects(false);

			URL u = new URL(urlString);
			HttpURLConnection huc = (HttpURLConnection) u.openConnection();
			huc.setRequestMethod("GET");
			huc.connect();

			if (debug)
			{
				System.out.println(urlString + "         " + huc.getResponseCode());
			}

			// The code is read before disconnecting and returned as is, 200, 301 and 404 alike.
			int iResponseCode = huc.getResponseCode();
			huc.disconnect();

			return iResponseCode;
		}
		catch (Exception e)
		{
			// Any failure, such as a malformed URL or a network error, gives 0.
			return 0;
		}
	}

	/***************************************************************
	 * EXTRACTION DU BASE DANS <BASE href="..." >
	 ***************************************************************/

	private String extractBASE()
	{
		Pattern myPattern = Pattern.compile("<BASE[ ]+href=[\"']?{0,1}http://[.0-9a-zA-Z:/_\\-\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00dc\u0178\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00d4\u0152]+[\"']?{0,1}", Pattern.CASE_INSENSITIVE);
		Matcher myMatcher = myPattern.matcher(getContent());

		if (myMatcher.find())
		{
			Pattern myPattern2 = Pattern.compile("[\"']+[.0-9a-zA-Z:/_\\-\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00dc\u0178\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00d4\u0152]+[\"']+");
			Matcher myMatcher2 = myPattern2.matcher(myMatcher.group());

			if (myMatcher2.find())
			{
				Pattern myPattern3 = Pattern.compile("[.0-9a-zA-Z:/_\\-\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00dc\u0178\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00d4\u0152]+");
				Matcher myMatcher3 = myPattern3.matcher(myMatcher2.group());

				if (myMatcher3.find())
				{
					// The first BASE tag in the page wins.
					return myMatcher3.group().trim();
				}
			}
		}

		return null;
	}

	/***************************************************************
	 * EXTRACTION DE L'URL PRINCIPALE <LINK rel="canonical" href="...">
	 ***************************************************************/

	private String extractCANONICAL()
	{
		// Same three passes for a LINK tag with rel canonical before href; unlike extractBASE, the
		// value may be relative.
		Pattern myPattern = Pattern.compile("<LINK[ ]+rel=[\"']?{0,1}canonical[\"']?{0,1}[ ]+href=[\"']?{0,1}[.0-9a-zA-Z:/_\\-\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00dc\u0178\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00d4\u0152]+[\"']?{0,1}", Pattern.CASE_INSENSITIVE);
		Matcher myMatcher = myPattern.matcher(getContent());

		if (myMatcher.find())
		{
			if (debug3)
			{
				System.out.println(">>>>" + myMatcher.group()); //$NON-NLS-1$
			}

			Pattern myPattern2 = Pattern.compile("[\"']+[.0-9a-zA-Z:/_\\-\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00dc\u0178\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00d4\u0152]+[\"']+", Pattern.CASE_INSENSITIVE);
			Matcher myMatcher2 = myPattern2.matcher(myMatcher.group());

			if (myMatcher2.find())
			{
				if (debug3)
				{
					System.out.println(">>>>" + myMatcher2.group()); //$NON-NLS-1$
				}

				Pattern myPattern3 = Pattern.compile("[.0-9a-zA-Z:/_\\-\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00dc\u0178\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00d4\u0152]+", Pattern.CASE_INSENSITIVE);
				Matcher myMatcher3 = myPattern3.matcher(myMatcher2.group());

				if (myMatcher3.find())
				{
					if (debug3)
					{
						System.out.println(">>>>" + myMatcher3.group()); //$NON-NLS-1$
					}

					return myMatcher3.group().trim();
				}
			}
		}

		return null;
	}

	/***************************************************************
	 * EXTRACTION DE L'URL PRINCIPALE <LINK href="..." rel="canonical">
	 * pour les cas ou href precede rel
	 ***************************************************************/

	private String extractCANONICAL2()
	{
		// Same passes for a LINK tag with href before rel canonical.
		Pattern myPattern = Pattern.compile("<LINK[ ]+href=[\"']?{0,1}[.0-9a-zA-Z:/_\\-\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00dc\u0178\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00d4\u0152]+[\"']?{0,1}[ ]+rel=[\"']?{0,1}canonical[\"']?{0,1}", Pattern.CASE_INSENSITIVE);
		Matcher myMatcher = myPattern.matcher(getContent());

		if (myMatcher.find())
		{
			if (debug3)
			{
				System.out.println(">>>>>>>" + myMatcher.group()); //$NON-NLS-1$
			}

			Pattern myPattern2 = Pattern.compile("[\"']+[.0-9a-zA-Z:/_\\-\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00dc\u0178\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00d4\u0152]+[\"']+", Pattern.CASE_INSENSITIVE);
			Matcher myMatcher2 = myPattern2.matcher(myMatcher.group());

			if (myMatcher2.find())
			{
				if (debug3)
				{
					System.out.println(">>>>>>>" + myMatcher2.group()); //$NON-NLS-1$
				}

				Pattern myPattern3 = Pattern.compile("[.0-9a-zA-Z:/_\\-\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00dc\u0178\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00d4\u0152]+", Pattern.CASE_INSENSITIVE);
				Matcher myMatcher3 = myPattern3.matcher(myMatcher2.group());

				if (myMatcher3.find())
				{
					if (debug3)
					{
						System.out.println(">>>>>>>" + myMatcher3.group()); //$NON-NLS-1$
					}

					return myMatcher3.group().trim();
				}
			}
		}

		return null;
	}

	/***************************************************************
	 * Renvoie vrai si le lien se termine par une extension exclue
	 * @param _sLink
	 * @return true or false
	 ***************************************************************/

	private boolean isExcludeExtension(String _sLink)
	{
		for (int i = 0; i < m_alExt.size(); i++)
		{
			if (_sLink.toLowerCase().endsWith(m_alExt.get(i).getName().toLowerCase()))
			{
				return true;
			}
		}

		return false;
	}

	/***************************************************************
	 * Url d'abord parmi les base recolte
	 * @param _sURL
	 * @return url
	 ***************************************************************/

	private String getOldBase(String _sURL)
	{
		// First remembered base that prefixes the URL, ignoring case, in the order the bases were
		// found.
		for (int i = 0; i < m_alOldBases.size(); i++)
		{
			if (_sURL.toLowerCase().startsWith(m_alOldBases.get(i).toLowerCase()))
			{
				return m_alOldBases.get(i);
			}
		}

		return null;
	}

	/***************************************************************
	 * Nombre d'urles recolte
	 * @return m_alAllLinks.size()
	 ***************************************************************/

	public int getAllLinksSize()
	{
		// Total URLs recorded in this crawl; the list exists only after initialize(false) has run.
		return m_alAllLinks.size();
	}

	/***************************************************************
	 * Veut on faire un arret de cycle de recherche ?
	 * @param _b
	 ***************************************************************/

	public void setAlive(boolean _b)
	{
		// Lets other code start or stop the crawl loop through m_isAlive.
		m_isAlive = _b;
	}

	/***************************************************************
	 * Log visited
	 ***************************************************************/

	public boolean getLoggedVisited()
	{
		// Whether the visited log got a line during the current crawl.
		return m_isLoggedVisited;
	}

	/***************************************************************
	 * Log unvisited
	 ***************************************************************/
	public boolean getLoggedUnvisited()
	{
		// Whether the unvisited log got a line during the current crawl.
		return m_isLoggedUnvisited;
	}

	/***************************************************************
	 * Log all
	 ***************************************************************/

	public boolean getLoggedAll()
	{
		// Whether the all-links log got a line during the current crawl.
		return m_isLoggedAll;
	}
}
