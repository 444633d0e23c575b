/*
 * Starts the program once per JVM and gives the tests helpers that drive its Swing window as a
 * user would. start() copies the install folder to a temporary folder and adjusts its settings. It
 * then launches the single-file vendor server in a second JVM on the proxy port and serves test
 * pages from an in-memory map on a local HttpServer. Last, it starts the application and clicks
 * Continue in the licence step. The other helpers read the state start() fills in (m_install,
 * m_controller, m_sPages), so they need it to have run. They find showing components by walking
 * every window, reach private fields by reflection, and run Swing actions on the event thread,
 * with waitFor polling until the window catches up.
 */
import static org.junit.Assert.fail;

import Application.CL_Application;
import Application.Controller.CL_Controller;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The program as a user starts it, once for all the tests of the JVM: a fresh copy of the
 * install folder (not a first start, with the settings an install leaves in XMLNEW/), the
 * browser layer opened as main opens it, CL_Application.initialize(), Continue in the licence
 * step. Pages are served on 127.0.0.1; the vendor's hosts reach the stand-in of stubs/ through
 * the proxy that the pom sets.
 */
public class CL_TestApp
{
	/**
	 * Null until start() has run; read() and write() resolve their paths against it.
	 */
	public static File m_install = null;
	/**
	 * Folder that the second JVM serves files from; tests drop files here to change its answers.
	 */
	public static File m_vendorFolder = null;
	public static CL_Controller m_controller = null;
	private static String m_sPages = null;
	/**
	 * Maps a request path to its HTML. A concurrent map because tests write it while the server's
	 * pool threads read it.
	 */
	private static final Map<String, String> m_mapPages = new ConcurrentHashMap<>();

