/*
 * Holds shared constants that classes use unqualified by implementing this interface, as the about
 * dialog does with VERSION, SOFTWARE, the fonts and the URLs. All fields are implicitly public
 * static final and are created once when the interface is initialized, including the Font and
 * SimpleDateFormat objects, which are single shared instances rather than per-caller copies.
 */
package Constants;

import Util.CL_Path;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * This class is the constants interface.
 */

public interface CL_Constants  {
	
	//-- Version
	public static final String VERSION = "2017.14.0";
	
	//-- Application Name
	public static final String SOFTWARE = "SurfEmail";
	
	//-- Application Prefix
	public static final String PREFIX1 = "SE";
	public static final String PREFIX2 = "QU";
	public static final String PREFIX3 = "CI";
	public static final String PREFIX4 = "QP";
	public static final String PREFIX5 = "CP";

	//-- Fonts
	public static final Font FONT_ARIAL_PLAIN_11 = new Font("Arial Unicode MS", Font.PLAIN, 11);
	/**
	 * Every Arial constant names the same font family and differs only in style and size; if that
	 * family is not installed, AWT substitutes its default font rather than failing.
	 */
	public static final Font FONT_ARIAL_PLAIN_12 = new Font("Arial Unicode MS", Font.PLAIN, 12);
	public static final Font FONT_ARIAL_PLAIN_14 = new Font("Arial Unicode MS", Font.PLAIN, 14);
	public static final Font FONT_ARIAL_PLAIN_16 = new Font("Arial Unicode MS", Font.PLAIN, 16);
	public static final Font FONT_ARIAL_BOLD_11 = new Font("Arial Unicode MS", Font.BOLD, 11);
	public static final Font FONT_ARIAL_BOLD_12 = new Font("Arial Unicode MS", Font.BOLD, 12);
	public static final Font FONT_ARIAL_BOLD_14 = new Font("Arial Unicode MS", Font.BOLD, 14);
	public static final Font FONT_ARIAL_BOLD_16 = new Font("Arial Unicode MS", Font.BOLD, 16);
	public static final Font FONT_ARIAL_BOLD_18 = new Font("Arial Unicode MS", Font.BOLD, 18);
	public static final Font FONT_ARIAL_BOLD_20 = new Font("Arial Unicode MS", Font.BOLD, 20);
	public static final Font FONT_ARIAL_BOLD_24 = new Font("Arial Unicode MS", Font.BOLD, 24);
	
	
	public static final Font FONT_COURIER_PLAIN_12 = new Font("Courier", Font.PLAIN, 12);

	
    //-- DateFormat
    public static final DateFormat DATEFORMATHHmm = new SimpleDateFormat ("HH:mm");
    /**
     * Pattern letters follow SimpleDateFormat: HH is the 24-hour hour, mm minutes, ss seconds, MM
     * the month and dd the day.
     */
    public static final DateFormat DATEFORMATHHmmss = new SimpleDateFormat ("HH:mm:ss");
    public static final DateFormat DATEFORMATMMyyyy = new SimpleDateFormat ("MMyyyy");
    public static final DateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat ("yyyyMMdd");
    /**
     * The yyyyddMM variants put the day before the month, so with month 03 and day 05 yyyyMMdd
     * ends in 0305 while yyyyddMM ends in 0503; parsing with the other pattern swaps the two
     * fields.
     */
    public static final DateFormat DATEFORMATyyyyddMM = new SimpleDateFormat ("yyyyddMM");
    /**
     * MM/dd and dd/MM differ only in field order, so a string like 05/03 formatted with one and
     * parsed with the other swaps day and month.
     */
    public static final DateFormat DATEFORMATMMddyyyy = new SimpleDateFormat ("MM/dd/yyyy");
    public static final DateFormat DATEFORMATddMMyyyy = new SimpleDateFormat ("dd/MM/yyyy");
    public static final DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat ("MM/dd/yyyy HH:mm");
    public static final DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat ("dd/MM/yyyy HH:mm");
    public static final DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat ("MM/dd/yyyy HH:mm:ss");
    public static final DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat ("dd/MM/yyyy HH:mm:ss");
    public static final DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat ("yyyyMMddHHmm");
    public static final DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat ("yyyyddMMHHmm");
    public static final DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat ("yyyyMMddHHmmss");
    public static final DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat ("yyyyddMMHHmmss");
    
    //-- Wildcard
    public static final String DEFAULT_FILENAME = "*.txt";
    
    //-- url
    public static final String URL_DOWNLOADS_EUROPESOFTWARES = "http://www.vendor.example/downloads.aspx?l=";
    /**
     * URLs ending in l= expect a language code appended, as the about dialog does with
     * CL_Application.m_sLang; the two ending in ? expect query parameters appended.
     */
    public static final String URL_EUROPESOFTWARES = "http://www.vendor.example/default.aspx?l=";
    public static final String URL_SOFTWARE = "http://www.vendor.example/shareware-windows-macintosh-linux-solaris-surfemail/surfemail.aspx?l=";
    public static final String URL_INSTALLED = "http://www.vendor-ip.example/IP/installations.aspx?";
    public static final String URL_EXPIRES = "http://www.vendor-ip.example/IP/expires.aspx?";
    public static final String URL_UPGRADE = "http://www.vendor.example/UPGRADE/surfemail.txt";
    public static final String URL_PIRATES = "http://www.vendor-ip.example/PIRATES/SEPIRATES.XML";

    //-- path
    public static final String PATH_UPGRADE = CL_Path.getDefault() + "Upgrade/surfemail.txt";
    /**
     * Paths are built by plain concatenation with CL_Path.getDefault() when the interface is
     * initialized; DEFAULT_LOG ends in a slash so file names can be appended directly.
     */
    public static final String PATH_TEMP = CL_Path.getDefault() + "Temp/surfemail_urls.txt";
    public static final String DEFAULT_LOG = CL_Path.getDefault() + "Logs/";
               
    //-- KEY
    public static final String KEY = "SEKEY";
    public static final String YEARKEY = "SEYEARKEY";
    public static final String OKKEY = "SEOKKEY";
    public static final String NAMEKEY = "SENAMEKEY";
    public static final String LICENCEKEY = "SELICENCEKEY";
    public static final String HTTPKEY = "SEHTTPKEY";
    public static final String DECLAREDKEY = "SEDECLAREDKEY";
    public static final String PIRATEKEY = "SEPIRATEKEY";

}// end interface.
