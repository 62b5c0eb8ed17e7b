/*
 * Opens a Swing window that reproduces a seeded draw: the user enters a number of enrollees and a
 * seed, and the program shuffles the numbers 1 to that count with a java.util.Random built from
 * the seed. The result is shown in a table as placement and drawn number. Because the shuffle
 * depends only on the seed and the count, the same inputs give the same order, so a draw can be
 * re-run and checked. The button listener reads both digit-only fields, calls gerarListaSorteada
 * and refills the table model it shares with the JTable.
 */
package br.edu.welvorix.SorteioAuditoria;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class App {

	public static void main(String[] args) {
		tela();
	}

	/**
	 * Fills the list with 1 to qtdInscritos in order and then permutes it. For example,
	 * qtdInscritos 3 yields some ordering of [1, 2, 3], and a count of 0 yields an empty list,
	 * which leaves the table empty.
	 */
	private static List<Integer> gerarListaSorteada(Integer qtdInscritos, Long semente) {
		List<Integer> list = new ArrayList<>();

		for (int i = 1; i <= qtdInscritos; i++) {
			list.add(i);
		}

		// Seeding Random makes the permutation repeatable, which is what lets a draw be audited.
		Collections.shuffle(list, new Random(semente));
		return list;
	}

	public static void tela() {

		JFrame frame = new JFrame("Auditoria de Sorteio Eletrônico do IFSC");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(600, 500);
		frame.setLayout(new BoxLayout(frame.getContentPane(), BoxLayout.Y_AXIS));

		JPanel seedPanel = new JPanel();
		JLabel seedLabel = new JLabel("Digite a Semente:");
		seedLabel.setForeground(new Color(13, 79, 78));
		JTextField seedField = createNumberOnlyTextField(100);
		seedPanel.setBackground(Color.WHITE);
		seedPanel.add(seedLabel);
		seedPanel.add(seedField);

		JPanel sizePanel = new JPanel();
		JLabel sizeLabel = new JLabel("Digite a quantidade de inscritos no curso:");
		sizeLabel.setForeground(new Color(13, 79, 78));
		JTextField sizeField = createNumberOnlyTextField(100);
		sizePanel.setBackground(Color.WHITE);
		sizePanel.add(sizeLabel);
		sizePanel.add(sizeField);

		JPanel buttonPanel = new JPanel();
		JButton generateButton = new JButton("Gerar Lista");
		generateButton.setBackground(new Color(13, 79, 78));
		generateButton.setForeground(Color.WHITE);
		buttonPanel.add(generateButton);
		buttonPanel.setBackground(Color.WHITE);

		String[] columnNames = {"Colocação", "Número Sorteado"};
		DefaultTableModel model = new DefaultTableModel(columnNames, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			public Class<?> getColumnClass(int columnIndex) {
				return Integer.class; // Defina a classe como Integer para todas as colunas
			}
		};
		JTable resultTable = new JTable(model);
		resultTable.getTableHeader().setBackground(new Color(3,161,48));
		resultTable.getTableHeader().setForeground(Color.white);
		resultTable.getColumnModel().getColumn(0).setCellRenderer(new AlternatingRowColorRenderer());
		resultTable.getColumnModel().getColumn(1).setCellRenderer(new AlternatingRowColorRenderer());

		// Adiciona a tabela a um JScrollPane para permitir rolagem caso haja
		// muitos resultados
		JScrollPane scrollPane = new JScrollPane(resultTable);

		generateButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// An empty field passes the digit filter, but parsing it throws
					// NumberFormatException, as does a number too large for long or int; both
					// cases reach the error dialog.
					long seed = Long.parseLong(seedField.getText());
					int size = Integer.parseInt(sizeField.getText());

					List<Integer> randomizedList = gerarListaSorteada(size, seed);

					// Limpa os dados existentes na tabela e adiciona os novos dados
					// Clears the previous draw so rows from an earlier run never mix with the new
					// one.
					model.setRowCount(0);

					// Placement is the index plus one, so the first drawn number is in place 1.
					for (int i = 0; i < randomizedList.size(); i++) {
						model.addRow(new Object[] { i + 1, randomizedList.get(i) });
					}

				} catch (NumberFormatException ex) {
					JOptionPane.showMessageDialog(frame,
							"Erro!! A quantidade de inscritos e/ou a semente estão incorretos!");
				}
			}
		});

		// The panels are added in this order, so the enrollee count appears above the seed, even
		// though the seed panel is built first.
		frame.add(sizePanel);
		frame.add(seedPanel);
		frame.add(buttonPanel);
		frame.add(scrollPane);
		frame.setVisible(true);
	}

	private static JTextField createNumberOnlyTextField(int width) {
		JTextField textField = new JTextField();
		// With width 100 the field is sized for 10 columns.
		textField.setColumns(width / 10);
		((AbstractDocument) textField.getDocument()).setDocumentFilter(new DocumentFilter() {
			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
					throws BadLocationException {
				// Text containing any non-digit is dropped as a whole rather than stripped, so
				// pasting "12a" inserts nothing.
				if (text.matches("\\d*")) {
					super.replace(fb, offset, length, text, attrs);
				}
			}
		});
		return textField;
	}

	private static class AlternatingRowColorRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			// The parent call applies the table's selection colours; only unselected cells are
			// recoloured below, so the selection highlight is kept.
			Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			if (!isSelected) {
				Color alternateColor = new Color(165,213,178);

				setHorizontalAlignment(JLabel.CENTER); // Alinha o conteúdo horizontalmente ao centro

				// Rows with an even index, starting with the first row at index 0, get the green
				// shade. White is set explicitly for odd rows because the one renderer component
				// is reused for every cell, and a green background left from an earlier cell would
				// otherwise stay.
				if (row % 2 == 0) {
					component.setBackground(alternateColor);
				} else {
					component.setBackground(Color.WHITE);
				}

			}
			return component;
		}
	}

}
