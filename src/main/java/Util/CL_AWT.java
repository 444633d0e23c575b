/*
 * Factory of Swing widgets for the dialogs: each public method picks a font and a width and hands
 * them to one private builder. That builder passes the widget through font() and then width().
 * Text fields and combos get exactly the given width. Labels and check boxes get at least that
 * width, keeping a wider natural size. Buttons reach the same minimum through their own
 * getPreferredSize.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Widgets of the dialogs. The number in a name is the preferred width in pixels (a text that
 * needs more keeps its own width), B means bold.
 */
public class CL_AWT implements CL_Constants
{
	// Boutons
	public static JButton createButton40(ActionListener _listener, String _sText) { return createButton(_listener, _sText, 40); }
	public static JButton createButton50(ActionListener _listener, String _sText) { return createButton(_listener, _sText, 50); }
	public static JButton createButton120(ActionListener _listener, String _sText) { return createButton(_listener, _sText, 120); }
	public static JButton createButton300(ActionListener _listener, String _sText) { return createButton(_listener, _sText, 300); }

	// Etiquettes
	public static JLabel createLabel(String _sText) { return createLabel(_sText, FONT_ARIAL_PLAIN_12, 0); }
	public static JLabel createLabelB(String _sText) { return createLabel(_sText, FONT_ARIAL_BOLD_12, 0); }
	public static JLabel createLabel24(String _sText) { return createLabel(_sText, FONT_ARIAL_PLAIN_12, 24); }
	public static JLabel createLabel50(String _sText) { return createLabel(_sText, FONT_ARIAL_PLAIN_12, 50); }
	public static JLabel createLabel120(String _sText) { return createLabel(_sText, FONT_ARIAL_PLAIN_12, 120); }
	public static JLabel createLabel50B(String _sText) { return createLabel(_sText, FONT_ARIAL_BOLD_12, 50); }
	public static JLabel createLabel300B(String _sText) { return createLabel(_sText, FONT_ARIAL_BOLD_12, 300); }

	// Textes
	public static JTextField createTextField20(String _sText) { return createTextField(_sText, 20); }
	public static JTextField createTextField300(String _sText) { return createTextField(_sText, 300); }
	public static JTextField createTextField830(String _sText) { return createTextField(_sText, 830); }
	/**
	 * The only text field builder with no initial text; the field starts empty.
	 */
	public static JTextField createTextField400() { return createTextField("", 400); }

	// Listes deroulantes
	public static JComboBox<String> createCombo120() { return createCombo(new String[0], 120); }
	public static JComboBox<String> createCombo120(String[] _items) { return createCombo(_items, 120); }
	public static JComboBox<String> createCombo200() { return createCombo(new String[0], 200); }
	public static JComboBox<String> createCombo300() { return createCombo(new String[0], 300); }
	public static JComboBox<String> createCombo400() { return createCombo(new String[0], 400); }

	// Cases a cocher
	public static JCheckBox createCheckBox(String _sText) { return width(font(new JCheckBox(_sText), FONT_ARIAL_PLAIN_12), 0); }
	public static JCheckBox createCheckBox120(String _sText) { return width(font(new JCheckBox(_sText), FONT_ARIAL_PLAIN_12), 120); }

	public static JRadioButton createRadio(String _sText, boolean _isSelected)
	{
		// No width rule is applied to radio buttons.
		return font(new JRadioButton(_sText, _isSelected), FONT_ARIAL_PLAIN_12);
	}

	// Nombre entier : _sPattern est le modele ("0"), _sValue la valeur de depart
	public static JFormattedTextField createDecimal50(String _sPattern, String _sValue)
	{
		JFormattedTextField txt = new JFormattedTextField(new DecimalFormat(_sPattern));
		// _sValue must be a decimal integer; otherwise Long.valueOf throws NumberFormatException.
		// The value is then shown through the pattern.
		txt.setValue(Long.valueOf(_sValue));
		return width(font(txt, FONT_ARIAL_PLAIN_12), 50);
	}

	// La largeur est appliquee a chaque calcul, pour suivre une icone posee ensuite
	private static JButton createButton(ActionListener _listener, String _sText, final int _iWidth)
	{
		JButton btn = new JButton(_sText)
		{
			private static final long serialVersionUID = 1L;

			@Override
			public Dimension getPreferredSize()
			{
				// For example, a width of 120 with text needing 90 pixels gives 120, while text
				// needing 150 keeps 150. The height is always the natural one.
				return new Dimension(Math.max(_iWidth, super.getPreferredSize().width), super.getPreferredSize().height);
			}
		};
		btn.addActionListener(_listener);
		return font(btn, FONT_ARIAL_PLAIN_12);
	}

	private static JLabel createLabel(String _sText, Font _font, int _iWidth)
	{
		return width(font(new JLabel(_sText), _font), _iWidth);
	}

	private static JTextField createTextField(String _sText, int _iWidth)
	{
		return width(font(new JTextField(_sText), FONT_ARIAL_PLAIN_12), _iWidth);
	}

	private static JComboBox<String> createCombo(String[] _items, int _iWidth)
	{
		return width(font(new JComboBox<String>(_items), FONT_ARIAL_PLAIN_12), _iWidth);
	}

	private static <T extends JComponent> T font(T _c, Font _font)
	{
		_c.setFont(_font);
		return _c;
	}

	private static <T extends JComponent> T width(T _c, int _iWidth)
	{
		// Zero or less means no width, and the preferred size is left as computed.
		if (_iWidth > 0)
		{
			// Must run after font(), because the natural height read here depends on the font.
			Dimension d = _c.getPreferredSize();
			// Text fields and combos take exactly _iWidth even when their text is longer, for
			// example 20 for createTextField20. Other components take the larger of _iWidth and
			// their natural width. The size is fixed here, so later text changes do not resize
			// them.
			_c.setPreferredSize(new Dimension((_c instanceof JTextField || _c instanceof JComboBox) ? _iWidth : Math.max(_iWidth, d.width), d.height));
		}
		return _c;
	}
}
