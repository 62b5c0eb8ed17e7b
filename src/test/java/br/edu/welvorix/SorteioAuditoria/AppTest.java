/*
 * Tests the Swing window started by App.main. Before each test it launches the app, finds the
 * showing frame and takes the two text fields, the button and the table from its component tree by
 * type and order; after each test it disposes every window. Most steps run on the event dispatch
 * thread through invokeAndWait, so checks after a draw see the filled table. The error-dialog test
 * clicks with invokeLater and then polls for the dialog instead.
 */
package br.edu.welvorix.SorteioAuditoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AppTest {

	/**
	 * Expected background of striped rows: row 0 has this colour, while row 1 is white.
	 */
	private static final Color GREEN = new Color(165, 213, 178);

	private JFrame frame;
	private JTextField sizeField;
	private JTextField seedField;
	private JButton button;
	private JTable table;

	@Before
	public void start() {
		App.main(new String[0]);
		frame = showing(JFrame.class);
		// The count panel is added above the seed panel.
		List<JTextField> fields = find(frame, JTextField.class);
		// find walks depth-first in add order, so index 0 is the count field and index 1 is the
		// seed field.
		sizeField = fields.get(0);
		seedField = fields.get(1);
		button = find(frame, JButton.class).get(0);
		table = find(frame, JTable.class).get(0);
	}

	@After
	public void dispose() {
		// Disposing every window, including a leftover dialog, lets the next start's showing call
		// find only the new frame.
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
	}

	@Test
	public void startOpensWindowWithFieldsButtonAndTable() {
		assertEquals("Auditoria de Sorteio Eletrônico do IFSC", frame.getTitle());
		assertEquals("Gerar Lista", button.getText());
		assertEquals("Colocação", table.getColumnName(0));
		assertEquals("Número Sorteado", table.getColumnName(1));
	}

	@Test
	public void drawFollowsSeedAndReplacesRows() throws Exception {
		draw("5", "42");
		// With 5 entries and seed 42 the drawn order is 2, 3, 4, 5, 1; column 0 holds the 1-based
		// placement.
		int[] expected = { 2, 3, 4, 5, 1 };
		assertEquals(5, table.getRowCount());
		for (int i = 0; i < 5; i++) {
			assertEquals(i + 1, table.getValueAt(i, 0));
			assertEquals(expected[i], table.getValueAt(i, 1));
		}
		// Drawing again with 3 must replace the five rows, not append to them.
		draw("3", "42");
		assertEquals(3, table.getRowCount());
	}

	@Test
	public void fieldsDropNonDigitsAndEmptySeedShowsError() throws Exception {
		draw("5", "42");
		SwingUtilities.invokeAndWait(() -> {
			sizeField.setText("1a");
			seedField.setText("-7");
		});
		// Text with a letter or a minus sign is refused, so the fields keep "5" and "42".
		assertEquals("5", sizeField.getText());
		assertEquals("42", seedField.getText());

		SwingUtilities.invokeAndWait(() -> seedField.setText(""));
		SwingUtilities.invokeLater(button::doClick);
		JDialog dialog = null;
		// Polls up to 100 times at 50 ms, about 5 seconds, for the error dialog to appear.
		for (int tries = 0; dialog == null && tries < 100; tries++) {
			Thread.sleep(50);
			dialog = showing(JDialog.class);
		}
		JOptionPane pane = find(dialog, JOptionPane.class).get(0);
		assertEquals("Erro!! A quantidade de inscritos e/ou a semente estão incorretos!", pane.getMessage());
		dialog.dispose();
		// The failed draw leaves the previous five rows untouched.
		assertEquals(5, table.getRowCount());
	}

	@Test
	public void rowsAreStripedUnlessSelected() throws Exception {
		draw("3", "1");
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(GREEN, background(0));
			assertEquals(Color.WHITE, background(1));
			table.setRowSelectionInterval(0, 0);
			// A selected row takes the selection colour instead of the stripe.
			assertNotEquals(GREEN, background(0));
		});
	}

	private Color background(int row) {
		// prepareRenderer applies the table's per-row colouring, giving the background actually
		// painted for column 1.
		return table.prepareRenderer(table.getCellRenderer(row, 1), row, 1).getBackground();
	}

	private void draw(String size, String seed) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			sizeField.setText(size);
			seedField.setText(seed);
			button.doClick();
		});
	}

	/**
	 * Returns the first showing window of the given type, or null if none is showing.
	 */
	private static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				return type.cast(w);
			}
		}
		return null;
	}

	/**
	 * Recurses into every nested container, so components in inner panels are found too.
	 */
	private static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}
}