	/**
	 * Synchronized together with the null check, so concurrent callers share one start; every
	 * later call returns the cached controller.
	 */
	public static synchronized CL_Controller start() throws Exception
	{
		if (m_controller != null)
		{
			return m_controller;
		}

		m_install = Files.createTempDirectory("install").toFile();
		Path from = new File(System.getProperty("install.folder")).toPath();
		try (Stream<Path> paths = Files.walk(from))
		{
			// Files.walk gives each folder before its contents, so each target folder exists
			// before any file is copied into it.
			for (Path p : (Iterable<Path>) paths::iterator)
			{
				Path to = m_install.toPath().resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
			}
		}
		String sParameters = read("XML/PARAMETERS.XML");
		// Turning FIRSTSTART off makes the copy look like an earlier install rather than a first
		// start.
		write("XML/PARAMETERS.XML", sParameters.replace("\"FIRSTSTART\" VALUE=\"true\"", "\"FIRSTSTART\" VALUE=\"false\""));
		new File(m_install, "XMLNEW").mkdir();
		// Built from the unchanged text, so this copy keeps FIRSTSTART as it was, has "{at}"
		// wherever "@" was, and carries one extra NEWKEY before the closing tag.
		write("XMLNEW/PARAMETERS.XML", sParameters.replace("VALUE=\"@\"", "VALUE=\"{at}\"").replace("</PARAMETERS>", "<PARAMETER NAME=\"NEWKEY\" VALUE=\"NEW\"/></PARAMETERS>"));

		m_vendorFolder = Files.createTempDirectory("vendor").toFile();
		// Runs the server source file with the JDK's own java launcher, passing the proxy port and
		// the vendor folder; inheritIO sends its output to the test console.
		Process vendor = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/CL_VendorServers.java", System.getProperty("http.proxyPort"), m_vendorFolder.getPath()).inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(vendor::destroy));
		// Polls for up to 60 s until a connection to the proxy port succeeds. A refused connection
		// returns null, which waitFor treats as not ready yet.
		waitFor(() ->
		{
			try (Socket socket = new Socket("127.0.0.1", Integer.getInteger("http.proxyPort")))
			{
				return true;
			}
			catch (IOException e)
			{
				return null;
			}
		}, 60);

		// Port 0 takes any free port; the port actually bound is read back into m_sPages below.
		HttpServer pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		pages.createContext("/", exchange ->
		{
			// a page's slow.png holds its load for 16 s
			if (exchange.getRequestURI().getPath().endsWith("/slow.png")) try { Thread.sleep(16000); } catch (InterruptedException e) {}
			// Paths never registered through page() answer 404 with the body "missing".
			String sPage = m_mapPages.get(exchange.getRequestURI().getPath());
			byte[] bytes = (sPage == null ? "missing" : sPage).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(sPage == null ? 404 : 200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		// Without a pool the default executor handles exchanges on the server's own thread, so one
		// 16 s slow.png would hold up every other page.
		pages.setExecutor(Executors.newCachedThreadPool());
		pages.start();
		m_sPages = "http://127.0.0.1:" + pages.getAddress().getPort();

		// as main does
		CL_Application.DEFAULT_JAR = m_install.getPath() + File.separator;
		CL_Application.SWT_JAR = m_install.getPath() + File.separator + "swt.jar";
		NativeInterface.initialize();
		NativeInterface.open();
		// initialize() runs on its own thread so that this thread can still find and click the
		// licence step's Continue button while initialize is running.
		new Thread(() -> new CL_Application().initialize()).start();

		click(waitFor(() -> button("Continue"), 60));
		// Waits until the controller exists and is showing, not only until it is assigned.
		m_controller = waitFor(() -> CL_Application.m_controller != null && CL_Application.m_controller.isShowing() ? CL_Application.m_controller : null, 60);
		// the start shortcut's page
		idle();
		return m_controller;
	}

	// A page served on 127.0.0.1; its address
	public static String page(String _sPath, String _sBody)
	{
		m_mapPages.put(_sPath, "<html><body>" + _sBody + "</body></html>");
		return m_sPages + _sPath;
	}

	public static String pages()
	{
		return m_sPages;
	}

	public static String read(String _sFile) throws Exception
	{
		return new String(Files.readAllBytes(new File(m_install, _sFile).toPath()), StandardCharsets.UTF_8);
	}

	public static void write(String _sFile, String _sText) throws Exception
	{
		// Replaces the whole file, as UTF-8, inside the install copy.
		Files.write(new File(m_install, _sFile).toPath(), _sText.getBytes(StandardCharsets.UTF_8));
	}

	//---------- the window, as a user sees it ------------------------------

	@SuppressWarnings("unchecked")
	public static <T> T field(Object _o, String _sName)
	{
		try
		{
			// getDeclaredField looks only at the object's own runtime class, so a field declared
			// in a superclass ends in IllegalStateException.
			Field f = _o.getClass().getDeclaredField(_sName);
			f.setAccessible(true);
			return (T) f.get(_o);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public static DefaultListModel<?> list()
	{
		return field(m_controller, "m_lstModel");
	}

	public static JTextField urlField()
	{
		return field(m_controller, "m_txtURL");
	}

	// The collected addresses of earlier tests go
	public static void clearList() throws Exception
	{
		DefaultListModel<?> model = list();
		// invokeAndWait runs the clear on the event thread and returns only when it is done.
		SwingUtilities.invokeAndWait(model::clear);
	}

	// Waits until no page loads and no run goes on
	public static void idle() throws Exception
	{
		// The first second gives a load that was just triggered time to change the phase or
		// disable the menus before the wait checks them.
		Thread.sleep(1000);
		// Ready means menus enabled and the controller's phase neither 2 nor 3.
		waitFor(() -> m_controller.m_bMenusEnabled && m_controller.getPhase() != 2 && m_controller.getPhase() != 3, 60);
	}

	// The surfing options, through their dialog
	public static void surfingOptions(String _sArobase, boolean _isAllLinks) throws Exception
	{
		// The dialog is fetched before the click so that its showing and hiding can be watched.
		Window dlg = field(m_controller, "m_dlgOptionsSurfing");
		click(field(m_controller, "m_btnOptionsSurfing"));
		waitFor(dlg::isShowing, 10);
		type(field(dlg, "m_txtArobase"), _sArobase);
		JCheckBox chk = field(dlg, "m_chkAllLinks");
		SwingUtilities.invokeAndWait(() -> chk.setSelected(_isAllLinks));
		click(field(dlg, "m_btnSave"));
		waitFor(() -> !dlg.isShowing(), 10);
	}

	// Picks the file in the chooser that shows
	public static void choose(File _file) throws Exception
	{
		// Waits up to 30 s for any showing chooser, then selects and approves on the event thread
		// as a user's OK would.
		JFileChooser chooser = waitFor(() -> find(JFileChooser.class, c -> true), 30);
		SwingUtilities.invokeAndWait(() -> { chooser.setSelectedFile(_file); chooser.approveSelection(); });
	}

	public static void type(JTextField _txt, String _sText) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> _txt.setText(_sText));
	}

	public static void enter(JTextField _txt) throws Exception
	{
		// Sends only a KEY_RELEASED of Enter, so only listeners on key release react; invokeLater
		// keeps a dialog that this opens from blocking the test.
		SwingUtilities.invokeLater(() -> _txt.dispatchEvent(new KeyEvent(_txt, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
	}

	// Clicks later: a modal dialog that the click opens doesn't block the test
	public static void click(AbstractButton _btn)
	{
		SwingUtilities.invokeLater(_btn::doClick);
	}

	// A toolbar button, by its tooltip
	public static JButton tool(String _sTip)
	{
		// First match in window order, or null if none shows yet; wrap in waitFor to retry.
		return find(JButton.class, b -> _sTip.equals(b.getToolTipText()));
	}

	public static JButton button(String _sText)
	{
		return find(JButton.class, b -> _sText.equals(b.getText()));
	}

	// The first showing component of that type that matches
	public static <T extends Component> T find(Class<T> _type, Predicate<T> _p)
	{
		for (Window w : Window.getWindows())
		{
			// Windows that aren't showing are skipped entirely.
			T t = w.isShowing() ? find(w, _type, _p) : null;
			if (t != null) return t;
		}
		return null;
	}

	public static <T extends Component> T find(Container _c, Class<T> _type, Predicate<T> _p)
	{
		for (Component child : _c.getComponents())
		{
			// Depth-first: a child is tested before its own children, and it must itself be
			// showing to match.
			if (_type.isInstance(child) && child.isShowing() && _p.test(_type.cast(child))) return _type.cast(child);
			T t = (child instanceof Container) ? find((Container) child, _type, _p) : null;
			if (t != null) return t;
		}
		return null;
	}

	// Waits for a message box, answers it (0 yes/OK, 1 no) and gives its text
	public static String answer(int _iValue) throws Exception
	{
		JOptionPane pane = waitFor(() -> find(JOptionPane.class, p -> true), 60);
		Object message = pane.getMessage();
		// A JLabel message gives its text; any other message gives String.valueOf, e.g. a plain
		// String as it is.
		String sText = (message instanceof JLabel) ? ((JLabel) message).getText() : String.valueOf(message);
		// Setting the value on the pane closes the dialog that holds it, as a button press would.
		SwingUtilities.invokeAndWait(() -> pane.setValue(_iValue));
		waitFor(() -> !pane.isShowing(), 10);
		return sText;
	}

	public static <T> T waitFor(Supplier<T> _s, int _iSeconds) throws Exception
	{
		for (long lEnd = System.currentTimeMillis() + _iSeconds * 1000L; System.currentTimeMillis() < lEnd; Thread.sleep(100))
		{
			T t = _s.get();
			// Boolean.FALSE counts as not ready, so a boolean condition and a supplier that
			// returns the object both work.
			if (t != null && !Boolean.FALSE.equals(t)) return t;
		}
		// fail throws an AssertionError, so the null below is never returned. With a 60 s limit
		// and 100 ms between checks, that is about 600 checks.
		fail("waited " + _iSeconds + " s in vain");
		return null;
	}
}
